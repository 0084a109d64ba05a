/*
 * Reads and writes single image-detail rows, keyed by collect id and detail id, through the image
 * detail DAO of TaskDatabase's shared instance. Each method fetches the DAO again and keeps no
 * state of its own.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.bean.ImageTaskResp
import com.braravio.datafactory.data.db.ImageDetail
import com.braravio.datafactory.data.db.TaskDatabase
import timber.log.Timber

class ImageTakeLocalDataSource {

    suspend fun queryImageDetail(collectId: String, detailId: String): ImageDetail {
        // The !! throws NullPointerException when no row matches, so callers should only ask for
        // rows that are already stored.
        return TaskDatabase.getInstance().imageDetailDao().queryImageDetailByDetailId(
            collectId,
            detailId
        )!!
    }

    suspend fun saveImageList(
        collectId: String, detailId: String, imageList: List<ImageTaskResp.ImageCollectUrl>
    ) {
        Timber.i("saveImageList  $imageList")
        val dao = TaskDatabase.getInstance().imageDetailDao()
        // Expects a stored row for this collectId and detailId. Only imageCollectUrlList is replaced; every other
        // field keeps its stored value.
        val oldData = dao.queryImageDetailByDetailId(collectId, detailId)!!
        val newData = oldData.copy(
            imageCollectUrlList = imageList
        )
        // The copy goes through the same DAO insert that insertImageDetail uses.
        dao.insert(newData)
    }

    suspend fun insertImageDetail(imageDetail: ImageDetail) {
        TaskDatabase.getInstance().imageDetailDao().insert(imageDetail)
    }
}
