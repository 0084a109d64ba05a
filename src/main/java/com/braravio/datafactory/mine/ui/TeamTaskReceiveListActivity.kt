/*
 * Reads the task from the intent, lists its receivers, and sends a row's take-back or undo action
 * through a confirmation popup to the server, reloading the list after each accepted change. The
 * TaskReceiveParams passed to start supply the task and team ids for every request and are handed
 * to the adapter with each list. Loading and the status change each return an observed result;
 * code 0 means success, and any other code only shows the server's message.
 */
package com.braravio.datafactory.mine.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.braravio.datafactory.R
import com.braravio.datafactory.adapter2.TaskReceiveAdapter
import com.braravio.datafactory.bean.Collect
import com.braravio.datafactory.binding.ViewBindingActivity
import com.braravio.datafactory.databinding.ActivityTeamTaskReceiveListBinding
import com.braravio.datafactory.mine.vm.TeamTaskReceiveListViewModel
import com.braravio.datafactory.team.model.TaskReceiveParams
import com.braravio.datafactory.util.ToastUtils
import com.braravio.datafactory.view.xpopup.TwoOptionPopup
import com.lxj.xpopup.XPopup

/**
 * Who received a team task: a header with the task and its counts, then one row per collect. The
 * leader takes a member's collect back (status 4) or undoes that (status 0) after a confirmation.
 */
class TeamTaskReceiveListActivity : ViewBindingActivity<ActivityTeamTaskReceiveListBinding>() {

    private val viewModel: TeamTaskReceiveListViewModel by viewModels()
    private val receiveAdapter = TaskReceiveAdapter()
    private lateinit var params: TaskReceiveParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present and of this type, since a missing extra makes the non-null
        // cast throw; start is the way to open the screen with it in place.
        params = intent.getSerializableExtra(PARAMS) as TaskReceiveParams
        mBinding.titleBar.setOnLeftClickListener { finish() }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = receiveAdapter
        receiveAdapter.setListener(object : TaskReceiveAdapter.OnCollectActionListener {
            override fun onTakeBack(collect: Collect) {
                confirm(getString(R.string.take_back_tips), collect, 4)
            }

            override fun onUnTakeBack(collect: Collect) {
                confirm(getString(R.string.un_take_back_tips), collect, 0)
            }
        })
        loadReceivers()
    }

    private fun loadReceivers() {
        // Each call replaces the adapter's data with the full list returned for this task and
        // team; it runs once at start and again after each successful status change.
        viewModel.getTeamReceiveList(params.taskId, params.teamId).observe(this) { result ->
            if (result.result == 0) {
                receiveAdapter.bindData(result.value, params)
            } else {
                ToastUtils.showToast(result.errorMsg)
            }
        }
    }

    private fun confirm(message: String, collect: Collect, status: Int) {
        // The trailing block forwards the status picked in onCreate to takeBack, so one popup
        // serves both row actions.
        XPopup.Builder(this).asCustom(TwoOptionPopup(this, message,
            getString(R.string.no), Color.parseColor("#3A3A3A"),
            getString(R.string.yes), Color.parseColor("#36B99F"), null) {
            takeBack(collect, status)
        }).show()
    }

    private fun takeBack(collect: Collect, status: Int) {
        // Sends the collect's id and datacode with the team and task ids; on success the list is
        // reloaded to show the new state, and on failure nothing local changes.
        viewModel.takeBack(params.teamId, params.taskId, collect.collectId, status, collect.datacode).observe(this) { result ->
            if (result.result == 0) {
                loadReceivers()
            } else {
                ToastUtils.showToast(result.errorMsg)
            }
        }
    }

    companion object {
        private const val PARAMS = "params"

        @JvmStatic
        fun start(context: Context, params: TaskReceiveParams) {
            val intent = Intent(context, TeamTaskReceiveListActivity::class.java)
            intent.putExtra(PARAMS, params)
            context.startActivity(intent)
        }
    }
}
