/*
 * Phone-number login screen with SMS verification, a country code picker and a first-run privacy
 * consent dialog. initView, run from onCreateView, finds the views, builds the clickable agreement
 * text and wires the code button. onViewCreated then wires the login button, and onActivityCreated
 * creates LoginViewModel, which every later click relies on. Requesting a code validates the
 * phone, sends it with the selected country code and drives a 60-second countdown on the code
 * button. Logging in sends the formatted phone and code; on success the local task database is
 * cleared, the profile is loaded and the user is routed onward. CountryPickerPopup sets the
 * selected country, and the code request and formatPhone read it.
 */
package com.braravio.datafactory.mine.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.CountryAreaInfo;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.MainActivity;
import com.braravio.datafactory.home.ui.WebActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.vm.LoginViewModel;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.util.NetworkUtil;
import com.braravio.datafactory.util.StatusBarUtils;
import com.braravio.datafactory.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import timber.log.Timber;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class LoginFragment extends Fragment {

    private Button loginButton;
    private TextView backText;
    private Button getCodeButton;
    private TextInputEditText phoneEdit;
    private TextInputEditText smsCodeEdit;
    private TextView countryCodeText;
    private TextView agreementText;
    private LoginViewModel loginViewModel;
    private CenterPopupView privacyPopup;
    /**
     * Starts as an empty CountryAreaInfo until the picker confirms a choice, so its default code
     * is used if the user never picks one.
     */
    private CountryAreaInfo selectedCountry = new CountryAreaInfo();
    /**
     * Holds the SMS request and countdown subscriptions; disposed in onDetach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void onGetCodeClick(Unit v) {
        requestSmsCode();
    }

    /**
     * Only a non-null result moves on; a null result leaves the user on this screen with no
     * message from here.
     */
    private void onLoginResult(LoginBean loginBean) {
        if (loginBean != null) {
            gotoTargetPage(loginButton);
        }
    }

    private void onLoginClick(Unit v) {
        // requireNonNull throws if an edit text has no Editable. The phone goes through
        // formatPhone so the selected country code is applied.
        String phone = Objects.requireNonNull(phoneEdit.getText()).toString();
        String smsCode = Objects.requireNonNull(smsCodeEdit.getText()).toString();
        loginViewModel.loginUser(this, formatPhone(phone), smsCode).observe(getViewLifecycleOwner(), this::onLoginResult);
    }

    private void onBackClick(View view) {
        requireActivity().finish();
    }

    @SuppressLint("SetTextI18n")
    final void setSelectedCountry(CountryAreaInfo countryAreaInfo) {
        selectedCountry = countryAreaInfo;
        countryCodeText.setText("+" + countryAreaInfo.countryCode);
    }

    private void showPrivacyDialog() {
        // Built once and reused, so later calls only show the same popup again.
        if (null == privacyPopup) {
            // Outside touches and the back key cannot close it, so only the agree button dismisses
            // it.
            privacyPopup = (CenterPopupView) new XPopup.Builder(getActivity())
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new CenterPopupView(getActivity()) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_book_item;
                        }

                        // Opens the agreement page in WebActivity with its title.
                        private void onAgreeClick(View view) {
                            // Clearing the first-look flag stops initView from showing this dialog
                            // on later visits.
                            DataManager.getInstance().setFirstLook(false);
                            privacyPopup.dismiss();
                        }

                        private void onDisagreeClick(View view) {
                            // Declining only shows a hint; the dialog stays open until the user
                            // agrees.
                            ToastUtils.showToast(getString(R.string.new_login_fragment_agree_tip));
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            View contentView = getPopupContentView();

                            TextView contentTextView = contentView.findViewById(R.id.tv_content);
                            TextView noBtn = contentView.findViewById(R.id.tv_no);
                            TextView okBtn = contentView.findViewById(R.id.tv_ok);

                            // Text is assembled as part 1, clickable part 2, part 3, clickable
                            // part 4, part 5, with each clickable span covering its whole piece.
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                                    getString(R.string.new_login_fragment_private_content_1));
                            SpannableString agreementLink = new SpannableString(getString(R.string.new_login_fragment_private_content_2));

                            ClickableSpan agreementClick = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    WebActivity.start(getContext(),
                                            getString(R.string.new_login_fragment_pro_title),
                                            "https://app.example/docs/privacy.html");
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    // Draws the link in the primary colour without the default
                                    // underline.
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                                    ds.setUnderlineText(false);
                                }
                            };

                            agreementLink.setSpan(agreementClick, 0, agreementLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(agreementLink);
                            stringBuilder.append(getString(R.string.new_login_fragment_private_content_3));
                            SpannableString privacyLink = new SpannableString(getString(R.string.new_login_fragment_private_content_4));

                            ClickableSpan privacyClick = new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    WebActivity.start(getContext(),
                                            getString(R.string.new_login_fragment_private_pro),
                                            "https://app.example/docs/priProtocol.html");
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                                    ds.setUnderlineText(false);
                                }
                            };
                            privacyLink.setSpan(privacyClick, 0, privacyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            stringBuilder.append(privacyLink);
                            stringBuilder.append(getString(R.string.new_login_fragment_private_content_5));

                            // LinkMovementMethod lets the ClickableSpans receive taps, and a
                            // transparent highlight hides the press colour.
                            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            contentTextView.setHighlightColor(Color.TRANSPARENT);
                            contentTextView.setGravity(Gravity.LEFT);
                            contentTextView.setText(stringBuilder);

                            okBtn.setOnClickListener(this::onAgreeClick);

                            noBtn.setOnClickListener(this::onDisagreeClick);

                        }
                    });
        }

        privacyPopup.show();
    }

    private void initView(View contentView) {
        loginButton = contentView.findViewById(R.id.btn_login);

        backText = contentView.findViewById(R.id.tv_login_back);
        agreementText = contentView.findViewById(R.id.tv_agreement);
        countryCodeText = contentView.findViewById(R.id.tv_country_number);
        // Tapping the country code fetches the list from the server each time before showing the
        // picker.
        contentView.findViewById(R.id.tv_country_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCountryList();
            }
        });

        // Same link pattern as the privacy dialog but with four pieces: tip 1, clickable tip 2,
        // tip 3, clickable tip 4.
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder(getString(R.string.login_pro_tips_1));
        SpannableString proSpan = new SpannableString(getString(R.string.login_pro_tips_2));
        ClickableSpan proSpanClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(),
                        getString(R.string.new_login_fragment_pro_title),
                        "https://app.example/docs/privacy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        proSpan.setSpan(proSpanClick, 0, proSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementBuilder.append(proSpan);
        agreementBuilder.append(getString(R.string.login_pro_tips_3));
        SpannableString privacySpan = new SpannableString(getString(R.string.login_pro_tips_4));
        ClickableSpan privacySpanClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(getContext(),
                        getString(R.string.new_login_fragment_private_pro),
                        "https://app.example/docs/priProtocol.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        };
        privacySpan.setSpan(privacySpanClick, 0, privacySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementBuilder.append(privacySpan);

        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.setText(agreementBuilder);

        phoneEdit = contentView.findViewById(R.id.edit_login_phone);
        smsCodeEdit = contentView.findViewById(R.id.edit_sms_code);

        getCodeButton = contentView.findViewById(R.id.btn_get_code);
        // throttleFirst keeps the first tap and drops any further taps for the next 2 seconds, so
        // a double tap sends one request.
        RxView.clicks(getCodeButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .doOnNext(this::onGetCodeClick)
                .subscribe();

        // Login starts disabled and is enabled only while the SMS code field has text; the phone
        // field is not checked here.
        loginButton.setEnabled(false);
        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the code field disables login again.
                loginButton.setEnabled(s.length() > 0);
            }
        });

        // The consent dialog appears on each view creation until the user agrees.
        if (DataManager.getInstance().isFirstLook()) {
            showPrivacyDialog();
        }
    }

    /**
     * When the selected code equals 86 the phone is sent as typed. Otherwise the code is prepended
     * with no separator, e.g. code 7 and phone 123 give 7123.
     */
    private String formatPhone(String phone) {
        String result;
        if (selectedCountry.countryCode == 86) {
            result = phone;
        } else {
            result = selectedCountry.countryCode + phone;
        }
        return result;
    }

    @SuppressLint("DefaultLocale")
    private void requestSmsCode() {
        // Without a network the request is skipped with an error toast, and the button is left
        // untouched.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.new_dialog_upload_network_error);
            return;
        }
        String phone = phoneEdit.getText().toString();

        Timber.i("getSmsCode() %s", phone);

        // The chain validates the phone on the main thread, sends the request on an io thread,
        // then counts down on the main thread. An empty phone or a non-zero response code ends in
        // Observable.never, so no countdown starts.
        Disposable requestSmsCode = Observable.just(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(phoneNumber -> {
                    Timber.d("phoneNumber %s", phoneNumber);
                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtils.showToastRes(R.string.new_login_phone_hint);
                        return Observable.just(false);
                    } else {
                        return Observable.just(true);
                    }
                })
                .observeOn(Schedulers.io()) // request the SMS code off the main thread
                .flatMap((Boolean valid) -> sendSms(phone, valid))
                .flatMap(response -> {
                    // Code 0 starts the timer: intervalRange emits 0 through 60 at one-second
                    // steps with no initial delay, which the map below turns into 60 down to 0.
                    if (response.code == 0) {
                        return Observable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS);
                    } else {
                        ToastUtils.showToast(response.message);
                        return Observable.never();
                    }
                })
                .map(time -> 60L - time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown, throwable -> {
                    // Any error in the chain, including a failed request, prints the trace and
                    // shows a generic failure toast; the countdown does not start.
                    throwable.printStackTrace();
                    ToastUtils.showToastRes(R.string.request_all_fail);
                });
        // Kept so onDetach can cancel a running request or countdown.
        disposables.add(requestSmsCode);
    }

    private void gotoTargetPage(View view) {
        Timber.i("gotoTargetPage()");
        // Local task data is cleared before the new user's profile is fetched.
        TaskDatabase.clear();

        loginViewModel.loadUserInfo(this).observe(getViewLifecycleOwner(), this::navigateAfterLogin);
    }

    /**
     * An invalid phone maps to Observable.never, so the chain stops silently after the hint toast
     * that was already shown.
     */
    private ObservableSource<BaseResponse> sendSms(String phone, Boolean valid) {
        ObservableSource<BaseResponse> result;
        if (valid) {
            // The country code is sent as a separate string field alongside the raw phone, not
            // through formatPhone.
            result = loginViewModel.requestSmsCode(this, phone, "" + selectedCountry.countryCode);
        } else {
            result = Observable.never();
        }
        return result;
    }

    /**
     * Receives 60 down to 0. Non-zero values disable the button and show the remaining seconds,
     * and 0 re-enables it with its normal label.
     */
    private void updateCountdown(Long seconds) {
        if (seconds == 0) {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(R.string.get_sms_code);
        } else {
            getCodeButton.setEnabled(false);
            getCodeButton.setText(String.format(getString(R.string.new_update_phone_last_seconds), seconds));
        }
    }

    private void navigateAfterLogin(UserInfoBean userInfoBean) {
        // A user with is_new equal to 1 goes to ProfileActivity with true, and this activity stays
        // open. Otherwise, including a null profile, MainActivity starts and this activity
        // finishes.
        if (userInfoBean != null && userInfoBean.is_new == 1) {
            ProfileActivity.start(getContext(), true);
        } else {
            MainActivity.start(requireActivity());
            requireActivity().finish();
        }
    }

    /**
     * Fetches country codes through RxSchedulers.applySchedulers. A zero response code opens the
     * picker with the returned list; any other code toasts the server message.
     */
    void loadCountryList() {
        NetworkManager.getInstance().createService(ApiService.class)
                .getCountryAreaCodes()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<BaseResponse<List<CountryAreaInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<CountryAreaInfo>> response) {
                        if (response.code == 0) {
                            showCountryList(response.data);
                        } else {
                            ToastUtils.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the bottom picker with a shadow; the popup keeps a reference to this fragment so it
     * can report the chosen country.
     */
    void showCountryList(List<CountryAreaInfo> countries) {
        new XPopup.Builder(getActivity())
                .hasShadowBg(true)
                .asCustom(new CountryPickerPopup(this, getActivity(), countries))
                .show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after the view callbacks; the listeners wired there read it only when tapped.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        // The status bar is set to white before initView builds the views.
        StatusBarUtils.setStatusBar(requireActivity(), R.color.white, true);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing here cancels any SMS request or countdown still running when the fragment
        // detaches.
        if (null != disposables) {
            disposables.dispose();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired here rather than in initView, relying on initView having already set loginButton
        // during onCreateView; repeat taps within 2 seconds are dropped.
        RxView.clicks(loginButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .doOnNext(this::onLoginClick)
                .subscribe();

        backText.setOnClickListener(this::onBackClick);
    }
}
