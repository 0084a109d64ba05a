/*
 * Exposes token refresh by delegating to a SplashModel it creates itself. The LifecycleOwner and
 * token pass through unchanged, and the MutableLiveData it returns comes from the model.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.home.model.SplashModel;

public class LoginViewModel extends ViewModel {
    private final SplashModel splashModel;

    public LoginViewModel() {
        splashModel = new SplashModel();
    }

    public MutableLiveData<LoginBean> refreshToken(LifecycleOwner owner, String token) {
        return splashModel.refreshToken(owner, token);
    }
}
