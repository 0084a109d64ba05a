/*
 * Runnable that adds a Detail row for each server text item not yet stored under the given
 * collectId, tagging it with taskId and status 0. Items already present for that collectId are
 * only logged. Unlike DetailInsertTask, it sets no url or path on the new rows.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.bean.VoiceAcquireBean
import com.braravio.datafactory.data.db.Detail
import com.braravio.datafactory.data.db.TaskDatabase
import timber.log.Timber

internal class DetailUpsertTask(private val list: List<VoiceAcquireBean>, private val collectId: String, private val taskId: String) : Runnable {

    override fun run() {

        for (item in list) {
            val taskDao = TaskDatabase.getInstance().taskDao
            val queryDetail = taskDao.queryTaskDetailWhereCollectIdAndTextId(collectId, item.id)

            if (queryDetail == null) {
                val insertDetailEntity = Detail()
                insertDetailEntity.task_id = taskId
                insertDetailEntity.id = item.id.toInt()
                // Status 0 is the status TaskListRepository puts into its left (unRecordList)
                // list, so each new row appears there.
                insertDetailEntity.status = 0
                insertDetailEntity.audioText = item.audioText
                insertDetailEntity.collectId = collectId
                val result = TaskDatabase.getInstance().taskDao.insert(insertDetailEntity)
               Timber.d( "文本插入结果； %s", result)
            } else {
               Timber.d("can't be happen_文本已存在 ${queryDetail.id} ${queryDetail.audioText}")
            }
        }
    }
}
