package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTaskNoteBinding;

/**
 * The recording notes of a task: text and video.
 */
public class TaskNoteActivity extends ViewBindingActivity<ActivityTaskNoteBinding> {

    static final String EXTRA_TASK_ID = "taskId";

    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, TaskNoteActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
