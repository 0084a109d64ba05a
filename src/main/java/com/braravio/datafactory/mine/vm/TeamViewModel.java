/*
 * Team screens call this view model to cancel, create, update, join and search teams, to fetch
 * team information and the user's own team, and to list or update team members. Every call goes
 * through one TeamModel created with the view model and returns that model's LiveData unchanged.
 * Methods that take loose parameters first pack them into a request bean, while those that take a
 * bean pass it on directly.
 */
package com.braravio.datafactory.mine.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.CancleBean;
import com.braravio.datafactory.bean.SearchTeamBean;
import com.braravio.datafactory.bean.SearchTeamRequest;
import com.braravio.datafactory.bean.TeamInfoBean;
import com.braravio.datafactory.bean.TeamInfoByUserBean;
import com.braravio.datafactory.bean.TeamInfomationBean;
import com.braravio.datafactory.bean.TeamInformationReq;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.bean.TeamPlayerReq;
import com.braravio.datafactory.bean.TeamUpdateBean;
import com.braravio.datafactory.bean.UpdateTeamPlayerReq;
import com.braravio.datafactory.mine.model.TeamModel;

/**
 * 功能描述 ：团队相关
 */
public class TeamViewModel extends ViewModel {
    private TeamModel teamModel = new TeamModel();

    public MutableLiveData<Boolean> cancelTeam(LifecycleOwner owner, CancleBean cancleBean) {
        return teamModel.cancle(owner, cancleBean);
    }

    public MutableLiveData<Boolean> createTeam(LifecycleOwner owner, TeamInfoBean teamInfoBean) {
        return teamModel.createTeam(owner, teamInfoBean);
    }

    /**
     * Wraps the token and team id in a TeamInformationReq; the token comes from the caller and is
     * not looked up here.
     */
    public MutableLiveData<TeamInfomationBean> getTeamInformation(LifecycleOwner owner, String access_token, String teamId) {
        TeamInformationReq informationReq = new TeamInformationReq();
        informationReq.access_token = access_token;
        informationReq.teamId = teamId;
        return teamModel.getInformationTeam(owner, informationReq);
    }

    public MutableLiveData<TeamInfoByUserBean> loadTeamInfoByUser(LifecycleOwner owner) {
        return teamModel.getTeamInfoByUser(owner);
    }

    /**
     * Only paging, team id and status go into TeamPlayerReq; type is not part of the request and
     * is passed to TeamModel as a separate argument.
     */
    public MutableLiveData<TeamPlayerBean> getTeamPlayers(LifecycleOwner owner, int type, int pageNum, int pageSize, String teamId, byte status) {
        TeamPlayerReq playerReq = new TeamPlayerReq();
        playerReq.pageNum = pageNum;
        playerReq.pageSize = pageSize;
        playerReq.teamId = teamId;
        playerReq.status = status;
        return teamModel.getTeamPlayer(owner, type, playerReq);
    }

    public MutableLiveData<Boolean> joinTeam(LifecycleOwner owner, String teamId) {
        return teamModel.joinTeam(owner, teamId);
    }

    /**
     * Packs page number, page size and the team name into a SearchTeamRequest for the model.
     */
    public MutableLiveData<SearchTeamBean> searchTeam(LifecycleOwner owner, int pageNum, int pageSize, String teamName) {
        SearchTeamRequest searchTeamRequest = new SearchTeamRequest();
        searchTeamRequest.pageNum = pageNum;
        searchTeamRequest.pageSize = pageSize;
        searchTeamRequest.teamName = teamName;
        return teamModel.searchTeam(owner, searchTeamRequest);
    }

    public MutableLiveData<Boolean> updateTeam(LifecycleOwner owner, TeamUpdateBean teamUpdate) {
        return teamModel.update(owner, teamUpdate);
    }

    /**
     * As in getTeamPlayers, type stays outside the request bean and goes to TeamModel alongside an
     * UpdateTeamPlayerReq that holds status, team id and member id.
     */
    public MutableLiveData<Boolean> updateTeamPlayer(LifecycleOwner owner, int type, String teamId, String teamplayerId, byte status) {
        UpdateTeamPlayerReq teamPlayerReq = new UpdateTeamPlayerReq();
        teamPlayerReq.status = status;
        teamPlayerReq.teamId = teamId;
        teamPlayerReq.teamplayerId = teamplayerId;
        return teamModel.updateTeamPlayer(owner, type, teamPlayerReq);
    }
}
