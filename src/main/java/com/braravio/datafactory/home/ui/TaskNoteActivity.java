/*
 * Shows a task's recording note: the task id from the intent goes to
 * TaskListViewModel.getTaskNote, and the note fills the text and sets up a JZ video player, or
 * hides the player when there is no video URL. Back presses go to the player first, and all videos
 * are released whenever the screen pauses.
 */
package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.bean.TaskNoteBean;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTaskNoteBinding;
import com.braravio.datafactory.home.viewmodel.TaskListViewModel;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import kotlin.Unit;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.titleBar.setOnLeftClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        // No factory is given, so TaskListViewModel comes from its no-arg constructor; getTaskNote
        // only uses its TaskModel, not the repository that constructor leaves unset.
        new ViewModelProvider(this).get(TaskListViewModel.class)
                .getTaskNote(getIntent().getStringExtra(EXTRA_TASK_ID)).observe(this, this::showNote);
    }

    private void showNote(TaskNoteBean note) {
        // A failed request posts null: the screen stays empty.
        if (note == null) {
            return;
        }
        mBinding.noteContentTv.setText(note.content);
        // TextUtils.isEmpty is true for both null and an empty string, so either hides the player.
        if (TextUtils.isEmpty(note.videoUrl)) {
            mBinding.videoplay.setVisibility(View.GONE);
        } else {
            // The player gets the URL, the normal window mode and an empty title.
            mBinding.videoplay.setUp(note.videoUrl, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        }
    }

    @Override
    public void onBackPressed() {
        // The player leaves full screen first.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops any playing video once the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
