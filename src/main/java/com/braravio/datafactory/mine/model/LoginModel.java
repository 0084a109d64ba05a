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

import e.a.f_2;
import e.a.i_2;

public class LoginModel {


    /**
     * No schedulers or lifecycle transformer are applied here; the caller gets the raw request.
     */
    public f_2<BaseResponse> getSmsCode(LifecycleOwner owner, String phone, String captcha) {
        return NetworkManager.getInstance().createService(ApiService.class)
                .sendSmsCode(phone, captcha);
    }

    public f_2<BaseResponse> getSmsCodeInUpdateMobile(String phone, String captcha) {
        return NetworkManager.getInstance().createService(ApiService.class)
                .sendUpdateMobileCode(phone, captcha);
    }

    public MutableLiveData<LoginBean> login(LifecycleOwner owner, String phone, String sms) {
        MutableLiveData<LoginBean> loginBeanData = new MutableLiveData<>();
        NetworkManager.getInstance().createService(ApiService.class).loginByMobile(phone, sms)
                .l(RxSchedulers.applySchedulers())
                .l(RxLifecycle.of(owner))
                .a(new i_2<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(e.a.n.b d) {

                    }

                    @Override
                    public void onNext(BaseResponse<LoginBean> loginBeanBaseResponse) {
                        k.a.a.a("onNext() %s", loginBeanBaseResponse.toString());
                        // On code 0 the login info goes into DataManager before the LiveData
                        // fires, so observers already find it there.
                        if (loginBeanBaseResponse.code == 0) {
                            DataManager.getInstance().setLoginInfo(loginBeanBaseResponse.data);
                            loginBeanData.setValue(loginBeanBaseResponse.data);
                        } else {
                            // A non-zero code only shows the server message; the LiveData gets no
                            // value.
                            ToastUtils.showToast(loginBeanBaseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error gives null plus a generic failure toast, so null marks a
                        // failed request.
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
