/*
 * Drives a RecyclerView that mixes a banner row, a sticky filter row, task cards and a loading
 * row, with each row's layout chosen by the viewType of its ListItem. onCreateViewHolder inflates
 * one binding per view type, and onBindViewHolder casts the item and the holder back to the
 * matching classes, so an item's viewType and its class must agree. The host must assign the
 * lateinit click callbacks before those rows are bound or tapped; only onScrollPosListener is
 * checked for initialization. setJustList keeps the first two entries and replaces everything
 * after them. Attaching and detaching the row at position 0 reports whether that row is on screen.
 */
package com.braravio.datafactory.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braravio.datafactory.R
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.databinding.ItemHomeHeaderBinding
import com.braravio.datafactory.databinding.ItemHomeLoadingviewBinding
import com.braravio.datafactory.databinding.ItemHomeStickytopHeaderBinding
import com.braravio.datafactory.databinding.ItemHomeTaskBinding
import com.braravio.datafactory.manager.TeamUtils
import com.braravio.datafactory.util.AppContextHolder
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.TimeUtils
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import java.util.Locale
import timber.log.Timber

class HomeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list shared by every method; adapter positions index straight into it, and each
     * entry's viewType picks both the holder class and the bind branch.
     */
    val items: MutableList<ListItem> = mutableListOf()
    /**
     * Receives the task behind a tapped banner page; placeholder pages never reach it.
     */
    lateinit var  onBannerClickListener: ((task: TaskListBeanResp.TaskBean) -> Unit)
    /**
     * Called with the task bound to a card when that card is tapped.
     */
    lateinit var rvClickListener: (TaskListBeanResp.TaskBean) -> Unit
    /**
     * Receives the TextView of whichever filter in the sticky row was tapped.
     */
    lateinit var onStickUpClickListener: HeaderClickListener

    interface HeaderClickListener {
        fun userStateClick(tvUserState: TextView)
        fun taskStateClick(tvTaskState: TextView)
    }

    /**
     * Gets false when the row at position 0 is attached and true when it is detached.
     */
    lateinit var onScrollPosListener: (Boolean) -> Unit

    //条目类型
    object Type {
        /**
         * The four values are distinct so that getItemViewType can route each item; any value not
         * listed here gets the task layout in onCreateViewHolder.
         */
        const val TASK = 2087
        const val HEADER = 2086
        const val STICKY_TOP = 2088
        const val LOAD_MORE = 2089
    }

    interface ListItem {
        val viewType: Int
    }

    data class BannerItem(val bannerList: List<TaskListBeanResp.TaskBean>) : ListItem {
        override val viewType: Int
            get() = Type.HEADER
    }

    /**
     * Carries no data; its row is inflated but never bound, because onBindViewHolder has no
     * LOAD_MORE branch.
     */
    class LoadingItem : ListItem {
        override val viewType: Int
            get() = Type.LOAD_MORE
    }

    /**
     * In each index, 0 selects the "all" label, 1 selects the second label, and any other value
     * selects the third.
     */
    data class StickyUpItem(val userStateIndex: Int, val taskStateIndex: Int) : ListItem {
        override val viewType: Int
            get() = Type.STICKY_TOP
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }


    /**
     * Replaces the whole list and redraws every row.
     */
    fun setDataList(dataList: List<ListItem>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
        Timber.d("setDataList ${items}")
    }

    //根据pos设置数据
    fun setItemData(position: Int, bean: ListItem) {
        // Throws if position is outside the list; only that one row is rebound.
        items[position] = bean
        notifyItemChanged(position)
        Timber.d("setItemData ${items}")
    }

    //默认条目+正常数据
    fun setJustList(dataList: List<ListItem>) {
        // Needs at least two entries already present, or items[0] or items[1] throws. For example,
        // [banner, sticky, a, b] with dataList [c] becomes [banner, sticky, c].
        val newItems = mutableListOf<ListItem>()
        newItems.add(items[0])
        newItems.add(items[1])
        newItems.addAll(dataList)
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        Timber.d("setJustList ${newItems}")
    }

    @SuppressLint("BinaryOperationInTimber", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder" +position)
        when (getItemViewType(position)) {
            Type.TASK -> {
                // Task entries must be TaskBean instances, or this cast throws.
                val bean = items[position] as TaskListBeanResp.TaskBean
                val viewHolder = holder as TaskViewHolder
                val binding = viewHolder.binding
                binding.cvTaskItem.setOnClickListener{
                    rvClickListener?.invoke(bean)
                }
                val systemLanguage = LanguageUtils.getSystemLanguage()
                binding.tvTaskTitle.text = bean.projectName
                // A tip text is set only for type 0 with collect types 0 to 2, and for type 1; any
                // other value leaves tvTaskTips as it was.
                when(bean.projectType) {
                    //语音采集
                    0 -> { when(bean.collectType){
                        //多语句
                        0 -> binding.tvTaskTips.setText(R.string.new_mult_record_text)
                        //多语句不采集原文
                        1 -> binding.tvTaskTips.setText(R.string.new_mult_record_text_not_same)
                        //无文本
                        2 -> binding.tvTaskTips.setText(R.string.new_no_record_text)
                    } }
                    //图像
                    1 -> binding.tvTaskTips.setText(R.string.collect_type_image)
                }
                // Both millisecond timestamps are formatted as yyyy-MM-dd and placed into the
                // localized range string.
                binding.tvTaskDate.text = String.format(
                    AppContextHolder.getAppContext().getString(R.string.new_home_task_adapter_to),
                    TimeUtils.millis2String(bean.starttime, "yyyy-MM-dd"),
                    TimeUtils.millis2String(bean.endtime, "yyyy-MM-dd")
                )
                //要求加急
                binding.tvUrgent.visibility = if (bean.is_express == 1) View.VISIBLE else View.GONE
                // Urgent titles get right padding to leave room for the visible urgent label. The
                // padding is 30dp when the system language equals simplified Chinese, and 70dp for
                // any other language.
                if (bean.is_express == 1) {
                    if (systemLanguage == Locale.SIMPLIFIED_CHINESE) {
                        Timber.v("setpadding 30")
                        binding.tvTaskTitle.setPadding(0, 0, SizeUtils.dp2px(30f), 0)
                    } else {
                        Timber.v("setpadding 70")
                        binding.tvTaskTitle.setPadding(0, 0, SizeUtils.dp2px(70f), 0)
                    }
                } else {
                    // Holders are recycled, so the padding is reset here; otherwise a non-urgent
                    // row could keep padding left by an urgent one.
                    binding.tvTaskTitle.setPadding(0, 0, 0, 0)
                }
                // -1 means not yet received. When receiveNumbersTotal minus receiveNumbers is 0
                // (for example 10 minus 10), the robbed mark shows and the title is disabled. The
                // values 0 and 7 show the received mark, and every other value shows the completed
                // mark.
                when(bean.taskProgress) {
                    //未领取
                    -1 -> {
                        if (bean.receiveNumbersTotal - bean.receiveNumbers == 0) {
                            binding.ivTaskMark.visibility = View.VISIBLE
                            binding.ivTaskMark.setImageResource(R.drawable.task_robbed)
                            binding.tvTaskTitle.isEnabled = false
                        } else {
                            binding.ivTaskMark.visibility = View.GONE
                            binding.tvTaskTitle.isEnabled = true
                        }
                    }
                    //已领取
                    0,7 -> {
                        binding.ivTaskMark.visibility = View.VISIBLE
                        binding.ivTaskMark.setImageResource(R.drawable.task_received)
                        binding.tvTaskTitle.isEnabled = true
                    } else -> {
                        binding.ivTaskMark.visibility = View.VISIBLE
                        binding.ivTaskMark.setImageResource(R.drawable.task_completed)
                        binding.tvTaskTitle.isEnabled = true
                    }
                }
            }

            Type.HEADER -> {
                val headerItem = items[position] as BannerItem
                // Works on a copy, so trimming or padding never changes the BannerItem's own list.
                val headerList = mutableListOf<TaskListBeanResp.TaskBean>().apply { addAll(headerItem.bannerList) }
                val headerViewHolder = holder as HeaderViewHolder
                // More than three entries are cut to the first three, so five become three. Fewer
                // than three get one placeholder added at the front, so two become three and zero
                // become one. Exactly three pass through unchanged.
                if (headerList.size > 3) {
                    val firstThree = mutableListOf<TaskListBeanResp.TaskBean>()
                    for (bean in headerList) {
                        firstThree.add(bean)
                        if (firstThree.size >= 3) break
                    }
                    headerList.clear()
                    headerList.addAll(firstThree)
                } else if (headerList.size < 3) {
                    headerList.add(0, TaskListBeanResp.TaskBean().apply {
                        id = "place_holder"
                    })
                }
                Timber.d("主界面BannerList${headerList}")
                // A new banner adapter and click listener are created on every bind of this row.
                val taskBannerAdapter = TaskBannerAdapter(headerList)
                headerViewHolder.headerBinding.banner.apply {
                    setAdapter(taskBannerAdapter).setOnBannerListener(object : OnBannerListener<Any> {
                        override fun OnBannerClick(data: Any, position: Int) {
                            val bean = data as TaskListBeanResp.TaskBean
                            // Placeholder pages are recognised by their id and ignored.
                            if (bean.id!="place_holder") onBannerClickListener.invoke(bean)
                        }
                    })
                    headerViewHolder.headerBinding.indicator.visibility = View.VISIBLE
                    setIndicator(headerViewHolder.headerBinding.indicator, false)
                    setIndicatorSelectedWidth(BannerUtils.dp2px(5f).toInt())
                }
            }

            Type.STICKY_TOP -> {
                val stickyTopViewHolder = holder as StickyUpViewHolder
                val  stickyUpItem = items[position] as StickyUpItem
                stickyTopViewHolder.stickyUpBinding.apply {
                    //未加入战队不显示
                    tvUserState.visibility = if (TeamUtils.getTeamId().isEmpty()) View.GONE else View.VISIBLE

                    tvUserState.text = when (stickyUpItem.userStateIndex) {
                        0 -> AppContextHolder.getAppContext().getString(R.string.user_state_all)
                        1 -> AppContextHolder.getAppContext().getString(R.string.new_user_personal)
                         else -> AppContextHolder.getAppContext().getString(R.string.new_user_team)
                    }
                    tvTaskState.text = when (stickyUpItem.taskStateIndex) {
                        0 -> AppContextHolder.getAppContext().getString(R.string.task_state_all)
                        1 -> AppContextHolder.getAppContext().getString(R.string.already_receive)
                        else -> AppContextHolder.getAppContext().getString(R.string.not_receive)
                    }
                }
                // Listeners are set again on each bind, replacing those left on a recycled holder.
                stickyUpItem.run {
                    stickyTopViewHolder.stickyUpBinding.layoutUserState.setOnClickListener {
                        onStickUpClickListener.userStateClick(stickyTopViewHolder.stickyUpBinding.tvUserState)
                    }
                    stickyTopViewHolder.stickyUpBinding.layoutTaskState.setOnClickListener {
                        onStickUpClickListener.taskStateClick(stickyTopViewHolder.stickyUpBinding.tvTaskState)
                    }
                }
            }
        }
    }

    // ViewHolder
    class TaskViewHolder(val binding: ItemHomeTaskBinding) : RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val headerBinding: ItemHomeHeaderBinding) : RecyclerView.ViewHolder(headerBinding.root)

    class StickyUpViewHolder(val stickyUpBinding: ItemHomeStickytopHeaderBinding) : RecyclerView.ViewHolder(stickyUpBinding.root)
    /**
     * The binding is not kept because loading rows are never bound.
     */
    class LoadingViewHolder(loadingBinding: ItemHomeLoadingviewBinding) : RecyclerView.ViewHolder(loadingBinding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any view type not matched here, including TASK, gets the task card layout.
         */
        return when (viewType) {
            Type.STICKY_TOP -> {
                val binding = ItemHomeStickytopHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StickyUpViewHolder(binding)
            }

            Type.HEADER -> {
                val binding = ItemHomeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }

            Type.LOAD_MORE -> {
                val binding = ItemHomeLoadingviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadingViewHolder(binding)
            }

            else -> {
                val binding = ItemHomeTaskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TaskViewHolder(binding)
            }
        }
    }


    /**
     * Appends after the current entries, so any LoadingItem already in the list stays where it is.
     */
    fun addItems(moreItems: List<ListItem>) {
        items.addAll(moreItems)
        notifyDataSetChanged()
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Uses the holder's current adapter position, so only the row at index 0 fires the
        // callback.
        if (holder.adapterPosition == 0 && ::onScrollPosListener.isInitialized) onScrollPosListener.invoke(false)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Paired with the attach call, this tells the host whether the first row is currently on
        // screen.
        if (holder.adapterPosition == 0 && ::onScrollPosListener.isInitialized) onScrollPosListener.invoke(true)
    }
}
