package com.braravio.datafactory.api.result

/**
 * Success carries the data. Failure carries what went wrong; Error is the same failure under the
 * name some repositories use.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    open class Failure(val exception: Exception? = null, val errorMessage: String? = null) : Result<Nothing>()

    class Error(exception: Exception, errorMessage: String) : Failure(exception, errorMessage)
}
