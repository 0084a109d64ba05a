/*
 * Posts the result of a collector-update request, which carries no payload, as a BaseResult
 * holding only a result code and, on failure, an error message.
 */
package com.braravio.datafactory.home.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.R;
import com.braravio.datafactory.network.base.BaseResult;
import com.braravio.datafactory.network.base.ResponseNoData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class ModifyCollectorCallback implements Callback<ResponseNoData> {

    private final BaseResult result;
    private final MutableLiveData data;

    ModifyCollectorCallback(BaseResult result, MutableLiveData data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public void onFailure(@NonNull Call<ResponseNoData> call, @NonNull Throwable t) {
        // Network errors are logged twice, to standard error and through Timber, before the
        // generic request-failed resource id is set.
        t.printStackTrace();
        Timber.e(t);
        result.setResult(-1);
        result.setErrorMsg(R.string.request_all_fail);
        data.setValue(result);
    }

    @Override
    public void onResponse(@NonNull Call<ResponseNoData> call, @NonNull Response<ResponseNoData> response) {
        // An empty body, including any non-2xx status, posts -1; so does a non-zero server code.
        if (response.body() != null && response.body().code == 0) {
            // Success sets no value and no message, so the posted result carries only code 0.
            result.setResult(0);
        } else if (response.body() != null) {
            result.setResult(-1);
            result.setErrorMsg(response.body().message);
        } else {
            result.setResult(-1);
            // Here the message is Retrofit's HTTP status message rather than a string resource id.
            result.setErrorMsg(response.message());
        }
        data.setValue(result);
    }
}
