/*
 * Screen that only inflates the task-tab layout when created; it wires no listeners and keeps no
 * state of its own.
 */
package com.braravio.datafactory.mine.ui;

import android.os.Bundle;

import com.braravio.datafactory.R;
import com.braravio.datafactory.binding.BaseActivity;

public class TaskTabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_tab);
    }
}
