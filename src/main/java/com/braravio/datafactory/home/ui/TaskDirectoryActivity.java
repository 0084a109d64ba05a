package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTaskDirectoryBinding;

/**
 * The texts (or photos) of one collect, by state.
 */
public class TaskDirectoryActivity extends ViewBindingActivity<ActivityTaskDirectoryBinding> {

    static final String EXTRA_COMMIT_STATUS = "commitStatus";
    static final String EXTRA_TASK_ID = "taskId";
    static final String EXTRA_DATA_CODE = "dataCode";
    static final String EXTRA_COLLECT_ID = "collectId";
    static final String EXTRA_PROJECT_TYPE = "projectType";

    public static void start(Context context, int commitStatus, String taskId, String dataCode, String collectId, int projectType) {
        Intent intent = new Intent(context, TaskDirectoryActivity.class);
        intent.putExtra(EXTRA_COMMIT_STATUS, commitStatus);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_DATA_CODE, dataCode);
        intent.putExtra(EXTRA_COLLECT_ID, collectId);
        intent.putExtra(EXTRA_PROJECT_TYPE, projectType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
