package com.braravio.datafactory.home.ui

import android.media.MediaRecorder
import com.blankj.utilcode.util.FileUtils
import tech.oom.idealrecorder.IdealRecorder
import tech.oom.idealrecorder.StatusListener
import timber.log.Timber
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

/**
 * 音频录制工具类:录音
 *
 * Records one take as a WAV file at the task's sample rate, channels and format. While the wave
 * shows, each buffer's level goes to it; with ASR on, the PCM goes to the ASR queue. When the
 * recorder stops the take is kept and the activity's stopRecord() follows.
 */
class AudioRecordUtil4Record(val activity: AudioRecordActivity) {

    var mFilePath: String = ""
    val mIdealRecorder: IdealRecorder = IdealRecorder.getInstance()
    private var recordConfig = IdealRecorder.RecordConfig()

    /** Set when a take is given up: its stop then ends nothing in the activity. */
    private var isDiscarded = false

    private val statusListener = object : StatusListener() {

        override fun onRecordData(data: ShortArray, length: Int) {
            val bytes = ByteArray(length * 2)
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(data, 0, length)
            if (activity.isNeedAsr) {
                activity.mAsrQueue.offer(QueueObj(bytes, false))
            }
            if (activity.isShowWave) {
                var squares = 0.0
                for (i in 0 until length) {
                    squares += data[i].toDouble() * data[i]
                }
                activity.mBinding.audioWave.addData((10 * log10(maxOf(squares / maxOf(length, 1), 1.0))).toInt())
            }
        }

        override fun onRecordError(code: Int, errorMsg: String) {
            Timber.e("录音出错 %s %s", code, errorMsg)
            resolveError()
        }

        override fun onStopRecording() {
            if (isDiscarded) {
                return
            }
            Timber.d("录音完成 %s", mFilePath)
            if (activity.isNeedAsr) {
                activity.mAsrQueue.offer(QueueObj(ByteArray(0), true))
            }
            activity.isRecord = true
            activity.stopInterval()
            activity.stopRecord()
        }
    }

    fun initRecordConfig(sampleRate: Int, channelConfig: Int, audioFormat: Int) {
        recordConfig = IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat)
    }

    /**
     * Starts a take of at most [timelimit] seconds into a new file.
     */
    fun startRecord(timelimit: Int) {
        isDiscarded = false
        mFilePath = activity.filesDir.absolutePath + "/" + System.currentTimeMillis() + ".wav"
        activity.mAsrQueue.clear()
        mIdealRecorder.init(activity)
        mIdealRecorder.setRecordFilePath(mFilePath)
        mIdealRecorder.setRecordConfig(recordConfig)
        mIdealRecorder.setMaxRecordTime(timelimit * 1000L)
        mIdealRecorder.setVolumeInterval(100L)
        mIdealRecorder.setStatusListener(statusListener)
        activity.recording = mIdealRecorder.start()
    }

    fun stop() {
        mIdealRecorder.stop()
    }

    /**
     * Gives up the take under way: the recorder stops, the file goes and the buttons come back.
     */
    fun resolveError() {
        isDiscarded = true
        mIdealRecorder.stop()
        FileUtils.delete(mFilePath)
        mFilePath = ""
        activity.recording = false
        activity.stopInterval()
        activity.refreshButtonState()
    }

    fun onDestroy() {
        if (activity.recording) {
            isDiscarded = true
            mIdealRecorder.stop()
        }
    }
}
