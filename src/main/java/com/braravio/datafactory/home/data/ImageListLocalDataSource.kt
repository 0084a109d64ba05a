/*
 * Converts server sub-task lists into ImageDetail rows for one task and collection, filling
 * defaults and rebuilding image entries before writing them through the TaskDatabase image detail
 * DAO. The other methods delete or read rows by collectId, optionally with a status. No state is
 * kept between calls; every method goes through the database singleton.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.bean.ImageTaskResp
import com.braravio.datafactory.data.db.ImageDetail
import com.braravio.datafactory.data.db.TaskDatabase
import timber.log.Timber

/**
 * Has no fields, so instances are interchangeable and each call fetches TaskDatabase.getInstance()
 * anew.
 */
class ImageListLocalDataSource {

    /**
     * 保存数据库
     */
    suspend fun saveImageList(
        taskId: String,
        collectId: String,
        item: List<ImageTaskResp.SubTask>
    ): List<ImageDetail>{
        Timber.d("保存数据到数据库 collectId = $collectId")
        val list = ArrayList<ImageDetail>()
        item.forEach {
            // A missing allSubmit becomes 1 and a missing collectionNum becomes the string "9";
            // description, id, minSubmitNum, captionList, status and title are copied as received.
            val allSubmit = it.allSubmit ?: 1
            val collectionNum = it.collectionNum ?: "9"
            val description = it.description
            val id = it.id
            val minSubmitNum = it.minSubmitNum

            val captionList = it.captionList

            // A null or empty image list yields a new empty ArrayList instead of null, so every
            // row carries a list.
            val imageCollectUrlList = if (it.imageCollectUrlList.isNullOrEmpty()){
                ArrayList<ImageTaskResp.ImageCollectUrl>()
            }else{
                // 过滤掉状态为 5 的图片
                val keptUrls = it.imageCollectUrlList.filter { url ->
                    url.status != 5
                }.map{ url ->
                    // 状态为空时默认为 4
                    val status = url.status ?: 4
                    // 包含 http 的地址标记为 922，否则为 921
                    val ossStatus = if (url.imageUrl.contains("http")){
                        922
                    }else{
                        921
                    }
                    ImageTaskResp.ImageCollectUrl(
                        id = url.id,
                        imageUrl = url.imageUrl,
                        status = status,
                        ossStatus = ossStatus
                    )
                }
                keptUrls as ArrayList<ImageTaskResp.ImageCollectUrl>
            }

            // Null question lists are replaced by empty lists, like the image list.
            val questionAnswerList = it.questionAnswerList ?: ArrayList()
            val questionList = it.questionList ?: ArrayList()
            val status = it.status
            val title = it.title
            // taskId and collectId come from the parameters, so every row built in one call shares
            // them.
            val imageDetail = ImageDetail(
                null,
                taskId = taskId,
                collectId = collectId,
                allSubmit = allSubmit,
                collectionNum = collectionNum,
                description = description,
                id = id,
                minSubmitNum = minSubmitNum,
                captionList = captionList,
                imageCollectUrlList = imageCollectUrlList,
                questionAnswerList = questionAnswerList,
                questionList = questionList,
                status = status,
                title = title
            )
            list.add(imageDetail)
        }
        // Rows are inserted in a single DAO call after the loop, and the same in-memory list is
        // returned, so callers get the filled-in values without querying again.
        TaskDatabase.getInstance().imageDetailDao().insert(list)
        return list
    }

    suspend fun deleteImageTask(collectId: String){
        TaskDatabase.getInstance().imageDetailDao().deleteImageTask(collectId)
    }

    /**
     * 查询数据库
     */
    suspend fun queryAllImageDetail(collectId: String) : List<ImageDetail>{
        return TaskDatabase.getInstance().imageDetailDao().queryAllImageDetail(collectId)
    }

    /**
     * 查询数据库
     */
    suspend fun queryImageDetailByStatus(collectId: String, status: Int): List<ImageDetail>{
        // collectId and status are passed straight to the DAO.
        return TaskDatabase.getInstance().imageDetailDao().queryImageDetailByStatus(collectId, status)
    }

}
