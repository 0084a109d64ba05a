package com.braravio.datafactory.api

import com.braravio.datafactory.bean.ImageRespBean
import com.braravio.datafactory.bean.ImageTaskReq
import com.braravio.datafactory.bean.ImageTaskResp
import com.braravio.datafactory.bean.ImageUpdateStatusReq
import com.braravio.datafactory.bean.ImageUploadReq
import com.braravio.datafactory.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The image-task calls, on NetworkManager's Retrofit (same server, same token).
 */
class DataServiceClient {

    fun getService(): DataService = NetworkManager.getInstance().createService(DataService::class.java)

    /**
     * Same convention as ApiService: "POST api/<methodName>" with the request as the JSON body.
     */
    interface DataService {

        @POST("api/getPictureTaskDetail")
        suspend fun getPictureTaskDetail(@Body req: ImageTaskReq): BaseResponse<ImageTaskResp>

        @POST("api/updatePictureStatus")
        suspend fun updatePictureStatus(@Body req: ImageUpdateStatusReq): BaseResponse<Any>

        @POST("api/uploadCollectPictures")
        suspend fun uploadCollectPictures(@Body req: ImageUploadReq): BaseResponse<List<ImageRespBean>>
    }
}
