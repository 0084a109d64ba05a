/*
 * Shows the splash screen for three seconds, then routes by the stored login state. Without saved
 * login info it opens MainNavigationActivity at the guide on first open, or at login otherwise.
 * With login info and a network it refreshes the token through LoginViewModel, then opens
 * ProfileActivity for a new user and MainActivity otherwise. With no network, or when the refresh
 * yields no login, it still opens MainActivity. Every route finishes the splash screen.
 */
package com.braravio.datafactory.home.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.home.viewmodel.LoginViewModel;
import com.braravio.datafactory.mine.ui.ProfileActivity;
import com.braravio.datafactory.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {
    private LoginViewModel mViewModel;
    private Disposable mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 过3秒打开
        mViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Waits 3000 ms, then routes from onSplashTimeout; a screen destroyed first routes nowhere.
        mTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(this::onSplashTimeout)
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending timer, so leaving early never triggers routing.
        mTimer.dispose();
    }

    private void onSplashTimeout(Long tick) {
        initData();
    }

    private void initData() {
        Timber.d("initData()");
        LoginBean loginBean = DataManager.getInstance().getLoginInfo();
        // The user info is read before the refresh, so is_new comes from the stored profile, not
        // the refreshed login.
        UserInfoBean userInfoBean = DataManager.getInstance().getUserInfo();
        if (loginBean == null) {
            int navResId;
            if (DataManager.getInstance().isFirstOpen()) {
                // 打开引导页
                navResId = R.id.guide_fragment;
            } else {
                navResId = R.id.login_fragment;
            }
            MainNavigationActivity.start(this, navResId);
            finish();
        } else {
            Timber.d("refreshToken");
            // refresh token
            if (!NetworkUtil.isNetworkAvailable()) {
                MainActivity.start(this);
                finish();
                return;
            }
            // The observer is tied to this activity, so a result arriving after it is destroyed is
            // not delivered.
            mViewModel.refreshToken(this, loginBean.refresh_token).observe(this, refreshedLogin -> onRefreshTokenResult(userInfoBean, refreshedLogin));
        }
    }

    private void onRefreshTokenResult(UserInfoBean userInfoBean, LoginBean loginBean) {
        if (loginBean != null) {
            // Only stored user info with is_new equal to 1 opens the profile page. Missing user
            // info falls through to MainActivity.
            if (userInfoBean != null && userInfoBean.is_new == 1) {
                // 打开profile页面
                ProfileActivity.start(this, true);
            } else {
                // 打开主界面
                MainActivity.start(this);
            }
        } else {
            Timber.e("无法正常刷新token，还是跳转主界面");
            MainActivity.start(this);
        }
        finish();
    }
}
