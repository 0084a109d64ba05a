/*
 * Turns the result of one collector-info request into a BaseResult and posts it to a LiveData.
 * Code 0 with the response data means success. Code -1 with an error message covers a network
 * failure, an empty body or a non-zero server code.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.GetCollectorInfoResp;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CollectorInfoCallback implements Callback<BaseResponse<GetCollectorInfoResp>> {

    final BaseResult result;
    final MutableLiveData data;

    CollectorInfoCallback(BaseResult result, MutableLiveData data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<GetCollectorInfoResp>> call, @NonNull Throwable t) {
        // Network errors and exceptions arrive here instead of onResponse. The error is the
        // generic request-failed string resource id, and the throwable itself is not logged.
        result.setResult(-1);
        result.setErrorMsg(R.string.request_all_fail);
        data.setValue(result);
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse<GetCollectorInfoResp>> call, @NonNull Response<BaseResponse<GetCollectorInfoResp>> response) {
        // Retrofit's body() is null for a non-2xx status, and that case falls to the
        // request-failed branch below.
        BaseResponse<GetCollectorInfoResp> resp = response.body();
        if (resp != null) {
            if (resp.code == 0) {
                result.setResult(0);
                result.setValue(resp.data);
            } else {
                result.setResult(-1);
                result.setErrorMsg(resp.message);
            }
        } else {
            result.setResult(-1);
            result.setErrorMsg(R.string.request_all_fail);
        }
        // setValue must run on the main thread, and it is reached once whichever branch ran.
        data.setValue(result);
    }
}
