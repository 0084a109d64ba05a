/*
 * Backs the profile screen by passing each request straight to a single MineModel created with the
 * view model. The requests are loading user info, changing the phone number with a verification
 * code, and saving edited user info. Every method hands the caller's LifecycleOwner on and returns
 * the model's LiveData as is.
 */
package com.braravio.datafactory.mine.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.mine.model.LoginModel;
import com.braravio.datafactory.mine.model.MineModel;
import com.braravio.datafactory.network.base.BaseResponse;

import io.reactivex.Observable;

public class MineViewModel extends ViewModel {
    private final LoginModel loginModel;
    private final MineModel mineModel = new MineModel();

    public MineViewModel() {
        loginModel = new LoginModel();
    }

    public MutableLiveData<UserInfoBean> loadUserInfo(LifecycleOwner owner) {
        return mineModel.getUserInfo(owner);
    }

    public Observable<BaseResponse> requestUpdateMobileCode(String phone, String areaCode) {
        return loginModel.getSmsCodeInUpdateMobile(phone, areaCode);
    }

    public MutableLiveData<Boolean> changePhone(LifecycleOwner owner, String phone, String code) {
        return mineModel.updatePhone(owner, phone, code);
    }

    public MutableLiveData<Boolean> saveUserInfo(LifecycleOwner owner, UserInfoBean infoBean) {
        return mineModel.updateUserInfo(owner, infoBean);
    }
}
