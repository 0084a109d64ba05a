/*
 * Loads the text-data details for a task and collection as LiveData. The liveData builder starts
 * the repository call on the IO dispatcher once the LiveData has an active observer, and it emits
 * one Result holding the Detail list.
 */
package com.braravio.datafactory.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.data.db.Detail
import com.braravio.datafactory.home.data.TaskDirectoryRepository
import kotlinx.coroutines.Dispatchers

class TaskDirectoryViewModel(private val taskDirectoryRepository: TaskDirectoryRepository) : ViewModel() {

    fun requestAllTextDataIfNeed(taskId: String, collectId: String, dataCode: String): LiveData<Result<List<Detail>>> = liveData(
        Dispatchers.IO) {
        val allTextDataResult =
            safeApiCall({ taskDirectoryRepository.requestAllTextDataIfNeed(taskId, collectId, dataCode) })
        emit(allTextDataResult)
    }
}
