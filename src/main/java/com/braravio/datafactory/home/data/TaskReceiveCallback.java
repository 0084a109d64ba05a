/*
 * Converts the reply to a task-receive request into a BaseResult and posts it to the caller's
 * LiveData. Success gives code 0 with the response data, and anything else gives -1 with an error
 * message.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.App;
import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskReceiveResp;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class TaskReceiveCallback implements Callback<BaseResponse<TaskReceiveResp>> {

    /**
     * These package-private fields are set once, in the constructor called from
     * CollectorRepository.receiveTask.
     */
    final BaseResult result;
    final MutableLiveData data;

    TaskReceiveCallback(BaseResult result, MutableLiveData data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<TaskReceiveResp>> call, @NonNull Throwable t) {
        t.printStackTrace();
        // Timber gets only the throwable's string form; the stack trace goes out separately
        // through printStackTrace.
        Timber.e(t.toString());
        result.setResult(-1);
        // Here the resource is resolved to text through the application instance, whereas the
        // empty-body branch below passes the resource id itself.
        result.setErrorMsg(App.getInstance().getString(R.string.request_all_fail));
        data.setValue(result);
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse<TaskReceiveResp>> call, @NonNull Response<BaseResponse<TaskReceiveResp>> response) {
        BaseResponse<TaskReceiveResp> resp = response.body();
        if (resp != null) {
            if (resp.code == 0) {
                result.setValue(resp.data);
                result.setResult(0);
            } else {
                result.setResult(-1);
                result.setErrorMsg(resp.message);
            }
        } else {
            result.setResult(-1);
            result.setErrorMsg(R.string.request_all_fail);
        }
        data.setValue(result);
    }
}
