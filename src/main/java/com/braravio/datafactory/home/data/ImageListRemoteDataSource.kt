/*
 * Calls the picture task endpoints for one task and collection and wraps each response in a
 * Result. Both methods build a new DataServiceClient per call and run inside safeApiCall. Only
 * code 0 counts as success; any other code becomes a Failure carrying the code and server message.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.DataServiceClient
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.bean.ImageTaskReq
import com.braravio.datafactory.bean.ImageTaskResp
import com.braravio.datafactory.bean.ImageUpdateStatusReq

class ImageListRemoteDataSource {

    /**
     * On success returns subTaskList unchanged, the same type
     * ImageListLocalDataSource.saveImageList accepts.
     */
    suspend fun getImageList(taskId: String, collectId: String): Result<List<ImageTaskResp.SubTask>>{
        return safeApiCall(call = {
            val dataServiceClient = DataServiceClient()
            val api = dataServiceClient.getService()
            val req = ImageTaskReq(taskId, collectId)
            val respResult = api.getPictureTaskDetail(req)
            if (respResult.code == 0) {
                return@safeApiCall Result.Success(respResult.data.subTaskList)
            }else{
                // E.g. code 401 with message "expired" gives errorMessage "getImageTaskList 401
                // expired".
                return@safeApiCall Result.Failure(errorMessage = "getImageTaskList ${respResult.code} ${respResult.message}")
            }
        })
    }

    suspend fun submitTask(taskId: String, collectId: String): Result<Unit>{
        return safeApiCall(call = {
            val req = ImageUpdateStatusReq(taskId, collectId)
            val dataServiceClient = DataServiceClient()
            val api = dataServiceClient.getService()
            val respResult = api.updatePictureStatus(req)
            if (respResult.code == 0){
                // Success carries no data, only that code 0 came back.
                return@safeApiCall Result.Success(Unit)
            }else{
                return@safeApiCall Result.Failure(errorMessage = "getImageTaskList ${respResult.code} ${respResult.message}")
            }
        })
    }

}
