package com.braravio.datafactory.home.ui

import android.util.Base64
import com.braravio.datafactory.api.NetworkManager
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 音频录制工具类:语音识别
 *
 * Streams a take to the speech recognition service while it is recorded: a token first, then a
 * websocket taking the PCM of mAsrQueue as WSRequest chunks (req_idx from 1, at the take's sample
 * rate) and, after the last one, an empty chunk; the service answers that with the recognised
 * text, graded against the text read.
 */
class AudioRecordUtil4Asr(val activity: AudioRecordActivity) {

    private val client = OkHttpClient()
    private val gson = Gson()
    private var mText = ""
    /** The answer to the current take: its WSResponse, or what failed. */
    private var mResults = LinkedBlockingQueue<Any>()

    fun startConn(text: String, onError: () -> Unit) {
        mText = text
        val results = LinkedBlockingQueue<Any>()
        mResults = results
        Thread {
            try {
                val base = NetworkManager.getBaseUrl()
                val tokenRequest = Request.Builder().url(base + "asr/token")
                    .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()
                val token = client.newCall(tokenRequest).execute().use {
                    gson.fromJson(it.body!!.string(), TokenResponse::class.java)
                }
                if (token.access_token == null) {
                    throw IllegalStateException("${token.error} ${token.error_description}")
                }
                val socketRequest = Request.Builder().url(base.replaceFirst("http", "ws") + "asr/ws").build()
                val webSocket = client.newWebSocket(socketRequest, object : WebSocketListener() {
                    override fun onMessage(webSocket: WebSocket, text: String) {
                        val response = gson.fromJson(text, WSResponse::class.java)
                        if (response.data?.end_flag == 1 || response.code != "0") {
                            results.offer(response)
                            webSocket.close(1000, null)
                        }
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        Timber.e("ASR连接失败 %s", t.toString())
                        results.offer(t)
                    }
                })
                sendTake(webSocket, token.access_token)
            } catch (e: Exception) {
                Timber.e("ASR开启失败 %s", e.toString())
                results.offer(e)
                onError()
            }
        }.start()
    }

    /** Sends the take's chunks as the recorder queues them, up to its last. */
    private fun sendTake(webSocket: WebSocket, token: String) {
        var reqIdx = 1
        while (true) {
            val chunk = activity.mAsrQueue.poll(30, TimeUnit.SECONDS) ?: return
            val audio = Base64.encodeToString(chunk.byteArray, Base64.NO_WRAP)
            webSocket.send(gson.toJson(WSRequest(token, asr_params = WSRequest.AsrParams(
                audio_data = audio, sample_rate = activity.taskSampleRate, req_idx = reqIdx++))))
            if (chunk.isLast) {
                return
            }
        }
    }

    /**
     * Waits (off the main thread) for the answer of the current take and hands the grade, 0 to
     * 100, to [onResult] on the main thread; passed is false when no answer came.
     */
    fun getBlockingResult(onResult: (Boolean, Int) -> Unit) {
        val results = mResults
        Thread {
            val answer = results.poll(20, TimeUnit.SECONDS)
            val response = answer as? WSResponse
            val passed = response != null && response.code == "0"
            val score = if (passed) grade(response!!.data?.nbest?.firstOrNull() ?: "", mText) else 0
            Timber.d("ASR结果 %s %s", passed, score)
            activity.runOnUiThread { onResult(passed, score) }
        }.start()
    }

    /** The share of the text, in order, that was recognised (longest common subsequence). */
    private fun grade(recognised: String, text: String): Int {
        if (text.isEmpty()) {
            return 0
        }
        val lengths = Array(recognised.length + 1) { IntArray(text.length + 1) }
        for (i in recognised.indices) {
            for (j in text.indices) {
                lengths[i + 1][j + 1] = if (recognised[i] == text[j]) lengths[i][j] + 1
                else maxOf(lengths[i][j + 1], lengths[i + 1][j])
            }
        }
        return lengths[recognised.length][text.length] * 100 / text.length
    }
}
