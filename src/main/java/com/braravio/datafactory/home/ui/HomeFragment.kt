/*
 * Shows the home task list: a banner, a sticky filter header and paged task rows, loaded through
 * HomeViewModel LiveData into HomeListAdapter inside a pull-to-refresh layout. The user-state and
 * task-state filters (mUserState, mTaskState) and the page counter (pageNum) are shared by the
 * refresh and load-more listeners, the two filter popups and loadData. onViewCreated must wire the
 * views and adapter before onStart triggers the first load of page 1. Taps on banners and rows are
 * routed by judgeClick to task detail, sub-task list, task directory or a status dialog, depending
 * on the task's fields.
 */
package com.braravio.datafactory.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braravio.datafactory.R
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.binding.ViewBindingFragment
import com.braravio.datafactory.databinding.FragmentHomeBinding
import com.braravio.datafactory.adapter.HomeListAdapter
import com.braravio.datafactory.result.SubTaskIntent
import com.braravio.datafactory.home.viewmodel.HomeViewModelFactory
import com.braravio.datafactory.home.viewmodel.HomeViewModel
import com.braravio.datafactory.manager.TeamUtils
import com.braravio.datafactory.util.StatusBarUtils
import com.braravio.datafactory.view.xpopup.HomeTaskStatePopup
import com.braravio.datafactory.view.xpopup.HomeUserStatePopup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.DeviceUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.oubowu.stickyitemdecoration.OnStickyChangeListener
import com.oubowu.stickyitemdecoration.StickyItemDecoration
import timber.log.Timber

class HomeFragment : ViewBindingFragment<FragmentHomeBinding>() {
    override fun getContentView() = binding.refreshHome

    /**
     * The view model is built by the shared HomeViewModelFactory instance and scoped to this
     * fragment.
     */
    private val homeViewModel by viewModels<HomeViewModel> { HomeViewModelFactory.INSTANCE }
    private val mHomeTaskAdapter = HomeListAdapter()
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Last page requested from the server; reset to 1 by reloads, raised by load-more and lowered
     * again when that request fails.
     */
    private var pageNum = 1
    /**
     * Both filter indices are sent with every list request and mirrored in the StickyUpItem, so a
     * rebuilt header shows the current choice.
     */
    private var mTaskState = 0
    private var mUserState = 0

    /**
     * Called after a filter change: page 1 is fetched without the banner request, and the new rows
     * are handed to setJustList.
     */
    private fun changeData() {
        loadData(1, isRefresh = true, firstPageWithBanner = true)
    }

    private fun initView() {
        StatusBarUtils.applyStatusBar(requireActivity(), R.color.home_top_color, isBlackFont = false)
        binding.tvSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), HomeTaskSearchActivity::class.java))
        }
        binding.imvCollect.setOnClickListener {
            WebActivity.start(
                activity,
                getString(R.string.demand_collection),
                "http://demand-form.example/collect"
            )
        }

        // Kept in a field so scrollToPos can use it; scrollToPos checks that it has been assigned.
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        binding.rvHomeTask.run {
            layoutManager = linearLayoutManager
            // Items of type STICKY_TOP are pinned using binding.shc; the listener shows that view
            // while the header is pinned and hides it when it is not.
            val stickyItemDecoration = StickyItemDecoration(binding.shc, HomeListAdapter.Type.STICKY_TOP)
            stickyItemDecoration.setOnStickyChangeListener(object : OnStickyChangeListener {
                override fun onScrollable(position: Int) {
                    binding.shc.visibility = View.VISIBLE
                }

                override fun onInVisible() {
                    binding.shc.visibility = View.INVISIBLE
                }
            })
            addItemDecoration(stickyItemDecoration)
            adapter = mHomeTaskAdapter
        }
        // The cast requires the host activity to be MainActivity; the adapter's scroll position is
        // passed to setIconUp.
        mHomeTaskAdapter.onScrollPosListener = {
            (activity as MainActivity).setIconUp(it)
        }
        mHomeTaskAdapter.onStickUpClickListener = object : HomeListAdapter.HeaderClickListener{
            override fun taskStateClick(attachView: TextView) {
                showTaskStatePopup(attachView)
            }

            override fun userStateClick(attachView: TextView) {
                showUserStatePopup(attachView)
            }

        }
        // Banner taps and row taps go through the same routing in judgeClick.
        mHomeTaskAdapter.onBannerClickListener = {
            judgeClick(it)
        }
        mHomeTaskAdapter.rvClickListener = {
            judgeClick(it)
        }
        binding.refreshHome.run {
            // Pull-to-refresh takes the banner path of loadData, because firstPageWithBanner
            // defaults to false.
            setOnRefreshListener { //加载第一页
                pageNum = 1
                loadData(pageNum, true)
            }
            setOnLoadMoreListener {
                // pageNum is advanced before the request and rolled back if the request fails.
                Timber.i("上拉加载")
                pageNum++
                loadData(pageNum, false)
            }
        }


        // This row and the sticky item both open the same popups, and a choice updates the text
        // here and the sticky item at position 1.
        binding.include.tvUserState.run {
            // Like the row it copies, hidden for a user without a team.
            visibility = if (TeamUtils.getTeamId().isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { showUserStatePopup(this) }
        }
        binding.include.tvTaskState.run {
            setOnClickListener { showTaskStatePopup(this) }
        }
    }

    /**
     * The branches are tried in order and only the first match runs, so a task with taskProgress
     * 0, isMoreReceive 1 and projectType 0 opens the sub-task list, not the directory; progress
     * values matching no branch do nothing.
     */
    private fun judgeClick(bean: TaskListBeanResp.TaskBean) {

        when {
            bean.taskProgress == -1 -> {
                //还有没被领取的就弹出任务详情
                if (bean.receiveNumbersTotal - bean.receiveNumbers != 0) {
                    TaskDetailActivity.start(
                        requireActivity(),
                        bean.id,
                        bean.projectType
                    )
                }
            }
            bean.isMoreReceive == 1 && bean.projectType == 0 -> {
                toSubTaskListActivity(bean)
            }
            bean.taskProgress == 0 -> {
                TaskDirectoryActivity.start(
                    requireActivity(), 0, bean.id,
                    bean.datacode ?: "", bean.collectId ?: "", bean.projectType
                )
            }
            bean.taskProgress == 7 -> showStatusDialog()
        }
    }

    private fun showStatusDialog() {
        // The dialog cannot be closed by tapping outside it.
        XPopup.Builder(this.context)
            .dismissOnTouchOutside(false)
            .asCustom(StatusDialog(this, requireContext()))
            .show()
    }

    /**
     * Reloads with firstPageWithBanner set fetch only page 1; other reloads fetch banner and page
     * 1 together; non-reloads fetch one more page and append it.
     */
    private fun loadData(page: Int, isRefresh: Boolean, firstPageWithBanner: Boolean = false) {
        if (isRefresh) {
            // A reload starts the paging again from the page it loads.
            pageNum = page

            if (firstPageWithBanner) {
                homeViewModel.getJustFirstPageList(mUserState, mTaskState, page)
                    .observe(viewLifecycleOwner) {
                        if(it is Result.Success) {
                            // An empty result, and a failed one, show a single LoadingItem
                            // placeholder instead of rows.
                            if (it.data.list.isEmpty()) {
                                mHomeTaskAdapter.setJustList(mutableListOf(HomeListAdapter.LoadingItem()))
                            } else {
                                mHomeTaskAdapter.setJustList(it.data.list)
                                // Position 1 is where the sticky header sits in lists built by the
                                // banner path, so the header comes to the top.
                                scrollToPos(1)
                            }
                            binding.refreshHome.setNoMoreData(it.data.isLastPage)
                        }else{
                            mHomeTaskAdapter.setJustList(mutableListOf(HomeListAdapter.LoadingItem()))
                        }
                    }
            } else {
                homeViewModel.getBannerDataAndFirstPageList(mUserState, mTaskState, page)
                    .observe(viewLifecycleOwner) {


                        if (it is Result.Success) {
                            val bannerList = it.data.bannerResp
                            val firstPageList =
                                it.data.firstPageResp
                            // Ends the loading state that onViewCreated started; showLoadFailed
                            // below is the failure counterpart.
                            showLoadSuccess()
                            if (firstPageList.list.isNotEmpty()) {
                                // The list is laid out as banner at index 0, sticky header at
                                // index 1, then the rows; the popups rely on index 1 holding the
                                // StickyUpItem.
                                mHomeTaskAdapter.setDataList(
                                    mutableListOf(
                                        HomeListAdapter.BannerItem(bannerList.list),
                                        HomeListAdapter.StickyUpItem(
                                            userStateIndex = mUserState,
                                            taskStateIndex = mTaskState
                                        ),
                                        *firstPageList.list.toTypedArray()
                                    )
                                )
                            } else {
                                // With no rows, a LoadingItem takes their place under the banner
                                // and header.
                                mHomeTaskAdapter.setDataList(
                                    mutableListOf(
                                        HomeListAdapter.BannerItem(bannerList.list),
                                        HomeListAdapter.StickyUpItem(
                                            userStateIndex = mUserState,
                                            taskStateIndex = mTaskState
                                        ),
                                        HomeListAdapter.LoadingItem()
                                    )
                                )
                            }
                            binding.refreshHome.finishRefresh()
                            // Load-more is disabled once the last page has arrived, and enabled
                            // again by a first page that is not the last.
                            binding.refreshHome.setNoMoreData(firstPageList.isLastPage)

                        } else {
                            binding.refreshHome.finishRefresh()
                            // The base class's retry action leads to onLoadRetry, which repeats
                            // this banner load of page 1.
                            showLoadFailed()

                        }
                    }

            }
        } else {
            homeViewModel.getTaskListByState(mUserState, mTaskState, page)
                .observe(viewLifecycleOwner) {
                    if (it is Result.Success) {
                        val data = it.data
                        // The page's rows are copied into a new ArrayList before being appended.
                        val list = ArrayList(data.list)
                        mHomeTaskAdapter.addItems(list)
                        // No delay, success, and the last-page flag decides whether load-more is
                        // switched off.
                        binding.refreshHome.finishLoadMore(0, true, data.isLastPage)

                    } else {
                        // On failure, load-more is finished as unsuccessful without marking the
                        // end of data, so the user can pull again for the same page (unless a
                        // reload has started the paging again meanwhile).
                        if (pageNum == page) pageNum--
                        binding.refreshHome.finishLoadMore(0, false, false)
                    }
                }

        }
    }
    /**
     * The popup gets the anchor's current text to mark the current choice; picking an item updates
     * the header text, replaces the StickyUpItem at index 1 with a copy holding the new index,
     * stores the filter and reloads page 1 through changeData.
     */
    fun showTaskStatePopup(attachView: TextView) {
        val popup = HomeTaskStatePopup(requireContext(),attachView.text.toString()).apply {
            setOnItemClickListener { taskState ,stateContent->
                binding.include.tvTaskState.text = stateContent
                val stickItem = mHomeTaskAdapter.items[1] as HomeListAdapter.StickyUpItem
                mHomeTaskAdapter.setItemData(1,stickItem.copy(taskStateIndex = taskState))
                mTaskState = taskState
                changeData()
            }
        }
        // A new popup is built on each call and destroyed on dismiss; it opens below the anchor,
        // shifted 30dp upward.
        XPopup.Builder(requireContext())
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .offsetY(SizeUtils.dp2px(-30f))

            .popupPosition(PopupPosition.Bottom)

            .atView(attachView)
            .asCustom(popup)
            .show()
    }
    /**
     * Works like showTaskStatePopup but for the user-state filter, updating userStateIndex and
     * mUserState.
     */
    fun showUserStatePopup(attachView: TextView){

        val popup = HomeUserStatePopup(requireContext(),attachView.text.toString()).apply {
            setOnItemClickListener { userState ,stateContent->
                Timber.d("showUserStatePopup "+userState+"  "+stateContent)
                binding.include.tvUserState.text = stateContent
                val stickItem = mHomeTaskAdapter.items[1] as HomeListAdapter.StickyUpItem
                mHomeTaskAdapter.setItemData(1,stickItem.copy(userStateIndex = userState))
                mUserState = userState
                changeData()
            }
        }
        XPopup.Builder(requireContext())
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .offsetX(SizeUtils.dp2px(-10f))
            .offsetY(SizeUtils.dp2px(-30f))

            .popupPosition(PopupPosition.Bottom)

            .atView(attachView)
            .asCustom(popup)
            .show()
    }

    /**
     * Copies the task's name, type, start and end times, id, receive counts and project type into
     * a SubTaskIntent and opens MultipleTaskActivity in COME_UN_SUBMIT mode.
     */
    private fun toSubTaskListActivity(bean: TaskListBeanResp.TaskBean) {
        val subTaskIntent = SubTaskIntent()
        subTaskIntent.setTaskName(bean.projectName)
        subTaskIntent.setTaskType(bean.collectType)
        subTaskIntent.setStartMill(bean.starttime)
        subTaskIntent.setEndMill(bean.endtime)
        subTaskIntent.setTaskId(bean.id)
        subTaskIntent.setTaskReceiveNumber(bean.receiveNumbers)
        subTaskIntent.setTaskReceiveNumberTotal(bean.receiveNumbersTotal)
        subTaskIntent.setProjectType(bean.projectType)
        MultipleTaskActivity.start(requireActivity(), subTaskIntent, MultipleTaskActivity.COME_UN_SUBMIT)
    }

    /**
     * A retry starts again from page 1 on the banner path.
     */
    override fun onLoadRetry() {
        loadData(1, true)
    }

    override fun onResume() {
        super.onResume()
        // Logs the device model on each resume.
        Timber.i("手机型号： " + DeviceUtils.getModel())
    }

    /**
     * Page 1 is reloaded every time the fragment starts, including on return from task screens.
     */
    override fun onStart() {
        super.onStart()
        // Because onViewCreated has already run initView, the adapter and refresh listeners are in
        // place before this load's results arrive.
        loadData(1, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state is shown first and cleared by showLoadSuccess or showLoadFailed when
        // the banner load completes.
        showLoading()
        initView()
    }

    /**
     * Public and guarded, so a call before initView has created the layout manager is ignored
     * instead of throwing.
     */
    fun scrollToPos(scrollPos:Int){

        Timber.v("scrollToPos " + scrollPos)

        if(::linearLayoutManager.isInitialized)
            linearLayoutManager.scrollToPosition(scrollPos)

    }

}
