/*
 * Refreshes the login token and stores the new login info. The request is sent with the fixed
 * value refresh_token plus the stored refresh token. It runs through RxSchedulers.applySchedulers() and is
 * tied to the owner's lifecycle by RxLifecycle.of.
 */
package com.braravio.datafactory.home.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.lifecycle.RxLifecycle;
import com.braravio.datafactory.network.base.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashModel {
    /**
     * Returns an empty LiveData at once. It later receives the new LoginBean on code 0, or null on
     * any other code or on a request error.
     */
    public MutableLiveData<LoginBean> refreshToken(LifecycleOwner owner, String refreshToken) {
        MutableLiveData<LoginBean> tokenData = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).refreshToken("refresh_token", refreshToken)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        if (response.code == 0) {
                            LoginBean result = response.data;
                            // The refreshed bean takes the userId from the currently stored login
                            // info before replacing it, so the stored id carries over; because
                            // this reads getLoginInfo, a stored login is expected to exist.
                            result.userId = DataManager.getInstance().getLoginInfo().userId;
                            DataManager.getInstance().setLoginInfo(result);
                            tokenData.setValue(result);
                        } else
                            tokenData.setValue(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        tokenData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return tokenData;
    }
}
