/*
 * Gathers the task queries used by the screens. The redo list and the regular task list go through
 * TaskListRepository on the IO dispatcher. Task detail, notes and the user's paged task list are
 * handed to a TaskModel that each ViewModel creates for itself. Only the secondary constructor
 * sets the repository, so the list-loading methods need an instance built with it.
 */
package com.braravio.datafactory.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.bean.TaskDetailResp
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.bean.TaskNoteBean
import com.braravio.datafactory.home.data.TaskListRepository
import com.braravio.datafactory.home.model.TaskModel
import com.braravio.datafactory.result.DetailListResult
import com.braravio.datafactory.result.TaskListDataResult
import com.braravio.datafactory.network.base.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskListViewModel() : ViewModel() {
    private val taskModel = TaskModel()
    /**
     * Reading this before the secondary constructor assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTaskListRepository: TaskListRepository

    constructor(repository: TaskListRepository) : this() {
        mTaskListRepository = repository
    }

    // 重做任务列表
    fun loadNoPassTaskList(taskId: String, collectId: String): LiveData<DetailListResult> {
        val g = MutableLiveData<DetailListResult>()
        // Each call returns a new LiveData that gets one value posted from the IO coroutine, and
        // viewModelScope cancels that coroutine when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            g.postValue(
                mTaskListRepository.getNoPassListFromNetAndDB(
                    taskId,
                    collectId
                )
            )
        }
        return g
    }

    // 获取任务详情
    fun getTaskDetail(taskId: String?): LiveData<BaseResult<TaskDetailResp>> {
        // A null taskId is passed on as an empty string rather than being skipped.
        return taskModel.getTaskDetail(taskId ?: "");
    }

    // 获取任务列表
    fun loadTaskList(
        taskId: String,
        dataCode: String,
        mCollectId: String,
        isSpeedTask: Boolean,
    ): LiveData<TaskListDataResult> {
        val i = MutableLiveData<TaskListDataResult>()
        // This follows the same one-shot pattern as loadNoPassTaskList, with isSpeedTask passed
        // through unchanged to the repository.
        viewModelScope.launch(Dispatchers.IO) {
            i.postValue(
                mTaskListRepository
                    .getTaskListData(
                        taskId,
                        dataCode,
                        mCollectId,
                        isSpeedTask,
                    )
            )
        }
        return i
    }

    // 获取任务注释
    fun getTaskNote(taskId: String?): MutableLiveData<TaskNoteBean> {
        // As with getTaskDetail, a null taskId becomes an empty string.
        return taskModel.getTaskNote(taskId ?: "")
    }

    // 获取任务列表
    fun getUserTaskList(status: Int, pageNum: Int, pageSize: Int): MutableLiveData<TaskListBeanResp> {
        return taskModel.getUserTaskList(status, pageNum, pageSize)
    }

}
