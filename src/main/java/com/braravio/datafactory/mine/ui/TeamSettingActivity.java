/*
 * Team settings screen that takes the team id and name as intent extras and closes from the title
 * bar's left button. When the task management row is tapped, it forwards both values to the team
 * task management screen.
 */
package com.braravio.datafactory.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTeamSettingBinding;

import kotlin.Unit;

public class TeamSettingActivity extends ViewBindingActivity<ActivityTeamSettingBinding> {
    /**
     * Null when the screen is started without the extras; passed on unchanged.
     */
    private String teamId;
    private String teamName;

    private Unit onTitleBarLeftClick() {
        finish();
        // Returns Unit.INSTANCE because the title bar's left-click listener expects a value back.
        return Unit.INSTANCE;
    }

    private void onTaskManagementClick(View view){
        TeamTaskManagementActivity.start(this,teamId,teamName);
    }


    private void initView() {
        // Method references adapt the two handlers to each listener's shape.
        mBinding.rlTitleBar.setOnLeftClickListener(this::onTitleBarLeftClick);
        mBinding.tvTeamTaskManagement.setOnClickListener(this::onTaskManagementClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra("TEAM_ID");
        teamName = getIntent().getStringExtra("TEAM_NAME");
        initView();
    }

    /**
     * The extras keys must match the ones onCreate reads.
     */
    public static void start(Context context, String teamId, String teamName) {
        Intent intent = new Intent(context, TeamSettingActivity.class);
        intent.putExtra("TEAM_ID", teamId);
        intent.putExtra("TEAM_NAME", teamName);
        context.startActivity(intent);
    }
}
