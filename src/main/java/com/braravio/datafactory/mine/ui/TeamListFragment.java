/*
 * Shows the players of the signed-in user's team in a swipeable list and lets a row be deleted
 * after a confirmation dialog. The user and team id come from DataManager. Players are fetched
 * through TeamViewModel and observed as LiveData with the fragment as lifecycle owner, then shown
 * in reversed order. Loading starts when the view is created, when the page becomes visible, and
 * on pull-to-refresh or load-more. A confirmed delete goes through the view model and, on success,
 * reloads the whole list.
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
import com.braravio.datafactory.adapter2.TeamPlayerAdapter;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.vm.TeamViewModel;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.lib.recycler.helper.RecyclerViewHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamListFragment extends Fragment implements TeamPlayerAdapter.OnDeleteListener {

    private TeamViewModel viewModel;
    private RecyclerView recyclerView;
    private TeamPlayerAdapter adapter;
    private UserInfoBean userInfo;
    private List<TeamPlayerBean.ListBean> playerList;
    /**
     * The adapter keeps this exact list instance, so the list is only cleared and refilled in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<TeamPlayerBean.ListBean> displayList = new ArrayList<TeamPlayerBean.ListBean>();
    /**
     * Set from the user info in initData and read again when a delete is confirmed.
     */
    private String teamId;

    private SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_list, container, false);
        viewModel = new ViewModelProvider(this).get(TeamViewModel.class);
        this.initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView has built the view model and views, so
        // loading is skipped until then.
        if(viewModel == null){
            return;
        }
        if (isVisibleToUser) {
            initData();
        }
    }


    /**
     * Does nothing when no user info is stored, which leaves the list and teamId as they were.
     */
    void initData() {
        this.userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            this.teamId = this.userInfo.teamId;
           loadPlayers(this.teamId);
        }
    }

    void initView(View view) {
        this.recyclerView = view.findViewById(R.id.player_rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeamPlayerAdapter(getContext(), displayList);
        // Row delete actions come back through onDelete with the adapter position.
        adapter.setOnDeleteListener(this::onDelete);
        this.recyclerView.setAdapter(adapter);
        RecyclerViewHelper.with(recyclerView).setMode(RecyclerViewHelper.MODE_SLIDE);

        this.refreshLayout = view.findViewById(R.id.refresh_layout);
        // Both pull-to-refresh and load-more reload the full list; no paging state is kept here.
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
    }


    @Override
    public void onDelete(int position) {
        // The position indexes displayList, which holds the server list reversed: for a response
        // [A, B, C] the rows are [C, B, A], so position 0 deletes C.
        TeamPlayerBean.ListBean listBean = displayList.get(position);
        String playerId = listBean.getId();
        confirmDelete(playerId);
    }


    private void confirmDelete(final String playerId) {
      new XPopup.Builder(getContext())
              .asConfirm(getString(R.string.new_team_manager_tips), getString(R.string.new_team_list_del_tips), new OnConfirmListener() {
          @Override
          public void onConfirm() {
              // Reads the teamId field as it is when the user confirms, not when the dialog
              // opened.
              deletePlayer(teamId, playerId);
          }
      }).show();
    }

  void deletePlayer(String teamId, String playerId) {
        // The arguments 3 and (byte) 3 are passed through unchanged to the view model, and the
        // result is delivered on the fragment's lifecycle.
        viewModel.updateTeamPlayer(this, 3, teamId, playerId, (byte)3).observe(this, success -> handleDeleteResult(teamId, success));
    }

    /**
     * On failure the list stays unchanged and only a toast is shown.
     */
    private void handleDeleteResult(String teamId, Boolean success) {
        if (success) {
            loadPlayers(teamId);
        } else {
            ToastUtils.showToast(getString(R.string.new_team_list_del_fail));
        }
    }

    void loadPlayers(String teamId) {
        // Passes the fixed arguments 1, 1 and 100 with the team id; each emitted response replaces
        // the whole displayed list in showPlayers.
        viewModel.getTeamPlayers(this, 1, 1,100, teamId, (byte) 1).observe(this, this::showPlayers);
    }

    private void showPlayers(TeamPlayerBean teamPlayerBean) {
        // Both indicators end; a null response leaves the current rows untouched.
        refreshLayout.finishRefresh();
        // The third argument marks the footer as having no more data whenever a response arrived;
        // it is false only for a null response.
        refreshLayout.finishLoadMore(0, true, null != teamPlayerBean);
        if(null != teamPlayerBean){
            displayList.clear();
            this.playerList = teamPlayerBean.getList();
            // Reverses the list object taken from the bean in place before copying it, so
            // displayList shows the response in reverse order.
            Collections.reverse(this.playerList);
            displayList.addAll(this.playerList);
            adapter.notifyDataSetChanged();
        }
    }
}
