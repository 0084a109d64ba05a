/*
 * Loads the text list for one recording collection by combining the local task database with the
 * server. getTaskListData reads stored Detail rows by collectId and returns them at once when the
 * Task row also exists. Otherwise it fetches the task settings and the text list, saves both, and
 * rereads the rows by collectId. getNoPassListFromNetAndDB fetches the server's no-pass list,
 * splits it by status, and returns the stored rows whose ids match each side, saving the rows and
 * the Task row on first use. Both methods report through result codes, 0 for success and -1 for
 * failure, and turn errors and exceptions into -1 with a message rather than throwing them.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.R
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.bean.AcquisitionTextReq
import com.braravio.datafactory.bean.NoPassReq
import com.braravio.datafactory.bean.TaskDetailRequest
import com.braravio.datafactory.bean.VoiceAcquireBean
import com.braravio.datafactory.data.db.Detail
import com.braravio.datafactory.data.db.Task
import com.braravio.datafactory.data.db.TaskDatabase
import com.braravio.datafactory.result.DetailListResult
import com.braravio.datafactory.result.TaskListDataResult
import timber.log.Timber

/**
 * 数据记录任务
 */
class TaskListRepository {
    /**
     * 获取本地列表
     */

    suspend fun getTaskListData(taskId: String, dataCode: String, collectId: String, taskNeedNetCache: Boolean): TaskListDataResult {
        // Returns result 0 with leftList, rightList and the submit flags, or -1 with errorMsg.
        // When taskNeedNetCache is false, a cache miss ends with -1 instead of going to the
        // network.
        Timber.i("getTaskListData Method")
        val result = TaskListDataResult()
        try {
            //1.先校验数据库
            val detailList = TaskDatabase.getInstance().taskDao.getDetailListByCollectId(collectId)
            //2.1 数据库中如果有，直接直接返回从数据库中拿出来的数据
            if (detailList.isNotEmpty()) {
               Timber.d("数据库中已有文本")
                val leftList = mutableListOf<Detail>()
                val rightList = mutableListOf<Detail>()
                // Status 0 rows go left and any other status goes right. For example, statuses 0,
                // 1 and 2 give one left row and two right rows.
                detailList.forEach {
                    if (it.status == 0) {
                        leftList.add(it)
                    } else {
                        rightList.add(it)
                    }
                }
                result.leftList = leftList
                result.rightList = rightList
                result.result = 0
                val task = TaskDatabase.getInstance().taskDao.getTask(taskId)
                // Early submit is allowed only when allSubmit is 0; the network path below sets
                // the same two fields from the fresh row. Details stored without their task row
                // (its detail request failed) go on to that path, which stores the row.
                if (task != null) {
                    result.isSubmitAdvance = task.allSubmit == 0
                    result.atLeastSubmitLength = task.atLeastSubmit
                    return result
                }
            }
            Timber.d( "数据库中没有文本")
            //2.2 数据库中没有及没有请求网络（已录制）
            if (!taskNeedNetCache) {
                Timber.d("已录制，不需要请求网络")
                result.setErrorMsg(R.string.request_all_fail)
                result.result = -1
                return result
            }
            Timber.d("请求任务详情")
            //3. 有请求网络，请求录制文本
            //3.1 先请求任务详情
            val taskDetailResp = NetworkManager.getInstance().retrofitService.getTaskDetail(TaskDetailRequest(taskId))
            // A non-zero code ends the call with the server message, and nothing has been written
            // to the database at this point.
            if (taskDetailResp.code != 0) {
                result.errorMsg = taskDetailResp.message
                result.result = -1
                return result
            }
            Timber.d("请求任务响应")
            //存入数据库
            val networkTaskData = taskDetailResp.data
            val taskDao = TaskDatabase.getInstance().taskDao

            // An existing Task row is reused, so it keeps any fields not listed below, while every
            // listed field is overwritten from the server data.
            var taskEntity = taskDao.getTask(taskId)
            if (taskEntity == null) {
                taskEntity = Task()
            }
            taskEntity.taskId = taskId
            taskEntity.taskName = networkTaskData.projectName
            taskEntity.timelimit = networkTaskData.timelimit
            taskEntity.noiseCap = networkTaskData.noiseCap
            taskEntity.silentTime = networkTaskData.silentTime
            taskEntity.sampleRate = networkTaskData.sampleRate
            taskEntity.soundChannel = networkTaskData.soundChannel
            taskEntity.soundDepth = networkTaskData.soundDepth
            taskEntity.soundAu = networkTaskData.soundAu
            taskEntity.allSubmit = networkTaskData.allSubmit
            taskEntity.atLeastSubmit = networkTaskData.atLeastSubmit
            taskEntity.leadReading = networkTaskData.leadReading
            taskEntity.language = networkTaskData.language

            val needAsr = networkTaskData.asrAssist
            val asrFirst = networkTaskData.firstAsrRatio
             val asrSecond = networkTaskData.secondAsrRatio

            // The three ASR values arrive as strings and are stored only when all three are
            // non-empty. If any one is missing, the row keeps its previous or default ASR fields.
            // A non-numeric value throws NumberFormatException, which the catch below treats as a
            // general failure.
            if (!needAsr.isNullOrEmpty() && !asrFirst.isNullOrEmpty() && !asrSecond.isNullOrEmpty()) {
                taskEntity.needAsr = needAsr.toInt()
                taskEntity.asrFirst = asrFirst.toInt()
                taskEntity.asrSecond = asrSecond.toInt()
            }

            //insert
            val insertTaskResult = TaskDatabase.getInstance().taskDao.insert(taskEntity)
           Timber.d( "插入task结果 %s", insertTaskResult)

            // These flags are set before the text request, so a failed text request still returns
            // them alongside result -1.
            result.isSubmitAdvance = taskEntity.allSubmit == 0
            result.atLeastSubmitLength = taskEntity.atLeastSubmit
            Timber.d("请求采集文本")
            //3.2 请求采集文本
            val acquisitionResponse = NetworkManager.getInstance().retrofitService.getTextAcquisitionTasks(AcquisitionTextReq(taskId, dataCode))
            if (acquisitionResponse.code == 0) {
                val acquisitionTaskList = acquisitionResponse.data

                Timber.d("采集文本存入数据库")
                //3.3 存入数据库
                val taskDetails = TaskDatabase.getInstance().taskDao.getDetailListByTaskId(taskId)
                // Rows for this task are rebuilt through DetailUpsertTask when none exist, when
                // their count differs from the server list, or when the first row already has a
                // collectId. Otherwise the stored rows keep their data and go to DetailUpdater
                // with this collectId. Only taskDetails[0] is checked for a collectId.
                if(taskDetails.size == 0 || acquisitionTaskList.size != taskDetails.size || !taskDetails[0].collectId.isNullOrEmpty()){
                    // runInTransaction runs the whole upsert loop as one database transaction.
                    TaskDatabase.getInstance().runInTransaction(DetailUpsertTask(acquisitionTaskList, collectId, taskId))
                }else{
                    DetailUpdater.updateDetails(taskDetails, collectId)
                }


                //4.处理请求的数据到前端
                val unRecordList = mutableListOf<Detail>()
                // Rows are reread by collectId after the write, so the list reflects whichever of
                // the two branches above wrote them. Only status 0 rows are returned, and
                // rightList is not assigned on this path.
                TaskDatabase.getInstance().taskDao.getDetailListByCollectId(collectId).forEach {
                    if (it.status == 0) {
                        unRecordList.add(it)
                    }
                }

                result.result = 0
                result.leftList = unRecordList
                return result

            } else {
                result.errorMsg = acquisitionResponse.message
                result.result = -1
                return result
            }
        } catch (e: Exception) {
            // Any exception, including a failed network call or a bad number, becomes result -1
            // with the generic request_all_fail message.
            e.printStackTrace()
            Timber.e("getTaskListDataError $e")
            result.result = -1
            result.setErrorMsg(R.string.request_all_fail)
            return result
        }
    }

    /**
     * Builds an in-memory Detail from a server item by copying id, task_id, text and status.
     * collectId is not set, so these objects are not the stored rows. A non-numeric id throws
     * NumberFormatException.
     */
    private fun convertToDetail(bean: VoiceAcquireBean): Detail {
        val detail = Detail()
        detail.id = bean.id.toInt()
        detail.task_id = bean.taskId
        detail.audioText = bean.audioText
        detail.status = bean.status
        return detail

    }

    /**
     * 获取未通过列表
     */
    suspend fun getNoPassListFromNetAndDB(taskId: String, collectId: String): DetailListResult {
       // Returns the server's no-pass list split into leftList and rightList. It also fills
       // leftSubmitList and rightSubmitList with the stored rows for collectId whose ids match.
       // result is -1 with errorMsg when either server request fails.
       Timber.d( "getNoPassListFromNetAndDB()")
        val result = DetailListResult()
        try {
            //1. 去网络取得数据

            val noPassReq = NoPassReq()
            noPassReq.taskId = taskId
            noPassReq.collectId = collectId

            val noPassListResponse = NetworkManager.getInstance().retrofitService.getNoPassAudioList(noPassReq)
            // A failed no-pass request returns before any database read or write.
            if (noPassListResponse.code != 0) {
                result.result = -1
                result.errorMsg = noPassListResponse.message
                return result
            }

            val leftList = mutableListOf<Detail>()
            val rightList = mutableListOf<Detail>()

            val networkNoPassList = noPassListResponse.data

            for (item in networkNoPassList) {
                val status = item.status
                // Status 2 items go left, status 0 items go right, and any other status is
                // dropped. For example, ids 5 (status 2), 7 (status 0) and 9 (status 1) give
                // leftList [5] and rightList [7].
                when (status) {
                    2 -> leftList.add(convertToDetail(item))
                    0 -> rightList.add(convertToDetail(item))
                }
            }

            result.rightList = rightList
            result.leftList = leftList
            // 从网络上得到数据

            //2. 去数据库中取得数据
            val dataResult = TaskDatabase.getInstance().taskDao.getDetailListByCollectId(collectId)

            //2.1 数据库中有任务详情
            if (dataResult.isNotEmpty()) {
                val leftSubmitList = mutableListOf<Detail>()
                val rightSubmitList = mutableListOf<Detail>()
               Timber.d( "数据库中有数据")
                // Each stored row is compared by id against every server item, so the submit lists
                // follow the stored row order. With stored ids 5, 7 and 8 and the example above,
                // leftSubmitList holds row 5, rightSubmitList holds row 7, and row 8 matches
                // neither.
                dataResult.forEach {
                    leftList.forEach { l ->
                        if (it.id == l.id) {
                            leftSubmitList.add(it)
                        }
                    }

                    rightList.forEach { l ->
                        if (it.id == l.id) {
                            rightSubmitList.add(it)
                        }
                    }
                }
                result.leftSubmitList = leftSubmitList
                result.rightSubmitList = rightSubmitList
                result.result = 0


                // When stored rows exist, this early return skips both the row save and the Task
                // fetch below.
                return result
            }
            //2.2 数据库中无任务详情（第一次执行）
           Timber.d( "本条task taskid = %s 数据库中无根据detail查询的数据", taskId)

            // 3. 执行存入数据库操作

            val taskDao = TaskDatabase.getInstance().taskDao
            val taskDetails = TaskDatabase.getInstance().taskDao.getDetailListByTaskId(taskId)
           // Rows already stored for the task are reused only when their count equals the no-pass
           // list size and the first row has no collectId. Otherwise DetailInsertTask inserts each
           // item not yet stored under this collectId.
           if(taskDetails.size != 0 && networkNoPassList.size == taskDetails.size && taskDetails[0].collectId.isNullOrEmpty()){
               DetailUpdater.updateDetails(taskDetails, collectId)
           }else{
               TaskDatabase.getInstance().runInTransaction(DetailInsertTask(networkNoPassList, taskDao, collectId, taskId))

           }


            val leftSubmitList = mutableListOf<Detail>()
            val rightSubmitList = mutableListOf<Detail>()

            // Same id matching as above, run on the rows reread after the save.
            TaskDatabase.getInstance().taskDao.getDetailListByCollectId(collectId)
                .forEach {
                    leftList.forEach { l ->
                        if (it.id == l.id) {
                            leftSubmitList.add(it)
                        }
                    }
                    rightList.forEach { l ->
                        if (it.id == l.id) {
                            rightSubmitList.add(it)
                        }
                    }
                }
            result.leftSubmitList = leftSubmitList
            result.rightSubmitList = rightSubmitList
            result.result = 0

            // 4.处理table task
            //4.1 请求task任务详情

            val taskDetailResp = NetworkManager.getInstance().retrofitService.getTaskDetail(TaskDetailRequest(taskId))
            // The lists are already filled on result, yet a failed task request still turns result
            // into -1 with the server message.
            if (taskDetailResp.code != 0) {
                result.result = -1
                result.errorMsg = taskDetailResp.message
                return result
            }

            //4.2  插入task任务详情
            val taskDetailResponse = taskDetailResp.data

            val taskDB = TaskDatabase.getInstance().taskDao
            val queryTask = taskDB.getTask(taskId)
            // An existing Task row is kept as is and not refreshed from the server, unlike in
            // getTaskListData, which overwrites it.
            if (queryTask != null) {
               Timber.d( "数据库中有task详情")
                return result
            }

            val task = Task()
            task.taskId = taskId
            task.taskName = taskDetailResponse.projectName
            task.timelimit = taskDetailResponse.timelimit
            task.noiseCap = taskDetailResponse.noiseCap
            task.silentTime = taskDetailResponse.silentTime
            task.sampleRate = taskDetailResponse.sampleRate
            task.soundChannel = taskDetailResponse.soundChannel
            task.soundDepth = taskDetailResponse.soundDepth
            task.soundAu = taskDetailResponse.soundAu
            task.allSubmit = taskDetailResponse.allSubmit
            task.atLeastSubmit = taskDetailResponse.atLeastSubmit
            task.leadReading = taskDetailResponse.leadReading
            task.language = taskDetailResponse.language

            val asrAssist = taskDetailResponse.asrAssist
            val firstAsrRatio = taskDetailResponse.firstAsrRatio
            val secondAsrRatio = taskDetailResponse.secondAsrRatio

            // The ASR values are parsed only when all three are non-empty, as in getTaskListData.
            if (!asrAssist.isNullOrEmpty() && !firstAsrRatio.isNullOrEmpty() && !secondAsrRatio.isNullOrEmpty()) {
                task.needAsr = asrAssist.toInt()
                task.asrFirst = firstAsrRatio.toInt()
                task.asrSecond = secondAsrRatio.toInt()
            }

            //insert
            val taskResult = TaskDatabase.getInstance().taskDao.insert(task)
           Timber.d( "插入task结果 %s", taskResult)

            return result
        } catch (e: Exception) {
            // Errors raised after the lists were filled also end as -1, but the lists already set
            // on result remain.
            Timber.e(e, "getNoPassListFromNetAndDBError")
            result.result = -1
            result.setErrorMsg(R.string.request_all_fail)
            return result
        }
    }

}
