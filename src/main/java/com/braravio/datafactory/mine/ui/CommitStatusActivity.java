/*
 * Shows a paged list of the user's tasks for the one commit status passed in the intent, and opens
 * the matching task screen when a task is tapped. onResume calls initData, which sets the status
 * label and reloads page 1, so the list is refreshed each time the screen comes back into view.
 * Pull-to-refresh, load-more and retry all go through loadTasks, which observes the view model's
 * result and hands it to handleTaskList. pageIndex is the page counter that these paths set or
 * advance. The result decides how the refresh layout finishes and whether showEmpty,
 * showLoadSuccess or showLoadFailed is called.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.result.Result;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityCommitStatusBinding;
import com.braravio.datafactory.home.ui.MultipleTaskActivity;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.braravio.datafactory.adapter2.TaskListAdapter;
import com.braravio.datafactory.mine.vm.CommitStatusViewModel;
import com.braravio.datafactory.mine.vm.TaskViewModelFactory;
import com.braravio.datafactory.result.SubTaskIntent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import kotlin.Unit;

public class CommitStatusActivity extends ViewBindingActivity<ActivityCommitStatusBinding> {

    private int commitStatus;   //0:未提交, 1:审核中, 2:未通过, 3:已通过
    private CommitStatusViewModel viewModel;
    private int pageIndex = 1;
    private TaskListAdapter taskAdapter;

    /**
     * The value is read back in onCreate under the same "commit_status" key, where a missing extra
     * falls back to 0.
     */
    public static void start(Context context, int commitStatus) {
        Intent intent = new Intent(context, CommitStatusActivity.class);
        intent.putExtra("commit_status", commitStatus);
        context.startActivity(intent);
    }

    @Override
    protected View getLoadingView() {
        return mBinding.refreshCommitStatus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new TaskViewModelFactory()).get(CommitStatusViewModel.class);
        // Loading does not start here; onResume, which follows onCreate, calls initData to fetch
        // the first page.
        commitStatus = getIntent().getIntExtra("commit_status", 0);
        initView();
    }

    /**
     * Every call site passes 20 as pageSize. isRefresh selects between replacing the list and
     * appending to it when the result arrives.
     */
    private void loadTasks(int commitStatus, int page, int pageSize, boolean isRefresh) {
        if (isRefresh) {
            // A reload starts the paging again from the page it loads, with later pages to come
            // until its result is the last page.
            pageIndex = page;
            mBinding.refreshCommitStatus.setNoMoreData(false);
        }
        // Each call observes a new LiveData from the view model, bound to this activity's
        // lifecycle, and passes isRefresh through so the handler knows which mode the result
        // belongs to.
        viewModel.getUserTaskList(commitStatus, page, pageSize).observe(this,
                resultTaskList -> handleTaskList(isRefresh, resultTaskList));
    }

    private void initData() {
        // Values outside 0 to 3 leave the status label unchanged, but the tasks are still loaded.
        switch (commitStatus) {
            case 0:
                mBinding.tvStatus.setText(R.string.new_commit_status_un_commit);
                break;
            case 1:
                mBinding.tvStatus.setText(R.string.new_commit_status_checking);
                break;
            case 2:
                mBinding.tvStatus.setText(R.string.new_task_dir_un_tonguo);
                break;
            case 3:
                mBinding.tvStatus.setText(R.string.new_commit_status_tongguo);
                break;
            default:
                break;
        }
        loadTasks(commitStatus, 1, 20, true);
    }

    private void initView() {
        mBinding.titleBar.setOnLeftClickListener(this::onBackClick);
        mBinding.refreshCommitStatus.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter advances before the request, so with pages 1 and 2 loaded the next
                // load-more asks for page 3.
                pageIndex++;
                loadTasks(commitStatus, pageIndex, 20, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadTasks(commitStatus, pageIndex, 20, true);
            }
        });
        taskAdapter = new TaskListAdapter(commitStatus);
        taskAdapter.setOnTaskClickListener(this::onTaskClick);
        mBinding.rvTaskStatus.setAdapter(taskAdapter);

    }

    private void handleTaskList(boolean isRefresh, Result<TaskListBeanResp> resultTaskList) {
        if (resultTaskList instanceof Result.Success) {
            TaskListBeanResp taskBean = ((Result.Success<TaskListBeanResp>) resultTaskList).getData();
            mBinding.refreshCommitStatus.finishRefresh();
            // The last argument marks no more data when the result is the last page, which stops
            // further load-more until loadTasks resets it on a refresh.
            mBinding.refreshCommitStatus.finishLoadMore(0, true, taskBean.isLastPage);
            if (isRefresh) {
                taskAdapter.setTasks(taskBean.list);
            } else {
                taskAdapter.addTasks(taskBean.list);
            }
            // The empty view is shown only when a refresh returns no tasks; an empty appended page
            // keeps the existing rows and reports success.
            if (taskBean.list.size() == 0 && isRefresh) {
                showEmpty();
            } else {
                showLoadSuccess();
            }
        } else {
            // refresh error!!!!!!!!!!!
            mBinding.refreshCommitStatus.finishRefresh(false);
            mBinding.refreshCommitStatus.finishLoadMore(false);
            showLoadFailed();
        }
    }

    /**
     * Returns Unit because the title bar's left-click listener is a Kotlin function type.
     */
    private Unit onBackClick() {
        finish();
        return Unit.INSTANCE;
    }

    @Override
    protected void onLoadRetry() {
        // Retry always reloads from page 1 as a refresh, whichever page had failed.
        loadTasks(commitStatus, 1, 20, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void onTaskClick(TaskListBeanResp.TaskBean task) {
        // Only statuses 0 and 2 react to a tap; in any other status a click does nothing.
        switch (commitStatus) {
            case 0:
                // A not-submitted task opens only while endtime has not passed systemtime and
                // noPowder is not 1. For example, endtime 1000 with systemtime 1200 makes the tap
                // do nothing.
                if (task.endtime >= task.systemtime && task.noPowder != 1) {
                    // Multi-receive tasks of project type 0 go to the sub-task screen. Status 2
                    // repeats the same test but passes a different source flag.
                    if (task.isMoreReceive == 1 && task.projectType == 0) {
                        startMultipleTask(task, MultipleTaskActivity.COME_UN_SUBMIT);
                    } else {
                        // collectStatus 7 shows the notice dialog instead of opening the task
                        // directory.
                        if (task.collectStatus == 7) {
                            showStatusDialog();
                        } else {
                            TaskDirectoryActivity.start(this, commitStatus, task.id, task.datacode, task.collectId, task.projectType);
                        }
                    }
                }
                break;
            case 2:
                // Status 2 skips the time, noPowder and collectStatus checks and always opens one
                // of the two screens.
                if (task.isMoreReceive == 1 && task.projectType == 0) {
                    startMultipleTask(task, MultipleTaskActivity.COME_UN_PASS);
                } else {
                    TaskDirectoryActivity.start(this, commitStatus, task.id, task.datacode, task.collectId, task.projectType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the task's name, type, time range, id, receive counts and status into the intent
     * object; comeFrom tells MultipleTaskActivity which list opened it.
     */
    private void startMultipleTask(TaskListBeanResp.TaskBean task, int comeFrom) {
        SubTaskIntent subTaskIntent = new SubTaskIntent();
        subTaskIntent.setTaskName(task.projectName);
        subTaskIntent.setTaskType(task.collectType);
        subTaskIntent.setStartMill(task.starttime);
        subTaskIntent.setEndMill(task.endtime);
        subTaskIntent.setTaskId(task.id);
        subTaskIntent.setTaskReceiveNumber(task.receiveNumbers);
        subTaskIntent.setTaskReceiveNumberTotal(task.receiveNumbersTotal);
        subTaskIntent.setStatus(task.status);
        MultipleTaskActivity.start(this, subTaskIntent, comeFrom);
    }

    private void showStatusDialog() {
        // Touching outside does not dismiss the popup, so the button wired to onKnowClick is the
        // only way out.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_voice_status;
                    }

                    @Override
                    protected void onCreate() {
                        View view = getPopupContentView();
                        ImageView ivFaceStatus = view.findViewById(R.id.iv_face_status);
                        TextView tvUploadStatus = view.findViewById(R.id.tv_upload_status);
                        view.findViewById(R.id.tv_know).setOnClickListener(this::onKnowClick);
                        // The icon and message are fixed, whichever task was tapped.
                        ivFaceStatus.setImageResource(R.drawable.icon_face_success);
                        tvUploadStatus.setText(R.string.task_take_back_dialog);
                    }

                    private void onKnowClick(View view) {
                        dismiss();
                    }
                })
                .show();
    }

}
