/*
 * Sends a verification code to the typed number, then changes the phone using that number and
 * code. The get-code button runs requestSmsCode, whose Rx chain feeds a countdown into
 * updateCountdown once the server accepts. The sure button calls changePhone on MineViewModel, and
 * its LiveData result reaches onPhoneChanged. A TextWatcher ties the sure button to the code
 * field. Every Rx subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.braravio.datafactory.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityUpdatePhoneBinding;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.vm.MineViewModel;
import com.braravio.datafactory.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Changes the user's phone number: a code is sent to the new number, and the number is changed
 * with that code. The country code is fixed at 86, so the number is sent as typed.
 */
public class UpdatePhoneActivity extends ViewBindingActivity<ActivityUpdatePhoneBinding> {

    private static final String COUNTRY_CODE = "86";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private MineViewModel mineViewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        UserInfoBean user = DataManager.getInstance().getUserInfo();
        // With no stored user, the current number shows as empty.
        mBinding.tvCurrentPhone.setText(getString(R.string.current_phone, user == null ? "" : user.mobile));
        mBinding.tvUpdatePhoneBack.setOnClickListener(v -> finish());
        mBinding.btnGetCode.setOnClickListener(v -> requestSmsCode());
        // Sure stays disabled until the code field holds at least one character.
        mBinding.btnUpdatePhone.setEnabled(false);
        mBinding.editSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBinding.btnUpdatePhone.setEnabled(s.length() > 0);
            }
        });
        // The number and code are read at tap time, so editing the number after requesting a code
        // changes what is sent.
        mBinding.btnUpdatePhone.setOnClickListener(v -> mineViewModel
                .changePhone(this, mBinding.editUpdatePhone.getText().toString(), mBinding.editSmsCode.getText().toString())
                .observe(this, this::onPhoneChanged));
    }

    private void requestSmsCode() {
        String phone = mBinding.editUpdatePhone.getText().toString();
        // An empty number shows the hint and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastRes(R.string.new_login_phone_hint);
            return;
        }
        // Only response code 0 starts the 60 s countdown; any other code shows the server message.
        disposables.add(mineViewModel.requestUpdateMobileCode(phone, COUNTRY_CODE)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(response -> {
                    if (response.code == 0) {
                        // Emits 0 at once, then one value per second up to 60, 61 values in all,
                        // on Rx's computation scheduler; hence the switch to the main thread below
                        // before any view is touched.
                        return Observable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS);
                    }
                    ToastUtils.showToast(response.message);
                    // never neither emits nor completes, so the button keeps its state and no
                    // countdown starts.
                    return Observable.<Long>never();
                })
                .map(time -> 60L - time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown, throwable -> ToastUtils.showToastRes(R.string.request_all_fail)));
    }

    @SuppressLint("DefaultLocale")
    private void updateCountdown(Long seconds) {
        // 0 is the last value; it restores the button's text and lets the user ask for a new code,
        // while every value above 0 keeps the button disabled and shows the seconds left.
        if (seconds == 0) {
            mBinding.btnGetCode.setEnabled(true);
            mBinding.btnGetCode.setText(R.string.get_sms_code);
        } else {
            mBinding.btnGetCode.setEnabled(false);
            mBinding.btnGetCode.setText(String.format(getString(R.string.new_update_phone_last_seconds), seconds));
        }
    }

    /**
     * A refused change has already shown the server's message; the screen stays for another try.
     */
    private void onPhoneChanged(Boolean success) {
        if (success) {
            ToastUtils.showToastRes(R.string.update_phone_success);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also cancels a running countdown.
        disposables.dispose();
    }
}
