/*
 * Shows a form where a collector's name, sex, age, area and one choice per required config item
 * are entered, and then either receives a task or updates an existing collector's details.
 * onCreate reads the intent extras, initView wires the clicks, and refreshConfigListData fills the
 * form according to the COME_FROM mode (619, 620 or 621). showConfigList binds the rows. Tapping a
 * row opens configChoose, and the picked option replaces that row's entry in
 * mConfigListsBeansSelected through listAddNoRepeat. mConfigListsBeans holds the options per row
 * and mConfigListsBeansSelected holds the picks, and the two are read at the same row position.
 */
package com.braravio.datafactory.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.braravio.datafactory.home.viewmodel.TaskViewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braravio.datafactory.R
import com.braravio.datafactory.bean.CollectorsBean
import com.braravio.datafactory.bean.ModifyCollectorInfoReq
import com.braravio.datafactory.bean.TaskDetailResp.ConfigListsBean
import com.braravio.datafactory.bean.TaskReceiveReq
import com.braravio.datafactory.binding.ViewBindingActivity
import com.braravio.datafactory.manager.DataManager
import com.braravio.datafactory.databinding.ActivityGetTaskBinding
import com.braravio.datafactory.adapter.ConfigAdapter
import com.braravio.datafactory.adapter.SelectItemAdapter
import com.braravio.datafactory.home.viewmodel.TaskViewModel
import com.braravio.datafactory.util.ToastUtils
import com.braravio.datafactory.widget.picker.AreaPickerManager
import com.braravio.datafactory.widget.listener.RecyclerItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class GetTaskActivity : ViewBindingActivity<ActivityGetTaskBinding>() {
    private var mAdapter: SelectItemAdapter? = null

    //前一个界面来源
    private var mComeFrom = 0

    private val mViewModel: TaskViewModel by viewModels { TaskViewModelFactory.INSTANCE }
    /**
     * Reused by every receiveTask call. sexChoose also writes collectSex here, but receiveTask
     * overwrites it with the value parsed from the form.
     */
    val receiveRequest = TaskReceiveReq()
    /**
     * Stays empty when the task_id extra is missing.
     */
    private var mTaskId = ""

    //采集人id
    private var mCollectId = ""

    //所需信息列表
    private var mConfigListsBeans: ArrayList<ConfigListsBean>? = ArrayList()

    //已经选择的所需信息
    private var mConfigListsBeansSelected: ArrayList<ConfigListsBean> = ArrayList()

    /**
     * Not used to build the form; it is only passed on to TaskDirectoryActivity after a successful
     * receive.
     */
    private var mProjectType = 0

    private fun initView() {
        mBinding.titleBar.setOnLeftClickListener { finish() }

        val areaPickerManager = AreaPickerManager.getInstance()
        mBinding.rlSelectSex.setOnClickListener { sexChoose() }
        mBinding.rlSelectAge.setOnClickListener(AgeClickListener(this, areaPickerManager))
        mBinding.rlSelectAddress.setOnClickListener(AddressClickListener(this, areaPickerManager))
        // Checks run in order: the name must be non-empty first, then every selected entry needs a
        // pick. Only after both pass does the mode choose between updating the collector and
        // showing the receive dialog.
        mBinding.btnGetTask.setOnClickListener {
            if (mBinding.editName.text.toString() == "") {
                ToastUtils.showToast(getString(R.string.new_get_task_input_name))
                return@setOnClickListener
            }
            // showConfigList adds entries with a null chooseList, so any row not yet picked in
            // configChoose blocks the submit.
            for (configListsBean in mConfigListsBeansSelected) {
                if (configListsBean.chooseList == null
                    || configListsBean.chooseList.size == 0
                ) {
                    ToastUtils.showToast(getString(R.string.new_get_task_input_info))
                    return@setOnClickListener
                }
            }
            // 621: 修改采集人信息
            if (mComeFrom == 621) {
                modifyCollectorInfo()
            } else {
                showDialog()
            }
        }
    }

    // 对于实现了 equals 方法的数据可以做个优化
    private fun listAddNoRepeat(list: ArrayList<ConfigListsBean>, bean: ConfigListsBean) {
        // Matches by name, and the last matching entry wins. The replacement goes back at the same
        // index, so the row order the adapter shows does not change.
        Timber.d("传入参数" + list.toString() + "传参2" + bean.toString())
        var existing: ConfigListsBean? = null
        for (listsBean in list) {
            if (listsBean.name == bean.name) {
                existing = listsBean
            }
        }
        if (existing != null) {
            // Example: list [A(null), B(null)] and bean B([x]) give indexOf 1, then remove, then
            // add at 1, so the list becomes [A(null), B([x])].
            val indexOf = list.indexOf(existing)
            list.remove(existing)
            list.add(indexOf, bean)
        } else {
            list.add(bean)
        }
        Timber.d("处理完毕 $list")
    }

    //修改采集人信息
    private fun modifyCollectorInfo() {
        // The popup cannot be dismissed by touch or back, so the user cannot act on the form until
        // the request returns.
        val loadingPopupView =
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading().show()
        val req = ModifyCollectorInfoReq()
        // All collector fields are parsed back from the on-screen text, not taken from the loaded
        // server data.
        val userInfo = saveCollectorInfo()
        req.collectName = userInfo.realName
        req.collectSex = userInfo.sex
        req.collectAge = userInfo.age
        req.collectProvince = userInfo.province
        req.collectCity = userInfo.city
        req.collectTown = userInfo.town
        req.configLists = mConfigListsBeansSelected
        req.taskId = mTaskId
        req.collectId = mCollectId
        mViewModel.modifyCollectorInfo(req)
            .observe(this) { result ->
                loadingPopupView.dismiss()
                // The popup closes for any result. A result of 0 closes the screen, and any other
                // value only shows a toast.
                if (result.result == 0) {
                    ToastUtils.showToastRes(R.string.modify_success)
                    finish()
                } else {
                    ToastUtils.showToastRes(R.string.modify_fail)
                }
            }
    }

    /**
     * pos is the row in the config list and list holds that row's options, already taken from
     * mConfigListsBeans[pos].
     */
    private fun configChoose(pos: Int, list: List<String?>) {
        val bottomSheetDialog = BottomSheetDialog(this)
        @SuppressLint("InflateParams") val dialogView =
            LayoutInflater.from(this).inflate(R.layout.dialog_config_choose, null, false)
        bottomSheetDialog.setContentView(dialogView)
        // Clears the background of the sheet's container view.
        val bottomSheet = bottomSheetDialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        bottomSheetDialog.show()
        val configRv = dialogView.findViewById<RecyclerView>(R.id.config_rv)
        val configAdapter = ConfigAdapter(this, list)
        configRv.layoutManager = LinearLayoutManager(this)
        configRv.adapter = configAdapter
        configRv.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The name comes from the option list at pos, so pos must address the same
                        // item in both lists. Example: row 1 named "B" with options [x, y] and a
                        // tap on y builds B([y]).
                        val name = mConfigListsBeans!![pos].name
                        val bean = ConfigListsBean(name, ArrayList(listOf(list[position])))
                        listAddNoRepeat(mConfigListsBeansSelected, bean)
                        // 刷新对应数据位置的ui 应该再优化下 不做整体数据的刷新 因为其他列还没有被选择
                        bottomSheetDialog.dismiss()
                        // Only the tapped row is redrawn after its entry has been replaced.
                        mAdapter?.notifyItemChanged(pos)
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
        )
    }

    fun receiveTask() {
        val collectorsBean = saveCollectorInfo()
        receiveRequest.collectName = collectorsBean.realName
        receiveRequest.collectSex = collectorsBean.sex
        receiveRequest.collectAge = collectorsBean.age
        receiveRequest.collectProvince = collectorsBean.province
        receiveRequest.collectCity = collectorsBean.city
        receiveRequest.collectTown = collectorsBean.town
        receiveRequest.configLists = mConfigListsBeansSelected
        receiveRequest.taskId = mTaskId
        // The team id is read from the stored user at call time.
        receiveRequest.teamId = DataManager.getInstance().userInfo.teamId
        val loadingPopupView =
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading().show()
        mViewModel.receiveTask(receiveRequest)
            .observe(this) { result ->
                loadingPopupView.dismiss()
                // On success the screen opens TaskDirectoryActivity with the returned dataCode and
                // collectId, closes itself, and posts an event that asks TaskDetailActivity to
                // close.
                if (result.result == 0) {
                    val value = result.value
                    ToastUtils.showToast(getString(R.string.new_get_task_task_success))
                    // A null dataCode is passed on as an empty string.
                    val dataCode = if (value.dataCode == null) "" else value.dataCode
                    val collectId = value.collectId

                    TaskDirectoryActivity.start(this@GetTaskActivity, 0, mTaskId, dataCode, collectId, mProjectType)
                    finish()
                    EventBus.getDefault().post(TaskDetailActivity.CloseTaskDetailActivityEvent())
                } else {
                    // The server's error message is shown and the form stays open for another try.
                    ToastUtils.showToast(result.errorMsg)
                }
            }
    }

    /**
     * Any other COME_FROM value, including the default of -1, leaves the form blank with no rows.
     * onLoadRetry calls this method again.
     */
    private fun refreshConfigListData() {
        when (mComeFrom) {
            // Mode 619 fills the form from the stored user and uses the config list passed in the
            // intent.
            619 -> {
                Timber.d("第一次领取")
                showCollectorsInfoWithUserInfo()
                showConfigList()
            }
            // Mode 620 also fills the form from the stored user, but replaces the config list with
            // the one in the fetched task detail.
            620 -> {
                Timber.d("多次领取")
                showLoading()
                showCollectorsInfoWithUserInfo()
                mViewModel.getTaskDetail(mTaskId)
                    .observe(this) { result ->
                        Timber.d("liveData result %s", result.toString())
                        if (result.result == 0) {
                            val value = result.value
                            mConfigListsBeans = value.configLists
                            showConfigList()
                            showLoadSuccess()
                        } else {
                            showLoadFailed()
                        }
                    }
            }

            // Mode 621 relabels the button and title, then loads the collector's saved answers and
            // the task's options from the server.
            621 -> {
                Timber.d("获取采集人信息接口")
                mBinding.btnGetTask.setText(R.string.ok)
                mBinding.titleBar.setTitleText(getString(R.string.modidy_collector_information))
                showLoading()
                mViewModel.getCollectorInfo(mTaskId, mCollectId)
                    .observe(this) { result ->
                        if (result.result == 0) {
                            val collectorsInfo = result.value
                            mBinding.editName.setText(collectorsInfo.collectName)
                            // A collectSex of 0 shows the female label, and any other value shows
                            // the male label.
                            mBinding.tvSex.setText(if (collectorsInfo.collectSex == 0) R.string.female else R.string.male)
                            // An age of 0 or less shows blank, and saveCollectorInfo reads a blank
                            // age back as 0.
                            mBinding.tvAge.text = if (collectorsInfo.collectAge <= 0) "" else String.format(
                                "%d",
                                collectorsInfo.collectAge
                            )
                            // Writes the area as "province-city-town", which saveCollectorInfo
                            // splits on "-". An empty province shows blank.
                            mBinding.tvArea.text =
                                if (TextUtils.isEmpty(collectorsInfo.collectProvince)) "" else String.format(
                                    "%s-%s-%s",
                                    collectorsInfo.collectProvince,
                                    collectorsInfo.collectCity,
                                    collectorsInfo.collectTown
                                )
                            mConfigListsBeans = collectorsInfo.taskConfigList
                            // The server's saved picks become the selection, so showConfigList
                            // does not add blank placeholder entries in this mode.
                            mConfigListsBeansSelected = collectorsInfo.configLists
                            showConfigList()
                            showLoadSuccess()
                        } else {
                            showLoadFailed()
                        }
                    }
            }

            else -> {}
        }
    }

    /**
     * Reads the form back into a new CollectorsBean, so whatever the views show is what gets
     * submitted.
     */
    private fun saveCollectorInfo(): CollectorsBean {
        val userInfo = CollectorsBean()
        userInfo.realName = mBinding.editName.text.toString()
        // Compares the label with the literal "女". Any other text, including the male label, gives
        // 1.
        userInfo.sex = if (mBinding.tvSex.text.toString() == "女") 0 else 1
        if (mBinding.tvAge.text.toString() != "") {
            // The age text is only set from a formatted integer, so it parses back to that number.
            userInfo.age = mBinding.tvAge.text.toString().toInt()
        } else {
            userInfo.age = 0
        }
        val text = mBinding.tvArea.text
        // String.format turns a null part into "null". For example "P-null-null" is skipped and
        // leaves province, city and town unset.
        if (!TextUtils.isEmpty(text) && !text.toString().contains("null")) {
            // Expects the three-part text produced by the formatters in this class.
            val areas = text.toString().split("-".toRegex()).toTypedArray()
            userInfo.province = areas[0]
            userInfo.city = areas[1]
            userInfo.town = areas[2]
        }
        // teamId is set only when a stored user exists.
        if (DataManager.getInstance().userInfo != null) {
            userInfo.teamId = DataManager.getInstance().userInfo.teamId
        }
        return userInfo
    }

    /**
     * Sets the label that saveCollectorInfo later reads, and also sets the sex on receiveRequest.
     */
    private fun sexChoose() {
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(R.layout.dialog_sex_choose)
        val bottomSheet = bottomSheetDialog.window!!.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        bottomSheetDialog.show()
        val btnMale = bottomSheetDialog.findViewById<View>(R.id.btn_male)
        btnMale!!.setOnClickListener {
            receiveRequest.collectSex = 1
            mBinding.tvSex.setText(R.string.male)
            bottomSheetDialog.dismiss()
        }
        val btnFemale = bottomSheetDialog.findViewById<View>(R.id.btn_female)
        btnFemale!!.setOnClickListener {
            receiveRequest.collectSex = 0
            mBinding.tvSex.setText(R.string.female)
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Does nothing when no user is stored. A null sex shows the male label.
     */
    private fun showCollectorsInfoWithUserInfo() {
        val userInfo = DataManager.getInstance().userInfo
        if (userInfo != null) {
            mBinding.editName.setText(userInfo.realName)
            if (userInfo.sex == null) {
                mBinding.tvSex.setText(R.string.male)
            } else {
                mBinding.tvSex.setText(if (userInfo.sex == 0) R.string.female else R.string.male)
            }
            mBinding.tvAge.text = if (userInfo.age <= 0) "" else String.format("%d", userInfo.age)
            mBinding.tvArea.text =
                if (TextUtils.isEmpty(userInfo.province)) "" else String.format(
                    "%s-%s-%s",
                    userInfo.province,
                    userInfo.city,
                    userInfo.town
                )
        }
    }

    /**
     * Outside mode 621, adds one entry with no pick per option row to the selection, appending to
     * whatever is already there. The adapter shows the selection, and tapping row n opens the
     * options of mConfigListsBeans[n]. When mConfigListsBeans is null, no list is built.
     */
    @SuppressLint("BinaryOperationInTimber")
    private fun showConfigList() {
        if (mConfigListsBeans != null) {
            if (mComeFrom != 621) {
                for (bean in mConfigListsBeans!!) {
                    mConfigListsBeansSelected.add(ConfigListsBean(bean.name, null))
                }
            }
            Timber.d("列表初始化数据： $mConfigListsBeansSelected")
            //初始化列表
            mAdapter = SelectItemAdapter(this, mConfigListsBeansSelected)
            mBinding.rvConfig.layoutManager = LinearLayoutManager(this)
            mBinding.rvConfig.adapter = mAdapter
            mBinding.rvConfig.addOnItemTouchListener(
                RecyclerItemClickListener(this, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The options list of the row must be non-null.
                        configChoose(position, mConfigListsBeans!![position].chooseList!!)
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
            )
        }
    }

    /**
     * The activity is passed to GetTaskDialog both as its context and as its second argument.
     */
    private fun showDialog() {
        XPopup.Builder(this)
            .hasShadowBg(true)
            .asCustom(GetTaskDialog(this, this)).show()
    }

    /**
     * Supplies the view that the inherited loading states (showLoading, showLoadSuccess,
     * showLoadFailed) work on.
     */
    override fun getLoadingView(): View {
        return mBinding.layoutLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing string extras become empty strings. A missing COME_FROM becomes -1.
        mTaskId = intent.getStringExtra("task_id") ?: ""
        mCollectId = intent.getStringExtra("COLLECT_ID") ?: ""
        mComeFrom = intent.getIntExtra("COME_FROM", -1)
        mProjectType = intent.getIntExtra("INTENT_PROJECT_TYPE", 0)
        // Null when no list was passed. Mode 619 relies on this list to build its rows.
        mConfigListsBeans = intent.getParcelableArrayListExtra("CONFIG_LIST")
        Timber.d("intent taskId = $mTaskId mComeFrom = $mComeFrom projectType = $mProjectType")
        // Clicks are wired before loading starts, so they are in place when mode 619 builds its
        // rows straight away.
        initView()
        refreshConfigListData()
    }

    /**
     * Re-runs the load for the current mode after a failed request.
     */
    override fun onLoadRetry() {
        refreshConfigListData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, taskId: String, list: ArrayList<ConfigListsBean>?, comeFrom: Int, collectId: String, projectType: Int) {
            val intent = Intent(context, GetTaskActivity::class.java)
            intent.putExtra("task_id", taskId)
            intent.putParcelableArrayListExtra("CONFIG_LIST", list)
            intent.putExtra("COME_FROM", comeFrom)
            intent.putExtra("COLLECT_ID", collectId)
            intent.putExtra("INTENT_PROJECT_TYPE", projectType)
            context.startActivity(intent)
        }
    }
}
