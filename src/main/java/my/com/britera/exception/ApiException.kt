package my.com.britera.exception

import my.com.britera.model.ErrorModel

/**
 * The API answered with an error body.
 */
class ApiException(@JvmField val model: ErrorModel) : Exception(model.message)
