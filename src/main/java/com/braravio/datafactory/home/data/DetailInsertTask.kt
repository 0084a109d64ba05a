/*
 * Runnable that stores a list of server text items as Detail rows under one collectId and taskId.
 * It looks up each item by collectId and text id first, and inserts only the items not yet stored
 * for that collectId. Items already stored are logged as errors and left unchanged.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.bean.VoiceAcquireBean
import com.braravio.datafactory.data.db.Detail
import com.braravio.datafactory.data.db.TaskDao
import timber.log.Timber

internal class DetailInsertTask(
    private val list: List<VoiceAcquireBean>,
    private val taskDao: TaskDao,
    private val collectId: String,
    private val taskId: String
) : Runnable {

    override fun run() {
        for (item in list) {

            val taskDetail = taskDao.queryTaskDetailWhereCollectIdAndTextId(collectId, item.id)

            if (taskDetail == null) {
                val detail = Detail()
                // The text id becomes the row id. A non-numeric id throws NumberFormatException
                // out of run, which stops the loop at that item.
                detail.id = item.id.toInt()
                detail.audioText = item.audioText
                detail.url = item.audioUrl
                detail.task_id = taskId
                detail.path = ""
                detail.collectId = collectId
                val result = taskDao.insert(detail)
               Timber.d("insert result: %s", result)
            } else {
               Timber.e("can't be happen, ${taskDetail.id} ${taskDetail.audioText}")
            }
        }
    }
}
