/*
 * Fetches one page of sub-tasks from the server and delivers it as a single BaseResult on a
 * LiveData. One process-wide instance comes from a holder class. getSubTaskList builds the paging
 * request and enqueues it. An inline callback maps network failures, empty bodies and non-zero
 * server codes to -1, and a zero code to 0 with the page data.
 */
package com.braravio.datafactory.home.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.SubTaskListReq;
import com.braravio.datafactory.bean.SubTaskListResp;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.BaseResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubTaskListRepository {

    /**
     * Private, so the holder's instance is the only one.
     */
    private SubTaskListRepository() {
    }

    public static SubTaskListRepository getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns at once, and the LiveData receives one BaseResult when the request ends. type
     * is passed to listCollectSubTasks as its own argument rather than set on the request object.
     */
    public LiveData<BaseResult<SubTaskListResp>> getSubTaskList(int type, String taskId, int pageNum, int pageSize) {
        final MutableLiveData<BaseResult<SubTaskListResp>> data = new MutableLiveData<>();
        final BaseResult<SubTaskListResp> result = new BaseResult<>();
        // pageNum and pageSize are sent as given, with no range checks here.
        SubTaskListReq subTaskListReq = new SubTaskListReq();
        subTaskListReq.setTaskId(taskId);
        subTaskListReq.setPageNum(pageNum);
        subTaskListReq.setPageSize(pageSize);
        final Call<BaseResponse<SubTaskListResp>> call = NetworkManager.getInstance().createService(ApiService.class)
                .listCollectSubTasks(type, subTaskListReq);
        call.enqueue(new Callback<BaseResponse<SubTaskListResp>>() {
            @Override
            public void onFailure(Call<BaseResponse<SubTaskListResp>> call, Throwable t) {
                // Only the stack trace is printed, and the error stored is the generic
                // request-failed resource id.
                t.printStackTrace();
                result.setResult(-1);
                result.setErrorMsg(R.string.request_all_fail);
                data.setValue(result);
            }

            @Override
            public void onResponse(Call<BaseResponse<SubTaskListResp>> call, Response<BaseResponse<SubTaskListResp>> response) {
                // body() is null for a non-2xx status, which ends in the resource-id branch.
                BaseResponse<SubTaskListResp> resp = response.body();
                if (resp != null) {
                    if (resp.code == 0) {
                        // The value is set before the code here, but observers see both together
                        // only once setValue runs.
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
        });

        return data;
    }

    /**
     * The JVM initializes this class on first access, so the instance is created on the first
     * getInstance call and not before.
     */
    private static final class SingletonHolder {
        private static SubTaskListRepository instance = new SubTaskListRepository();

    }

}
