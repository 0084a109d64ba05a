/*
 * Fetches the texts a voice collection task asks the user to read, and a task's details, from the
 * server. Callers check the envelope's code themselves, where 0 means success.
 */
package com.braravio.datafactory.home.data

import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.bean.AcquisitionTextReq
import com.braravio.datafactory.bean.TaskDetailRequest
import com.braravio.datafactory.bean.TaskDetailResp
import com.braravio.datafactory.bean.VoiceAcquireBean
import com.braravio.datafactory.network.base.BaseResponse

/**
 * Suspend wrappers. The service call suspends the caller, and its result is passed through
 * unchanged.
 */
class RemoteDataSource {

    /**
     * APi调用-声音采集获取文本
     */
    suspend fun acquireVoiceText(voiceAcquireReq: AcquisitionTextReq): BaseResponse<List<VoiceAcquireBean>> {

        // getInstance rebuilds Retrofit after setBaseUrl, so each call reaches the current server
        // and carries the stored token.
        return NetworkManager.getInstance().retrofitService.getTextAcquisitionTasks(voiceAcquireReq)
    }

    suspend fun getTaskDetail(request: TaskDetailRequest): BaseResponse<TaskDetailResp> {

        return NetworkManager.getInstance().retrofitService.getTaskDetail(request)
    }

}
