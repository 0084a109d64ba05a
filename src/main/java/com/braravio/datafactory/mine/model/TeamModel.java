/*
 * Wraps the team endpoints for cancelling, creating, reading, joining, searching and updating
 * teams and their players. Each method builds its request and sends it through the scheduler
 * transformer and an RxLifecycle bound to the caller's owner. It returns a fresh LiveData at once,
 * which is set later on the main thread. Code 0 maps to true or to the response data, and other
 * codes show the server message as a toast. How each method fills the LiveData then differs, as
 * noted per method. RxLifecycle completes its stream when a Fragment owner stops or any owner is
 * destroyed, so a response arriving after that never reaches the LiveData.
 */
package com.braravio.datafactory.mine.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.RxSchedulers;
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
import com.braravio.datafactory.lifecycle.RxLifecycle;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TeamModel {

    /**
     * Every outcome sets a value: true on code 0, false with a toast on other codes, and false on
     * a request error.
     */
    public MutableLiveData<Boolean> cancle(LifecycleOwner owner, CancleBean request) {
        // Created per call, so each call gets its own LiveData and results are not shared between
        // calls.
        MutableLiveData<Boolean> isCancle = new MutableLiveData<>();
        // RxLifecycle.of subscribes to the request as soon as compose runs, so the call starts
        // before the observer below is attached.
        NetworkManager.getInstance().createService(ApiService.class).cancelTeam(request)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    // The Disposable is not kept; disposal comes from RxLifecycle's lifecycle
                    // handling instead.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // RxLifecycle forwards each value at most once. A response held while a
                    // non-Fragment owner was stopped arrives here when the owner starts again.
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 0) {
                            isCancle.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                            isCancle.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors arrive here at once, even while the owner is stopped,
                        // because RxLifecycle forwards errors without waiting.
                        isCancle.setValue(false);
                    }

                    // Left empty: completion comes only from RxLifecycle, when a Fragment owner
                    // stops or the owner is destroyed, not when the request finishes.
                    @Override
                    public void onComplete() {

                    }
                });
        return isCancle;
    };

    /**
     * Sets true on code 0. A request error is the only way false gets set, so observers get no
     * value when the server rejects the request.
     */
    public MutableLiveData<Boolean> createTeam(LifecycleOwner owner, TeamInfoBean teamInfoBean) {
        MutableLiveData<Boolean> createTeam = new MutableLiveData<>();
        // The bean is sent as the request body exactly as given; no field is checked here.
        NetworkManager.getInstance().createService(ApiService.class).createTeam(teamInfoBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        int code = baseResponse.code;
                        if (code == 0) {
                            createTeam.setValue(true);
                        } else if (40029 == code) {
                            ToastUtils.showToastRes(R.string.team_name_already_exists);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        createTeam.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return createTeam;
    }

    /**
     * Sets the team information on code 0 and null on a request error. Other codes only show the
     * server message.
     */
    public MutableLiveData<TeamInfomationBean> getInformationTeam(LifecycleOwner owner, TeamInformationReq teamInformationReq) {
        MutableLiveData<TeamInfomationBean> informationTeam = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class)
                .getTeamInformation(teamInformationReq)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse<TeamInfomationBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TeamInfomationBean> baseResponse) {
                        if (baseResponse.code == 0) {
                            informationTeam.setValue(baseResponse.data);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Observers see null only for a failed request, because rejected codes
                        // leave the value unset.
                        informationTeam.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return informationTeam;
    }

    /**
     * Same pattern as getInformationTeam, but the call takes no arguments: data on code 0, null on
     * a request error, nothing on other codes.
     */
    public MutableLiveData<TeamInfoByUserBean> getTeamInfoByUser(LifecycleOwner owner) {
        MutableLiveData<TeamInfoByUserBean> info = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).getTeamInfoByUser()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse<TeamInfoByUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TeamInfoByUserBean> baseResponse) {
                        if (baseResponse.code == 0) {
                            info.setValue(baseResponse.data);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null here tells a failed request apart from a rejected one, which sets
                        // nothing.
                        info.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return info;
    }

    /**
     * type is passed to the call apart from req. Data on code 0, null on error, nothing on other
     * codes.
     */
    public MutableLiveData<TeamPlayerBean> getTeamPlayer(LifecycleOwner owner, int type, TeamPlayerReq req) {
        MutableLiveData<TeamPlayerBean> teamPlayer = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).listTeamPlayers(type, req)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse<TeamPlayerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<TeamPlayerBean> teamPlayerByUserBaseResponse) {
                        if (teamPlayerByUserBaseResponse.code == 0) {
                            teamPlayer.setValue(teamPlayerByUserBaseResponse.data);
                        } else {
                            ToastUtils.showToast(teamPlayerByUserBaseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        teamPlayer.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return teamPlayer;

    }

    /**
     * Request body for joinTeam, carrying only the team id.
     */
    private class JoinTeamRequest {
        public String teamId;
    }

    /**
     * Sets true only on code 0 and false on a request error. Any other code shows a toast and
     * leaves the LiveData unset.
     */
    public MutableLiveData<Boolean> joinTeam(LifecycleOwner owner, String teamId) {
        MutableLiveData<Boolean> joinTeam = new MutableLiveData<>();
        // The id is wrapped in a request object rather than sent as a bare string.
        JoinTeamRequest joinTeamRequest = new JoinTeamRequest();
        joinTeamRequest.teamId = teamId;
        NetworkManager.getInstance().createService(ApiService.class).joinTeam(joinTeamRequest)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 0) {
                            joinTeam.setValue(true);
                        } else if ("此用户加入团队".equals(baseResponse.message)) {
                            ToastUtils.showToast("已提交申请");
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        joinTeam.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return joinTeam;
    }

    /**
     * Search results on code 0 and null on a request error. Other codes only show the server
     * message.
     */
    public MutableLiveData<SearchTeamBean> searchTeam(LifecycleOwner owner, SearchTeamRequest searchTeamRequest) {
        MutableLiveData<SearchTeamBean> searchTeam = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).searchTeam(searchTeamRequest)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
        .subscribe(new Observer<BaseResponse<SearchTeamBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<SearchTeamBean> searchTeamBeanBaseResponse) {
                if (searchTeamBeanBaseResponse.code == 0) {
                    searchTeam.setValue(searchTeamBeanBaseResponse.data);
                } else {
                    ToastUtils.showToast(searchTeamBeanBaseResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                searchTeam.setValue(null);
            }

            @Override
            public void onComplete() {

            }
        });
        return searchTeam;
    }

    /**
     * True on code 0 and false on a request error. Other codes show the server message and leave
     * the value unset.
     */
    public MutableLiveData<Boolean> update(LifecycleOwner owner, TeamUpdateBean updateBean) {
        MutableLiveData<Boolean> update = new MutableLiveData<>();
        // The bean is sent unchanged, and nothing is cached on success, unlike
        // MineModel.updateUserInfo.
        NetworkManager.getInstance().createService(ApiService.class).updateTeam(updateBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 0) {
                            update.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        update.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return update;
    }

    /**
     * type is passed to updateTeamPlayer beside the request body. Unlike update, every outcome
     * sets a value, with false for both nonzero codes and errors.
     */
    public MutableLiveData<Boolean> updateTeamPlayer(LifecycleOwner owner, int type, UpdateTeamPlayerReq req) {
        MutableLiveData<Boolean> updateTeamPlayer = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).updateTeamPlayer(type, req)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 0) {
                            updateTeamPlayer.setValue(true);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                            updateTeamPlayer.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateTeamPlayer.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return updateTeamPlayer;
    }

}
