/*
 * Puts an image sub-task's storage behind one class. Reads, saves and updates go to the local data
 * source, keyed by collect id and image detail id, while uploads go to the remote data source and
 * come back as a Result. Each method passes its call straight through, with no caching or mapping.
 */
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

    suspend fun getImageDetail(collectId: String, imageDetailId: String): ImageDetail {
        return localDataSource.queryImageDetail(collectId, imageDetailId)
    }

    suspend fun saveImageResults(collectId: String, imageDetailId: String, imageCollectUrlList: List<ImageTaskResp.ImageCollectUrl>) {
        localDataSource.saveImageList(collectId, imageDetailId, imageCollectUrlList)
    }

    /**
     * An update is stored through insertImageDetail, the same call used to insert a detail.
     */
    suspend fun updateImageDetail(imageDetail: ImageDetail) {
        localDataSource.insertImageDetail(imageDetail)
    }

    suspend fun uploadImages(imageUploadReq: ImageUploadReq): Result<List<ImageRespBean>> {
        return remoteDataSource.uploadImageDetail(imageUploadReq)
    }

}
