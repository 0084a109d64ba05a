/*
 * Loads the list from ImageListViewModel on each resume and shows it through an inner adapter.
 * Each row opens ImageTakeActivity for its sub-task, passing this list's type. The task id,
 * collect id and list type are read lazily from the arguments set by newInstance. The commit
 * button appears only for types 1 and 3 and is enabled only when the loaded result reports no
 * sub-task left to do; a successful submit closes the activity.
 */
package com.braravio.datafactory.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braravio.datafactory.R
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.binding.ViewBindingFragment
import com.braravio.datafactory.data.db.ImageDetail
import com.braravio.datafactory.databinding.ItemTaskDirectoryBinding
import com.braravio.datafactory.databinding.TaskListFragmentBinding
import com.braravio.datafactory.home.viewmodel.ImageListViewModel
import com.braravio.datafactory.home.viewmodel.ImageListViewModelFactory
import com.braravio.datafactory.util.ToastUtils

/**
 * The image sub-tasks of one collect, by list type: 1 to do, 2 uploaded, 3 not passed, other
 * uploaded and reviewed. A tab of TaskDirectoryActivity for image tasks. Types 1 and 3 submit the
 * whole collect once none of its sub-tasks is left to do.
 */
class ImageListFragment : ViewBindingFragment<TaskListFragmentBinding>() {

    private val mViewModel: ImageListViewModel by viewModels { ImageListViewModelFactory.INSTANCE }
    /**
     * Read on first use. A missing id gives an empty string, and a missing type reads as 0, which
     * keeps the commit button hidden.
     */
    private val mTaskId by lazy { requireArguments().getString(TASK_ID, "") }
    private val mCollectId by lazy { requireArguments().getString(COLLECT_ID, "") }
    private val mListType by lazy { requireArguments().getInt(LIST_TYPE) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTask.layoutManager = LinearLayoutManager(requireContext())
        binding.btnCommit.visibility = if (mListType == 1 || mListType == 3) View.VISIBLE else View.GONE
        binding.btnCommit.setOnClickListener {
            // Each tap starts a new submit and observes its result. Any result other than Success
            // only shows a toast and leaves the screen open.
            mViewModel.submitTask(mTaskId, mCollectId).observe(viewLifecycleOwner) {
                if (it is Result.Success) {
                    ToastUtils.showToastRes(R.string.new_text_list_fragment_upload_success)
                    requireActivity().finish()
                } else {
                    ToastUtils.showToastRes(R.string.new_text_list_fragment_upload_failed)
                }
            }
        }
    }

    // Reloaded on every return, so a sub-task submitted on ImageTakeActivity moves to its list.
    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onLoadRetry() {
        // Any result other than Success shows the failed state and leaves the list and the button
        // as they were.
        mViewModel.getImageList(mTaskId, mCollectId, mListType).observe(viewLifecycleOwner) { result ->
            if (result !is Result.Success) {
                showLoadFailed()
                return@observe
            }
            showLoadSuccess()
            // A new adapter is set on each load, so the rows always reflect the latest result.
            binding.rvTask.adapter = ImageDetailAdapter(result.data.list)
            val notEndNum = result.data.notEndNum
            binding.btnCommit.isEnabled = notEndNum == 0
            // While sub-tasks remain, the button shows the count and stays disabled: a notEndNum
            // of 2 fills image_list_remain with 2.
            binding.btnCommit.text = if (notEndNum == 0) getString(R.string.submit) else getString(R.string.image_list_remain, notEndNum)
        }
    }

    private inner class ImageDetailAdapter(private val list: List<ImageDetail>) :
        RecyclerView.Adapter<ImageDetailAdapter.Holder>() {
        inner class Holder(val binding: ItemTaskDirectoryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemTaskDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val detail = list[position]
            // Rows are numbered from 1, so position 0 shows as "1. " followed by the title.
            holder.binding.tvTaskText.text = "${position + 1}. ${detail.title}"
            // 23: taken again after it did not pass.
            holder.binding.ivRerecord.visibility = if (detail.status == 23) View.VISIBLE else View.GONE
            holder.binding.itemLayout.setOnClickListener {
                // Only the sub-task's id is passed; ImageTakeActivity reads the sub-task back from
                // the local database.
                ImageTakeActivity.start(requireContext(), mTaskId, mCollectId, detail.id, mListType)
            }
        }
    }

    companion object {
        private const val TASK_ID = "TASK_ID"
        private const val COLLECT_ID = "COLLECT_ID"
        private const val LIST_TYPE = "LIST_TYPE"

        @JvmStatic
        fun newInstance(taskId: String, collectId: String, listType: Int) = ImageListFragment().apply {
            arguments = bundleOf(TASK_ID to taskId, COLLECT_ID to collectId, LIST_TYPE to listType)
        }
    }
}
