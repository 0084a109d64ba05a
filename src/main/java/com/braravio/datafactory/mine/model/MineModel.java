/*
 * Fetches and updates the current user's profile and mobile number. Each method sends its request
 * through the scheduler transformer and RxLifecycle for the given owner. It then returns a
 * LiveData that is filled later from the response. Successful fetches and updates also refresh the
 * user info kept in DataManager, and a phone change triggers a fresh profile fetch.
 */
package com.braravio.datafactory.mine.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.BaseObserver;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.lifecycle.RxLifecycle;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineModel {


    public MutableLiveData<UserInfoBean> getUserInfo(LifecycleOwner owner) {
        MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
        // BaseObserver splits the response into onResult and onFailed, and only onResult sets a
        // value here.
        NetworkManager.getInstance().createService(ApiService.class).getUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new BaseObserver<UserInfoBean>() {

                    @Override
                    public void onResult(UserInfoBean userInfoBean) {
                        // Cached before publishing, so observers see DataManager already updated.
                        DataManager.getInstance().setUserInfo(userInfoBean);
                        userInfo.setValue(userInfoBean);
                    }

                    // Failure is silent: the LiveData stays without a value and no toast is shown.
                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
        return userInfo;
    }

    public MutableLiveData<Boolean> updatePhone(LifecycleOwner owner, String mobile, String captcha) {
        MutableLiveData<Boolean> updatePhone = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).updateUserMobile(mobile, captcha)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    public void onResult(Object o) {
                        updatePhone.setValue(true);
                        // Refetches the profile so DataManager picks up the new number. The
                        // LiveData returned by that call is discarded.
                        getUserInfo(owner);

                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // Unlike getUserInfo, failure here sets false and shows the error message.
                        updatePhone.setValue(false);
                        ToastUtils.showToast(errorMsg);
                    }
                });
        return updatePhone;
    }


    /**
     * Sets true on code 0 and false on a request error. Other codes set nothing and only show the
     * server message.
     */
    public MutableLiveData<Boolean> updateUserInfo(LifecycleOwner owner, UserInfoBean userInfoBean) {
        MutableLiveData<Boolean> updateUserInfo = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).updateUser(userInfoBean)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.code == 0) {
                            updateUserInfo.setValue(true);
                            // Caches the bean that was sent, not the server response, which is
                            // only checked for its code.
                            DataManager.getInstance().setUserInfo(userInfoBean);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateUserInfo.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return updateUserInfo;
    }

}
