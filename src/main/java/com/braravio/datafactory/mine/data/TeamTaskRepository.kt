/*
 * Builds a team task list request from the state, sort, team, paging and name arguments and hands
 * it to the shared Retrofit service as a suspending call, returning whatever that call returns.
 */
package com.braravio.datafactory.mine.data

import com.braravio.datafactory.bean.TeamTaskListReq
import com.braravio.datafactory.bean.TeamTaskListResp
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.network.base.BaseResponse

class TeamTaskRepository {

    suspend fun getTeamTaskList(state: Int, sort: Int, teamId: String, pageNum: Int, pageSize: Int,
                                searchName: String): BaseResponse<TeamTaskListResp> {
        val req = TeamTaskListReq(pageNum, pageSize, teamId, state, sort, searchName)
        return NetworkManager.getInstance().getRetrofitService().getTeamTaskList(req)
    }

}
