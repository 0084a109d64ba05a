/*
 * Team management screen that splits by role. onCreate reads the stored user, treats a team
 * identity of 0 as a plain member and any other value as a leader, and keeps the team status
 * before it calls initView. A leader sees member and applicant tabs, with a marker on the
 * applicant tab while the first page of applicants is non-empty; the Refreshable callback
 * onEmptyList clears that marker. A member sees the team's details with buttons chosen by status,
 * and leaving or cancelling goes through sendTeamOperation, which closes the screen on success and
 * shows a toast on failure.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.braravio.datafactory.R;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.TeamInfomationBean;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.vm.TeamViewModel;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class TeamManageActivity extends BaseActivity implements ApplyListFragment.Refreshable {

    private TextView backView;
    private TextView teamNameView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> datas;
    private ArrayList<Fragment> fragments;
    /**
     * These three are filled only by loadTeamInfo, so on the leader path they stay null.
     */
    private String accessToken;
    private String teamId;
    private String userId;
    private TextView teamNameTv;
    private TextView teamDetailTv;
    private TextView teamTimeTv;
    private TextView teamCancelTv;
    private TeamViewModel viewModel;
    private Button outTeamButton;
    private LinearLayout leaderLayout;
    private LinearLayout noLeaderLayout;
    private UserInfoBean userInfo;
    private boolean isLeader;
    /**
     * Both stay 0 when there is no stored user, which selects the member layout and leaves the
     * status-driven views as the layout sets them.
     */
    private int teamIdentity;
    private int teamStatus;

    /**
     * Reads the token and ids from storage on each call. A missing login or user leaves the
     * matching fields as they were, and the request is still sent with those values. Each value
     * the returned LiveData emits redraws the details while the activity is alive.
     */
    private void loadTeamInfo() {
        LoginBean loginBean = DataManager.getInstance().getLoginInfo();
        if (loginBean != null) {
            accessToken = loginBean.access_token;
        }
        UserInfoBean userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            teamId = userInfo.teamId;
            userId = userInfo.id;
        }
        LiveData<TeamInfomationBean> liveData = viewModel.getTeamInformation(this, accessToken, teamId);
        liveData.observe(this, teamInfomationBean -> showTeamInfo(teamInfomationBean));
    }

    /**
     * Tab order is fixed: index 0 is members and index 1 is applicants, and index 1 is the tab
     * that showPlayerList and onEmptyList mark. The titles array must stay in the same order as
     * the fragments list.
     */
    private void setupTabs() {
        datas = new ArrayList<>();
        datas.add(getString(R.string.new_team_manager_people));
        datas.add(getString(R.string.new_team_manager_people_apply));
        fragments = new ArrayList<>();
        fragments.add(new TeamListFragment());
        fragments.add(new ApplyListFragment());
        tabLayout.setViewPager(viewPager, new String[]{getString(R.string.new_team_manager_people), getString(R.string.new_team_manager_people_apply)}, this, fragments);
    }

    private void initView() {
        backView = findViewById(R.id.tv_detail_back);
        backView.setOnClickListener(v -> onBackClick(v));
        leaderLayout = findViewById(R.id.leader_ll);
        noLeaderLayout = findViewById(R.id.noleader_ll);
        teamNameView = findViewById(R.id.tv_team_name);
        // Without a stored team name, the layout's own text stays.
        if (GlobalState.teamName != null) {
            teamNameView.setText(GlobalState.teamName);
        }
        tabLayout = findViewById(R.id.tab_task);
        viewPager = findViewById(R.id.team_viewpager);
        RelativeLayout teamRl = findViewById(R.id.team_rl);
        teamNameTv = findViewById(R.id.team_name_tv);
        TextView teamNumTv = findViewById(R.id.team_num_tv);
        teamDetailTv = findViewById(R.id.team_detail_tv);
        teamTimeTv = findViewById(R.id.team_time_tv);
        teamCancelTv = findViewById(R.id.team_cancle_tv);
        outTeamButton = findViewById(R.id.out_team_btn);

        // isLeader and userInfo are set in onCreate before this runs, and isLeader is only true
        // when userInfo is non-null, so userInfo cannot be null on this branch.
        if (isLeader) {
            leaderLayout.setVisibility(View.VISIBLE);
            noLeaderLayout.setVisibility(View.GONE);
            setupTabs();
            fetchMembers(userInfo.teamId);
        } else {
            leaderLayout.setVisibility(View.GONE);
            noLeaderLayout.setVisibility(View.VISIBLE);
            loadTeamInfo();
        }
        // Both listeners are set on either path; showTeamInfo later decides whether the leave
        // button and the cancel text are visible.
        outTeamButton.setOnClickListener(v -> onOutTeamClick(v));
        teamCancelTv.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * A null result changes nothing. Status 3 hides the join date and the leave button and shows
     * the cancel text. Status 4 does the reverse and fills in the join date. Any other status
     * leaves visibility untouched.
     */
    private void showTeamInfo(TeamInfomationBean teamInfomationBean) {
        if (teamInfomationBean != null) {
            teamNameTv.setText(teamInfomationBean.teamName);
            teamDetailTv.setText(String.format(getString(R.string.new_team_manager_team_des), teamInfomationBean.teamProfile));
            if (teamStatus == 3) {
                teamTimeTv.setVisibility(View.GONE);
                outTeamButton.setVisibility(View.GONE);
                teamCancelTv.setVisibility(View.VISIBLE);
            } else if (teamStatus == 4) {
                UserInfoBean userInfo = DataManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // With no join time the date text is left unset, but it is still made visible
                    // below.
                    if (userInfo.joinTeamTime != null) {
                        // The stored join time is a millisecond timestamp, formatted as year,
                        // month and day.
                        String joinTimeStr = TimeUtils.millis2String(userInfo.joinTeamTime,"yyyy-MM-dd");
                        teamTimeTv.setText(String.format(getString(R.string.new_team_manager_join_team_date), joinTimeStr));
                    }
                }
                teamTimeTv.setVisibility(View.VISIBLE);
                outTeamButton.setVisibility(View.VISIBLE);
                teamCancelTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only marks tab 1; the list contents are not used here. An empty or null page leaves any
     * existing marker as it is.
     */
    private void showPlayerList(TeamPlayerBean teamPlayerBean) {
        if (teamPlayerBean != null && teamPlayerBean.getList().size() > 0) {
            tabLayout.showMsg(1, 0);
            tabLayout.setMsgMargin(1, 85.0f, 0);
        }
    }


    /**
     * 点击左上角返回
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * Leaving needs confirmation in a dialog; nothing is sent unless the user confirms.
     */
    private void onOutTeamClick(View v) {
        new XPopup.Builder(this).asConfirm(getString(R.string.new_team_manager_tips), getString(R.string.new_team_manager_tips1),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendTeamOperation(5, teamId, userId, (byte) 5);
                    }
                })
                .show();
    }

    private void onCancelClick(View v) {
        // Unlike leaving, cancelling is sent at once with no confirmation dialog.
        sendTeamOperation(4, teamId, userId, (byte) 4);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TeamManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onEmptyList() {
        tabLayout.hideMsg(1);
    }

    public void fetchMembers(String teamId) {
        // Asks for the first page of 20 applicants of the team.
        LiveData<TeamPlayerBean> liveData = viewModel.getTeamPlayers(this, 0, 1, 20, teamId, (byte) 0);
        // Each emitted page only updates the tab marker.
        liveData.observe(this, teamPlayerBean -> showPlayerList(teamPlayerBean));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manage);
        // Scoped to this activity, and created before initView because both branches of initView
        // request data through it.
        viewModel = new ViewModelProvider(this).get(TeamViewModel.class);
        userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            teamIdentity = userInfo.teamIdentity;
            if (teamIdentity == 0) {
                isLeader = false;
            } else {
                isLeader = true;
            }
            teamStatus = userInfo.teamStatus;
        }
        initView();
    }

    /**
     * A true result closes the screen; false keeps it open and shows a failure toast.
     */
    private void onOperationResult(Boolean result) {
        if (result) {
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.new_team_manager_do_fail));
        }
    }

    /**
     * The operation code and the status are passed to the view model unchanged.
     */
    void sendTeamOperation(int operation, String teamId, String userId, byte status) {
        LiveData<Boolean> liveData = viewModel.updateTeamPlayer(this, operation, teamId, userId, status);
        liveData.observe(this, result -> onOperationResult(result));
    }
}
