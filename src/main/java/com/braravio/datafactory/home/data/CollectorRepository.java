/*
 * Starts the collector and task network calls and gives each caller a LiveData that a callback
 * fills later. Each method builds a fresh BaseResult and MutableLiveData and gets an ApiService
 * from the NetworkManager singleton. It then enqueues the call with the matching callback class
 * from this package and returns before any response arrives. The LiveData stays empty until that
 * callback posts its single result.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.GetCollectorInfoReq;
import com.braravio.datafactory.bean.GetCollectorInfoResp;
import com.braravio.datafactory.bean.ModifyCollectorInfoReq;
import com.braravio.datafactory.bean.TaskDetailRequest;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.bean.TaskReceiveResp;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.BaseResult;
import com.braravio.datafactory.network.base.ResponseNoData;

import retrofit2.Call;

public final class CollectorRepository {

    public final LiveData<BaseResult<GetCollectorInfoResp>> getCollectorInfo(@NonNull String taskId, @NonNull String collectId) {
        final MutableLiveData<BaseResult<GetCollectorInfoResp>> data = new MutableLiveData<>();
        final BaseResult<GetCollectorInfoResp> result = new BaseResult<>();
        GetCollectorInfoReq getCollectorInfoReq = new GetCollectorInfoReq();
        getCollectorInfoReq.setTaskId(taskId);
        getCollectorInfoReq.setCollectId(collectId);

        final Call<BaseResponse<GetCollectorInfoResp>> call = NetworkManager.getInstance().createService(ApiService.class).queryCollectorInfo(getCollectorInfoReq);
        // enqueue runs the request asynchronously, so the returned LiveData has no value yet when
        // this method returns.
        call.enqueue(new CollectorInfoCallback(result, data));
        return data;
    }

    public final LiveData<BaseResult<TaskDetailResp>> getTaskDetail(@NonNull String taskId) {
        final MutableLiveData<BaseResult<TaskDetailResp>> data = new MutableLiveData<>();
        final BaseResult<TaskDetailResp> result = new BaseResult<>();
        final Call<BaseResponse<TaskDetailResp>> call = NetworkManager.getInstance().createService(ApiService.class)
                .getTaskDetail(new TaskDetailRequest(taskId));
        call.enqueue(new TaskDetailCallback(result, data));
        return data;
    }

    public final LiveData<BaseResult<ResponseNoData>> modifyCollectorInfo(@NonNull ModifyCollectorInfoReq req) {
        final MutableLiveData<BaseResult<ResponseNoData>> data = new MutableLiveData<>();
        final BaseResult<ResponseNoData> result = new BaseResult<>();
        // This endpoint returns ResponseNoData directly rather than wrapped in BaseResponse, so
        // ModifyCollectorCallback reads code and message from it.
        final Call<ResponseNoData> call = NetworkManager.getInstance().createService(ApiService.class).updateCollectorInfo(req);
        call.enqueue(new ModifyCollectorCallback(result, data));
        return data;
    }
    /**
     * Unlike the other methods, this one returns the mutable type, so callers can also write
     * values into it. req is passed to the service as given, with no null annotation.
     */
    public final MutableLiveData<BaseResult<TaskReceiveResp>> receiveTask(TaskReceiveReq req) {
        MutableLiveData<BaseResult<TaskReceiveResp>> data = new MutableLiveData();
        BaseResult<TaskReceiveResp> result = new BaseResult();
        Call<BaseResponse<TaskReceiveResp>> call = NetworkManager.getInstance().createService(ApiService.class).receiveTask(req);
        call.enqueue(new TaskReceiveCallback(result, data));
        return data;
    }
}
