/*
 * Loads task data for the home screens: task detail, task notes and the user's own task list. Each
 * method returns a fresh LiveData right away and fills it when the request answers. Task detail
 * uses a Retrofit Call with enqueue and wraps the outcome in a BaseResult holding result 0 or -1
 * and an error message. The other two use RxJava observables through
 * RxSchedulers.applySchedulers() and deliver the bare data bean.
 */
package com.braravio.datafactory.home.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.PagingTaskBean;
import com.braravio.datafactory.bean.TaskDetailRequest;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.bean.TaskNoteBean;
import com.braravio.datafactory.bean.TaskNoteReq;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.api.rx.RxSchedulers;
import com.braravio.datafactory.util.ToastUtils;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskModel {


    /**
     * Always posts exactly one BaseResult: result 0 with the response data, or -1 with either the
     * server message or the request_all_fail string resource.
     */
    public LiveData<BaseResult<TaskDetailResp>> getTaskDetail(String taskId) {
        final MutableLiveData<BaseResult<TaskDetailResp>> result = new MutableLiveData<>();
        BaseResult<TaskDetailResp> data = new BaseResult<>();
        NetworkManager.getInstance().createService(ApiService.class)
                .getTaskDetail(new TaskDetailRequest(taskId))
                .enqueue(new Callback<BaseResponse<TaskDetailResp>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<TaskDetailResp>> call, Throwable t) {
                        // Transport failures end here and are marked as failed with the generic
                        // request_all_fail message.
                        data.setResult(-1);
                        data.setErrorMsg(R.string.request_all_fail);
                        result.setValue(data);
                    }
                    @Override
                    public void onResponse(Call<BaseResponse<TaskDetailResp>> call, Response<BaseResponse<TaskDetailResp>> response) {
                        // Retrofit gives a null body for non-2xx HTTP responses, so that case is
                        // treated like a failed request rather than read as data.
                        BaseResponse<TaskDetailResp> baseResponse = response.body();
                        if (baseResponse != null) {
                            if (baseResponse.code == 0) {
                                data.setValue(baseResponse.data);
                                data.setResult(0);
                            } else {
                                // A non-zero server code keeps the server's own message, unlike
                                // transport failures, which use the string resource.
                                data.setErrorMsg(baseResponse.message);
                                data.setResult(-1);
                            }
                        } else {
                            data.setResult(-1);
                            data.setErrorMsg(R.string.request_all_fail);
                        }
                        result.setValue(data);
                    }
                });
        return result;
    }

    /**
     * On code 0 the note is posted. On any other code only a toast shows the server message and
     * the LiveData is never set, so observers receive nothing. A request error posts null.
     */
    public MutableLiveData<TaskNoteBean> getTaskNote(String taskId) {
        final MutableLiveData<TaskNoteBean> result = new MutableLiveData<>();
        TaskNoteReq req = new TaskNoteReq();
        req.taskId = taskId;
        NetworkManager.getInstance().createService(ApiService.class).getTaskNote(req).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<BaseResponse<TaskNoteBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<TaskNoteBean> baseResponse) {
                        if (baseResponse.code == 0) {
                            result.setValue(baseResponse.data);
                        } else {
                            ToastUtils.showToast(baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return result;
    }

    /**
     * 获取个人做过的任务列表
     */
    public MutableLiveData<TaskListBeanResp> getUserTaskList(int status, int pageNum, int pageSize) {
        // status goes into the call as its own argument while paging goes in a PagingTaskBean.
        // Unlike getTaskNote, a non-zero code both toasts the message and posts null, so observers
        // always get exactly one value.
        final MutableLiveData<TaskListBeanResp> result = new MutableLiveData<>();
        PagingTaskBean bean = new PagingTaskBean();
        bean.pageNum = pageNum;
        bean.pageSize = pageSize;
        NetworkManager.getInstance().createService(ApiService.class).getUserTaskList(status, bean).compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<BaseResponse<TaskListBeanResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<TaskListBeanResp> response) {
                        if (response.code == 0) {
                            result.setValue(response.data);
                        } else {
                            ToastUtils.showToast(response.message);
                            result.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return result;
    }
}
