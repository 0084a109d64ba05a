/*
 * Plays back audio for AudioRecordActivity and drives that activity's binding and flags. startPlay
 * builds a RadioStreamPlayer from an online URL or a local file, chosen by activity.mIsPlayOnline.
 * The player's callback turns each PCM chunk into a peak level for the wave view, and calls
 * stopPlay when playback stops. startTTsPlay drains activity.mBlockingQueue into an AudioTrack on
 * a pooled thread, and stopPlayLeadRead ends that drain by clearing the queue and flushing the
 * track. Both paths skip the completion toast while isHandStop is true.
 */
package com.braravio.datafactory.home.ui

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

import com.braravio.datafactory.R
import com.braravio.datafactory.util.AppContextHolder
import com.braravio.datafactory.util.DensityUtils
import com.braravio.datafactory.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils

import audio.stream.player.RadioStreamCallback
import audio.stream.player.RadioStreamPlayer

import timber.log.Timber

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10

/**
 * 音频录制工具类:音频播放
 *
 * 音频录制后需要播放时候会用到的工具方法
 */
class AudioRecordUtil4AudioPlay(val activity: AudioRecordActivity) {

    /**
     * Minimum AudioTrack buffer for 16 kHz mono 16-bit PCM; startTTsPlay allocates ten times this
     * size.
     */
    private val iMinBufSize: Int=AudioTrack.getMinBufferSize(16000,AudioFormat.CHANNEL_OUT_MONO,AudioFormat.ENCODING_PCM_16BIT)

    /**
     * Only stopPlayLeadRead sets this, and it is never reset here, so after the first manual
     * lead-read stop both completion paths stay silent.
     */
    var isHandStop:Boolean=false
    private lateinit var mAudioTrack:AudioTrack
    /**
     * A new instance is created on every startPlay call, so onDestroy and stopPlay act on the most
     * recent one.
     */
    private lateinit var mRadioStreamPlayer: RadioStreamPlayer

    fun onDestroy() {
        Timber.d("试听 onDestroy")
        // The guard covers a screen closed before any playback started, when the lateinit field
        // was never assigned.
        if (::mRadioStreamPlayer.isInitialized) {
            Timber.d("停止播放")
            mRadioStreamPlayer.stop()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun startPlay(filePath: String = "", audioUrl: String = "") {
        Timber.i("startPlay() 试听 filePath = $filePath")
        mRadioStreamPlayer = RadioStreamPlayer()
        if (activity.mIsPlayOnline) {
            mRadioStreamPlayer.setOnlineSource(activity, true, audioUrl)
        } else {
            mRadioStreamPlayer.setFileSource(filePath)
        }
        mRadioStreamPlayer.setCallback(radioStreamCallback)
        mRadioStreamPlayer.setBufferTime(1000)
        // Clearing first keeps levels from a previous playback out of the new waveform.
        activity.mBinding.audioWave.clearData()
        mRadioStreamPlayer.play()

        val drawable = activity.resources.getDrawable(R.drawable.dot_green, null)
        activity.mBinding.tvRecordTime.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null, null, null
        )
        activity.mBinding.tvRecordTime.compoundDrawablePadding = DensityUtils.dp2px(4f)

        activity.mBinding.ivPlay.setBackgroundResource(R.drawable.audio_stop)
        // These buttons stay disabled until stopPlay calls refreshButtonState.
        activity.isPlaying = true
        activity.mBinding.tvSaveAudio.isEnabled = false
        activity.mBinding.tvRecordStart.isEnabled = false
        activity.mBinding.ivNoticeAcquisition.isEnabled = false

        // Duration is read after play() and handed to the activity's interval timer.
        val duration = mRadioStreamPlayer.getDuration()
        Timber.d("duration = %s", duration)
        activity.startInterval(true, duration)
    }

    /**
     * 领读试听播放
     */
    fun startTTsPlay() {
        Timber.i("startTTsPlay")
        // The track uses the same 16 kHz mono 16-bit format as iMinBufSize, in streaming mode so
        // queued chunks can be written as they arrive.
        mAudioTrack= AudioTrack(
                AudioManager.STREAM_MUSIC,
                16000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                iMinBufSize*10,
                AudioTrack.MODE_STREAM)
        mAudioTrack.play()
        ThreadUtils.getCachedPool().execute {
            try {
                // The worker stops draining the first time the queue is empty, then stops and
                // releases the track and updates the UI.
                while (activity.mBlockingQueue.isNotEmpty()){
                    val byteArray = activity.mBlockingQueue.take()

                    // In MODE_STREAM this write blocks until the track accepts the bytes, which
                    // paces the loop to playback speed.
                    mAudioTrack.write(byteArray,0,byteArray.size)
                    Timber.d("领读播放loop %s", byteArray.size)
                }
                // The worker thread stops and releases the track itself once draining ends, so
                // each startTTsPlay needs a fresh AudioTrack.
                mAudioTrack.run {
                    stop()
                    release()
                }
                activity.runOnUiThread {
                    Timber.d("领读播放结束")
                    if (!isHandStop) {
                        ToastUtils.showToast(AppContextHolder.getAppContext().getString(R.string.play_over))
                    }
                    activity.leadOverUI()
                }
            } catch (e:InterruptedException) {
                e.printStackTrace()
                Timber.e("loop fail")
                activity.leadOverUI()
            }
        }
    }

    var radioStreamCallback: RadioStreamCallback = object : RadioStreamCallback {

        override fun onRadioPlayerBuffering(radioStreamPlayer: RadioStreamPlayer) {
        }

        override fun onRadioPlayerError(radioStreamPlayer: RadioStreamPlayer) {
            Timber.e("播放异常")
        }

        override fun onRadioPlayerPlaybackStarted(radioStreamPlayer: RadioStreamPlayer) {
        }

        // Both natural end and a forced stop arrive here, and stopPlay then resets the timer, the
        // isPlaying flag and the buttons.
        override fun onRadioPlayerStopped(radioStreamPlayer: RadioStreamPlayer) {
            activity.runOnUiThread {
                if (!isHandStop) {
                    ToastUtils.showToastRes(R.string.play_over)
                }
            }
            stopPlay()
        }

        override fun onRadioPlayingData(bytes: ByteArray, contentType: Int) {
            // Each sample is two little-endian bytes, so a 3200-byte chunk yields 1600 shorts, and
            // an odd trailing byte is dropped.
            val shorts = ShortArray(bytes.size / 2)
            val byteBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            byteBuffer.asShortBuffer()[shorts]
            val SILENCE = 0.6
            var maxV: Short = 0
            for (i in shorts.indices) {
                // maxV starts at 0, so only positive samples can raise it, and an all-negative
                // chunk leaves it at 0.
                if (shorts[i] >= maxV) {
                    maxV = shorts[i]
                }
            }
            // Example: a peak of 6000 gives 6000 / 0.6 = 10000, so log10 is 4 and the score is 80;
            // a peak of 0 gives log10(0), negative infinity, which toInt turns into Int.MIN_VALUE.
            val score = (20 * log10(maxV.toDouble() / SILENCE)).toInt()
            activity.mBinding.audioWave.addData(score)
        }

    }

    /**
     * 停止试听
     */
    fun stopPlay() {
        // Reached from the stop callback as well as from direct calls, so it may run after
        // playback has already ended.
        Timber.i("stopPlay() 停止试听")
        mRadioStreamPlayer.setForceStop(true)
        mRadioStreamPlayer.stop()
        activity.stopInterval()
        activity.isPlaying = false

        activity.refreshButtonState()
    }

    /**
     * Pause then flush drops audio already buffered in the track and the queue is emptied, so the
     * worker ends; isHandStop is set first so the worker skips the completion toast.
     */
    fun stopPlayLeadRead() {
        try {
            isHandStop=true
            activity.mBlockingQueue.clear()
            // The guard covers a stop requested before startTTsPlay ever created a track.
            if (::mAudioTrack.isInitialized) {
                mAudioTrack.pause()
                mAudioTrack.flush()
            }
        } catch (e:Exception) {
            Timber.w("mAudioTrack.pause 异常")
        }
    }
}
