/*
 * Exposes login-screen actions by passing each call to one of two models: SMS code requests and
 * phone-plus-code login go to LoginModel, and user info loading goes to MineModel. Both models are
 * created once with the view model. Each method passes the caller's LifecycleOwner through and
 * returns the model's result unchanged.
 */
package com.braravio.datafactory.mine.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.mine.model.LoginModel;
import com.braravio.datafactory.mine.model.MineModel;
import com.braravio.datafactory.network.base.BaseResponse;

public class LoginViewModel extends ViewModel {

    LoginModel loginModel = new LoginModel();
    private MutableLiveData<BaseResponse> refCodeData = new MutableLiveData<>();
    private MineModel mineModel;

    public LoginViewModel() {
        mineModel = new MineModel();
    }

    public io.reactivex.Observable<BaseResponse> requestSmsCode(LifecycleOwner owner, String phone, String areaCode) {
        return loginModel.getSmsCode(owner, phone, areaCode);
    }

    public MutableLiveData<UserInfoBean> loadUserInfo(LifecycleOwner owner) {
        return mineModel.getUserInfo(owner);
    }

    public MutableLiveData<LoginBean> loginUser(LifecycleOwner owner, String phone, String code) {
        return loginModel.login(owner, phone, code);
    }
}
