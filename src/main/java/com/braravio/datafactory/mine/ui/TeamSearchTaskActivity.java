/*
 * Search screen for one team's tasks. Typing, pull-to-refresh and load-more all lead into
 * searchTasks, which shares pageIndex with them: page 1 replaces the adapter's list and later
 * pages append to it. Tapping a result opens that task's receive list with the team id and name
 * taken from the intent, then closes the search. The view model is built lazily from the
 * activity's store and the shared team task factory.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskManagement;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTeamSearchTaskBinding;
import com.braravio.datafactory.adapter2.TaskManagementAdapter;
import com.braravio.datafactory.team.model.TaskReceiveParams;
import com.braravio.datafactory.mine.vm.TeamTaskManagementViewModel;
import com.braravio.datafactory.util.ToastUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class TeamSearchTaskActivity extends ViewBindingActivity<ActivityTeamSearchTaskBinding> {

    /**
     * Both default to empty, and onCreate also turns a missing extra into empty, so neither is
     * null when a task is tapped.
     */
    private String teamId = "";
    private String teamName = "";
    private final TaskManagementAdapter taskAdapter = new TaskManagementAdapter();
    /**
     * The constructor runs before the activity is attached, so the view model is only built on the
     * first getViewModel call, which comes from a search after onCreate.
     */
    private final Lazy<TeamTaskManagementViewModel> lazyViewModel;
    /**
     * Pages start at 1. Pull-to-refresh and a new search text reset it, load-more increments it
     * and a failed page takes it back.
     */
    private int pageIndex = 1;

    public TeamSearchTaskActivity() {
        // falls back to the activity's default factory when no producer is set
        Function0<ViewModelProvider.Factory> factoryProducer = ViewModelFactoryHolder.INSTANCE;
        // ViewModelLazy takes a Kotlin class, so the Java class is converted first.
        lazyViewModel = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(TeamTaskManagementViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProducer == null ? new DefaultFactoryProvider(this) : factoryProducer);
    }

    private void initView() {
        KeyboardUtils.showSoftInput(getMBinding().etSearch);
        getMBinding().tvCancel.setOnClickListener(v -> finish());
        getMBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Timber.d("afterTextChanged" + s);
                // Any non-empty text searches from page 1 at once. Clearing the box empties the list
                // without a request.
                if (s.toString().length() > 0) {
                    pageIndex = 1;
                    searchTasks(s.toString());
                } else {
                    taskAdapter.setTasks(new ArrayList());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        getMBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        getMBinding().recyclerView.setAdapter(taskAdapter);
        // The new screen gets the tapped task's fields plus this screen's team id and name. Hiding
        // the keyboard and finishing removes the search from the back stack.
        taskAdapter.setOnTaskClickListener(management -> {
            TaskReceiveParams taskReceiveParams =
                    new TaskReceiveParams(management.getTaskId(), teamId, teamName, management.getTaskName(),
                            management.getStatus(), management.getCollectType(), management.getStartTime(), management.getEndTime());
            TeamTaskReceiveListActivity.start(this, taskReceiveParams);
            KeyboardUtils.hideSoftInput(this);
            finish();
        });
        getMBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            searchTasks(getMBinding().etSearch.getText().toString());
        });
        // pageIndex grows even when the text is empty and no request goes out; the next typed text
        // resets it to 1.
        getMBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            searchTasks(getMBinding().etSearch.getText().toString());
        });
    }

    /**
     * With empty text no request is made and both indicators simply stop. Otherwise page pageIndex
     * of 20 tasks is requested for the text, and the first two arguments are passed as they stand.
     */
    private void searchTasks(String searchText) {
        if (searchText.length() == 0) {
            getMBinding().refreshLayout.finishRefresh();
            getMBinding().refreshLayout.finishLoadMore();
        } else {
            getViewModel().getTaskList(-1, 1, teamId, pageIndex, 20, searchText).observe(this,
                    teamTaskListRespBaseResult -> {
                        // A result code of 0 is the success case; any other code is handled as a
                        // failure.
                        if (teamTaskListRespBaseResult.getResult() == 0) {
                            Timber.i("搜索列表-请求响应成功");
                            List<TaskManagement> list = teamTaskListRespBaseResult.getValue().getList();
                            // For example, after a refresh page 1 replaces the list, and a
                            // load-more that fetches page 2 appends below it.
                            if (pageIndex == 1) {
                                taskAdapter.setTasks(list);
                            } else {
                                taskAdapter.appendTasks(list);
                            }
                        } else {
                            Timber.e("任务列表加载失败");
                            ToastUtils.showToastRes(R.string.request_all_fail);
                            // A failed later page is asked for again by the next load-more.
                            if (pageIndex > 1) {
                                // For example, a failed page 3 puts the index back to 2, while a
                                // failed page 1 leaves it at 1.
                                pageIndex--;
                            }
                        }
                        // One callback serves both refresh and load-more, so both indicators are
                        // stopped whichever one started the request, on success and on failure
                        // alike.
                        getMBinding().refreshLayout.finishRefresh();
                        getMBinding().refreshLayout.finishLoadMore();
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra("TEAM_ID");
        if (teamId == null) {
            teamId = "";
        }
        teamName = getIntent().getStringExtra("TEAM_NAME");
        if (teamName == null) {
            teamName = "";
        }
        initView();
    }

    /**
     * The first call creates the view model; later calls return the same instance.
     */
    private TeamTaskManagementViewModel getViewModel() {
        return lazyViewModel.getValue();
    }

    public static void start(Context context, String teamId, String teamName) {
        // Each check throws if a caller passes null. The extras keys here must match the ones
        // onCreate reads.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(teamId, "teamId");
        Intrinsics.checkNotNullParameter(teamName, "teamName");
        Intent intent = new Intent(context, TeamSearchTaskActivity.class);
        intent.putExtra("TEAM_ID", teamId);
        intent.putExtra("TEAM_NAME", teamName);
        context.startActivity(intent);
    }
}
