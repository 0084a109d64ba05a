/*
 * Pass-through view model for task details, reading and editing collector info, and receiving a
 * task. Each method forwards its arguments to the CollectorRepository given at construction and
 * returns that repository's LiveData unchanged. The view model keeps no state or cache of its own.
 */
package com.braravio.datafactory.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braravio.datafactory.bean.GetCollectorInfoResp;
import com.braravio.datafactory.bean.ModifyCollectorInfoReq;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.bean.TaskReceiveResp;
import com.braravio.datafactory.home.data.CollectorRepository;
import com.braravio.datafactory.network.base.BaseResult;
import com.braravio.datafactory.network.base.ResponseNoData;

public final class TaskViewModel extends ViewModel {

    private final CollectorRepository repository;

    public TaskViewModel(CollectorRepository repository) {
        this.repository = repository;
    }

    public final LiveData<BaseResult<TaskDetailResp>> getTaskDetail(String taskId) {
        return repository.getTaskDetail(taskId);

    }

    public final LiveData<BaseResult<ResponseNoData>> modifyCollectorInfo(ModifyCollectorInfoReq req) {
        return repository.modifyCollectorInfo(req);
    }

    public final LiveData<BaseResult<GetCollectorInfoResp>> getCollectorInfo(String taskId, String collectId) {
        return repository.getCollectorInfo(taskId, collectId);
    }

    /**
     * 领取任务
     */
    public final MutableLiveData<BaseResult<TaskReceiveResp>> receiveTask(TaskReceiveReq receiveRequest) {
        // Returns the repository's MutableLiveData as a MutableLiveData, so callers can also set
        // values on it.
        return repository.receiveTask(receiveRequest);
    }
}
