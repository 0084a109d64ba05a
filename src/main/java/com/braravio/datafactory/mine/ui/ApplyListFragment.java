/*
 * Lists the applicants to the user's team from TeamViewModel in a PlayerReviewAdapter bound to the
 * applicants list. Loading runs when the view is created and on each pull-to-refresh:
 * loadApplicants reads the team id from DataManager, and showApplicants replaces the list's
 * contents. Pass and refuse taps from the adapter go to review, which sends the decision and
 * reloads on success or shows a toast on failure.
 */
package com.braravio.datafactory.mine.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.adapter2.PlayerReviewAdapter;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.vm.TeamViewModel;
import com.braravio.datafactory.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the applicants to the leader's team; each can be passed or refused. An empty list is
 * reported to the hosting activity, which must be Refreshable.
 */
public class ApplyListFragment extends Fragment implements PlayerReviewAdapter.OnPlayerActionListener {

    /**
     * The hosting activity must implement this; showApplicants casts requireActivity() to it, so
     * any other host throws ClassCastException on an empty list.
     */
    public interface Refreshable {
        void onEmptyList();
    }

    private TeamViewModel viewModel;
    private PlayerReviewAdapter adapter;
    /**
     * The adapter keeps this list instance, so it is only cleared and refilled.
     */
    private final List<TeamPlayerBean.ListBean> applicants = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Read again on every load and reused by review, so a review uses the team of the latest load.
     */
    private String teamId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_list, container, false);
        viewModel = new ViewModelProvider(this).get(TeamViewModel.class);
        RecyclerView recyclerView = view.findViewById(R.id.player_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PlayerReviewAdapter(getContext(), applicants);
        adapter.setOnPlayerActionListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more is off, so pull-to-refresh is the only gesture that reloads.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadApplicants());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadApplicants();
    }

    private void loadApplicants() {
        teamId = DataManager.getInstance().getUserInfo().teamId;
        // The arguments are passed as they stand; each call observes a new LiveData with the
        // fragment as lifecycle owner.
        viewModel.getTeamPlayers(this, 0, 1, 20, teamId, (byte) 0).observe(this, this::showApplicants);
    }

    private void showApplicants(TeamPlayerBean teamPlayerBean) {
        // The refresh spinner is stopped before the null check, so it also stops when the result
        // is null.
        refreshLayout.finishRefresh();
        // A null result keeps the current rows and skips the empty-list report.
        if (teamPlayerBean != null) {
            applicants.clear();
            applicants.addAll(teamPlayerBean.getList());
            adapter.notifyDataSetChanged();
            // The report comes after every load that returns no applicants, including the reload
            // after the last one is reviewed.
            if (applicants.isEmpty()) {
                ((Refreshable) requireActivity()).onEmptyList();
            }
        }
    }

    @Override
    public void onPass(int pos) {
        review(pos, 1);
    }

    @Override
    public void onRefuse(int pos) {
        review(pos, 2);
    }

    /**
     * Status 1 passes the applicant and 2 refuses them; the list is then loaded again.
     */
    private void review(int pos, int status) {
        // pos indexes applicants, the same list the adapter shows, so it matches the tapped row.
        String playerId = applicants.get(pos).getId();
        // The status goes in twice, as an int and as a byte; on success the whole list is loaded
        // again instead of removing one row.
        viewModel.updateTeamPlayer(this, status, teamId, playerId, (byte) status).observe(this, success -> {
            if (success) {
                loadApplicants();
            } else {
                ToastUtils.showToast(getString(R.string.new_team_manager_do_fail));
            }
        });
    }
}
