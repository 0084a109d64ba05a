/*
 * Runs one lead-reading fetch per setParams call, each on a new thread. It makes a blocking POST
 * to the tts path of the base URL, splits the response bytes into the activity's mBlockingQueue
 * and then tells the activity to start playback. A failed fetch shows a toast and restores the
 * lead-reading UI on the main thread. onDestroy cancels the latest call and empties the queue.
 */
package com.braravio.datafactory.home.ui

import com.braravio.datafactory.R
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.util.ToastUtils
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * 音频录制工具类:领读
 *
 * Fetches the speech of a text from the speech synthesis service as 16 kHz mono 16-bit PCM,
 * queues it in mBlockingQueue and has the activity play it.
 */
class AudioRecordUtil4LeadRead(val activity: AudioRecordActivity) {

    private val client = OkHttpClient()
    private var mCall: Call? = null

    fun setParams(language: String, text: String) {
        val request = Request.Builder().url(NetworkManager.getBaseUrl() + "tts")
            .post(FormBody.Builder().add("language", language).add("text", text).build()).build()
        val call = client.newCall(request)
        // Only the most recent call is kept, and it is the one onDestroy cancels.
        mCall = call
        Thread {
            try {
                val pcm = call.execute().use {
                    if (!it.isSuccessful) throw IllegalStateException("TTS " + it.code)
                    it.body!!.bytes()
                }
                // Chunks left over from an earlier text are dropped before the new ones go in.
                activity.mBlockingQueue.clear()
                // 100 ms a chunk
                for (start in pcm.indices step CHUNK) {
                    activity.mBlockingQueue.offer(pcm.copyOfRange(start, minOf(start + CHUNK, pcm.size)))
                }
                activity.startTTsPlay()
            } catch (e: Exception) {
                Timber.e("领读获取失败 %s", e.toString())
                activity.runOnUiThread {
                    ToastUtils.showToastRes(R.string.play_error)
                    activity.leadOverUI()
                }
            }
        }.start()
    }

    fun onDestroy() {
        mCall?.cancel()
        activity.mBlockingQueue.clear()
    }

    companion object {
        /**
         * 3200 bytes are 1600 16-bit samples, which is 100 ms at 16 kHz mono. The last chunk may
         * be shorter: 7000 bytes split into 3200, 3200 and 600.
         */
        private const val CHUNK = 3200
    }
}
