package app.mobile.client.util

import com.google.gson.Gson
import com.google.gson.JsonParseException

object JsonUtils {
    @JvmField
    val gson = Gson()

    /**
     * Null when the text is not JSON of that type.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = try {
        gson.fromJson(json, type)
    } catch (e: JsonParseException) {
        null
    }

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
