package com.braravio.datafactory.home.ui

/**
 * 音频录制工具类:领读
 */
class AudioRecordUtil4LeadRead(val activity: AudioRecordActivity) {

    fun setParams(language: String, text: String) {
    }

    fun onDestroy() {
    }
}
