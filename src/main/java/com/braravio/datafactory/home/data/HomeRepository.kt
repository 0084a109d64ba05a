package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.ApiException
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.bean.TaskRequest

/**
 * Every call sends a TaskRequest and maps code 0 to Success(data). Any other code becomes Error,
 * with the message built from code then message, e.g. code 500 and "fail" give "500fail".
 * Exceptions from the service call are not caught here.
 */
class HomeRepository {

    /**
     * Unlike the other calls, this one sends taskType along with source.
     */
    suspend fun getTaskList(page: Int, size: Int, key: String?, taskType: Int, source: Int): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, keyword = key, taskType = taskType, source = source).let {
            NetworkManager.getInstance().retrofitService.getTaskList(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }

    /**
     * Filters by searchTaskId and keyword only. No taskType or source is sent.
     */
    suspend fun searchTaskList(page: Int, size: Int, key: String?, taskId: String?): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, keyword = key, searchTaskId = taskId).let {
            NetworkManager.getInstance().retrofitService.searchTasks(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }

    suspend fun getUnReceiveList(page: Int, size: Int, key: String?, source: Int): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, keyword = key, source = source).let {
            NetworkManager.getInstance().retrofitService.getUnreceivedTasks(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }

    suspend fun getReceiveList(page: Int, size: Int, key: String?, source: Int): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, keyword = key, source = source).let {
            NetworkManager.getInstance().retrofitService.getReceivedTasks(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }
}
