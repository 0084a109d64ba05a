/*
 * Screen for finding a team by keyword and applying to join it. Every search trigger (opening the
 * search box, typing, submitting, tapping the icon) calls searchTeams, which asks TeamViewModel
 * for page 1 of up to 10 matches and refills the teams list. Tapping a row opens a centered popup
 * prefilled with the signed-in user's profile. Its confirm button sends the join request, and the
 * result toast also closes that popup. popupView holds the open dialog, so showApplyDialog must
 * have set it before either dismiss path runs.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.SearchTeamBean;
import com.braravio.datafactory.bean.TeamInfoBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.binding.BaseActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.adapter2.TeamListAdapter;
import com.braravio.datafactory.mine.vm.TeamViewModel;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.widget.listener.RecyclerItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

public class JoinTeamActivity extends BaseActivity {

    private TextView backText;
    private SearchView searchView;
    private ImageView searchIcon;
    private RecyclerView recyclerView;
    private TeamListAdapter adapter;
    private TeamViewModel viewModel;
    private BasePopupView popupView;
    /**
     * Handed to TeamListAdapter in initView and refilled in place by updateTeamList; item clicks
     * index into it by adapter position.
     */
    List<TeamInfoBean> teams = new ArrayList<>();

    /**
     * Populates the apply dialog from DataManager's current user; the back button closes the popup
     * and the confirm button applies to teamId.
     */
    private void fillApplyDialog(View view, String teamId) {
        UserInfoBean user = DataManager.getInstance().getUserInfo();

        final TextView realNameTextView = view.findViewById(R.id.tv_mine_name);
        realNameTextView.setText(user.realName);

        final TextView sexTextView = view.findViewById(R.id.tv_sex);
        // A missing sex shows as male; otherwise 0 shows female and any other value shows male.
        if (user.sex == null) {
            sexTextView.setText(R.string.male);
        } else {
            sexTextView.setText(user.sex == 0 ? getString(R.string.female) : getString(R.string.male));
        }

        final TextView ageTextView = view.findViewById(R.id.tv_age);
        ageTextView.setText(String.format("%d", user.age));

        final TextView areaTextView = view.findViewById(R.id.tv_area);
        // Area reads province-city-town, e.g. A, B and C become A-B-C.
        areaTextView.setText(String.format("%s-%s-%s", user.province, user.city, user.town));

        final Button backButton = view.findViewById(R.id.btn_update);
        backButton.setOnClickListener(this::dismissPopup);

        final Button submitButton = view.findViewById(R.id.btn_confirm);
        submitButton.setOnClickListener(v -> applyToTeam(teamId, v));
    }

    private void dismissPopup(View view) {
        popupView.dismiss();
    }

    private void initView() {
        backText = findViewById(R.id.tv_join_back);
        backText.setOnClickListener(this::onBackClick);

        searchView = findViewById(R.id.search_team);
        searchView.setOnSearchClickListener(this::onSearchOpenClick);

        // Both callbacks return false, so SearchView still runs its default handling after the
        // search is fired.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                searchTeams();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Fires on every keystroke, so each change to the query triggers another
                // searchTeams call.
                searchTeams();
                return false;
            }
        });

        searchIcon = findViewById(R.id.iv_search_team);
        searchIcon.setOnClickListener(this::onSearchIconClick);

        recyclerView = findViewById(R.id.rv_team);
        adapter = new TeamListAdapter(this, teams);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the RecyclerView and is used directly as an index into
                // teams.
                String id = teams.get(position).id;
                showApplyDialog(id);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void applyToTeam(String teamId, View v) {
        // The result is observed with this activity as lifecycle owner, so the toast only appears
        // while the activity is at least started.
        viewModel.joinTeam(this, teamId).observe(this, this::showApplyResult);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchOpenClick(View view) {
        searchTeams();
    }

    private void onSearchIconClick(View view) {
        searchTeams();
    }

    private void showApplyResult(Boolean value) {
        // true picks the success message and false the failure message; either way the apply
        // dialog is closed.
        int msgId = value ? R.string.new_join_team_apply_success : R.string.new_join_team_apply_fail;
        Toast.makeText(this, msgId, Toast.LENGTH_LONG).show();
        popupView.dismiss();
    }

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JoinTeamActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clears first, so a failed or empty search empties the list. A null bean or an empty result
     * also shows a no-results toast, and the adapter is told to redraw in every case.
     */
    private void updateTeamList(SearchTeamBean teamBean) {
        teams.clear();
        if (teamBean != null) {
            if (teamBean.list.size() > 0) {
                teams.addAll(teamBean.list);
            } else {
                ToastUtils.showToast(getString(R.string.new_join_team_apply_no_info));
            }
        } else {
            ToastUtils.showToast(getString(R.string.new_join_team_apply_no_info));
        }
        adapter.notifyDataSetChanged();
    }

    private void searchTeams() {
        String key = searchView.getQuery().toString();
        // Always requests page 1 with page size 10 using the current query text, which may be
        // empty.
        viewModel.searchTeam(this, 1, 10, key).observe(this, this::updateTeamList);
    }

    private void showApplyDialog(String teamId) {
        // A new popup is built on each tap and replaces popupView, so dismiss calls target the
        // latest dialog.
        popupView = new XPopup.Builder(this)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_join_team;
                    }

                    @Override
                    protected void initPopupContent() {
                        super.initPopupContent();
                        View contentView = getPopupContentView();
                        fillApplyDialog(contentView, teamId);
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_team);

        // Created before initView, so every listener wired there finds it set.
        viewModel = new ViewModelProvider(this).get(TeamViewModel.class);

        initView();
    }
}
