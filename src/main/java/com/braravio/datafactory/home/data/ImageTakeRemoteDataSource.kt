/*
 * Uploads collected picture data to the server through DataServiceClient inside safeApiCall, and
 * turns a response code of 0 into Success holding the response data.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.DataServiceClient
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.bean.ImageRespBean
import com.braravio.datafactory.bean.ImageUploadReq

class ImageTakeRemoteDataSource {

    suspend fun uploadImageDetail(req: ImageUploadReq): Result<List<ImageRespBean>> {
        return safeApiCall(call = {
            val dataService = DataServiceClient().getService()
            val response = dataService.uploadCollectPictures(req)
            if (response.code == 0) {
                Result.Success(response.data)
            } else {
                // A non-zero code becomes a Failure whose message is the code followed directly by
                // the server message, with no separator. For example, code 5 and message "x" give
                // "5x".
                Result.Failure(errorMessage = response.code.toString() + response.message)
            }
        })
    }
}
