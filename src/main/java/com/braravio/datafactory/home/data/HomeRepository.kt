/*
 * Wraps four task-list endpoints behind one pattern: each builds a TaskRequest from page, size and
 * teamId (a null key becomes an empty string) plus its own filters, calls the service, and turns
 * the response into a Result. Code 0 gives Result.Success with the response data; any other code
 * gives Result.Error. Exceptions thrown by the service call are not caught here and reach the
 * caller.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.ApiException
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.bean.TaskRequest

class HomeRepository {

    /**
     * Unlike the other calls, this one sends is_express along with scope.
     */
    suspend fun getTaskList(page: Int, size: Int, key: String?, taskType: Int, source: Int): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, teamId = key ?: "", is_express = taskType, scope = source).let {
            // The error text joins code and message with no separator, so code 1001 with message
            // "failed" becomes "1001failed".
            NetworkManager.getInstance().retrofitService.getTaskList(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }

    /**
     * Filters by taskName and teamId only. No is_express or scope is sent.
     */
    suspend fun searchTaskList(page: Int, size: Int, key: String?, taskId: String?): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, teamId = key ?: "", taskName = taskId ?: "").let {
            // The taskId argument is sent as taskName.
            NetworkManager.getInstance().retrofitService.searchTasks(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }

    /**
     * Sends scope but not is_express.
     */
    suspend fun getUnReceiveList(page: Int, size: Int, key: String?, source: Int): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, teamId = key ?: "", scope = source).let {
            NetworkManager.getInstance().retrofitService.getUnreceivedTasks(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }

    /**
     * Builds the same request as getUnReceiveList; only the endpoint differs.
     */
    suspend fun getReceiveList(page: Int, size: Int, key: String?, source: Int): Result<TaskListBeanResp> =
        TaskRequest(page, pageSize = size, teamId = key ?: "", scope = source).let {
            NetworkManager.getInstance().retrofitService.getReceivedTasks(it).let { response ->
                if (response.code == 0) {
                    Result.Success(response.data)
                } else {
                    Result.Error(ApiException(), response.code.toString() + response.message)
                }
            }
        }
}
