/*
 * Shows a task's text items as a list, lets the user pass a microphone noise check before
 * recording an item, and submits the recorded audio. refreshData picks a view-model query by the
 * COME_FROM argument, and the matching handler fills the shared static list, rebuilds the adapter
 * and sets the commit button's text and enabled state. Tapping an item requests permissions, opens
 * a dialog that samples volume through IdealRecorder, and on a pass starts AudioRecordActivity.
 * Submitting reads the stored details, uploads those not yet on OSS on worker threads, and once
 * mNeedUploadList is empty sends one upload or update request through AudioViewModel. The two
 * atomic flags coordinate those threads so the final request or the failure dialog happens once
 * per submission.
 */
package com.braravio.datafactory.home.ui;

import android.Manifest.permission;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.bean.UploadAudioReq.AudioData;
import com.braravio.datafactory.binding.ViewBindingFragment;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.databinding.TaskListFragmentBinding;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.oss.OssUploader;
import com.braravio.datafactory.oss.UploadCallback;
import com.braravio.datafactory.adapter.TaskDirectoryAdapter;
import com.braravio.datafactory.listener.ItemClickListener;
import com.braravio.datafactory.result.DetailListResult;
import com.braravio.datafactory.result.TaskListDataResult;
import com.braravio.datafactory.home.viewmodel.AudioViewModel;
import com.braravio.datafactory.home.viewmodel.TaskListViewModelFactory;
import com.braravio.datafactory.home.viewmodel.TaskListViewModel;
import com.braravio.datafactory.util.NetworkUtil;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.util.UrlBuilder;
import com.braravio.datafactory.view.NoiseCheckView;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jakewharton.rxbinding3.view.RxView;

/**
 * Must be attached to a TaskDirectoryActivity: onAttach casts the context to it, and the commit
 * status, tab counts and UI-thread posting all go through that activity.
 */
public class TextListFragment extends ViewBindingFragment<TaskListFragmentBinding> {

    /**
     * Key shared by newInstance and onViewCreated; the other three argument keys are repeated as
     * literals in both places and must stay identical.
     */
    private static final String TASK_ID = "TASK_ID";
    /**
     * One request object reused by every submission: checkResult fills taskId, collectId and
     * audioUrlList, and uploadRecord or updateRecord add phoneModel just before it is sent.
     */
    private final UploadAudioReq mAudioReq = new UploadAudioReq();
    /**
     * Synchronized because prepareUploadList and OSS success callbacks on other threads add to it;
     * checkResult hands this same list object to the request as audioUrlList.
     */
    private final List<AudioData> mAlreadyUploadList = Collections.synchronizedList(new ArrayList<AudioData>());
    /**
     * Stays true while no OSS upload in the current submission has failed; onFailure sets it
     * false, submit resets it to true, and checkResult reads true as "no failure".
     */
    private final AtomicBoolean isOssFail = new AtomicBoolean(true);
    /**
     * One-shot gate per submission: the first compareAndSet from false to true in checkResult wins
     * either the final server call or the failure dialog, and once it is true uploadDetailSafely
     * skips uploads that have not started.
     */
    private final AtomicBoolean isShowError = new AtomicBoolean(false);
    //需要上传的数据
    private final Map<Integer, Detail> mNeedUploadList = new ConcurrentHashMap<>();
    /**
     * Copied from the last list result; when true, uploadAudio drops details that have no file
     * path instead of uploading them.
     */
    private boolean isSubmitAdvance;
    private TaskListViewModel mViewModel, mTaskViewModel;
    /**
     * Sizes of the right (recorded) and left (not yet recorded) lists from the last load;
     * refreshUI and the advance-submit confirmation read them.
     */
    private int mAlreadyRecordSize, mHaveNotRecordSize;
    /**
     * mComeFrom selects the query in refreshData (1 and 2 call loadTaskList with true or false, 3
     * and 4 call loadNoPassTaskList); mRecordLength is the count of re-recorded items set by
     * handleUnpassData.
     */
    private int mComeFrom, mRecordLength;
    private CenterPopupView mLoadingDialog;
    private String mTaskId = "";
    private String mCollectId = "";
    private String mDataCode = "";
    /**
     * Recomputed by every refreshUI; when true, a commit tap first asks for confirmation before
     * submit runs.
     */
    private boolean isSubmitAdvanceReally = false;
    /**
     * Filled by prepareUploadList; after a successful upload cleanUpLocalData deletes the audio
     * file of each detail in it.
     */
    private List<Detail> taskDetailList;
    private AudioViewModel voiceViewModel;
    private TaskDirectoryAdapter mTaskListAdapter;
    private TaskDirectoryActivity mDirectoryActivity;
    /**
     * Set in initView from commit status 2; it filters details in prepareUploadList, omits
     * audioText from AudioData, and routes the final request to updateRecord instead of
     * uploadRecord.
     */
    private boolean isUpdate;//true 修改之前的数据，false 上传新的语音
    /**
     * The listener adds samples until 15 are held, then evaluates them on the next callback
     * without storing that one.
     */
    private static final int CHECK_SIZE = 15;//取15个值 判断
    /**
     * Loaded from the database in startNoiseRecording on a pool thread; the volume listener reads
     * its noise cap.
     */
    private Task task;

    //自定义检查噪音界面的控件
    private NoiseCheckView mNoiseCheckView;
    /**
     * These three views belong to the noise dialog and are assigned in its onCreate, so they are
     * null until showCheckNoiseDialog has run once.
     */
    private Button btnOk;
    private TextView tvResult;
    private CenterPopupView centerPopupView;

    /**
     * In mode 1 only the first item may be opened; in mode 3 any position above mRecordLength is
     * refused, so with mRecordLength 2 positions 0 to 2 open and 3 onward show a toast.
     */
    private final ItemClickListener tvItemListener = new ItemClickListener() {

        @Override
        public void onItemClick(final int position) {
            if (mComeFrom == 1 && position != 0) {
                ToastUtils.showToastRes(R.string.please_start_first);
            } else {
                if (mComeFrom == 3 && position > mRecordLength) {
                    ToastUtils.showToast(getString(R.string.unpass_item_not_click));
                    return;
                }
                checkNoisePermission(position);
            }
        }
    };

    /**
     * Raw samples of the current check and their split below and at-or-above the noise cap;
     * checkNoise clears all three before each check.
     */
    private final List<Integer> volumeList = new ArrayList<>();
    private final List<Integer> volumepass = new ArrayList<>();
    private final List<Integer> volumeNotPass = new ArrayList<>();
    private boolean isNoisePass = false;

    /**
     * Receives volume levels from IdealRecorder during a noise check, fills volumeList, then
     * judges the samples once and stops the recorder.
     */
    private final StatusListener myStatusListener = new StatusListener() {

        @SuppressLint("SetTextI18n")
        @Override
        public void onVoiceVolume(final int volume) {
            Timber.v("onVoiceVolume %s 最大：%s", volume, task.getNoiseCap());
            // The list is cleared after evaluation, so this guard only matters if the size ever
            // exceeds 15.
            if (volumeList.size() > CHECK_SIZE) {
                return;
            }
            //首先记录到15个值
            if (volumeList.size() < CHECK_SIZE) {
                mNoiseCheckView.setDecibel("" + volume);
                volumeList.add(volume);
            } else {
                Timber.d("噪音list足够");
                //处理这15个值 判断
                int firstWindowFailed = 0;
                int secondWindowFailed = 0;
                int thirdWindowFailed = 0;

                // The 15 samples form three windows of five (indices 0–4, 5–9, 10–14); a window
                // fails if any sample in it is at or above the cap.
                for (int j = 0; j < volumeList.size(); j++) {
                    if (volumeList.get(j) < task.getNoiseCap()) {
                        volumepass.add(volumeList.get(j));
                    } else {
                        volumeNotPass.add(volumeList.get(j));
                        if (j<5){
                            firstWindowFailed=1;
                        }
                        if (j>=5&&j<10){
                            secondWindowFailed=1;
                        }
                        if (j>=10){
                            thirdWindowFailed=1;
                        }
                    }
                }
                Timber.d("volumepass = %s",volumepass.toString());
                Timber.d("volumeNotPass = %s",volumeNotPass.toString());
                //判断LIST
                int failedSegments=firstWindowFailed+secondWindowFailed+thirdWindowFailed;
                int sum = 0;
                Timber.d("判断噪音检测结果");
                btnOk.setVisibility(View.VISIBLE);
                // The check fails only when two or more windows fail: loud samples at indices 3
                // and 7 fail it, while three loud samples all within 10–14 still pass.
                if (failedSegments>1) {
                    Timber.d("噪音不合格");
                    //自定义界面
                    isNoisePass = false;
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setTextColor(0xFFE23246);
                    tvResult.setText(App.getInstance().getString(R.string.noiseNotPass));
                    btnOk.setText(App.getInstance().getString(R.string.reCheckNoise));
                    for (int value : volumeNotPass) {
                        sum += value;
                    }
                    // Two failed windows mean at least two failing samples, so volumeNotPass is
                    // never empty here; the shown value is their integer average.
                    int last = sum / volumeNotPass.size();
                    mNoiseCheckView.showResult(last,
                        task.getNoiseCap(), Color.parseColor("#FDDEE1"), Color.parseColor("#F85C6A"));
                } else {
                    Timber.d("噪音合格");
                    isNoisePass = true;
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setTextColor(App.getInstance().getColor(R.color.colorPrimary));
                    tvResult.setText(App.getInstance().getString(R.string.noisePass));
                    btnOk.setText(App.getInstance().getString(R.string.start_record));
                    for (int value : volumepass) {
                        sum += value;
                    }
                    Timber.d("sum = %s size = %s",sum,volumepass.size());
                    // At most one window failed, so the other two windows put at least ten samples
                    // in volumepass and the divisor is never zero.
                    int last = sum / volumepass.size();
                    mNoiseCheckView.showResult(last,
                        task.getNoiseCap(), Color.parseColor("#FDDEE1"), Color.parseColor("#F85C6A"));
                }
                // Clearing the list and stopping the recorder ends this check; the dialog button
                // then either starts recording or calls checkNoise for a new run.
                volumeList.clear();
                IdealRecorder.getInstance().stop();
            }
        }
    };

    /**
     * Static, so every instance of this fragment writes the same list; the adapter wraps this list
     * object and getAudioTextList returns whatever was loaded last.
     */
    private static final List<Detail> sAudioTextList = new ArrayList<>();

    public static List<Detail> getAudioTextList() {
        return sAudioTextList;
    }

    /**
     * Registers with the view lifecycle owner; it is reached only through observeUpdateRecordOnUi,
     * which runs it on the activity's UI thread.
     */
    private void observeUpdateRecord() {
        voiceViewModel.updateAudio(mAudioReq).observe(getViewLifecycleOwner(), this::handleUpdateResult);
    }

    /**
     * Runs on a pool thread after a successful upload: it deletes the collect's details, deletes
     * the task only when no details remain for the task id, then removes each submitted audio
     * file, logging any failure and moving on.
     */
    private void cleanUpLocalData() {
        int deletedDetails = TaskDatabase.getInstance().getTaskDao().deleteDetailList(mCollectId);
        Timber.i("删除数据库成功 mCollectId = %s, len = %s", mCollectId, deletedDetails);
        if (TaskDatabase.getInstance().getTaskDao().getDetailListByTaskId(mTaskId).size() == 0) {
            Task task = TaskDatabase.getInstance().getTaskDao().getTask(mTaskId);
            int deletedTasks = TaskDatabase.getInstance().getTaskDao().deleteTask(task);
            Timber.i("删除数据库Task result = %s", deletedTasks);
        }
        for (Detail detail : taskDetailList) {
            try {
                FileUtils.delete(detail.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null response is shown as a network error; code 0 toasts, finishes the activity and cleans
     * up local data in the background; 40038 gets its own message; any other code shows the code
     * followed by the server message.
     */
    private void handleUploadResponse(BaseResponse response) {
        Timber.d("observe 成功");
        if (response == null) {
            showConfirmDialog(false, getString(R.string.new_text_list_fragment_upload_failed),
                    getString(R.string.new_dialog_upload_network_error));
            return;
        }
        if (response.code == 0) {
            Timber.d("uploadRecord 成功");
            showConfirmDialog(true, getString(R.string.new_text_list_fragment_upload_success),
                    getString(R.string.new_text_list_fragment_tips));
            ThreadUtils.getCachedPool().execute(this::cleanUpLocalData);
        } else if (response.code == 40038) {
            showConfirmDialog(false, getString(R.string.new_text_list_fragment_upload_failed),
                    getString(R.string.task_take_back_dialog));
        } else {
            showConfirmDialog(false, getString(R.string.new_text_list_fragment_upload_failed),
                    response.code + response.message);
        }
    }


    /**
     * 未通过|未质检请求到数据
     */
    private void handleUnpassData(DetailListResult result) {
        // In mode 3 the left lists feed the adapter, otherwise the right lists; the matching
        // submit list goes to the adapter as its second argument.
        Timber.d("未通过|未质检请求到数据");
        if (result.getResult() != 0) {
            Timber.e("refreshData 请求数据失败");
            showLoadFailed();
        } else {
            List<Detail> datas = new ArrayList<>();
            List<Detail> removeDatas = new ArrayList<>();
            if (mComeFrom == 3) {
                datas.addAll(result.getLeftList());
                removeDatas.addAll(result.getLeftSubmitList());
            } else {
                datas.addAll(result.getRightList());
                removeDatas.addAll(result.getRightSubmitList());
            }
            sAudioTextList.clear();
            sAudioTextList.addAll(datas);
            mTaskListAdapter = new TaskDirectoryAdapter(sAudioTextList, removeDatas);
            mTaskListAdapter.setListener(tvItemListener);
            getBinding().rvTask.setAdapter(mTaskListAdapter);
            showLoadSuccess();
            // An empty list hides the commit button entirely instead of leaving it disabled.
            if (sAudioTextList.isEmpty()) {
                showEmpty();
                getBinding().btnCommit.setVisibility(View.GONE);
            } else {
                //已经重录的数量
                List<Detail> removeList = new ArrayList<>();
                // Re-recorded items are those in the left submit list with a non-zero status,
                // counted regardless of mode.
                for (Detail detail : result.getLeftSubmitList()) {
                    if (detail.getStatus() != 0) {
                        removeList.add(detail);
                    }
                }
                mRecordLength = removeList.size();
                Timber.d("重录条数为：%s",mRecordLength);
                int unRecord = result.getLeftSubmitList().size() - removeList.size();
                //重新设置tabLayout
                if (getActivity() != null) {
                    ((TaskDirectoryActivity) getActivity()).changeTabLayoutNumForUnPass(result.getLeftSubmitList().size(), removeList.size(), result.getRightSubmitList().size());
                }
                // Example: five items in the left submit list, three with non-zero status, give
                // mRecordLength 3 and a disabled button reporting two left to record.
                if (unRecord == 0) {
                    getBinding().btnCommit.setText(R.string.submit);
                    getBinding().btnCommit.setEnabled(true);
                } else {
                    getBinding().btnCommit.setText(String.format(getString(R.string.unpass_remain_un_record), unRecord));
                    getBinding().btnCommit.setEnabled(false);
                }
            }
        }
    }

    /**
     * 待录制获取列表数据成功
     */
    private void handleUnrecordedList(TaskListDataResult result) {
        // Left holds the items still to record and is what this tab shows; the sizes and
        // isSubmitAdvance must be set before refreshUI, which reads them.
        if (result.getResult() == 0) {
            Timber.d("待录制获取列表数据成功");
            List<Detail> removeDatas = result.getRightList();
            List<Detail> datas = result.getLeftList();
            int totalSize = datas.size() + removeDatas.size();
            mAlreadyRecordSize = removeDatas.size();
            mHaveNotRecordSize = datas.size();
            isSubmitAdvance = result.isSubmitAdvance();
            if (getActivity() != null) {
                ((TaskDirectoryActivity) getActivity()).changeTabLayoutNum(totalSize, datas.size());
            }
            refreshUI(datas, result.getAtLeastSubmitLength(), totalSize);
        } else {
            Timber.e("refreshData 请求数据失败");
            showLoadFailed();
        }
    }

    /**
     * 已录制获取列表数据成功
     */
    private void handleRecordedList(TaskListDataResult result) {
        // Same bookkeeping as handleUnrecordedList, but the tab shows the right (recorded) list.
        if (result.getResult() != 0) {
            Timber.e("refreshData 请求数据失败");
            showLoadFailed();
            return;
        }
        List<Detail> removeDatas = result.getRightList();
        List<Detail> datas = result.getLeftList();
        mAlreadyRecordSize = removeDatas.size();
        mHaveNotRecordSize = datas.size();
        isSubmitAdvance = result.isSubmitAdvance();
        int totalSize = removeDatas.size() + datas.size();
        if (getActivity() != null) {
            ((TaskDirectoryActivity) getActivity()).changeTabLayoutNum(totalSize, datas.size());
        }
        refreshUI(removeDatas, result.getAtLeastSubmitLength(), totalSize);
    }

    /**
     * 关闭加载对话框
     */
    private void dismissLoadingDialog() {
        // Posted to the main looper by showConfirmDialog, since that method can run from a worker
        // thread.
        mLoadingDialog.dismiss();
    }

    /**
     * 准备上传列表
     */
    private void prepareUploadList() {
        // Runs on a pool thread. Each detail then goes to one of two places: status 4 already has
        // an OSS URL and becomes an AudioData directly, any other status goes into
        // mNeedUploadList. Example: statuses 4, 2 and 0 give one prebuilt entry and two uploads.
        taskDetailList = TaskDatabase.getInstance().getTaskDao().getDetailListByCollectId(mCollectId);
        // In update mode only details whose status is not 0 are submitted.
        if (isUpdate) {
            Timber.d("来自未通过界面，删除掉状态不为0的detail数据");
            List<Detail> list = new ArrayList<>();
            for (Detail detail : taskDetailList) {
                if (detail.getStatus() == 0) {
                    continue;
                }
                list.add(detail);
            }
            taskDetailList.clear();
            taskDetailList.addAll(list);
        }
        Timber.d("需要提交的列表 " + taskDetailList.toString());
        for (Detail data : taskDetailList) {
            if (data.getStatus() == 4) {
                AudioData audioData = new AudioData();
                audioData.audioUrl = data.getUrl();
                if (!isUpdate) {
                    //修改上传时候这参数不需要
                    audioData.audioText = data.getAudioText();
                }
                audioData.id = data.getId();
                mAlreadyUploadList.add(audioData);
            } else {
                mNeedUploadList.put(data.getId(), data);
            }
        }
        // With nothing left to upload, checkResult can send the request at once; otherwise it is
        // reached from each upload outcome.
        if (mNeedUploadList.isEmpty()) {
            //当前全部是否已经上传OSS
            Timber.d("当前都上传了OSS");
            checkResult();
        } else {
            //上传数据
            showUploadDialog(requireContext());
            commitToServer();
        }
    }

    /**
     * Hands observeUpdateRecord to the activity's UI thread, since updateRecord calls it from a
     * pool thread.
     */
    private void observeUpdateRecordOnUi() {
        mDirectoryActivity.runOnUiThread(
                this::observeUpdateRecord
        );
    }

    /**
     * Posted to the main looper by uploadRecord; the response goes to handleUploadResponse.
     */
    private void observeUploadRecord() {
        voiceViewModel.uploadAudio(mAudioReq)
                .observe(getViewLifecycleOwner(), this::handleUploadResponse);
    }

    /**
     * The recycler view is the content view this fragment returns to ViewBindingFragment.
     */
    @Override
    public View getContentView() {
        return getBinding().rvTask;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both fields ask this fragment's store for TaskListViewModel under the default key, so they
        // resolve to one instance. onViewCreated runs before onActivityCreated, so
        // TaskListViewModelFactory creates it.
        mViewModel = new ViewModelProvider(this).get(TaskListViewModel.class);
        // AudioViewModel comes from the default factory; every final upload and update request
        // goes through it.
        voiceViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to any other activity throws ClassCastException here.
        mDirectoryActivity = (TaskDirectoryActivity) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing the noise dialog triggers its onDismiss, which stops the recorder.
        dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list and button reflect recordings made in
        // AudioRecordActivity.
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView()");
        // initView reads only the activity's commit status, so it does not depend on the arguments
        // read below.
        initView();
        //获取传递的参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTaskId = arguments.getString(TASK_ID, "");
            // The default -1 matches no branch in refreshData, so nothing is loaded without
            // arguments.
            mComeFrom = arguments.getInt("COME_FROM", -1);
            mCollectId = arguments.getString("COLLECT_ID", "");
            mDataCode = arguments.getString("DATA_CODE", "");
            Timber.i("getBundle taskId = %s, comeFrom = %s, dataCode = %s,mCollectId = %s",
                    mTaskId, mComeFrom, mDataCode, mCollectId);
        }
        mTaskViewModel = new ViewModelProvider(this,
                new TaskListViewModelFactory())
                .get(TaskListViewModel.class);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Observers use the fragment itself as lifecycle owner, and each call registers a new
        // observer on the returned data.
        Timber.i("refreshData()");
        if (mComeFrom == 3 || mComeFrom == 4) {
            //来自未通过和未质检跳转
            Timber.d("未通过|未质检跳转");
            mViewModel.loadNoPassTaskList(mTaskId, mCollectId)
                    .observe(this, this::handleUnpassData);
        } else if (mComeFrom == 1) {
            Timber.d("录制界面跳转");
            mTaskViewModel.loadTaskList(mTaskId, mDataCode, mCollectId, true)
                    .observe(this, this::handleUnrecordedList);
        } else if (mComeFrom == 2) {
            Timber.d("refreshData 已录制");
            mTaskViewModel.loadTaskList(mTaskId, mDataCode, mCollectId, false)
                    .observe(this, this::handleRecordedList);
        }
    }

    /**
     * Replaces the static list's contents and builds a fresh adapter without a removed list. An
     * empty list shows the finished state in mode 1 and the empty state otherwise.
     */
    public void refreshUI(List<Detail> result, int needLength, int totalSize) {
        Timber.i("refreshUI() %s", result.toString());
        sAudioTextList.clear();
        sAudioTextList.addAll(result);
        mTaskListAdapter = new TaskDirectoryAdapter(sAudioTextList, null);
        mTaskListAdapter.setListener(tvItemListener);
        getBinding().rvTask.setAdapter(mTaskListAdapter);
        //条目为0处理
        if (sAudioTextList.isEmpty()) {
            if (mComeFrom == 1) {
                showTaskOver();
            } else {
                showEmpty();
            }
        } else {
            showLoadSuccess();
        }
        // Mode 1 counts the shown unrecorded items; mode 2 counts total minus shown. Example:
        // total 10 with 7 recorded shows "3 left" and disables the button.
        if (mComeFrom == 1) {//待录制
            Timber.d("待录制 Fragment");
            //更新待录制按钮文字
            int size = result.size();
            if (size == 0) {
                getBinding().btnCommit.setText(R.string.submit);
                getBinding().btnCommit.setEnabled(true);
            } else {
                getBinding().btnCommit.setText(String.format(getString(R.string.new_text_list_fragment_last), size));
                getBinding().btnCommit.setEnabled(false);
            }
        } else if (mComeFrom == 2) {//已录制
            Timber.d("已录制 Fragment");
            //更新已录制按钮文字 上传
            int size = totalSize - result.size();
            if (totalSize == result.size()) {
                getBinding().btnCommit.setText(R.string.submit);
                getBinding().btnCommit.setEnabled(true);
            } else {
                getBinding().btnCommit.setText(String.format(getString(R.string.new_text_list_fragment_last), size));
                getBinding().btnCommit.setEnabled(false);
            }
        }
        isSubmitAdvanceReally = false;
        // Example: needLength 5 with 6 recorded and 4 unrecorded passes both checks and shows an
        // enabled advance button; with no unrecorded items the method returns and keeps the normal
        // button.
        if (isSubmitAdvance) {
            if (needLength < mAlreadyRecordSize + mHaveNotRecordSize) {
                if (mHaveNotRecordSize == 0) {
                    return;
                }
                //提前提交
                isSubmitAdvanceReally = true;
                showSubmitAdvanceButton(needLength);
            }
        }
    }

    /**
     * 开启噪音检测
     */
    private void startNoiseRecording() {
        // Runs on a pool thread because it reads the task from the database; every check records
        // to the same temp.wav in the app's files directory.
        task = TaskDatabase.getInstance().getTaskDao().getTask(mTaskId);
        Timber.d("task %s", task.toString());
        IdealRecorder.getInstance().init(mDirectoryActivity);

        String absolutePath = mDirectoryActivity.getFilesDir().getAbsolutePath() + "/temp.wav";
        Timber.d("tempPath -> %s", absolutePath);

        IdealRecorder.getInstance().setRecordFilePath(absolutePath);

        //设置默认采样率
        int sampleRate = task.getSampleRate() < 8000 ? 16000 : task.getSampleRate();
        //设置默认声道
        int soundChannel = task.getSoundChannel() == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // A stored sample rate below 8000 is replaced by 16000, and a channel value of 1 selects
        // mono with anything else stereo; samples are 16-bit PCM from the microphone.
        IdealRecorder.RecordConfig config = new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, sampleRate, soundChannel, AudioFormat.ENCODING_PCM_16BIT);
        IdealRecorder.getInstance().setRecordConfig(config);
        IdealRecorder.getInstance().setMaxRecordTime(3200L);
        IdealRecorder.getInstance().setVolumeInterval(200L);
        IdealRecorder.getInstance().setStatusListener(myStatusListener);
        //开始录制
        IdealRecorder.getInstance().start();
    }


    /**
     * RxPermissions emits one boolean for the whole request, true only when all four permissions
     * are granted.
     */
    private void checkNoisePermission(int position) {
        new RxPermissions(this)
                .request(permission.WRITE_EXTERNAL_STORAGE,
                        permission.READ_EXTERNAL_STORAGE,
                        permission.RECORD_AUDIO,
                        permission.MODIFY_AUDIO_SETTINGS)
                .compose(RxSchedulers.applySchedulers())
                .doOnNext(granted -> onPermissionResult(position, granted)).subscribe();

    }

    /**
     * Called from prepareUploadList and from every upload outcome, possibly on several threads at
     * once. The final request needs no failure and an empty map; after a failure the dialog is
     * posted to the main looper instead.
     */
    private void checkResult() {
        Timber.i("OSS全部 %s", mNeedUploadList.size());
        if (isOssFail.get()) {
            if (mNeedUploadList.isEmpty()) {
                //全部上传成功
                Timber.i("OSS全部上传成功");
                // Only the first caller to flip isShowError gets past here, so the request or the
                // failure dialog happens once per submission.
                if (isShowError.compareAndSet(false, true)) {
                    Timber.i("最终的调用上传方法");
                    mAudioReq.taskId = mTaskId;
                    // The request holds the synchronized list itself, including entries added by
                    // earlier uploads.
                    mAudioReq.audioUrlList = mAlreadyUploadList;
                    mAudioReq.collectId = mCollectId;
                    //修改上传接口 上传新语音接口
                    if (isUpdate) {
                        updateRecord();
                    } else {
                        uploadRecord();
                    }
                }
            }
        } else {
            Timber.e("OSS上传失败弹框");
            //OSS上传失败
            if (isShowError.compareAndSet(false, true)) {
                Timber.e("真的要弹框哦");
                new Handler(Looper.getMainLooper()).post(this::showOssFailDialog);
            }
        }
    }

    /**
     * Starts one upload job per pending detail on the MyThreadUtil executor; the ConcurrentHashMap
     * entry set can be iterated while finished jobs remove entries.
     */
    private void commitToServer() {
        Timber.i("commitToServer");
        Set<Map.Entry<Integer, Detail>> entrySet = mNeedUploadList.entrySet();
        for (Map.Entry<Integer, Detail> entry : entrySet) {
            Detail detail = entry.getValue();
            MyThreadUtil.getIns().getExecutorService().execute(() -> uploadDetailSafely(detail));
        }
    }

    /**
     * centerPopupView stays null until the first noise dialog, so the check avoids a crash on
     * early pause.
     */
    private void dismissDialog() {
        if (centerPopupView != null) {
            centerPopupView.dismiss();
        }
    }

    private void initView() {
        isUpdate = mDirectoryActivity.getCommitStatus() == 2;
        // throttleFirst drops taps within one second of the last accepted tap, so a quick double
        // tap starts one submission.
        RxView.clicks(getBinding().btnCommit)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .doOnNext(this::onSubmitClick)
                .subscribe();
    }

    /**
     * Argument keys here must match those read in onViewCreated; comeFrom picks which list
     * refreshData loads.
     */
    public static TextListFragment newInstance(String taskId, String dataCode, String collectId, int comeFrom) {
        TextListFragment textListFragment = new TextListFragment();
        Bundle args = new Bundle();
        args.putString(TASK_ID, taskId);
        args.putString("COLLECT_ID", collectId);
        args.putString("DATA_CODE", dataCode);
        args.putInt("COME_FROM", comeFrom);
        textListFragment.setArguments(args);
        return textListFragment;
    }

    /**
     * A denial shows a toast that points the user to settings, and no dialog opens.
     */
    private void onPermissionResult(int position, Boolean granted) {
        if (granted) {
            showCheckNoiseDialog(position);
        } else {
            ToastUtils.showToastRes(R.string.permission_setting);
        }
    }

    /**
     * Posted to the main looper by checkResult, which may be running on an upload thread.
     */
    private void showOssFailDialog() {
        showConfirmDialog(false, getString(R.string.new_dialog_upload_fail), "OSS上传失败");
    }

    private void uploadDetailSafely(Detail detail) {
        try {
            // Once the gate is closed by a failure or the final call, jobs that start later upload
            // nothing.
            if (!isShowError.get()) {
                uploadAudio(detail);
            }
        } catch (Exception e) {
            Timber.e("上传失败 %s", e.getMessage());
            e.printStackTrace();
            showConfirmDialog(false, getString(R.string.new_dialog_upload_fail),
                    e.getMessage());
        }
    }

    /**
     * The dialog starts a check as soon as it is created; its button either opens
     * AudioRecordActivity for the tapped position or runs the check again.
     */
    private void showCheckNoiseDialog(int position) {
        centerPopupView = (CenterPopupView) new XPopup.Builder(getContext())
                .dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(mDirectoryActivity) {

                    private void handleStartClick(int itemPosition, View v) {
                        Timber.d("点击按钮 %b", isNoisePass);
                        // isNoisePass is written by the volume listener after the last evaluation,
                        // so the button acts on the latest result.
                        if (isNoisePass) {
                            //开始录制
                            dismissDialog();
                            AudioRecordActivity.start(getContext(),
                                    mTaskId, itemPosition, mComeFrom, mDataCode, mCollectId);
                        } else {
                            //检测
                            checkNoise();
                            tvResult.setVisibility(View.INVISIBLE);
                            btnOk.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    protected void onCreate() {
                        View contentView = getPopupContentView();
                        btnOk = contentView.findViewById(R.id.tvStartRecord);
                        tvResult = contentView.findViewById(R.id.tvResult);
                        mNoiseCheckView = contentView.findViewById(R.id.ncView);
                        Button btnClose = contentView.findViewById(R.id.btnClose);
                        btnOk.setVisibility(View.INVISIBLE);
                        tvResult.setText("");
                        //开始录制
                        checkNoise();
                        // The tapped item's position is captured here and passed on to
                        // AudioRecordActivity.
                        btnOk.setOnClickListener(v -> handleStartClick(position, v));
                        btnClose.setOnClickListener(v -> {
                            dismissDialog();
                        });
                    }

                    // Stopping the recorder and the check view on dismissal ends sampling when the
                    // dialog is closed mid-check.
                    @Override
                    protected void onDismiss() {
                        super.onDismiss();
                        IdealRecorder.getInstance().stop();
                        mNoiseCheckView.stopCheck();
                    }

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_check_noise;
                    }
                })
                .show();
    }

    /**
     * Clearing all three sample lists before each run keeps old samples out of the averages.
     */
    private void checkNoise() {
        Timber.i("checkNoise()");
        volumeList.clear();
        volumepass.clear();
        volumeNotPass.clear();
        mNoiseCheckView.setCircleInColor(Color.parseColor("#D7F1EC"));
        mNoiseCheckView.setCircleOutColor(Color.parseColor("#36B99F"));
        mNoiseCheckView.startCheck();
        // Recording starts on a pool thread because startNoiseRecording reads the task from the
        // database first.
        ThreadUtils.getCachedPool().execute(this::startNoiseRecording);
    }

    /**
     * Success only toasts and finishes the activity without showing a dialog; failure closes the
     * loading dialog through the main looper and shows a result dialog that the back key and
     * outside taps cannot close.
     */
    private void showConfirmDialog(final boolean success, String uploadTips, String tips) {
        if (success) {
            ToastUtils.showToastRes(R.string.new_text_list_fragment_upload_success);
            requireActivity().finish();
            return;
        }
        Timber.i("对话框结果对话框 %s", isUpdate);
        //切换到主线程
        if (mLoadingDialog != null) {
            new Handler(Looper.getMainLooper()).post(this::dismissLoadingDialog);
            Timber.d("关闭loading对话框");
        }
        new XPopup.Builder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(requireContext()) {
                    private void handleConfirmClick(boolean isSuccess, View v) {
                        dismiss();
                        if (isSuccess) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    protected void initPopupContent() {
                        super.initPopupContent();
                        View contentView = getPopupContentView();
                        ImageView ivIcon = contentView.findViewById(R.id.upload_iv);
                        TextView tvResult = contentView.findViewById(R.id.upload_tv1);
                        TextView tvTips = contentView.findViewById(R.id.upload_tv2);
                        Button btnSkip = contentView.findViewById(R.id.upload_btn);
                        if (success) {
                            ivIcon.setImageResource(R.drawable.icon_face_success);
                        } else {
                            ivIcon.setImageResource(R.drawable.icon_face_failed);
                        }
                        tvResult.setText(uploadTips);
                        tvTips.setText(tips);
                        btnSkip.setOnClickListener(v -> handleConfirmClick(success, v));
                    }

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_upload_item;
                    }
                })
                .show();
    }

    /**
     * Example: needLength 5 with 3 recorded shows a disabled "need 2 more"; with 5 or more
     * recorded the button becomes an enabled advance submit.
     */
    private void showSubmitAdvanceButton(int needLength) {
        if (mAlreadyRecordSize >= needLength) {
            getBinding().btnCommit.setText(R.string.submit_advance);
            getBinding().btnCommit.setEnabled(true);
        } else {
            getBinding().btnCommit.setText(getString(R.string.submit_need_more, needLength - mAlreadyRecordSize));
            getBinding().btnCommit.setEnabled(false);
        }
    }

    /**
     * Kept in mLoadingDialog so showConfirmDialog can close it; the icon turns once every 300 ms
     * and repeats without end.
     */
    private void showUploadDialog(Context context) {
        mLoadingDialog = (CenterPopupView) new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(new CenterPopupView(context) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onCreate() {
                        View contentView = getPopupContentView();
                        TextView text = contentView.findViewById(R.id.tv_progress);
                        ImageView ivLoading = contentView.findViewById(R.id.iv_loading);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0f, 359f);
                        objectAnimator.setDuration(300);
                        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
                        objectAnimator.setRepeatCount(Animation.INFINITE);
                        objectAnimator.start();
                        text.setText("");
                    }

                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_voice_acquire_upload;
                    }
                }).show();
    }

    private void submit() {
        Timber.i("submit Method");
        //初始化重置
        isShowError.set(false);
        // Both gates are reset before the network check so each attempt starts with no failure and
        // an open gate.
        isOssFail.set(true);
        if (!NetworkUtil.isConnected()) {
            ToastUtils.showToastRes(R.string.load_failed_no_network);
            return;
        }
        //清空集合
        mNeedUploadList.clear();
        // Both collections are cleared so entries from a previous attempt are not submitted again.
        mAlreadyUploadList.clear();
        // Database reads and the split into uploaded and pending details run off the main thread.
        ThreadUtils.getCachedPool().execute(this::prepareUploadList);
    }

    private void onSubmitClick(Unit unit) {
        // Advance submission first asks for confirmation, showing how many items are still
        // unrecorded; confirming runs submit.
        if (isSubmitAdvanceReally) {
            //提前提交
            new XPopup.Builder(getContext())
                    .dismissOnTouchOutside(false)
                    .asConfirm("", String.format(getString(R.string.submit_advance_dialog_content), mHaveNotRecordSize),
                            this::submit)
                    .show();
        } else {
            submit();
        }
    }

    private void updateRecord() {
        Timber.d("updateRecord");
        mAudioReq.phoneModel = DeviceUtils.getModel();
        // The pool job only forwards to the UI thread, where the update response is observed.
        ThreadUtils.getCachedPool().execute(this::observeUpdateRecordOnUi);
    }

    private void uploadAudio(final Detail detail) {
        Timber.d("uploadAudio %s", detail.toString());
        // Under advance submission a detail with no recorded file is dropped from the pending map
        // and counted as done.
        if (isSubmitAdvance && (detail.getPath() == null || detail.getPath().isEmpty())) {
            mNeedUploadList.remove(detail.getId());
            checkResult();
            //提前提交时候 有的没有文件路径
            return;
        }
        // Status 3 is set only on this object, not saved; the callbacks later save status 2 on
        // failure or 4 on success.
        detail.setStatus(3);
        File file = new File(detail.getPath());
        // The OSS path is built from the task id, the collect id and the local file name, and on
        // success becomes the audio URL sent to the server.
        String ossFilePath = UrlBuilder.buildPath(mTaskId, mCollectId, file.getName());
        //开始上传
        OssUploader.getInstance().uploadFile(ossFilePath, file, new UploadCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Timber.e("OSS上传失败onFail %s", e.getMessage());
                // Saving status 2 keeps the detail pending, so the next submit uploads it again.
                detail.setStatus(2);
                TaskDatabase.getInstance().getTaskDao().updateDetail(detail);
                // Clearing the flag makes this and any later checkResult call take the failure
                // branch.
                isOssFail.set(false);
                checkResult();
            }

            @Override
            public void onSuccess() {
                AudioData audioData = new AudioData();
                audioData.audioUrl = ossFilePath;
                // audioText is sent only for new uploads, as in prepareUploadList.
                if (!isUpdate) {
                    //修改上传时候这参数不需要
                    audioData.audioText = detail.getAudioText();
                }
                audioData.id = detail.getId();
                detail.setStatus(4);
                detail.setUrl(ossFilePath);
                // A saved status 4 with its URL lets a later submit reuse the file without
                // uploading it again.
                int result = TaskDatabase.getInstance().getTaskDao().updateDetail(detail);
                // If no row was updated, the detail stays pending and checkResult is not called
                // from this callback.
                if (result > 0) {
                    //保存本次上传列表
                    if (!mAlreadyUploadList.contains(audioData)) {
                        mAlreadyUploadList.add(audioData);
                    }
                    // The id leaves mNeedUploadList only once its audio is in the list, and before
                    // checkResult runs, or the last finished upload would never see an empty map.
                    mNeedUploadList.remove(detail.getId());
                    //检查是否全部上传了OSS
                    checkResult();
                }
            }
        });
    }

    /**
     * The response is observed on the main looper by observeUploadRecord.
     */
    private void uploadRecord() {
        Timber.i("uploadRecord");
        mAudioReq.phoneModel = DeviceUtils.getModel();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::observeUploadRecord);
    }

    /**
     * Runs on a pool thread after a successful update and deletes the collect's details and the
     * task without checking for remaining details.
     */
    private void deleteTaskRecords() {
        int deletedDetails = TaskDatabase.getInstance().getTaskDao().deleteDetailList(mCollectId);
        Timber.i("删除detail数据库成功 task = %s, len = %s", mCollectId, deletedDetails);
        Task task = TaskDatabase.getInstance().getTaskDao().getTask(mTaskId);
        int deletedTasks = TaskDatabase.getInstance().getTaskDao().deleteTask(task);
        Timber.i("删除数据库Task result = %s", deletedTasks);
    }

    /**
     * True reports success, finishes the activity and clears local records in the background;
     * false shows a failure dialog with no detail text.
     */
    private void handleUpdateResult(Boolean success) {
        if (success) {
            showConfirmDialog(true, getString(R.string.new_text_list_fragment_upload_success),
                    getString(R.string.new_text_list_fragment_tips));
            ThreadUtils.getCachedPool().execute(this::deleteTaskRecords);
        } else {
            showConfirmDialog(false, getString(R.string.new_text_list_fragment_upload_failed), "");
        }
    }
}
