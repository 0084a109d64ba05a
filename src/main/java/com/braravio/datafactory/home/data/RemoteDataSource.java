package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.AcquisitionTextReq;
import com.braravio.datafactory.bean.TaskDetailRequest;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.bean.VoiceAcquireBean;
import com.braravio.datafactory.network.base.BaseResponse;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Suspend-style wrappers. The service call gets the caller's Continuation, and its return value, a
 * result or the suspension marker, is passed through unchanged.
 */
public final class RemoteDataSource {

    /**
     * APi调用-声音采集获取文本
     */
    @Nullable
    public final Object acquireVoiceText(@NonNull AcquisitionTextReq voiceAcquireReq, @NonNull Continuation<? super BaseResponse<List<VoiceAcquireBean>>> continuation) {

        NetworkManager manager = NetworkManager.getInstance();
        Object result = manager.getRetrofitService().getAcquisitionText(voiceAcquireReq, continuation);
        return result;
    }

    /**
     * Same pass-through as acquireVoiceText, for the task detail request.
     */
    @Nullable
    public final Object getTaskDetail(@NonNull TaskDetailRequest request, @NonNull Continuation<? super BaseResponse<TaskDetailResp>> continuation) {

        NetworkManager manager = NetworkManager.getInstance();
        Object result = manager.getRetrofitService().getTaskDetail(request, continuation);
        return result;
    }

}
