package my.com.britera.exception

/**
 * The API failed on its side (a 5xx answer) and gave no error body to show.
 */
class ServerException(code: Int) : Exception("HTTP $code")
