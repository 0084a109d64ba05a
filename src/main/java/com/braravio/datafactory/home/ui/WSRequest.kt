/*
 * Speech recognition request body, serialized to JSON: access_token and version wrap one AsrParams
 * audio chunk.
 */
package com.braravio.datafactory.home.ui

/**
 * @Description：传过去用于语音识别的json对象
 */
data class WSRequest(
    val access_token: String,  // 必填
    val version: String = "1.0", // 必填
    val asr_params: AsrParams
) {
    /**
     * Defaults mean 16000 Hz pcm audio; req_idx counts chunks upward from 1.
     */
    data class AsrParams(
        val audio_data: String, // 必填:录音数据，base64格式
        val audio_format: String = "pcm",
        val sample_rate: Int = 16000,
        val req_idx: Int,  // 必填:请求流水号，从1开始递增
        val speech_type: Int = 0,
        val add_pct: Boolean = false

    )
}
