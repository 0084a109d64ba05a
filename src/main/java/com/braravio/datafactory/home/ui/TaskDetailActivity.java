/*
 * Shows one task's detail: the id and project type come from the intent, and TaskViewModel, built
 * by TaskViewModelFactory, loads the detail into the title, urgent mark, counts, dates and
 * description. The base class's loading, failed and success states wrap each request, and
 * onLoadRetry repeats it. The next button opens GetTaskActivity with the loaded detail's
 * configLists. The activity stays on EventBus from onCreate to onDestroy and finishes when a
 * CloseTaskDetailActivityEvent arrives.
 */
package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.TimeUtils;
import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTaskDetailBinding;
import com.braravio.datafactory.home.viewmodel.TaskViewModel;
import com.braravio.datafactory.home.viewmodel.TaskViewModelFactory;
import com.braravio.datafactory.network.base.BaseResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

/**
 * The detail of a task, where it is received.
 */
public class TaskDetailActivity extends ViewBindingActivity<ActivityTaskDetailBinding> {

    /**
     * Keys written by start and read back in onCreate.
     */
    static final String EXTRA_TASK_ID = "taskId";
    static final String EXTRA_PROJECT_TYPE = "projectType";

    private String mTaskId;
    private int mProjectType;
    private TaskViewModel mViewModel;
    private TaskDetailResp mTaskDetail;

    public static void start(Context context, String taskId, int projectType) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PROJECT_TYPE, projectType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        // A missing project type reads as 0.
        mProjectType = getIntent().getIntExtra(EXTRA_PROJECT_TYPE, 0);
        mViewModel = new ViewModelProvider(this, TaskViewModelFactory.INSTANCE).get(TaskViewModel.class);
        // Stays registered while GetTaskActivity is on top, so the receive there can close this.
        EventBus.getDefault().register(this);
        mBinding.titleBar.setOnLeftClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        mBinding.taskNoteTv.setOnClickListener(v -> TaskNoteActivity.start(this, mTaskId));
        // configLists is read from mTaskDetail at click time, so it comes from the most recently
        // loaded detail; 619 and the empty string are passed as they stand.
        mBinding.btnTaskNext.setOnClickListener(v -> GetTaskActivity.start(this, mTaskId,
                mTaskDetail.configLists, 619, "", mProjectType));
        loadDetail();
    }

    private void loadDetail() {
        showLoading();
        // Each call shows the loading state first, then observes a new LiveData from the view
        // model, so a retry adds a new observer for the new request.
        mViewModel.getTaskDetail(mTaskId).observe(this, this::onDetailLoaded);
    }

    private void onDetailLoaded(BaseResult<TaskDetailResp> result) {
        // A result code of 0 is the success branch; any other code shows the failed state, from
        // which onLoadRetry calls loadDetail again.
        if (result.getResult() != 0) {
            showLoadFailed();
            return;
        }
        mTaskDetail = result.getValue();
        mBinding.tvTaskTitle.setText(mTaskDetail.projectName);
        // Only is_express equal to 1 shows the urgent mark; any other value hides it.
        mBinding.ivTaskMark.setVisibility(mTaskDetail.is_express == 1 ? View.VISIBLE : View.GONE);
        mBinding.ivTaskMark.setImageResource(R.drawable.icon_urgent);
        // The received count fills the first placeholder and the join count the second.
        mBinding.tvTaskTips.setText(getString(R.string.task_detail_receive_num, mTaskDetail.receivenum, mTaskDetail.joinnum));
        // starttime and endtime are millisecond timestamps, formatted by TimeUtils as
        // year-month-day for the start and end of the range.
        mBinding.tvTaskDate.setText(getString(R.string.new_home_task_adapter_to,
                TimeUtils.millis2String(mTaskDetail.starttime, "yyyy-MM-dd"),
                TimeUtils.millis2String(mTaskDetail.endtime, "yyyy-MM-dd")));
        mBinding.tvTaskDescribe.setText(mTaskDetail.description);
        showLoadSuccess();
    }

    @Override
    protected void onLoadRetry() {
        loadDetail();
    }

    /**
     * MAIN mode delivers the event on the UI thread, so finish() runs there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseTaskDetailActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity and keep delivering close events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posted on EventBus once the task is received: the detail screen closes.
     */
    public static class CloseTaskDetailActivityEvent {
    }
}
