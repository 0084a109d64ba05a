/*
 * Edits the user profile: name, sex, age and area, plus a team identity row for users who are not
 * new. The view model's user info fills the form and replaces the userInfo bean. The sex, age and
 * area pickers write straight into that bean and its text views, and saving adds the typed name
 * and is_new 0 before sending the bean. The save button follows a combineLatest rule over the four
 * text views, rebuilt on each resume. After a successful save a new user is taken to MainActivity
 * and the page finishes; the activity is listed in GlobalState.activities from creation to
 * destruction.
 */
package com.braravio.datafactory.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.home.ui.MainActivity;
import com.braravio.datafactory.mine.vm.MineViewModel;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.KeyboardUtils;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.widget.picker.AreaPickerManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import com.jakewharton.rxbinding3.widget.RxTextView;

import java.util.Calendar;
import java.util.Date;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public class ProfileActivity extends BaseActivity {
    //基本信息：
    private TextView statusText;//状态
    private TextInputEditText nameInput;//姓名
    private TextView sexText;//性别
    private TextView ageText;//年龄
    private TextView areaText;//地址
    private RelativeLayout addressLayout;//地址模块
    //保存按钮
    private Button updateButton;
    //表单文字变化
    private Observable<CharSequence> nameObservable;
    /**
     * These streams are created in initView, which onCreate runs before the first onResume builds
     * the save rule from them.
     */
    private Observable<CharSequence> sexObservable;
    private Observable<CharSequence> ageObservable;
    private Observable<CharSequence> areaObservable;
    /** The save button rule of the latest resume; the one before it ends when a new one starts. */
    private final CompositeDisposable formRule = new CompositeDisposable();

    private MineViewModel profileViewModel;
    private AreaPickerManager pickerUtils;

    /**
     * Read from the start extra in onCreate, true when the extra is missing; it hides the identity
     * row and, after a save, leads to MainActivity.
     */
    private boolean isNewUser; // 是否是新用户，控制页面显示
    //用户信息
    private UserInfoBean userInfo = new UserInfoBean();


    private void onBirthdaySelected(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Counts years only, ignoring month and day: a birth year 30 years back gives 30 even
        // before the birthday. A future year gives a negative number, shown as is.
        int age = Calendar.getInstance().get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        ageText.setText(String.format("%d", age));
        userInfo.age = age;
    }
    private void onAreaSelected(String province, String city, String town, View v) {
        // Same province-city-town form as applyUserInfo; a non-empty text satisfies the area part
        // of the save rule.
        areaText.setText(String.format("%s-%s-%s", province, city, town));
        userInfo.province = province;
        userInfo.city = city;
        userInfo.town = town;
    }

    private void onMaleClick(BottomSheetDialog dialog, View v) {
        // Sex is coded 1 for male and 0 for female, the same coding applyUserInfo reads.
        userInfo.sex = 1;
        sexText.setText(R.string.male);
        dialog.dismiss();
    }

    private void onFemaleClick(BottomSheetDialog dialog, View v) {
        userInfo.sex = 0;
        sexText.setText(R.string.female);
        dialog.dismiss();
    }

    private void onSubmitResult(Boolean result) {
        // A false result keeps the page open with no message.
        if (result) {// 返回值为true，说明用户信息上传成功
            ToastUtils.showToast(getString(R.string.new_user_commit_success));
            if (isNewUser) {
                // 进入主页
                MainActivity.start(this);
            }
            finish();
        }
    }
    public static void start(Context context,boolean isNewUser){
        Intent intent = new Intent(context,ProfileActivity.class);
        // The key is_new_user must match the one read in onCreate.
        intent.putExtra("is_new_user", isNewUser);
        context.startActivity(intent);
    }

    private void submitProfile() {
        // Only the name is read from its view here; sex, age and area are already in userInfo from
        // the pickers or the load, and is_new 0 marks the profile as filled.
        userInfo.is_new = 0;
        userInfo.realName = nameInput.getText().toString();
        profileViewModel.saveUserInfo(this, userInfo).observe(this, this::onSubmitResult);
    }

    private void showIdentityDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_idemtity_choose);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        dialog.show();
        dialog.findViewById(R.id.btn_create_team).setOnClickListener(v -> this.onCreateTeamClick(dialog, v));
        dialog.findViewById(R.id.btn_join_team).setOnClickListener(v -> this.onJoinTeamClick(dialog, v));
    }

    private void onCreateTeamClick(BottomSheetDialog dialog, View v) {
        CreateTeamActivity.startForApply(this, false);
        dialog.dismiss();
    }

    private void onJoinTeamClick(BottomSheetDialog dialog, View v) {
        JoinTeamActivity.start(this);
        dialog.dismiss();
    }

    @SuppressLint("DefaultLocale")
    private void initData() {
        // Each resume reloads user info; when it arrives, the views show the stored values and
        // replace edits that were not yet saved.
        profileViewModel.loadUserInfo(this).observe(this, this::applyUserInfo);
        // 观察表单填写情况
        formRule.clear();
        // clear disposes the rule from the previous resume, so only one subscription drives the
        // button. combineLatest waits for all four streams, and RxTextView.textChanges emits the
        // current text on subscribe, so the button state is set at once.
        formRule.add(Observable.combineLatest(
                nameObservable,
                sexObservable,
                ageObservable,
                areaObservable,
                this::isFormValid
        ).doOnNext(this::setSubmitEnabled).subscribe());
    }
    @SuppressLint("DefaultLocale")
    private void initView() {
        // 页面上控件赋值
        statusText = findViewById(R.id.tv_user_status);
        nameInput = findViewById(R.id.tv_mine_name);
        sexText= findViewById(R.id.tv_sex);
        ageText= findViewById(R.id.tv_age);
        areaText= findViewById(R.id.tv_area);
        //返回页面
        TextView tvBack = findViewById(R.id.tv_profile_back);
        tvBack.setOnClickListener(this::onBackClick);

        // 身份
        RelativeLayout identityLayout = findViewById(R.id.rl_identity);
        // For a new user the row is both disabled and hidden, so onIdentityClick cannot fire.
        identityLayout.setEnabled(!isNewUser);
        identityLayout.setVisibility(isNewUser ? View.GONE : View.VISIBLE);
        identityLayout.setOnClickListener(this::onIdentityClick);

        // 性别选择面板
        RelativeLayout sexLayout = findViewById(R.id.rl_select_sex);
        sexLayout.setOnClickListener(this::onSexClick);

        // 年龄选择面板
        RelativeLayout ageLayout = findViewById(R.id.rl_select_age);
        ageLayout.setOnClickListener(this::onAgeClick);

        // 选择地址面板
        addressLayout = findViewById(R.id.rl_select_address);
        addressLayout.setOnClickListener(this::onAddressClick);

        // 完成填写
        updateButton = findViewById(R.id.btn_update_profile);
        updateButton.setOnClickListener(this::onSubmitClick);


        // Each stream emits on every text change, including the setText calls from the pickers and
        // applyUserInfo, not only on typing.
        nameObservable = RxTextView.textChanges(nameInput);

        sexObservable = RxTextView.textChanges(sexText);

        ageObservable = RxTextView.textChanges(ageText);

        areaObservable = RxTextView.textChanges(areaText);
    }

    /**
     * 控件与数据事件的联系
     * 对不同状态提示不同的文字显示
     *
     * @param userInfoBean
     */
    private void applyUserInfo(UserInfoBean userInfoBean) {
        // A null reply resets userInfo to an empty bean and leaves the views as they were.
        if (userInfoBean != null) {
            //更新信息
            userInfo = userInfoBean;
            // The team id is also kept in GlobalState.teamId.
            GlobalState.teamId = userInfoBean.teamId;
            //更新状态信息
            switch (userInfo.teamStatus){
                // Statuses outside 0 to 5 leave the status text unchanged.
                case 0:
                    //显示
                    statusText.setText(R.string.new_user_personal);
                    break;
                case 1:
                    //显示
                    statusText.setText(R.string.new_user_review);
                    break;
                case 2:
                    //显示
                    statusText.setText(R.string.new_task_dir_un_tonguo);
                    break;
                case 3:
                    //显示
                    statusText.setText(R.string.new_user_refuse);
                    break;
                case 4:
                    //显示
                    statusText.setText(R.string.new_user_team);
                    break;
                case 5:
                    //显示
                    statusText.setText(R.string.new_user_abort);
                    break;
            }
            Integer sex = userInfo.sex;
            // With no stored sex, the text shows male and male is what a save sends.
            if (sex==null){
                userInfo.sex = 1;
                sexText.setText(R.string.male);
            }else {
                // Any stored value other than 0 shows male.
                int sexRes = (sex == 0) ? R.string.female : R.string.male;
                sexText.setText(sexRes);
            }

            // An age of 0 or less shows empty text, which keeps the save button disabled until an
            // age is picked; example: age 25 shows 25. Area text is shown only when province is
            // set.
            ageText.setText(userInfo.age <= 0 ? "" : String.format("%d", userInfo.age));
            nameInput.setText(userInfo.realName == null ? "" : userInfo.realName);
            areaText.setText(userInfo.province == null ? "" : String.format("%s-%s-%s", userInfo.province, userInfo.city, userInfo.town));

        } else {//没获取到数据则新建用户信息
            userInfo = new UserInfoBean();
        }
    }

    /**
     * 在所有信息都填好之后才允许点击进入
     * @param name
     * @param sex
     * @param age
     * @param area
     * @return
     */
    private Boolean isFormValid(CharSequence name, CharSequence sex, CharSequence age, CharSequence area) {
        // teamStatus is read from userInfo at each text change. Example: name, sex and area filled
        // but age empty gives false, so the button stays disabled; all four filled with status 1
        // also gives false.
        return name.length() > 0 &&// 填写了名字
                sex.length() > 0 &&// 性别选择
                age.length() > 0 &&// 年龄选择
                area.length() > 0 &&// 地区选择
                userInfo.teamStatus != 1;// 审核中不可提交
    }
    /**
     * 根据表单状态设置按钮是否可点击
     *
     * @param valid
     */
    private void setSubmitEnabled(Boolean valid) {
        updateButton.setEnabled(valid);
    }
    /**
     * 点击完成提交资料
     */
    private void onSubmitClick(View view){
        submitProfile();
    }
    /**
     * 资料页返回按钮点击实现
     */
    private void onBackClick(View view) {
        finish();
    }
    /**
     * 性别选择
     */
    private void sexChoose() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_sex_choose);//性别选择dialog的布局文件
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        dialog.show();
        dialog.findViewById(R.id.btn_male).setOnClickListener(v -> this.onMaleClick(dialog, v));
        dialog.findViewById(R.id.btn_female).setOnClickListener(v -> this.onFemaleClick(dialog, v));

    }
    /**
     * 身份信息点击：根据团队状态显示创建/加入 dialog 或进入对应页面
     */
    private void onIdentityClick(View view) {
        //对 不同情况直接进入到其他页面
        if (userInfo != null) {
            // Same routing as the mine page: 0 offers create or join, 2 reopens the team
            // application, 4 opens team management; other statuses do nothing.
            switch (userInfo.teamStatus) {
                case 0:
                    showIdentityDialog();
                    break;
                case 2:
                    CreateTeamActivity.startForApply(this, true);
                    break;
                case 4:
                    TeamManageActivity.start(this);
                    break;
            }
        }
    }
    /**
     * 性别选择
     */
    private void onSexClick(View view) {
        sexChoose();
    }
    /**
     * 年龄选择
     */
    private void onAgeClick(View view) {
        // The picker starts at today; the chosen date only feeds the year difference in
        // onBirthdaySelected.
        pickerUtils.showDatePicker(this, null, Calendar.getInstance(),this::onBirthdaySelected);
    }
    /**
     * 地址选择
     */
    private void onAddressClick(View view) {
        pickerUtils.showAreaPicker(this, addressLayout, this::onAreaSelected);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press start the helper is given the focused view to hide the keyboard; super is
        // always called, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtils.hideKeyboardOnTouchOutside(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profileViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        pickerUtils = AreaPickerManager.getInstance();

        // Read before initView, which shows or hides the identity row from it.
        isNewUser = getIntent().getBooleanExtra("is_new_user", true);
        initView();
        // Removed in onDestroy, so GlobalState.activities holds this page only while it exists.
        GlobalState.activities.add(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means that returning from the identity or team
        // pages refreshes the status and form.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalState.activities.remove(this);
    }
}
