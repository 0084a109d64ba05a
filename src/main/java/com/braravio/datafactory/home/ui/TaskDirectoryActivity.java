/*
 * Shows the lists of one collect in a two-tab pager. Project type 1 gets a pair of
 * ImageListFragments; any other type gets a pair of TextListFragments. A commit status of 2 picks
 * the list kinds 3 and 4 and the not-passed titles, otherwise 1 and 2 and the to-record titles.
 * Titles live in mTabTitles: showTabs reads them when the mediator builds the tabs, and
 * setTabTitles writes them into tabs that already exist, so counts can arrive before or after the
 * tabs. For text tasks not in status 2, the tabs are built only once requestAllTextDataIfNeed
 * emits.
 */
package com.braravio.datafactory.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.adapter.FragmentTabsAdapter;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.databinding.ActivityTaskDirectoryBinding;
import com.braravio.datafactory.home.viewmodel.TaskDirectoryViewModelFactory;
import com.braravio.datafactory.home.viewmodel.TaskDirectoryViewModel;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The texts (or photos) of one collect, by state.
 */
public class TaskDirectoryActivity extends ViewBindingActivity<ActivityTaskDirectoryBinding> {

    static final String EXTRA_COMMIT_STATUS = "commitStatus";
    static final String EXTRA_TASK_ID = "taskId";
    static final String EXTRA_DATA_CODE = "dataCode";
    static final String EXTRA_COLLECT_ID = "collectId";
    static final String EXTRA_PROJECT_TYPE = "projectType";

    /**
     * A missing commit status reads as 0, which takes the normal to-record path.
     */
    private int mCommitStatus;
    /** Tab titles: to record / recorded, or (commit status 2) not passed / not checked. */
    private final String[] mTabTitles = new String[2];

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

    /**
     * 2 when the collect was submitted and some texts did not pass: they are recorded again and
     * sent with updateAudio.
     */
    public int getCommitStatus() {
        return mCommitStatus;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommitStatus = getIntent().getIntExtra(EXTRA_COMMIT_STATUS, 0);
        String taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        String dataCode = getIntent().getStringExtra(EXTRA_DATA_CODE);
        String collectId = getIntent().getStringExtra(EXTRA_COLLECT_ID);
        mBinding.titleBar.setOnLeftClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        if (getIntent().getIntExtra(EXTRA_PROJECT_TYPE, 0) == 1) {
            // Image tasks (projectType 1): the collect's sub-tasks by state.
            ArrayList<Fragment> tabs = new ArrayList<>();
            // The list kind passed follows the status: with commitStatus 2 the left tab gets 3 and
            // the right 4; otherwise they get 1 and 2.
            tabs.add(ImageListFragment.newInstance(taskId, collectId, mCommitStatus == 2 ? 3 : 1));
            tabs.add(ImageListFragment.newInstance(taskId, collectId, mCommitStatus == 2 ? 4 : 2));
            // Titles are set before showTabs so the mediator callback finds them when it creates
            // the tabs.
            setTabTitles(getString(mCommitStatus == 2 ? R.string.new_task_dir_un_tonguo : R.string.image_dir_to_upload),
                    getString(mCommitStatus == 2 ? R.string.image_dir_checked : R.string.image_dir_uploaded));
            showTabs(tabs);
            return;
        }
        if (mCommitStatus == 2) {
            // In status 2 the text tabs are built at once, with no wait on the data request.
            initTabs(taskId, dataCode, collectId, 3, 4);
            // Titles start with zero counts until changeTabLayoutNumForUnPass is called again with
            // real numbers.
            changeTabLayoutNumForUnPass(0, 0, 0);
        } else {
            // The task's settings and texts are brought into Room before the lists read them.
            new ViewModelProvider(this, TaskDirectoryViewModelFactory.INSTANCE).get(TaskDirectoryViewModel.class)
                    .requestAllTextDataIfNeed(taskId, collectId, dataCode)
                    .observe(this, result -> initTabs(taskId, dataCode, collectId, 1, 2));
            // This runs before the observer fires, so mTabTitles already holds the zero-count
            // titles when initTabs later builds the tabs.
            changeTabLayoutNum(0, 0);
        }
    }

    private void initTabs(String taskId, String dataCode, String collectId, int leftComeFrom, int rightComeFrom) {
        ArrayList<Fragment> tabs = new ArrayList<>();
        tabs.add(TextListFragment.newInstance(taskId, dataCode, collectId, leftComeFrom));
        tabs.add(TextListFragment.newInstance(taskId, dataCode, collectId, rightComeFrom));
        showTabs(tabs);
    }

    private void showTabs(ArrayList<Fragment> tabs) {
        // A new adapter is made on every call, replacing any pages the pager had.
        mBinding.vpTask.setAdapter(new FragmentTabsAdapter(this, tabs));
        // The title is read from mTabTitles when each tab is created, so titles set earlier carry
        // over to the new tabs.
        new TabLayoutMediator(mBinding.tabTaskDir, mBinding.vpTask,
                (tab, position) -> tab.setText(mTabTitles[position])).attach();
    }

    /**
     * Counts of the to-record and recorded tabs.
     */
    public void changeTabLayoutNum(int total, int notRecorded) {
        // The recorded count is derived: total 10 with notRecorded 3 gives to record 3 and
        // recorded 7.
        setTabTitles(getString(R.string.task_dir_to_record, notRecorded),
                getString(R.string.task_dir_recorded, total - notRecorded));
    }

    /**
     * Counts of the not-passed tab (recorded again / all) and of the not-checked tab.
     */
    public void changeTabLayoutNumForUnPass(int leftSubmitTotal, int reRecorded, int rightSubmitTotal) {
        // The not-passed title takes reRecorded first and then leftSubmitTotal: 2 and 5 put 2 and
        // 5 into the string in that order.
        setTabTitles(getString(R.string.task_dir_not_passed, reRecorded, leftSubmitTotal),
                getString(R.string.task_dir_not_checked, rightSubmitTotal));
    }

    private void setTabTitles(String left, String right) {
        mTabTitles[0] = left;
        mTabTitles[1] = right;
        // Before the tabs exist the count is 0 and only the array changes; the mediator picks the
        // titles up later.
        for (int i = 0; i < mBinding.tabTaskDir.getTabCount(); i++) {
            mBinding.tabTaskDir.getTabAt(i).setText(mTabTitles[i]);
        }
    }
}
