package com.braravio.datafactory.home.ui

/**
 * 音频录制工具类:语音识别
 */
class AudioRecordUtil4Asr(val activity: AudioRecordActivity) {

    fun startConn(text: String, onError: () -> Unit) {
    }

    fun getBlockingResult(onResult: (Boolean, Int) -> Unit) {
    }
}
