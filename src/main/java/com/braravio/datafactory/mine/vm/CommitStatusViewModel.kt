/*
 * Exposes the repository's paged user-task query as LiveData: each call creates a new
 * MutableLiveData, launches a coroutine in viewModelScope and posts the Result that safeApiCall
 * returns.
 */
package com.braravio.datafactory.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.mine.data.CommitStatusRepository
import kotlinx.coroutines.launch

class CommitStatusViewModel(private val repository: CommitStatusRepository) : ViewModel() {
    fun getUserTaskList(taskType: Int, pageNum: Int, pageSize: Int) =
        MutableLiveData<Result<TaskListBeanResp>>().also {
            viewModelScope.launch {
                val result = safeApiCall({ repository.getUserTaskList(taskType, pageNum, pageSize) })
                it.postValue(result)
            }
        }
}
