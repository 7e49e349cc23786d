/*
 * Every API call goes through the private call pair. The JSON overload wraps a string body as a
 * writer and sets application/json. The main overload opens the connection, sends the body, maps
 * error codes to exceptions and parses the answer. Public methods only build the path, the method
 * and the body. Each call opens and closes its own HttpURLConnection, so calls share no connection
 * state.
 */
package my.com.britera.network

import app.mobile.client.util.JsonUtils
import com.google.gson.reflect.TypeToken
import my.com.britera.exception.ApiException
import my.com.britera.exception.ServerException
import my.com.britera.model.ErrorModel
import my.com.britera.model.Feedback
import my.com.britera.model.FeedbackCount
import my.com.britera.model.Recognition
import my.com.britera.model.User
import my.com.britera.network.request.CreateFeedbackRequest
import my.com.britera.network.request.LoginRequest
import my.com.britera.network.response.BooleanResponse
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * The app's client of its HTTP API: JSON both ways, the session token in the Authorization header.
 * An error body becomes [ApiException]; a 5xx answer [ServerException]. Calls block: run them off
 * the main thread.
 */
object ApiClient {
    /** Set from the api_url resource when the app starts. */
    @JvmField
    var baseUrl = ""

    fun login(request: LoginRequest): User = call("POST", "login", null, JsonUtils.toJson(request))

    fun getProfile(token: String?): User = call("GET", "profile", token)

    /**
     * Builds a multipart body with a single part named photo: the opening boundary and headers,
     * then the raw file, then the closing boundary. The whole file is read into memory before
     * writing.
     */
    fun uploadPhoto(path: String?, token: String?): User {
        // A random UUID as the boundary keeps the delimiter from matching the file's bytes.
        val boundary = UUID.randomUUID().toString()
        val file = File(path ?: throw IllegalArgumentException("No file to upload"))
        val body = "--$boundary\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"${file.name}\"\r\n" +
                "Content-Type: application/octet-stream\r\n\r\n"
        return call("POST", "profile/photo", token, "multipart/form-data; boundary=$boundary") {
            it.write(body.toByteArray())
            it.write(file.readBytes())
            it.write("\r\n--$boundary--\r\n".toByteArray())
        }
    }

    /**
     * Query values go in as text; e.g. userId "7", given true, page 2, size 20 gives
     * users/7/feedback?given=true&page=2&size=20.
     */
    fun getFeedback(token: String?, userId: String?, given: Boolean, page: Int, size: Int): List<Feedback> =
        call("GET", "users/$userId/feedback?given=$given&page=$page&size=$size", token)

    fun getFeedbackCount(token: String?, userId: String?): FeedbackCount =
        call("GET", "users/$userId/feedback/count", token)

    fun createFeedback(token: String?, request: CreateFeedbackRequest): BooleanResponse =
        call("POST", "feedback", token, request.toJson())

    fun getUser(token: String?, userId: Int): User = call("GET", "users/$userId", token)

    /**
     * The POST sends an empty JSON object as its body.
     */
    fun seekFeedback(token: String?, userId: Int?): BooleanResponse =
        call("POST", "users/$userId/seek-feedback", token, "{}")

    fun getRecognitions(token: String?, userId: String?, given: Boolean): List<Recognition> =
        call("GET", "users/$userId/recognitions?given=$given", token)

    /**
     * A null json means no body: no output is opened and no Content-Type is set, as for the GET
     * calls.
     */
    private inline fun <reified T> call(method: String, path: String, token: String?, json: String? = null): T =
        call(method, path, token, "application/json", json?.let { body -> { it: java.io.OutputStream -> it.write(body.toByteArray()) } })

    /**
     * inline with reified T lets the TypeToken below keep generic types such as List<Feedback>, so
     * Gson builds the right element type.
     */
    private inline fun <reified T> call(
        method: String, path: String, token: String?, contentType: String, noinline body: ((java.io.OutputStream) -> Unit)?
    ): T {
        // The path is appended to baseUrl as is, so baseUrl must end with a slash for paths like
        // profile to resolve.
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            connection.requestMethod = method
            // The token is sent unchanged as the Authorization value, with no scheme prefix added;
            // a null token sends no header.
            token?.let { connection.setRequestProperty("Authorization", it) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", contentType)
                // use closes the output stream after the writer runs, before the response code is
                // read.
                connection.outputStream.use(body)
            }
            val code = connection.responseCode
            // 5xx is checked first, so a 503 becomes ServerException even if it carries a body.
            if (code >= 500) throw ServerException(code)
            if (code >= 400) {
                val error = connection.errorStream?.reader()?.readText()
                // For 400–499, an unparsable or missing error body falls back to an ErrorModel of
                // "HTTP <code>" and the code, e.g. "HTTP 404" with 404.
                throw ApiException(JsonUtils.fromJson(error, ErrorModel::class.java) ?: ErrorModel("HTTP $code", code, null))
            }
            // Any other code, including redirects, has its body read and parsed as T.
            return JsonUtils.gson.fromJson(connection.inputStream.reader().readText(), object : TypeToken<T>() {}.type)
        } finally {
            // Runs on success and on every thrown exception, so no connection stays open.
            connection.disconnect()
        }
    }
}
