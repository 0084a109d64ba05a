/*
 * Runs the form for applying to create a team, in one of two modes chosen by the is_apply extra.
 * In the default mode the user fills in the name, profile, area, picture and real name and submits
 * a new application. In apply mode the user's existing application is loaded into the form, where
 * it can be cancelled or resubmitted with only the changed fields. Two static request beans,
 * createTeamInfo and updateTeamInfo, carry the area and other values between steps and outlive the
 * activity. Each onResume runs initData, which fills in the user details and rebuilds the rules
 * that enable the submit and apply-again buttons.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.CancleBean;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.TeamInfoBean;
import com.braravio.datafactory.bean.TeamInfoByUserBean;
import com.braravio.datafactory.bean.TeamInfomationBean;
import com.braravio.datafactory.bean.TeamUpdateBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.vm.TeamViewModel;
import com.braravio.datafactory.util.ActivityResultHandler;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.KeyboardUtils;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.widget.picker.AreaPickerManager;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import com.jakewharton.rxbinding3.widget.RxTextView;

public class CreateTeamActivity extends BaseActivity {

    private TextView backButton;
    private TextInputEditText teamNameEdit;
    private TextInputEditText introEdit;
    private TextView areaView;
    private TextInputEditText nameEdit;
    private TextView pictureView;
    private TextView mobileView;
    private Button submitButton;
    private TeamViewModel teamViewModel;
    private AreaPickerManager areaPicker;
    private String teamId;
    private String accessToken;
    private boolean isApply;
    private Button cancelButton;
    private Button applyAgainButton;
    /**
     * Name and profile as loaded in apply mode; submitUpdate compares the form against them to
     * tell whether either was edited.
     */
    private String originalName;
    private String originalProfile;
    private LinearLayout applyLayout;
    /**
     * Static, so values set here, such as the area, stay for later instances of this screen until
     * overwritten.
     */
    static TeamInfoBean createTeamInfo = new TeamInfoBean();
    /**
     * A null field means not changed. submitUpdate fills only what changed and clears these fields
     * after a successful update.
     */
    static TeamUpdateBean updateTeamInfo = new TeamUpdateBean();
    private ActivityResultHandler resultHandler;
    private Observable<CharSequence> teamNameObservable;
    private Observable<CharSequence> introObservable;
    private Observable<CharSequence> areaObservable;
    private Observable<CharSequence> pictureObservable;
    private Observable<CharSequence> nameObservable;
    /**
     * Holds the button-enabling subscriptions. It is cleared and refilled on each resume, so the
     * subscriptions do not pile up.
     */
    private final CompositeDisposable formRules = new CompositeDisposable();

    /**
     * With is_apply true the form opens on the user's existing application instead of a blank one.
     */
    public static void startForApply(Context context, boolean isApply) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("is_apply", isApply);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        teamViewModel = new ViewModelProvider(this).get(TeamViewModel.class);
        areaPicker = AreaPickerManager.getInstance();
        isApply = getIntent().getBooleanExtra("is_apply", false);
        initView();
        // Registered so that a successful create or update can finish this screen together with
        // the others in the list; onDestroy removes it.
        GlobalState.activities.add(this);
    }

    private void initView() {
        backButton = findViewById(R.id.tv_create_team_back);
        backButton.setOnClickListener(this::onBackClick);
        teamNameEdit = findViewById(R.id.edit_team_name);
        teamNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Trims the team name when the field loses focus, so leading and trailing spaces
                // do not stay in the field.
                if (!hasFocus) {
                    String nameText = teamNameEdit.getText().toString().trim();
                    teamNameEdit.setText(nameText);
                }
            }
        });
        introEdit = findViewById(R.id.edit_team_intro);
        areaView = findViewById(R.id.tv_team_area);
        areaView.setOnClickListener(this::onAreaClick);
        nameEdit = findViewById(R.id.tv_mine_name);
        mobileView = findViewById(R.id.tv_mobile);
        submitButton = findViewById(R.id.btn_create_team);
        submitButton.setOnClickListener(this::onSubmitClick);
        applyLayout = findViewById(R.id.apply_ll);
        cancelButton = findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(this::onCancelClick);
        applyAgainButton = findViewById(R.id.again_btn);
        applyAgainButton.setOnClickListener(this::onApplyAgainClick);
        // Apply mode swaps the submit button for the cancel and apply-again pair and loads the
        // existing application.
        if (isApply) {
            submitButton.setVisibility(View.GONE);
            applyLayout.setVisibility(View.VISIBLE);
            loadApplyStatus();
        } else {
            submitButton.setVisibility(View.VISIBLE);
            applyLayout.setVisibility(View.GONE);
        }
        pictureView = findViewById(R.id.tv_team_picture);
        pictureView.setOnClickListener(this::onPictureClick);
        // The five text streams are only built here; initData subscribes to them through
        // combineLatest.
        teamNameObservable = RxTextView.textChanges(teamNameEdit);
        introObservable = RxTextView.textChanges(introEdit);
        areaObservable = RxTextView.textChanges(areaView);
        pictureObservable = RxTextView.textChanges(pictureView);
        nameObservable = RxTextView.textChanges(nameEdit);
    }

    private void loadApplyStatus() {
        teamViewModel.loadTeamInfoByUser(this)
                .observe(this, this::fillTeamInfoByUser);
    }

    private void fillTeamInfoByUser(TeamInfoByUserBean team) {
        if (team != null) {
            teamNameEdit.setText(team.teamName);
            introEdit.setText(team.teamProfile);
            areaView.setText(team.province + "-" + team.city + "-" + team.town);
            // Setting the re-upload prompt makes the picture field non-empty, which the
            // apply-again rule requires.
            pictureView.setText(R.string.new_create_team_upload_retry);
            // This teamId is the one that cancel and resubmit send.
            teamId = team.id;
            originalName = team.teamName;
            originalProfile = team.teamProfile;
        }
    }

    private void onPictureClick(View view) {
        PictureActivity.start(this);
    }

    private void onSubmitClick(View view) {
        createTeam();
    }

    private void createTeam() {
        String teamName = teamNameEdit.getText().toString();
        String trimmedName = teamName.trim();
        teamNameEdit.setText(trimmedName);
        // Spaces are removed only for the digits check; the trimmed name, inner spaces included,
        // is what gets sent. "12 34" becomes "1234", matches and is refused, while "Team 1"
        // becomes "Team1" and passes. An empty name also matches and gets the same message.
        String compactName = trimmedName.replace(" ", "");
        Matcher matcher = numberPattern.matcher(compactName);
        if (matcher.matches()) {
            ToastUtils.showToastRes(R.string.cannot_only_number);
            return;
        }
        createTeamInfo.teamName = trimmedName;
        createTeamInfo.teamProfile = introEdit.getText().toString();
        // The user id is read from the stored login info at submit time.
        createTeamInfo.userId = DataManager.getInstance().getLoginInfo().userId;
        teamViewModel.createTeam(this, createTeamInfo)
                .observe(this, this::onCreateResult);
    }

    private void onCancelClick(View view) {
        cancelTeam();
    }

    private void loadTeamInfo() {
        // Needs accessToken and teamId, which initData sets before calling this.
        teamViewModel.getTeamInformation(this, accessToken, teamId).observe(this, this::fillTeamInfo);
    }

    private void initData() {
        UserInfoBean userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            nameEdit.setText(userInfo.realName != null ? userInfo.realName : "");
            mobileView.setText(String.format("%s", userInfo.mobile));
            // Kept only when present, so a teamId already set by fillTeamInfoByUser is not
            // overwritten with null.
            if (userInfo.teamId != null) {
                teamId = userInfo.teamId;
            }
        }
        LoginBean loginInfo = DataManager.getInstance().getLoginInfo();
        if (loginInfo != null) {
            accessToken = loginInfo.access_token;
        }
        // Team details load only outside apply mode, and only when both the token and the team id
        // are known.
        if (accessToken != null && teamId != null && !isApply) {
            loadTeamInfo();
        }

        // Submit is enabled only when all five fields are non-empty and createTeamInfo.teamLicense
        // is non-null. The rules of the previous resume end first.
        formRules.clear();
        // RxTextView.textChanges emits the current text on subscribe, so combineLatest emits at
        // once and the button state is set as soon as the screen resumes. teamLicense is read only
        // when a text emission arrives, so a newly set license takes effect on the next text
        // change or resume.
        formRules.add(Observable.combineLatest(teamNameObservable, introObservable, areaObservable, pictureObservable, nameObservable, (teamNameSeq, introSeq, areaSeq, pictureSeq, nameSeq) ->
                        teamNameSeq.length() > 0
                                && introSeq.length() > 0
                                && areaSeq.length() > 0
                                && pictureSeq.length() > 0
                                && nameSeq.length() > 0
                                && createTeamInfo.teamLicense != null)
                .doOnNext(this::updateSubmitEnabled)
                .subscribe());
        // Checks the same five fields but not the license, so a resubmission does not require a
        // new license.
        formRules.add(Observable.combineLatest(teamNameObservable, introObservable, areaObservable, pictureObservable, nameObservable, (teamNameSeq, introSeq, areaSeq, pictureSeq, nameSeq) ->
                        teamNameSeq.length() > 0
                                && introSeq.length() > 0
                                && areaSeq.length() > 0
                                && pictureSeq.length() > 0
                                && nameSeq.length() > 0)
                .doOnNext(this::updateApplyAgainEnabled)
                .subscribe());

    }

    private void updateSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void updateApplyAgainEnabled(Boolean enabled) {
        applyAgainButton.setEnabled(enabled);
    }

    private void fillTeamInfo(TeamInfomationBean team) {
        if (team != null) {
            teamNameEdit.setText(team.teamName);
            // The profile goes through a string template, so the field shows the formatted text
            // instead of the raw profile.
            introEdit.setText(String.format(getString(R.string.new_team_manager_team_des), team.teamProfile));
            areaView.setText(team.province + "-" + team.city + "-" + team.town);
        }
    }

    private void onCreateResult(Boolean result) {
        if (result) {
            ToastUtils.showToast(getString(R.string.new_create_team_apply_success));
            // Finishes every registered activity, this one included, then empties the list; null
            // entries are skipped.
            for (int i = 0; i < GlobalState.activities.size(); i++) {
                if (GlobalState.activities.get(i) != null)
                    GlobalState.activities.get(i).finish();
            }
            GlobalState.activities.clear();
        } else {
            ToastUtils.showToast(getString(R.string.new_create_team_apply_failed));
        }
    }

    private void onAreaClick(View view) {
        areaPicker.showAreaPicker(this, areaView, this::onAreaSelected);
    }

    private void onAreaSelected(String province, String city, String counties, View view) {
        areaView.setText(province + "-" + city + "-" + counties);
        // The area goes into both request beans, so both create and resubmit send the latest pick.
        createTeamInfo.province = province;
        createTeamInfo.city = city;
        createTeamInfo.town = counties;
        updateTeamInfo.province = province;
        updateTeamInfo.city = city;
        updateTeamInfo.town = counties;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Matches strings made only of digits, the empty string included.
     */
    Pattern numberPattern = Pattern.compile("[0-9]*");

    private void submitUpdate() {
        Timber.i("applyAgain 再次提交");

        String teamName = teamNameEdit.getText().toString();
        teamName = teamName.trim();
        teamNameEdit.setText(teamName);
        // Same digits-only check as createTeam, done on a space-free copy of the trimmed name.
        teamName = teamName.replace(" ", "");
        Matcher matcher = numberPattern.matcher(teamName);

        if (matcher.matches()) {
            ToastUtils.showToastRes(R.string.cannot_only_number);
            return;
        }

        updateTeamInfo.id = teamId;
        // Compared with originalName and originalProfile from fillTeamInfoByUser. An unchanged
        // name or profile leaves its field null, so it is not sent; with no team loaded, both are
        // sent.
        if (!teamNameEdit.getText().toString().equals(originalName)) {
            updateTeamInfo.teamName = teamNameEdit.getText().toString();
        }
        if (!introEdit.getText().toString().equals(originalProfile)) {
            updateTeamInfo.teamProfile = introEdit.getText().toString();
        }
        // Nothing to send when the name and profile are unchanged and no area or license is stored
        // in the bean; the toast asks for a change instead of calling the server. The bean is
        // static and cleared only on success, so values from an earlier failed attempt still count
        // here.
        if (updateTeamInfo.teamProfile == null
                && updateTeamInfo.teamName == null
                && updateTeamInfo.town == null
                && updateTeamInfo.city == null
                && updateTeamInfo.province == null
                && updateTeamInfo.teamLicense == null) {
            Toast.makeText(this, R.string.new_create_team_modify_commit, Toast.LENGTH_SHORT).show();
        } else {
            teamViewModel.updateTeam(this, updateTeamInfo)
                    .observe(this, result -> {
                        if (result) {
                            for (int i = 0; i < GlobalState.activities.size(); i++) {
                                if (GlobalState.activities.get(i) != null)
                                    GlobalState.activities.get(i).finish();
                            }
                            GlobalState.activities.clear();
                            // Resets the change fields so the next resubmission starts with
                            // nothing marked as changed; id is left as it is.
                            updateTeamInfo.teamLicense = null;
                            updateTeamInfo.teamProfile = null;
                            updateTeamInfo.teamName = null;
                            updateTeamInfo.town = null;
                            updateTeamInfo.city = null;
                            updateTeamInfo.province = null;
                        }
                    });
        }
    }

    private void cancelTeam() {
        CancleBean cancleBean = new CancleBean();
        // teamId comes from fillTeamInfoByUser or from the user info read in initData.
        cancleBean.teamId = teamId;
        teamViewModel.cancelTeam(this, cancleBean)
                .observe(this, this::onCancelResult);
    }

    private void onCancelResult(Boolean result) {
        // Unlike create and update, a successful cancel finishes only this screen.
        if (result) {
            finish();
        }
    }

    private void onApplyAgainClick(View view) {
        submitUpdate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, and the event is still passed on so normal touch
        // handling goes ahead.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboardOnTouchOutside(event, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when resultHandler has been set.
        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because initData runs on every resume, the user details and button rules are refreshed
        // after returning from another screen.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalState.activities.remove(this);
    }
}
