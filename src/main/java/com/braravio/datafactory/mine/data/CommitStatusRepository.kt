/*
 * Fetches one page of the user's tasks for a task type by putting the page number and size into a
 * PagingTaskBean and calling the Retrofit service, then turns the reply into a Result.
 */
package com.braravio.datafactory.mine.data

import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.PagingTaskBean
import com.braravio.datafactory.bean.TaskListBeanResp

class CommitStatusRepository {
    suspend fun getUserTaskList(taskType: Int, pageNum: Int, pageSize: Int) =
        NetworkManager.getInstance().getRetrofitService().getUserTasksByStatus(
            taskType,
            PagingTaskBean().apply {
                this.pageNum = pageNum
                this.pageSize = pageSize
            }
        ).run {
            // Only reply code 0 counts as success; any other code becomes a Failure carrying the
            // server's message.
            if (code == 0) {
                Result.Success(data)
            } else Result.Failure(errorMessage = message)
        }
}
