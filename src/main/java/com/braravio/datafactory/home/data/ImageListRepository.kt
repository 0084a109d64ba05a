/*
 * Serves the image-detail list for one collect id from the local database, and calls the server
 * only when no local rows exist and type is 1 or 3. getImageTaskList decides whether a fetch is
 * needed. If so, it saves the fetched rows without those with status 22. It then builds its answer
 * in queryLocalData, so the data it returns is read back from the database. submitTask deletes the
 * local rows for a collect id only after the server reports success.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.data.db.ImageDetail
import timber.log.Timber

class ImageListRepository(
    private val localDataSource: ImageListLocalDataSource,
    private val remoteDataSource: ImageListRemoteDataSource
) {

    suspend fun getImageTaskList(
        taskId: String, collectId: String, type: Int
    ): Result<ImageTaskUIData> {
        Timber.i("getImageTaskList $collectId")
        val imageDetailList = localDataSource.queryAllImageDetail(collectId)
        // Other type values go straight to queryLocalData even when nothing is stored locally.
        return if (imageDetailList.isEmpty() && (type == 1 || type == 3)) {
            Timber.d("本地数据库为空")
            val result = remoteDataSource.getImageList(taskId, collectId)
            if (result is Result.Success) {
                Timber.d("从服务器请求成功,存入数据库")
                val detailList = result.data.filter {
                    it.status != 22
                }
                localDataSource.saveImageList(taskId,collectId, detailList)
                queryLocalData(collectId, type)
            } else {
                // A new Failure is built here instead of passing on the remote result.
                Result.Failure()
            }
        } else {
            queryLocalData(collectId, type)
        }
    }


    private suspend fun queryLocalData(collectId: String, type: Int): Result<ImageTaskUIData> {
        Timber.d("查询本地数据库数据 $collectId $type")
        // Types 1 and 3 filter in memory. Type 1 keeps status 0, and type 3 keeps status 21 or 23.
        // For both types, notEndNum counts rows with status 21 or 0.
        return if (type == 1 || type == 3) {
            val imageDetailList = localDataSource.queryAllImageDetail(collectId)
            val filteredList = imageDetailList.filter {
                if (type == 1) {
                    it.status == 0
                } else {
                    it.status == 21 || it.status == 23
                }
            }
            val notEndNum = imageDetailList.count {
                it.status == 21 || it.status == 0
            }
            Result.Success(ImageTaskUIData(imageDetailList, filteredList, notEndNum))
        } else {
            // Other types filter in the database. Type 2 lists status 1. Any other type lists
            // status 1 followed by status 2.
            val filteredList: List<ImageDetail>
            if (type == 2) {
                filteredList = localDataSource.queryImageDetailByStatus(collectId, 1)
            } else {
                val accessList = localDataSource.queryImageDetailByStatus(collectId, 1)
                val rejectList = localDataSource.queryImageDetailByStatus(collectId, 2)
                filteredList = accessList + rejectList
            }
            // The unfinished count is the number of rows with status 0 for type 2, or with status
            // 21 for any other type in this branch.
            val notEndList = localDataSource.queryImageDetailByStatus(collectId, if (type == 2) 0 else 21)
            val totalDetailList = localDataSource.queryAllImageDetail(collectId)
            Result.Success(
                ImageTaskUIData(
                    totalDetailList,
                    filteredList,
                    notEndList.size,
                )
            )
        }
    }

    /**
     * 提交任务
     */
    suspend fun submitTask(
        taskId: String, collectId: String
    ): Result<Unit> {
        // The remote result is returned unchanged whether or not the local rows were deleted.
        val result = remoteDataSource.submitTask(taskId, collectId)
        if (result is Result.Success) {
            localDataSource.deleteImageTask(collectId)
        }
        return result
    }
}
