package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTaskDetailBinding;

/**
 * The detail of a task, where it is received.
 */
public class TaskDetailActivity extends ViewBindingActivity<ActivityTaskDetailBinding> {

    static final String EXTRA_TASK_ID = "taskId";
    static final String EXTRA_PROJECT_TYPE = "projectType";

    public static void start(Context context, String taskId, int projectType) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_PROJECT_TYPE, projectType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Posted on EventBus once the task is received: the detail screen closes.
     */
    public static class CloseTaskDetailActivityEvent {
    }
}
