/*
 * Shows the signed-in user's mine page: avatar, name, a team status label and shortcuts to the
 * task review lists, feedback, settings and team pages. Each resume reloads user info and the
 * not-passed task list through fragment-scoped view models. The user info reply fills the views
 * and sets teamStatus, which the status click later routes on. Only teamStatus 4 triggers the team
 * information request, whose reply stores teamName here and in GlobalState for the team settings
 * page. Observers are bound to the view lifecycle, so replies that arrive after the view is
 * destroyed are not delivered.
 */
package com.braravio.datafactory.mine.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.bean.TeamInfomationBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.binding.ViewBindingFragment;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.databinding.FragmentMineBinding;
import com.braravio.datafactory.home.viewmodel.TaskListViewModel;
import com.braravio.datafactory.mine.vm.MineViewModel;
import com.braravio.datafactory.mine.vm.TeamViewModel;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import timber.log.Timber;

/**
 * 我的
 */
public class MineFragment extends ViewBindingFragment<FragmentMineBinding> {
    private MineViewModel userInfoViewModel;
    private TeamViewModel teamViewModel;
    private TaskListViewModel taskViewModel;
    //用于显示用户身份和审核状态
    private int teamStatus;
    /**
     * Kept from the last login info read; when login info is absent, the earlier value, null at
     * first, is sent with the team request.
     */
    private String accessToken;
    /**
     * Filled only by loadTeamInfo, which runs only for teamStatus 4, the same status required
     * before tvMyTeam can be shown, so the team settings click reads the value loaded for that
     * state.
     */
    private String teamId;
    /**
     * Stays null until the first team information reply, so a team settings click before then
     * passes null.
     */
    private String teamName;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view models to the fragment rather than its view;
        // they must exist before onResume, where initData first uses them.
        userInfoViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        teamViewModel = new ViewModelProvider(this).get(TeamViewModel.class);
        taskViewModel = new ViewModelProvider(this).get(TaskListViewModel.class);

        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume rather than once means that returning from the profile, team or
        // review pages refreshes the header, status label and red dot.
        initData();
    }

    private void initData() {
        // A null reply is ignored by updateUserInfo, so the header from the previous reply stays
        // in place.
        userInfoViewModel.loadUserInfo(getViewLifecycleOwner()).observe(getViewLifecycleOwner(), userInfoBean -> {
            updateUserInfo(userInfoBean);

        });
        //如果有未通过任务再显示小红点
        loadTasks(2);
    }

    private void initView() {
        // 设置状态栏背景
        StatusBarUtils.setStatusBar(requireActivity(),R.color.home_top_color,false);

        // updateUserInfo hides tvMyTeam unless teamStatus is 4 and teamIdentity is 1, so this
        // click is only reachable for team managers.
        getBinding().tvMyTeam.setOnClickListener(this::onTeamSettingClick);
        // 点击信息面板进入资料填写页面
        View.OnClickListener onClickListener=this::onProfileClick;
        // The header layout and the avatar share this one listener, so both open the profile page
        // with isNewUser false, which keeps its identity row visible.
        getBinding().rlHeader.setOnClickListener(onClickListener);
        // 点击团队状态信息
        getBinding().tvStatus.setOnClickListener(this::onTeamStatusClick);

        // 常用功能点击事件
        getBinding().tvUnCommit.setOnClickListener(this::onUnCommitClick);
        getBinding().tvChecking.setOnClickListener(this::onCheckingClick);
        getBinding().tvNotPass.setOnClickListener(this::onNotPassClick);
        getBinding().tvPassed.setOnClickListener(this::onPassedClick);
        getBinding().tvFeedback.setOnClickListener(this::onFeedbackClick);
        // 点击进入资料页面
        getBinding().ivProfile.setOnClickListener(onClickListener);
        // 点击设置按钮跳转到设置页面
        getBinding().tvSetting.setOnClickListener(this::onSettingClick);
    }

    /**
     * 拿到团队信息
     */
    private void loadTeamInfo(){
        // When login info or user info is missing, the matching field keeps its earlier value, so
        // a later refresh reuses the last token and team id.
        LoginBean loginInfo = DataManager.getInstance().getLoginInfo();
        if (loginInfo!=null){
            accessToken = loginInfo.access_token;
        }
        UserInfoBean userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo!=null){
            teamId = userInfo.teamId;
        }
        // The view model gets the fragment as owner while the result is observed with the view
        // lifecycle; applyTeamInfo then stores the team name.
        LiveData<TeamInfomationBean> teamInformation = teamViewModel.getTeamInformation(this, accessToken, teamId);
        teamInformation.observe(getViewLifecycleOwner(),this::applyTeamInfo);
    }

    private void loadTasks(int status) {
        // Status 2 is the code onNotPassClick opens. Page 1 with size 100 is requested, and the
        // dot only needs a non-empty list, so a single item is enough to show it.
        taskViewModel.getUserTaskList(status, 1, 100).observe(getViewLifecycleOwner(), this::updateNotPassDot);
    }

    // -----------事件处理-------------------

    /**
     * 编辑头像/昵称
     */
    private void onProfileClick(View view) {
        //是否新用户，决定是否显示身份条（新用户不显示）
        ProfileActivity.start(getContext(), false);
    }

    /**
     * 团队状态点击：根据状态显示身份选择或进入对应页面
     */
    private void onTeamStatusClick(View view) {

        //判断身份
        Timber.d("点击团队状态 %s",teamStatus);
        // These cases match the statuses for which updateUserInfo enables tvStatus: 0 offers
        // create or join, 2 reopens the team application with true, 4 opens team management; any
        // other status does nothing.
        if (teamStatus==0){
            showIdentityDialog();
        }else if (teamStatus==2){
            CreateTeamActivity.startForApply(getContext(), true);
        }else if (teamStatus==4){
            TeamManageActivity.start(getContext());
        }

    }

    /**
     * 未提交页面
     */
    private void onUnCommitClick(View view) {
        // The integer selects the list: 0 not committed, 1 under review, 2 not passed, 3 passed,
        // as the four handlers here use.
        CommitStatusActivity.start(getContext(), 0);
    }

    /**
     * 审核中页面
     */
    private void onCheckingClick(View view) {
        CommitStatusActivity.start(getContext(), 1);
    }

    /**
     * 审核不通过页面
     */
    private void onNotPassClick(View view) {
        CommitStatusActivity.start(getContext(), 2);
    }

    /**
     * 审核通过页面
     */
    private void onPassedClick(View view) {
        CommitStatusActivity.start(getContext(), 3);
    }

    /**
     * 意见反馈页面
     */
    private void onFeedbackClick(View view) {
        FeedbackActivity.start(getContext());
    }

    /**
     * 用户设置页面
     */
    private void onSettingClick(View view) {
        SettingActivity.start(getContext());
    }

    /**
     * 团队设置页面
     */
    private void onTeamSettingClick(View view) {
        TeamSettingActivity.start(requireContext(), teamId, teamName);
    }
    private void showIdentityDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(R.layout.dialog_idemtity_choose);
        // The sheet container's background is made transparent so that the dialog layout's own
        // background and shape show; the buttons are then looked up in that content.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundResource(android.R.color.transparent);
        dialog.show();
        dialog.findViewById(R.id.btn_create_team).setOnClickListener(v -> this.onCreateTeamClick(dialog, v));
        dialog.findViewById(R.id.btn_join_team).setOnClickListener(v -> this.onJoinTeamClick(dialog, v));
    }
   private void onCreateTeamClick(BottomSheetDialog dialog, View v) {
       CreateTeamActivity.startForApply(getContext(), false);
        dialog.dismiss();
   }

    private void onJoinTeamClick(BottomSheetDialog dialog, View v) {
        JoinTeamActivity.start(getContext());
        dialog.dismiss();
    }
   /**
   * 保存团队名称
   */
   private void applyTeamInfo(TeamInfomationBean teamInfomationBean){
       if (teamInfomationBean!=null){
           // The name is also kept in GlobalState.teamName for other screens. A null bean leaves
           // the previous name in place.
           teamName = GlobalState.teamName =  teamInfomationBean.teamName;
       }
   }
    /**
     * 如果有未通过任务则显示小红点
     */
    private void updateNotPassDot(TaskListBeanResp bean) {
        // A null reply changes nothing, so the dot keeps its last state; INVISIBLE rather than
        // GONE keeps the dot's space in the layout.
        if (bean!=null){
            List<TaskListBeanResp.TaskBean> list = bean.list;

            if (list!=null&&list.size()>0){//如果还有任务
                getBinding().ivNotPassDot.setVisibility(View.VISIBLE);
            }else {//没有任务
                getBinding().ivNotPassDot.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * 根据用户信息更新显示
     * @param userInfoBean
     */
    private void updateUserInfo(UserInfoBean userInfoBean){
        if (userInfoBean!=null){
            // Glide.with(this) ties the load to the fragment lifecycle; the same default avatar
            // serves as placeholder while loading and as the error image.
            RequestManager requestManager = Glide.with(this);
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.icon_default_avatar_male)
                    .placeholder(R.drawable.icon_default_avatar_male);
            requestManager.setDefaultRequestOptions(requestOptions);

            //请求
            requestManager.load(userInfoBean.icon)
                    .into(getBinding().ivMineAvatar);
            //昵称
            getBinding().tvMineName.setText(userInfoBean.realName);
            //能点击状态
            getBinding().tvStatus.setEnabled(false);
            //提供给onclick用
            teamStatus = userInfoBean.teamStatus;
            // tvStatus, disabled just above, and tvMyTeam are reset first, so each reply starts
            // from a disabled label and a hidden team button and the switch turns on only what the
            // new status allows.
            getBinding().tvMyTeam.setVisibility(View.GONE);
            //根据团队情况正常显示
            switch (userInfoBean.teamStatus){
                // Statuses outside 0 to 5 leave the label text from the previous reply.
                case 0:
                    //显示
                    getBinding().tvStatus.setText(R.string.new_user_personal);
                    //可点击
                    getBinding().tvStatus.setEnabled(true);
                    break;
                case 1:
                    //显示
                    getBinding().tvStatus.setText(R.string.new_user_review);
                    break;
                case 2:
                    //显示
                    getBinding().tvStatus.setText(R.string.new_task_dir_un_tonguo);
                    //能点击状态
                    getBinding().tvStatus.setEnabled(true);
                    break;
                case 3:
                    //显示
                    getBinding().tvStatus.setText(R.string.new_user_refuse);
                    break;
                // Example: teamStatus 4 with teamIdentity 1 sets the team text, enables the label,
                // requests team info and shows tvMyTeam; with any other identity the button stays
                // hidden.
                case 4:
                    //显示
                    getBinding().tvStatus.setText(R.string.new_user_team);
                    //能点击状态
                    getBinding().tvStatus.setEnabled(true);
                    //获取团队信息
                    loadTeamInfo();
                    //管理者 显示管理团队
                    if (userInfoBean.teamIdentity==1){
                        getBinding().tvMyTeam.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    //显示
                    getBinding().tvStatus.setText(R.string.new_user_abort);
                    break;
            }

        }
    }
}
