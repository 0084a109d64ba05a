package com.braravio.datafactory.api

import com.braravio.datafactory.App
import com.braravio.datafactory.R
import com.braravio.datafactory.api.result.Result
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

suspend fun <T> safeApiCall(
    call: suspend () -> Result<T>,
    errorMessage: String = App.getInstance().getString(R.string.request_all_fail)
): Result<T> {
    // Any Exception thrown by call is returned as Result.Failure instead of propagating; a
    // cancellation of the caller's coroutine goes on to it.
    return try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        Timber.d("safeCallError $Unit")
        e.printStackTrace()
        Result.Failure(e, errorMessage)
    }
}
