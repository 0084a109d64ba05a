package com.braravio.datafactory.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.braravio.datafactory.R
import com.braravio.datafactory.adapter2.TaskManagementAdapter
import com.braravio.datafactory.binding.ViewBindingActivity
import com.braravio.datafactory.databinding.ActivityTeamTaskManagementBinding
import com.braravio.datafactory.mine.vm.TeamTaskManagementViewModel
import com.braravio.datafactory.mine.vm.TeamTaskViewModelFactory
import com.braravio.datafactory.team.model.TaskReceiveParams
import com.braravio.datafactory.util.ToastUtils

/**
 * The team's tasks, 20 per page, filtered by state and sorted through the drop-down SelectView;
 * the search bar opens the search screen and a task opens the list of who received it.
 */
class TeamTaskManagementActivity : ViewBindingActivity<ActivityTeamTaskManagementBinding>() {

    private val viewModel: TeamTaskManagementViewModel by viewModels { TeamTaskViewModelFactory.instance }
    private val taskAdapter = TaskManagementAdapter()
    private var teamId = ""
    private var teamName = ""
    private var pageIndex = 1

    /** The request values of the state options (all, in progress, complete, off shelf). */
    private val states = intArrayOf(-1, 1, 3, 2)
    private var stateIndex = 0

    /** Sort option i is sort i + 1 (post time newest / oldest first, end time latest / earliest). */
    private var sortIndex = 0

    /** 0 while the state options show in the SelectView, 1 for the sort options. */
    private var selectType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamId = intent.getStringExtra("TEAM_ID") ?: ""
        teamName = intent.getStringExtra("TEAM_NAME") ?: ""
        initView()
        loadTasks()
    }

    private fun initView() {
        mBinding.rlTitleBar.setOnLeftClickListener { finish() }
        mBinding.tvSearch.setOnClickListener {
            TeamSearchTaskActivity.start(this, teamId, teamName)
        }
        mBinding.tvState.setOnClickListener { showOptions(0, stateIndex) }
        mBinding.tvSort.setOnClickListener { showOptions(1, sortIndex) }
        mBinding.selectView.setOnItemClickListener { index ->
            // -1 is a tap on the blank area: the options close and nothing changes.
            if (index >= 0) {
                if (selectType == 0) {
                    stateIndex = index
                    mBinding.tvState.text = viewModel.getFilterOptions(0)[index]
                } else {
                    sortIndex = index
                    mBinding.tvSort.text = viewModel.getFilterOptions(1)[index]
                }
                pageIndex = 1
                loadTasks()
            }
            mBinding.selectView.visibility = View.GONE
        }
        mBinding.rvTaskList.layoutManager = LinearLayoutManager(this)
        mBinding.rvTaskList.adapter = taskAdapter
        taskAdapter.setOnTaskClickListener { task ->
            TeamTaskReceiveListActivity.start(this, TaskReceiveParams(task.taskId, teamId, teamName,
                task.taskName, task.status, task.collectType, task.startTime, task.endTime))
        }
        mBinding.refreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadTasks()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            pageIndex++
            loadTasks()
        }
    }

    private fun showOptions(type: Int, selected: Int) {
        selectType = type
        mBinding.selectView.setItems(viewModel.getFilterOptions(type), selected)
        mBinding.selectView.visibility = View.VISIBLE
    }

    private fun loadTasks() {
        viewModel.getTaskList(states[stateIndex], sortIndex + 1, teamId, pageIndex, 20).observe(this) { result ->
            // Page 1 replaces the list and later pages append to it.
            if (result.result == 0) {
                if (pageIndex == 1) {
                    taskAdapter.setTasks(result.value.list)
                } else {
                    taskAdapter.appendTasks(result.value.list)
                }
            } else {
                ToastUtils.showToast(result.errorMsg)
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, teamId: String?, teamName: String?) {
            val intent = Intent(context, TeamTaskManagementActivity::class.java)
            intent.putExtra("TEAM_ID", teamId)
            intent.putExtra("TEAM_NAME", teamName)
            context.startActivity(intent)
        }
    }
}
