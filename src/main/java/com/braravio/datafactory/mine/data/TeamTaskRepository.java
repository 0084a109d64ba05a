/*
 * Builds a team task list request from the paging, name, status, sort and team arguments and hands
 * it to the shared Retrofit service as a suspending call, returning whatever that call returns, so
 * the BaseResponse arrives through the Continuation.
 */
package com.braravio.datafactory.mine.data;

import com.braravio.datafactory.bean.TeamTaskListReq;
import com.braravio.datafactory.bean.TeamTaskListResp;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.network.base.BaseResponse;

import kotlin.coroutines.Continuation;

public final class TeamTaskRepository {
    public TeamTaskRepository() {
    }

    public final Object getTeamTaskList(int pageNum, int pageSize,String taskName, int taskStatus, int sort,
                                        String teamId, Continuation<? super BaseResponse<TeamTaskListResp>> result) {
        TeamTaskListReq req = new TeamTaskListReq(pageNum,pageSize,taskName,taskStatus,sort,teamId);
        return NetworkManager.getInstance().getRetrofitService().getTeamTaskList(req, result);
    }

}
