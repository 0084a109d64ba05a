/*
 * Wraps the login and SMS-code requests. The two SMS methods hand back the raw request Observable
 * and leave schedulers, lifecycle binding and subscription to the caller. login subscribes itself
 * through RxLifecycle and turns the response into a LiveData. On success it stores the session in
 * DataManager; on failure it shows toasts.
 */
package com.braravio.datafactory.mine.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.lifecycle.RxLifecycle;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class LoginModel {


    /**
     * Returns the service Observable with no schedulers or RxLifecycle applied, so the caller must
     * apply both.
     */
    public Observable<BaseResponse> getSmsCode(LifecycleOwner owner, String phone, String areaCode) {
        return NetworkManager.getInstance().createService(ApiService.class)
                .sendSmsCode(phone, areaCode);
    }

    /**
     * Same as getSmsCode, but for the mobile-change flow, through a separate endpoint.
     */
    public Observable<BaseResponse> getSmsCodeInUpdateMobile(String phone, String areaCode) {
        return NetworkManager.getInstance().createService(ApiService.class)
                .sendUpdateMobileCode(phone, areaCode);
    }

    /**
     * The LiveData gets the login data on code 0 and null on a request error. Any other code only
     * shows the server message and leaves the LiveData unset.
     */
    public MutableLiveData<LoginBean> login(LifecycleOwner owner, String phone, String sms) {
        MutableLiveData<LoginBean> loginBeanData = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).loginByMobile(phone, sms)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxLifecycle.of(owner))
                .subscribe(new Observer<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<LoginBean> loginBeanBaseResponse) {
                        Timber.d("onNext() %s", loginBeanBaseResponse.toString());
                        if (loginBeanBaseResponse.code == 0) {
                            // Stored before the LiveData is set, so observers that react to the
                            // value find the login info already in DataManager.
                            DataManager.getInstance().setLoginInfo(loginBeanBaseResponse.data);
                            loginBeanData.setValue(loginBeanBaseResponse.data);
                        } else {
                            ToastUtils.showToast(loginBeanBaseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A null value tells observers the request itself failed. A rejected code
                        // sets nothing.
                        loginBeanData.setValue(null);
                        ToastUtils.showToast(App.getInstance().getString(R.string.new_login_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return loginBeanData;
    }

}
