/*
 * Maps the response to a task-detail request onto a BaseResult for the LiveData that
 * CollectorRepository returned.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Fills the shared BaseResult and posts it exactly once per request. Failures set -1 with the
 * generic request-failed resource id, a non-zero server code with the server's message.
 */
public final class TaskDetailCallback implements Callback<BaseResponse<TaskDetailResp>> {

    /**
     * These use raw types. CollectorRepository pairs them with a BaseResult and MutableLiveData of
     * TaskDetailResp, both new for each request, so no earlier result carries over.
     */
    private final BaseResult result;
    private final MutableLiveData data;

    TaskDetailCallback(BaseResult result, MutableLiveData data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<TaskDetailResp>> call, @NonNull Throwable t) {
        // The failure is printed and also logged through Timber before the error is set.
        t.printStackTrace();
        Timber.e(t);
        result.setResult(-1);
        result.setErrorMsg(R.string.request_all_fail);
        data.setValue(result);
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse<TaskDetailResp>> call, @NonNull Response<BaseResponse<TaskDetailResp>> response) {
        BaseResponse<TaskDetailResp> resp = response.body();
        // Only a present body with code 0 counts as success, and resp.data is stored as delivered,
        // without any check.
        if (resp != null && resp.code == 0) {
            result.setResult(0);
            result.setValue(resp.data);
        } else if (resp != null) {
            result.setResult(-1);
            result.setErrorMsg(resp.message);
        } else {
            // A null body comes from a non-2xx status in Retrofit. No server message is available,
            // so the generic resource id is used.
            result.setResult(-1);
            result.setErrorMsg(R.string.request_all_fail);
        }
        data.setValue(result);
    }
}
