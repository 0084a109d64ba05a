/*
 * Drives a per-text audio collection screen: the user steps through a list of texts one page at a
 * time, records each with a silent countdown at start and end, optionally has it scored by ASR,
 * plays it back, and saves it before moving on. onCreate reads the intent, creates the view models
 * and the four helper objects, then getTaskInfo observes the task and its detail list;
 * onTaskLoaded sets the recording parameters and calls initView and refreshData. refreshData picks
 * the page and updatePageUi loads that page's Detail from the database, which decides the button
 * states and whether playback uses a URL or a local file. Saving runs saveCurrentRecord on a
 * background pool, which updates the database, starts the upload and advances the page. The
 * boolean flags, mCurrentPageIndex and the MediaPlayer are shared between the UI thread and worker
 * threads, so UI work from workers is always posted with runOnUiThread.
 */
package com.braravio.datafactory.home.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.result.Result;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.binding.ViewBindingActivity;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.databinding.ActivityVoiceRecordBinding;
import com.braravio.datafactory.adapter.AudioTextPagerAdapter;
import com.braravio.datafactory.home.viewmodel.AudioRecordViewModel;
import com.braravio.datafactory.home.viewmodel.AudioViewModel;
import com.braravio.datafactory.lifecycle.RxLifecycle;
import com.braravio.datafactory.oss.OssUploader;
import com.braravio.datafactory.oss.UploadCallback;
import com.braravio.datafactory.util.DensityUtils;
import com.braravio.datafactory.util.GlobalState;
import com.braravio.datafactory.util.NetworkUtil;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.util.UrlBuilder;
import com.braravio.datafactory.view.xpopup.AudioRecordExitPopup;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jakewharton.rxbinding3.view.RxView;
import com.bumptech.glide.Glide;

public class AudioRecordActivity extends ViewBindingActivity<ActivityVoiceRecordBinding> {

    /**
     * Intent extra keys written by start and read back in handleIntent; the COME_FROM and
     * COLLECT_ID keys are plain literals used the same way in both places.
     */
    private static final String TASK_ID = "task_id";
    private static final String INTENT_POSITION = "INTENT_POSITION";
    // 是否支持领读播放
    static boolean isSupportLeadRead;

    // intent传过来的参数
    private int mComeFrom;
    private String mTaskId;
    private String mCollectId;
    private String mAudioUrl = "";

    /**
     * isSavedRecord means the page already has audio, so pressing record asks for confirmation
     * first. isRecord means a new take exists on this page since the last refreshData. isStartAsr
     * turns false when the ASR connection fails, and isAsrPass gates the save button in
     * updateButtons.
     */
    boolean isSavedRecord = false, isRecord = false, recording = false, isPlaying = false, isNeedAsr = false,
            isStartAsr = true, isAsrPass = true, isShowWave = true;
    /**
     * Stays false until the first save; while it is false, refreshData does not advance the page
     * and the pager jumps to the page without animating.
     */
    private boolean isFirstRefreshData = false;

    private int mCurrentPageIndex = 0; // 当前的页面
    /**
     * Copied from mCurrentPageIndex when saving starts, so the worker thread reads a stable index
     * even if the page moves.
     */
    private int saveIndex = 0;// 当前页面的index,标识当前正在录音的采集
    /**
     * Length of the countdown in seconds, used both before and after a take; onRecordTick also
     * subtracts it from the recorder's maximum time.
     */
    int delayForStartAndEnd = 3;// 首尾留空时间

    private AudioRecordViewModel mViewModel;// 数据库查询ViewModel
    private AudioViewModel mVoiceViewModel; // 获取task信息ViewModel
    private CenterPopupView quitPopup; //退出弹窗
    private Task mTask; // 任务数据

    SimpleDateFormat mSimpleDateFormat;
    /**
     * Holds at most one timer; startTimer disposes the previous one before creating the next, and
     * stopInterval ends it.
     */
    private Disposable disposeInterval; // 计时器


    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * True when the current page's audio is already on the server (status 0), in which case
     * startPlayback streams mAudioUrl instead of the local file.
     */
    boolean mIsPlayOnline = false; // 是否是在线播放


    private MediaPlayer mediaPlayer;


    /**
     * Filled by the view model observer; saveCurrentRecord finds the current text in it by id, so
     * a save before the first delivery has nothing to search.
     */
    private List<Detail> taskDetailList; // 任务数据下的所有数据列表

    /**
     * First and second attempt score thresholds from the task; mAsrTimes counts attempts on the
     * current page and is reset only when refreshData moves to another page.
     */
    private int mAsrFirst = 0;
    private int mAsrSecond = 0;
    private int mAsrTimes = 0;  // asr验证的次数
    /**
     * Loop condition for runFakeWave; it is set before a playback thread starts and cleared on
     * stop, completion, playback error and destroy.
     */
    AtomicBoolean isNeedFake = new AtomicBoolean(true); //是否需要启动假的波形音浪 线程是否需要运行

    LinkedBlockingQueue<byte[]> mBlockingQueue = new LinkedBlockingQueue<>();
    LinkedBlockingQueue<QueueObj> mAsrQueue = new LinkedBlockingQueue<>();
    /**
     * These four are derived from the task in onTaskLoaded; only the sample rate, input channel
     * and format are passed to the recorder.
     */
    int taskSampleRate;
    private int taskInChannelConfig;
    private int taskOutChannelConfig;
    private int taskAudioFormat;
    private boolean isLeadingPlay = false;// 领读语音播放中 标识

    private AudioRecordUtil4LeadRead mUtilLeadRead; //领读 TTS 管理类
    private AudioRecordUtil4AudioPlay mUtilAudioPlay; //音频播放管理类
    private AudioRecordUtil4Record mUtilRecord; //录音管理类
    private AudioRecordUtil4Asr mUtilAsr; //ASR管理类
    private TextView mDialoaTvNum; // 匹配弹窗的 遮蔽静音的数字
    private TextView mDialogShow; // 匹配弹窗的 遮蔽静音
    private BasePopupView mSlientView; //静音弹窗
    /**
     * Last record-timer tick in seconds, written in onRecordTick.
     */
    private Long currentTime;

    private void showPlayError() {
        ToastUtils.showToast(getString(R.string.play_error));
    }

    // 播放音频
    private void startPlayback() {
        String mFilePath = mUtilRecord.getMFilePath();
        mediaPlayer = new MediaPlayer();
        try {
            //判断音频资源
            if (mIsPlayOnline) { // 播放在线
                Timber.d("播放网络音频 " + mAudioUrl);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mAudioUrl);
            } else {
                Timber.d("播放本地音频" + mFilePath);
                mediaPlayer.setDataSource(new File(mFilePath).toString());
            }
            mediaPlayer.prepare();
            // Integer division of the duration in milliseconds: 7500 ms gives 7, so the play timer
            // shows ticks 0 through 7.
            startInterval(true, mediaPlayer.getDuration() / 1000);
            mediaPlayer.start();
            isPlaying = true;
            runOnUiThread(AudioRecordActivity.this::showPlayingUi);
            // A second thread draws random bars while the audio plays; it runs until isNeedFake is
            // cleared.
            new Thread(this::runFakeWave).start();
            mediaPlayer.setOnCompletionListener(this::onPlayCompleted);
        } catch (IOException e) {
            Timber.e("播放失败");
            mediaPlayer.release();
            mediaPlayer = null;
            isNeedFake.set(false);
            e.printStackTrace();
            isPlaying = false;
            refreshButtonState();
            runOnUiThread(AudioRecordActivity.this::showPlayError);
        }
    }

    private void showNotRecordedToast() {
        ToastUtils.showToast(getString(R.string.audio_not_record));
    }

    // 数据库查询到的数据
    private void onDetailLoaded(Result result) {
        if (result instanceof Result.Success) {
            Detail detail = (Detail) ((Result.Success) result).getData();
            Timber.d("initData() 查询到的detail %s", detail.toString());
            mBinding.tvRecordStart.setEnabled(true);
            mBinding.ivNoticeAcquisition.setEnabled(true);
            // 1.允许播放 2.设置播放链接的类型
            if (mComeFrom == 2 || mComeFrom == 3 || mComeFrom == 4) {
                setPlayEnable(true);
                mBinding.tvSaveAudio.setEnabled(true); // 保存按钮
                if (detail.getStatus() == 0) { // 已在服务器上
                    mIsPlayOnline = true;
                    mAudioUrl = detail.getUrl();
                    isSavedRecord = false;
                } else {  // 已在本地
                    mIsPlayOnline = false;
                    mUtilRecord.setMFilePath(detail.getPath());
                    isSavedRecord = true;
                }
            } else {
                isSavedRecord = false;
                setPlayEnable(false);
                mBinding.tvSaveAudio.setEnabled(false);
                setLeadReadEnable(isSupportLeadRead);
            }
        } else {
            Timber.e("can't be happen");
        }
    }

    // 播放计时
    private void updateRecordTime(long time, Long seconds) {
        mBinding.tvRecordTime.setText(TimeUtils.millis2String((seconds * 1000), mSimpleDateFormat));
    }

    // 录音计时自动结束
    private void onRecordTick(Long seconds) {
        mBinding.tvRecordTime.setText(TimeUtils.millis2String((seconds * 1000), mSimpleDateFormat));
        currentTime = seconds;
        Timber.v("current: %s  max: %s", seconds, mUtilRecord.getMIdealRecorder().getMaxRecordTime() / 1000);
        // 录音时间到结束
        if (seconds == mUtilRecord.getMIdealRecorder().getMaxRecordTime() / 1000 - delayForStartAndEnd) {
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.new_voice_acq_timeout));
            // Passes the recording flag as the stop request, so voiceRecord runs its countdown
            // path with that flag.
            voiceRecord(recording);
        }
    }

    // 播放中
    private void showPlayingUi() {
        mBinding.tvRecordTime.setCompoundDrawablesWithIntrinsicBounds(getResources()
                .getDrawable(R.drawable.dot_green, null), null, null, null);
        mBinding.tvRecordTime.setCompoundDrawablePadding(DensityUtils.dp2px(4f));
        mBinding.ivPlay.setBackgroundResource(R.drawable.audio_stop);
        mBinding.tvSaveAudio.setEnabled(false);
        mBinding.tvRecordStart.setEnabled(false);
        mBinding.ivNoticeAcquisition.setEnabled(false);
    }

    // 根据录音状态及来源判断按钮状态
    private void updateButtons() {
        GlobalState.textClickable = true;
        mBinding.tvRecordStart.setEnabled(true);
        mBinding.ivNoticeAcquisition.setEnabled(true);
        setLeadReadEnable(true);
        if (isRecord || mComeFrom == 2 || mComeFrom == 3 || mComeFrom == 4) {
            setPlayEnable(true);
            Timber.d("当前asr是否通过 " + isAsrPass);
            mBinding.tvSaveAudio.setEnabled(isAsrPass);
        } else {
            setPlayEnable(false);
            mBinding.tvSaveAudio.setEnabled(false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePageUi() {
        // With 10 texts on the first page this reads 共10条  1/10; mCurrentPageIndex is zero-based,
        // hence the +1.
        mBinding.tvPage.setText("共" + TextListFragment.getAudioTextList().size() + "条  " + (mCurrentPageIndex + 1) + "/" + TextListFragment.getAudioTextList().size());
        mBinding.tvRecordTime.setText(TimeUtils.millis2String(0, mSimpleDateFormat));
        // Smooth scrolling is used only after the first save, so the initial jump to the starting
        // position is not animated.
        mBinding.vpAudioText.setCurrentItem(mCurrentPageIndex, isFirstRefreshData);
        // The empty check prevents get() from throwing; the label and timer above are still reset.
        if (TextListFragment.getAudioTextList().isEmpty()) {
            return;
        }
        Detail detail = TextListFragment.getAudioTextList().get(mCurrentPageIndex);
        // The detail id is passed as a string; the result reaches onDetailLoaded, which sets the
        // play source and button states for this page.
        mViewModel.getDetailInDB(mCollectId, "" + detail.getId())
                .observe(AudioRecordActivity.this, this::onDetailLoaded);
    }

    /**
     * Runs on a cached worker pool from saveAndNext, which is why UI work is posted with
     * runOnUiThread and the DAO can be called synchronously here.
     */
    private void saveCurrentRecord() {
        saveIndex = mCurrentPageIndex;
        // Computed before the empty check; for an empty list it compares against -1 and is false.
        boolean isLast = saveIndex == TextListFragment.getAudioTextList().size() - 1;// 是否是最后一页
        if (TextListFragment.getAudioTextList().isEmpty()) {
            return;
        }
        Detail detail = TextListFragment.getAudioTextList().get(saveIndex);

        //当前页面的录音状态 处理不通过状态下的判断
        if (mComeFrom == 3 && !isRecord) {

            Detail taskDetail = TaskDatabase.getInstance().getTaskDao().queryTaskDetailWhereCollectIdAndTextId(mCollectId, "" + detail.getId());

            if (taskDetail.getPath() == null || taskDetail.getPath().isEmpty() || isLast) {

                runOnUiThread(AudioRecordActivity.this::showNotRecordedToast);
                refreshButtonState();
                return;
            }
        }
        // On the last page a blocking dialog is chosen by entry value, and its button finishes the
        // activity; values other than 1 to 4 show nothing. This runs before the save below, so the
        // upload still starts.
        if (isLast) {// 只有最后一条数据的弹窗
            Timber.d("最后一条的弹窗提示");
            // This runs on the background executor, so the popup is built on the UI thread.
            switch (mComeFrom) {
                case 1:
                    runOnUiThread(() -> showUploadStatusDialog(R.string.audio_record_over));
                    break;
                case 2:
                    runOnUiThread(() -> showUploadStatusDialog(R.string.audio_record_over_already));
                    break;
                case 3:
                    runOnUiThread(() -> showUploadStatusDialog(R.string.audio_record_over_unpass));
                    break;
                case 4:
                    runOnUiThread(() -> showUploadStatusDialog(R.string.audio_record_over_un_quality));
                    break;
                default:
                    break;
            }
        }
        // 已录音则进行保存操作
        if (isRecord) {
            Timber.i("当前界面已录音，保存数据() saveIndex %s acquireBean %s", saveIndex, detail);
            Detail uploadDetail = null;
            for (Detail candidate : taskDetailList) {
                if (detail.getId() == candidate.getId()) {
                    candidate.setPath(mUtilRecord.getMFilePath());
                    candidate.setStatus(1);
                    uploadDetail = candidate;
                    break;
                }
            }
            if (null != uploadDetail) {
                Timber.d("遍历到一样的数据，进行赋值操作  uploadDetail %s", uploadDetail.toString());
                TaskDatabase.getInstance().getTaskDao().updateDetail(uploadDetail);
                uploadAudio(uploadDetail);
            }
        }
        // Setting this flag makes the refreshData call below advance to the next page. A page
        // without a new take also advances here, except in the entry value 3 case handled above.
        isFirstRefreshData = true;
        refreshButtonState();
        refreshData();
    }

    /**
     * Touches views, so it must run on the UI thread; startInterval is the wrapper for other
     * threads. In play mode intervalRange emits 0 through recordMaxTime and completes, e.g. 7
     * gives 8 ticks. In record mode the interval has no end and stops only through stopInterval or
     * when the disposable is replaced. Every timer is also added to mDisposables, which onDestroy
     * disposes.
     */
    private void startTimer(boolean isPlay, long recordMaxTime) {
        mBinding.tvRecordTime.setText(TimeUtils.millis2String(0, mSimpleDateFormat));
        if (null != disposeInterval) {
            disposeInterval.dispose();
        }
        if (isPlay) {
            disposeInterval = Observable.intervalRange(0, recordMaxTime + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(seconds -> updateRecordTime(recordMaxTime, seconds))
                    .subscribe();
        } else {
            disposeInterval = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .doOnNext(this::onRecordTick)
                    .subscribe();
        }
        mDisposables.add(disposeInterval);
    }

    /**
     * Called with the loading popup, a passed flag and a grade. On the first attempt a passed
     * result must reach mAsrFirst, on the second it must reach mAsrSecond; a false flag or any
     * later attempt counts as a pass. Example: with mAsrFirst 80 a grade of 75 fails the first
     * attempt, then with mAsrSecond 70 the same grade passes the second. Returns Unit so it can be
     * used as a Kotlin function.
     */
    private Unit onAsrResult(BasePopupView view, Boolean passed, Integer asrGrade) {
        Timber.d("拿到了真正的计算结果" + passed +" mAsrTimes" + mAsrTimes);
        if (passed && mAsrTimes == 0) {
            if (asrGrade >= mAsrFirst) {
                this.asrPassUI();
            } else {
                this.asrUnPassUI();
            }
        } else if (passed && mAsrTimes == 1 ) {
            if (asrGrade >= mAsrSecond) {
                this.asrPassUI();
            } else {
                this.asrUnPassUI();
            }
        } else {
            // 其余情况不判断 直接通过
            Timber.d("不判断了直接通过");
            asrPassUI();
        }
        view.dismiss();
        mAsrTimes++;
        return Unit.INSTANCE;
    }

    // 上传音频文件
    private void uploadAudio(Detail detail) {
        ThreadUtils.getIoPool().execute(() -> doUpload(detail));
    }

    /**
     * Status 3 is set only on the in-memory detail before the upload; the database is written in
     * the callback, with status 2 on failure, or status 4 and the object key as URL on success.
     * The object key is built from the task id, the collect id and the file name.
     */
    private void doUpload(Detail detail) {
        Timber.d("uploadAudio 上传音频  detail %s", detail.toString());
        detail.setStatus(3);
        File file = new File(detail.getPath());
        String objectKey = UrlBuilder.buildPath(mTaskId, mCollectId, file.getName());
        Timber.d("objectKey %s,", objectKey);
        OssUploader.getInstance().uploadFile(objectKey, file, new UploadCallback() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Timber.e("上传oss失败，原因：%s", e.getMessage());
                detail.setStatus(2);
                int result = TaskDatabase.getInstance().getTaskDao().updateDetail(detail);
                Timber.d("更新数据库 result=%s", result);
            }

            @Override
            public void onSuccess() {
                UploadAudioReq.AudioData audioData = new UploadAudioReq.AudioData();
                audioData.audioUrl = objectKey;
                if (mComeFrom == 3) { // 录音不通过的
                    audioData.id = detail.getId();
                } else {
                    audioData.audioText = detail.getAudioText();
                }
                detail.setStatus(4);
                detail.setUrl(objectKey); // 更新url 用于播放
                int result = TaskDatabase.getInstance().getTaskDao().updateDetail(detail);
                Timber.d("detail 更新数据库 detail = %s result %s", detail.toString(), result);
            }
        });
    }

    /**
     * Cancel in the re-record popup; beforeClick had disabled the controls, so they are restored
     * here.
     */
    private Unit onCancelClicked() {
        refreshButtonState();
        return Unit.INSTANCE;
    }

    /**
     * Marks the take as passed and then enables play and save through recordOverUi.
     */
    private void asrPassUI() {
        isAsrPass = true;
        recordOverUi();
        com.blankj.utilcode.util.ToastUtils.showShort(R.string.asr_pass);
    }

    /**
     * recordOverUi enables save, so save is disabled again afterwards; clearing isSavedRecord lets
     * the next record press start without the re-record confirmation.
     */
    private void asrUnPassUI() {
        isAsrPass = false;
        recordOverUi();
        isSavedRecord = false;
        mBinding.tvSaveAudio.setEnabled(false);
        com.blankj.utilcode.util.ToastUtils.showShort(R.string.asr_unpass);
    }

    // 点击拦截 按钮设置enable
    private boolean beforeClick() {
        Timber.d("beforeClick Method");
        setLeadReadEnable(false);
        setPlayEnable(false);
        mBinding.tvRecordStart.setEnabled(false);
        mBinding.tvSaveAudio.setEnabled(false);
        GlobalState.textClickable = false;
        if (!NetworkUtil.isConnected()) {
            ToastUtils.showToastRes(R.string.please_conn_net);
            return false;
        }
        return true;
    }

    /**
     * Clearing the path and isSavedRecord makes the nested voiceRecord call take the countdown
     * path instead of showing the popup again; isRecord marks the page as newly recorded.
     */
    private Unit onConfirmRecord(boolean isStopping) {
        mUtilRecord.setMFilePath("");
        isSavedRecord = false;
        voiceRecord(isStopping);
        isRecord = true;
        return Unit.INSTANCE;
    }

    // 获取到任务信息 替换掉静态数据
    private void onTaskLoaded(Task task) {
        Timber.d("observe 数据库中task：%s", task.toString());
        mTask = task;
        if (task.getLeadReading() == 1) { // 1 为支持领读
            isSupportLeadRead = true;
            // 领读功能实现
            setLeadReadEnable(true);
            mBinding.layoutLeadRead.setVisibility(View.VISIBLE);
        } else {
            isSupportLeadRead = false;
            mBinding.layoutLeadRead.setVisibility(View.GONE);
        }
        // 静音时长 默认为3
        delayForStartAndEnd = (task.getSilentTime() == 0) ? 3 : task.getSilentTime();
        // 更改录音参数
        taskSampleRate = (mTask.getSampleRate() < 8000) ? 16000 : mTask.getSampleRate(); // 采样率
        taskInChannelConfig = (mTask.getSoundChannel() == 1) ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO; // 声道配置
        taskOutChannelConfig = (mTask.getSoundChannel() == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO; // 声道配置
        taskAudioFormat = (mTask.getSoundDepth() == 32) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT; // 位深
        mUtilRecord.initRecordConfig(taskSampleRate, taskInChannelConfig, taskAudioFormat);
        // ASR

        isNeedAsr = task.getNeedAsr() == 1; // 为1需要验证进行 为其他的不验证
        mAsrFirst = task.getAsrFirst() ;
        mAsrSecond = task.getAsrSecond() ;

        // Click handlers are wired only here, after mTask is set, because lead read uses
        // mTask.getLanguage() and recording uses mTask.getTimelimit().
        initView();
        refreshData();
    }

    // 静音段倒计时
    private Long calcCountdown(Long tick) {
        return delayForStartAndEnd - tick;
    }

    //noinspection rawtypes
    private void onDetailListLoaded(List detailList) {
        Timber.i("获取detail列表 %s", detailList.size());
        this.taskDetailList = detailList;
    }

    /**
     * Both observers are bound to this activity's lifecycle; the task feeds onTaskLoaded and the
     * detail list feeds onDetailListLoaded.
     */
    private void getTaskInfo() {
        Timber.i("getTaskInfo()");
        mVoiceViewModel.getTask(mTaskId)
                .observe(AudioRecordActivity.this, this::onTaskLoaded);
        mVoiceViewModel.getDetailListByCollectId(mCollectId)
                .observe(AudioRecordActivity.this, this::onDetailListLoaded);
    }

    /**
     * Toggles playback. Stopping releases the player, ends the timer and the wave thread, and
     * restores the buttons. Starting clears the wave and sets isNeedFake before the new thread, so
     * runFakeWave's loop runs when startPlayback launches it.
     */
    private void onPlayClick(View it) {
        if (!beforeClick()) return;
        setPlayEnable(true);
        Timber.d("播放本地音频 采样率" + taskSampleRate + "声道配置" + taskOutChannelConfig + "位深" + taskAudioFormat + "mAudioUrl" + mAudioUrl);
        if (isPlaying) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            stopInterval();
            refreshButtonState();
            isPlaying = false;
            isNeedFake.set(false);
        } else {
            mBinding.audioWave.clearData();
            isNeedFake.set(true);
            new Thread(this::startPlayback).start();
        }
    }

    /**
     * COME_FROM and INTENT_POSITION default to 0 when missing.
     */
    private void handleIntent() {
        mTaskId = getIntent().getStringExtra(TASK_ID);
        mCurrentPageIndex = getIntent().getIntExtra(INTENT_POSITION, 0);
        mComeFrom = getIntent().getIntExtra("COME_FROM", 0);
        mCollectId = getIntent().getStringExtra("COLLECT_ID");
    }

    /**
     * Swiping is disabled on the pager, so the page changes only through updatePageUi. Record and
     * save clicks keep only the first tap in each one-second window, which blocks double taps; the
     * RxView streams emit Unit into the handlers.
     */
    private void initView() {
        setTitleBarColor(R.color.color_1B1F2E);
        AudioTextPagerAdapter audioTextPagerAdapter = new AudioTextPagerAdapter(AudioRecordActivity.this,
                TextListFragment.getAudioTextList(), this::onTextItemClick);
        mBinding.vpAudioText.setAdapter(audioTextPagerAdapter);
        mBinding.vpAudioText.setUserInputEnabled(false);

        mBinding.ivClosedAcquisition.setOnClickListener(this::onCloseClick);
        //录音须知查看
        mBinding.ivNoticeAcquisition.setOnClickListener(this::onNoteClick);
        //开始/停止录音
        RxView.clicks(mBinding.tvRecordStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(this::onRecordClick)
                .subscribe();
        mBinding.layoutPlay.setOnClickListener(this::onPlayClick);
        //领读功能
        mBinding.layoutLeadRead.setOnClickListener(this::onLeadReadClick);
        //保存并下一条
        RxView.clicks(mBinding.tvSaveAudio)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(this::onSaveClick)
                .subscribe();
    }

    /**
     * While lead read plays, a tap stops it. Otherwise the other controls are disabled and lead
     * read is re-enabled, so the same button can stop it, and the current page's text is read
     * aloud.
     */
    private void onLeadReadClick(View view) {
        setLeadReadEnable(true);
        if (isLeadingPlay) {
            Timber.i("点击停止播放");
            mUtilAudioPlay.stopPlayLeadRead();
            refreshButtonState();
        } else {
            beforeClick();
            setLeadReadEnable(true);
            String audioText = TextListFragment.getAudioTextList().get(mCurrentPageIndex).getAudioText();
            leadReadClick(audioText);
        }
    }

    /**
     * Empty text does nothing, and without a connection only a toast is shown. isLeadingPlay stays
     * true until leadOverUI clears it, and a null task language is passed as an empty string.
     */
    private void leadReadClick(String text) {
        if (text.isEmpty()) {
            return;
        }

        if (!NetworkUtil.isConnected()) {
            ToastUtils.showToastRes(R.string.please_conn_net);
            return;
        }

        mUtilAudioPlay.setHandStop(false);
        mBinding.tvRecordStart.setEnabled(false);
        setPlayEnable(false);
        mBinding.tvSaveAudio.setEnabled(false);
        mBinding.ivNoticeAcquisition.setEnabled(false);
        mBinding.ivLeadRead.setBackgroundResource(R.drawable.audio_stop);//领读图标
        Timber.i("leadRead 开始领读");
        isLeadingPlay = true;
        String textLanguage = mTask.getLanguage();
        if (textLanguage == null) {
            textLanguage = "";
        }
        mUtilLeadRead.setParams(textLanguage, text);
    }

    /**
     * The save goes ahead whatever beforeClick returns; the controls stay disabled until
     * saveCurrentRecord calls refreshButtonState.
     */
    private void onSaveClick(Unit unit) {
        beforeClick();
        saveAndNext();
    }

    /**
     * Pager adapter callback: tapping a text starts lead read of that text directly, without going
     * through beforeClick.
     */
    private Unit onTextItemClick(String text) {
        Timber.d("回调到录音界面的文字 " + text);

        this.leadReadClick(text);
        return Unit.INSTANCE;
    }

    private void onCloseClick(View it) {
        showQuitDialog();
    }

    /**
     * Ends the recording state and sets isSavedRecord, so the next record press asks whether to
     * re-record.
     */
    private void recordOverUi() {
        setLeadReadEnable(true);
        mBinding.ivNoticeAcquisition.setEnabled(true);
        mBinding.tvSaveAudio.setEnabled(true);
        recording = false;
        isSavedRecord = true;
        setPlayEnable(true);
    }

    @SuppressLint("SetTextI18n")
    private void refreshData() {

        Timber.d("调用refreshData方法 %s", mCurrentPageIndex);
        isRecord = false;
        isShowWave = false;
        mBinding.audioWave.clearData();
        if (isFirstRefreshData && mCurrentPageIndex < TextListFragment.getAudioTextList().size() - 1) {
            mCurrentPageIndex++;
            mAsrTimes = 0;
        }
        runOnUiThread(this::updatePageUi);
    }

    // 点击录音须知
    private void onNoteClick(View it) {
        TaskNoteActivity.start(this, mTaskId);
        if (recording) {
            mUtilRecord.resolveError();
        }
    }

    private void saveAndNext() {
        Timber.i("saveAndNext保存并下一条 isRecord = %s", isRecord);
        ThreadUtils.getCachedPool().execute(this::saveCurrentRecord);
    }

    /**
     * Resetting the background to the selector replaces the stop icon that leadReadClick sets.
     */
    private void setLeadReadEnable(boolean enable) {
        mBinding.ivLeadRead.setBackgroundResource(R.drawable.selector_lead_read);
        mBinding.ivLeadRead.setEnabled(enable);
        mBinding.layoutLeadRead.setEnabled(enable);
    }

    //退出弹窗
    private void showQuitDialog() {
        if (mComeFrom == 4) {
            finish();
            return;
        }
        if (quitPopup == null) {
            quitPopup = (CenterPopupView) new XPopup.Builder(AudioRecordActivity.this)
                    .hasShadowBg(false)
                    .asCustom(new CenterPopupView(AudioRecordActivity.this) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_voice_acquire_quit;
                        }

                        @Override
                        protected void onCreate() {
                            View contentView = getPopupContentView();

                            TextView tvContent = contentView.findViewById(R.id.tv_content);
                            if (mComeFrom != 3) {
                                tvContent.setText(R.string.voice_acquire_quit);
                            } else {
                                tvContent.setText(R.string.unpass_rerecord_quit);
                            }
                            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                            tvCancel.setOnClickListener(this::onCancelClick);
                            TextView tvOk = contentView.findViewById(R.id.tv_ok);
                            tvOk.setOnClickListener(this::onConfirmClick);
                        }

                        private void onConfirmClick(View v) {
                            dismiss();
                            AudioRecordActivity.this.finish();
                        }

                        private void onCancelClick(View v) {
                            dismiss();
                        }
                    });
        }
        quitPopup.show();
    }

    /**
     * The argument is a string resource id. The dialog cannot be closed by back or by an outside
     * tap, its know button finishes the activity, and tapping the message only closes the dialog.
     * A new popup is built on every call.
     */
    private void showUploadStatusDialog(int status) {
        new XPopup.Builder(AudioRecordActivity.this)
                .hasShadowBg(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new CenterPopupView(AudioRecordActivity.this) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.dialog_voice_status;
                    }

                    @Override
                    protected void onCreate() {
                        View contentView = getPopupContentView();
                        ImageView ivFace = contentView.findViewById(R.id.iv_face_status);
                        TextView tvUploadStatus = contentView.findViewById(R.id.tv_upload_status);
                        TextView tvKnow = contentView.findViewById(R.id.tv_know);
                        tvKnow.setOnClickListener(this::onOkClick);
                        ivFace.setImageResource(R.drawable.icon_face_success);
                        tvUploadStatus.setText(status);
                        tvUploadStatus.setOnClickListener(this::onKnowClick);
                    }

                    private void onOkClick(View v) {
                        dialog.dismiss();
                        AudioRecordActivity.this.finish();
                    }

                    private void onKnowClick(View v) {
                        dismiss();
                    }
                }).show();
    }

    /**
     * Puts the extras that handleIntent reads back, plus DATA_CODE.
     */
    public static void start(Context context, String taskId, int position, int comeFrom, String dataCode, String collectId) {
        Intent intent = new Intent(context, AudioRecordActivity.class);
        intent.putExtra(TASK_ID, taskId);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra("COME_FROM", comeFrom);
        intent.putExtra("DATA_CODE", dataCode);
        intent.putExtra("COLLECT_ID", collectId);
        context.startActivity(intent);
    }

    /**
     * After beforeClick disables everything, the record button is re-enabled so the user can stop
     * the take.
     */
    private void onRecordClick(Unit unit) {
        beforeClick();
        mBinding.tvRecordStart.setEnabled(true);
        voiceRecord(recording);
    }


    /**
     * With existing audio a confirmation popup is shown, and confirming calls back in through
     * onConfirmRecord. Otherwise a countdown of delayForStartAndEnd+1 ticks runs, bound to the
     * activity lifecycle. A start request begins recording in onSubscribe, so the countdown is
     * captured as leading silence. A stop request stops the recorder only at countdown 0, so
     * trailing silence is captured too.
     */
    private void voiceRecord(boolean isStopping) {
        if (isSavedRecord) { // 已有录音时 弹窗确认是否重录
            isShowWave = false;
            AudioRecordExitPopup popup = (AudioRecordExitPopup) new XPopup.Builder(AudioRecordActivity.this)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new AudioRecordExitPopup(AudioRecordActivity.this))
                    .show();
            popup.setCancelClickListener(this::onCancelClicked);
            // The lambda captures this call's isStopping, so confirming repeats the same start or
            // stop request.
            popup.setConfirmClickListener(() -> onConfirmRecord(isStopping));
        } else {
            // 留空时间
            Observable.intervalRange(0, delayForStartAndEnd + 1, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.of(this))
                    .map(this::calcCountdown)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs when subscribe is called, so the recorder, the
                            // record timer and ASR start immediately instead of waiting for the
                            // first tick.
                            if (!isStopping) {
                                mUtilRecord.startRecord(mTask.getTimelimit());
                                //开启timer
                                startInterval(false, 0);
                                // ASR is given the current page's text; if its connection fails,
                                // onAsrError clears isStartAsr so stopRecord skips scoring.
                                if (isNeedAsr) {
                                    mUtilAsr.startConn(TextListFragment.getAudioTextList().get(mCurrentPageIndex).getAudioText(),
                                            this::onAsrError);
                                }
                            }
                        }


                        @Override
                        @SuppressLint("BinaryOperationInTimber")
                        public void onNext(Long countdown) {
                            // A value of 0 ends the countdown. When isStopping is true this was a stop
                            // request: the timer and recorder stop only now, after the trailing
                            // silence. When isStopping is false, recording is already running and only
                            // the wave display is turned on.
                            if (countdown == 0) {
                                // 倒计时结束
                                Timber.d("隐藏显示静音段 " + isStopping);
                                mSlientView.dismiss();
                                mBinding.tvRecordStart.setEnabled(true);
                                if (isStopping) {
                                    stopInterval();
                                    mUtilRecord.stop();
                                } else {
                                    isShowWave = true;
                                }
                            } else {
                                Timber.d("显示静音段 " + countdown);
                                // The record button stays disabled while the countdown is above 0.
                                mBinding.tvRecordStart.setEnabled(false);
                                String num = countdown + "";
                                // The countdown popup is created on the first tick and reused;
                                // later ticks update it through the TextViews saved in onCreate.
                                if (mSlientView == null) {
                                    mSlientView = new XPopup.Builder(AudioRecordActivity.this)
                                            .hasShadowBg(false)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .asCustom(new CenterPopupView(AudioRecordActivity.this) {
                                                @Override
                                                protected int getImplLayoutId() {
                                                    return R.layout.dialog_slient_time;
                                                }

                                                @Override
                                                protected void onCreate() {
                                                    // Saved in fields so later ticks can update the
                                                    // number and message without rebuilding the popup.
                                                    mDialoaTvNum = getPopupContentView().findViewById(R.id.tvNumber);
                                                    mDialogShow = getPopupContentView().findViewById(R.id.tvShow);
                                                    if (!isStopping) {
                                                        mDialogShow.setText(R.string.record_when_countdown_over);
                                                    } else {
                                                        mDialogShow.setText(R.string.record_when_record_over);
                                                    }
                                                    mDialoaTvNum.setText(num);
                                                }
                                            }).show();
                                } else {
                                    mSlientView.show();
                                    mDialoaTvNum.setText(num);
                                    if (!isStopping) {
                                        mDialogShow.setText(R.string.record_when_countdown_over);
                                    } else {
                                        mDialogShow.setText(R.string.record_when_record_over);
                                    }
                                }
                            }
                        }

                        private Unit onAsrError() {
                            Timber.e("开启ASR报错");
                            isStartAsr = false;
                            return Unit.INSTANCE;
                        }


                        // Errors from the countdown are ignored.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Runs on its own thread and adds one random value from 0 to 99 to the wave every 100 ms,
     * about 10 per second, until isNeedFake is cleared.
     */
    private void runFakeWave() {
        while (isNeedFake.get()) {
            Random random = new Random();
            mBinding.audioWave.addData(random.nextInt(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Completion callback: releases the finished player, removes the playing dot from the time
     * label and restores the buttons.
     */
    private void onPlayCompleted(final MediaPlayer player) {
        Timber.d("播放完成");
        player.release();
        mediaPlayer = null;
        isNeedFake.set(false);
        mBinding.tvRecordTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Toast播放完成
        ToastUtils.showToastRes(R.string.play_over);
        refreshButtonState();
        isPlaying = false;
    }

    /**
     * Package-visible; clears the lead-read flag and restores the buttons when lead read ends.
     */
    void leadOverUI() {
        Timber.i("loadOverUI()");
        isLeadingPlay = false;
        refreshButtonState();
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * The formatter uses UTC so elapsed milliseconds format as a duration and not as local time:
     * 3661000 gives 01:01:01. The helpers are built before getTaskInfo because onTaskLoaded calls
     * mUtilRecord.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        handleIntent();

        //初始化viewModel
        mVoiceViewModel = new ViewModelProvider(this).get(AudioViewModel.class);
        mViewModel = new ViewModelProvider(this).get(AudioRecordViewModel.class);
        // 领读、播放、录音、ASR的初始化
        mUtilLeadRead = new AudioRecordUtil4LeadRead(this);
        mUtilAudioPlay = new AudioRecordUtil4AudioPlay(this);
        mUtilRecord = new AudioRecordUtil4Record(this);
        mUtilAsr = new AudioRecordUtil4Asr(this);
        getTaskInfo();// 获取taskinfo
    }

    /**
     * Disposes all timers, shuts down the helpers, and stops the player and the wave thread if
     * playback is still active.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.audioWave.clearData();
        if (mDisposables != null) mDisposables.dispose();
        mUtilAudioPlay.onDestroy();
        mUtilRecord.onDestroy();
        mUtilLeadRead.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            isNeedFake.set(false);
        }
    }

    /**
     * Lead-read audio is stopped whenever the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mUtilAudioPlay.stopPlayLeadRead();
    }

    /**
     * Can be called from any thread, because the button update is posted to the UI thread.
     */
    void refreshButtonState() {
        Timber.d("refreshButtonState");
        runOnUiThread(AudioRecordActivity.this::updateButtons);// 更新按钮状态
    }

    void setPlayEnable(boolean enable) {
        mBinding.ivPlay.setBackgroundResource(R.drawable.selector_audition);//试听图标
        mBinding.ivPlay.setEnabled(enable);
        mBinding.layoutPlay.setEnabled(enable);
    }

    /**
     * Lets worker threads such as the playback thread start the timer, which must run on the UI
     * thread.
     */
    public void startInterval(boolean isPlay, long recordMaxTime) {
        runOnUiThread(() -> startTimer(isPlay, recordMaxTime));
    }


    public void startTTsPlay() {
        mUtilAudioPlay.startTTsPlay();
    }

    /**
     * Does nothing when no timer exists or it is already disposed.
     */
    void stopInterval() {
        if (null != disposeInterval && !disposeInterval.isDisposed()) {
            disposeInterval.dispose();
        }
    }

    /**
     * Restores the buttons and the record icon, then picks the ending. When ASR is needed,
     * connected, and fewer than two attempts were made, a loading popup waits for the score. When
     * ASR is needed but failed to start or already ran twice, the take passes. Without ASR, the
     * take simply ends. Exceptions are only logged.
     */
    @SuppressLint("BinaryOperationInTimber")
    void stopRecord() {
        Timber.d("录音结束");
        refreshButtonState();
        try {
            Glide.with(AudioRecordActivity.this).load(R.drawable.audio_record).into(mBinding.tvRecordStart);
            Timber.d("判断是否需要ASR " + isNeedAsr + " " + isStartAsr);
            // 需要验证 && ASR已经启动 && 验证次数未满两次
            if (isNeedAsr && isStartAsr && mAsrTimes < 2) {
                BasePopupView popupView = new XPopup.Builder(AudioRecordActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asLoading()
                        .setTitle("正在进行语音识别 请稍等")
                        .show();
                mUtilAsr.getBlockingResult((result, score) -> onAsrResult(popupView, result, score));
            } else if (isNeedAsr) {
                asrPassUI();
            } else {
                recordOverUi();
            }
        } catch (Exception e) {
            Timber.e("异常结束" + e.getMessage());
            e.printStackTrace();
        }
    }
}
