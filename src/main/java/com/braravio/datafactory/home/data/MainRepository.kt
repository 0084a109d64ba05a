/*
 * Fetches version details through the shared Retrofit service and maps the response code to a
 * Success or Failure result.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.ApiException
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.CheckUpdateReq
import com.braravio.datafactory.bean.CheckUpdateResp

class MainRepository {

    suspend fun checkUpdate(): Result<CheckUpdateResp> {
        val request = CheckUpdateReq()
        val resp = NetworkManager.getInstance().getRetrofitService()
            .getPictureVersionDetail(request)
        return if (resp.code == 0) {
            Result.Success(resp.data)
        } else {
            // Code and message are joined with no separator, so code 5 with message "busy" gives
            // "5busy".
            Result.Failure(ApiException(), "${resp.code}${resp.message}")
        }
    }

}
