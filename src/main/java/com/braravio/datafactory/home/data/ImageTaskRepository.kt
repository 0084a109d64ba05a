package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.ImageRespBean
import com.braravio.datafactory.bean.ImageTaskResp
import com.braravio.datafactory.bean.ImageUploadReq
import com.braravio.datafactory.data.db.ImageDetail

class ImageTaskRepository(
    private val localDataSource: ImageTakeLocalDataSource,
    private val remoteDataSource: ImageTakeRemoteDataSource
) {

    suspend fun getImageDetail(taskId: String, collectId: String): ImageDetail {
        return localDataSource.queryImageDetail(taskId, collectId)
    }

    suspend fun saveImageResults(taskId: String, collectId: String, imageCollectUrlList: List<ImageTaskResp.ImageCollectUrl>) {
        localDataSource.saveImageList(taskId, collectId, imageCollectUrlList)
    }

    suspend fun updateImageDetail(imageDetail: ImageDetail) {
        localDataSource.insertImageDetail(imageDetail)
    }

    suspend fun uploadImages(imageUploadReq: ImageUploadReq): Result<List<ImageRespBean>> {
        return remoteDataSource.uploadImageDetail(imageUploadReq)
    }

}
