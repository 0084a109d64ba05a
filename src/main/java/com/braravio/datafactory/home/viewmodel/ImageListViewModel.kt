/*
 * Gives the UI image-list loading and task submission. Each call starts an IO-dispatcher coroutine
 * in viewModelScope and posts the result into a new LiveData that it returns.
 */
package com.braravio.datafactory.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.home.data.ImageListRepository
import com.braravio.datafactory.home.data.ImageTaskUIData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageListViewModel (private val mRepository:ImageListRepository) : ViewModel() {

    fun getImageList(taskId: String, collectId: String, type: Int): LiveData<Result<ImageTaskUIData>> {
        return MutableLiveData<Result<ImageTaskUIData>>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                // Only the list load is wrapped in safeApiCall. submitTask posts whatever Result
                // the repository returns.
                val result = safeApiCall({
                    mRepository.getImageTaskList(taskId, collectId, type)
                })
                // postValue is needed because this runs off the main thread.
                postValue(result)
            }
        }

    }

    fun submitTask(taskId: String, collectId: String): LiveData<Result<Unit>> {
        return MutableLiveData<Result<Unit>>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                val result = mRepository.submitTask(taskId, collectId)
                postValue(result)
            }
        }
    }

}
