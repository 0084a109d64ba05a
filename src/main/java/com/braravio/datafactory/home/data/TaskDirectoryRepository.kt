/*
 * Refreshes a task from the remote source, saves it to the local task table, then returns the text
 * items for one collection. Stored items for that collection win; otherwise texts are fetched
 * remotely and either bound to the task's existing unassigned rows or inserted as new rows. Writes
 * go through the database singleton's DAO rather than the injected local source.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.AcquisitionTextReq
import com.braravio.datafactory.bean.TaskDetailRequest
import com.braravio.datafactory.data.db.Detail
import com.braravio.datafactory.data.db.Task
import com.braravio.datafactory.data.db.TaskDatabase
import timber.log.Timber

/**
 *Description：业务，task相关的数据请求逻辑
 */

class TaskDirectoryRepository(private val localDataSource: LocalTaskDataSource,
                              private val remoteDataSource: RemoteDataSource) {

    /**
     * A nonzero code from either remote call gives a bare Failure. The task row is saved before
     * the local detail lookup, so it is refreshed even when stored details are returned.
     */
    suspend fun requestAllTextDataIfNeed(
            taskId: String,
            collectId: String,
            dataCode: String): Result<List<Detail>> {
        Timber.d("请求任务详情")
        val taskDetailRes = remoteDataSource.getTaskDetail(TaskDetailRequest(taskId))
        if (taskDetailRes.code != 0) {
            return Result.Failure()
        }
        Timber.d("请求任务详情成功")
        val taskDetail = taskDetailRes.data
        var task = localDataSource.getTask(taskId)
        if (task == null) {
            task = Task()
        }

        //更新数据库中的task
        task.taskId = taskId
        task.taskName = taskDetail.projectName
        task.timelimit = taskDetail.timelimit
        task.noiseCap = taskDetail.noiseCap
        task.silentTime = taskDetail.silentTime
        task.sampleRate = taskDetail.sampleRate
        task.soundChannel = taskDetail.soundChannel
        task.soundDepth = taskDetail.soundDepth
        task.soundAu = taskDetail.soundAu
        task.allSubmit = taskDetail.allSubmit
        task.atLeastSubmit = taskDetail.atLeastSubmit
        task.leadReading = taskDetail.leadReading
        task.language = taskDetail.language
        // ASR settings are copied only when all three strings are present. Partial data keeps the
        // earlier values, and toInt throws NumberFormatException on non-numeric text.
        if (!taskDetail.asrAssist.isNullOrEmpty()
            && !taskDetail.firstAsrRatio.isNullOrEmpty()
            && !taskDetail.secondAsrRatio.isNullOrEmpty()) {
            task.needAsr = taskDetail.asrAssist.toInt()
            task.asrFirst = taskDetail.firstAsrRatio.toInt()
            task.asrSecond = taskDetail.secondAsrRatio.toInt()
        }
        val count = TaskDatabase.getInstance().taskDao.insert(task)
        Timber.d("DB更新task结果 $count")

        val detailsFromDB = localDataSource.getDetailsByCollectId(collectId)
        //优先返回当前采集任务子列表
        if (detailsFromDB.isNotEmpty()) {
            return Result.Success(detailsFromDB)
        }

        Timber.d("请求采集文本")
        val acquisitionRes =
            remoteDataSource.acquireVoiceText(AcquisitionTextReq(taskId, dataCode))
        return if (acquisitionRes.code == 0) {
            val voiceTexts = acquisitionRes.data
            Timber.d("采集文本存入数据库")
            val detailListInDB = TaskDatabase.getInstance().taskDao.getDetailListByTaskId(taskId)
            // Reuse needs equal counts and an empty collectId on the first row. For example, 10
            // fetched texts and 10 stored rows with no collectId are bound to this collectId and
            // read back.
            if (detailListInDB.isNotEmpty() && voiceTexts.size == detailListInDB.size && detailListInDB[0].collectId.isNullOrEmpty()) {
                DetailUpdater.updateDetails(detailListInDB, collectId)
                val detailList = localDataSource.getDetailsByCollectId(collectId)
                Result.Success(detailList)
            } else {
                //请求的接口插入数据库
                val detailList = voiceTexts.map { voice ->
                    Detail(0,
                           voice.id.toInt(),
                           0,
                           voice.audioText,
                           "",
                           "",
                           taskId,
                           collectId)
                }
                // The voice ids were parsed with toInt in the map above, which throws on
                // non-numeric ids. The list returned is the one built there, not reread from the
                // database.
                TaskDatabase.getInstance().taskDao.insertList(detailList)
                Result.Success(detailList)
            }
        } else {
            Result.Failure()
        }
    }
}
