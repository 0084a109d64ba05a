/*
 * Builds a team task list request from the paging, team, status, sort and name arguments and hands
 * it to the shared Retrofit service as a suspending call, returning whatever that call returns.
 */
package com.braravio.datafactory.mine.data

import com.braravio.datafactory.bean.TeamTaskListReq
import com.braravio.datafactory.bean.TeamTaskListResp
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.network.base.BaseResponse

class TeamTaskRepository {

    suspend fun getTeamTaskList(pageNum: Int, pageSize: Int, teamId: String, status: Int, sort: Int,
                                searchName: String): BaseResponse<TeamTaskListResp> {
        val req = TeamTaskListReq(pageNum, pageSize, teamId, status, sort, searchName)
        return NetworkManager.getInstance().getRetrofitService().getTeamTaskList(req)
    }

}
