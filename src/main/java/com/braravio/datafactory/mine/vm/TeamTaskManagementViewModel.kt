/*
 * Builds the label lists for the team-task filters and loads a page of team tasks. Labels come
 * from string resources read through the App instance. Task loading runs the repository call on
 * the IO dispatcher and posts one BaseResult to a new LiveData: result 0 means success, and -1
 * means a failure.
 */
package com.braravio.datafactory.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.App
import com.braravio.datafactory.R
import com.braravio.datafactory.bean.TeamTaskListResp
import com.braravio.datafactory.mine.data.TeamTaskRepository
import com.braravio.datafactory.network.base.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamTaskManagementViewModel(private val mRepository: TeamTaskRepository) : ViewModel() {

    /**
     * Type 0 gives the four state labels and type 1 gives the four sort labels, in the order
     * shown; any other type returns an empty list.
     */
    fun getFilterOptions(type: Int): MutableList<String> {
        if (type == 0) {
            val list = mutableListOf<String>().apply {
                add(App.getInstance().getString(R.string.task_state_all))
                add(App.getInstance().getString(R.string.task_state_process))
                add(App.getInstance().getString(R.string.already_complete))
                add(App.getInstance().getString(R.string.already_off_shelf))
            }
            return list
        } else if (type == 1) {
            val list = mutableListOf<String>().apply {
                add(App.getInstance().getString(R.string.sort_by_post_time_reverse))
                add(App.getInstance().getString(R.string.sort_by_post_time))
                add(App.getInstance().getString(R.string.sort_by_end_time_reverse))
                add(App.getInstance().getString(R.string.sort_by_end_time))
            }
            return list
        }
        return mutableListOf()
    }

    /**
     * 获取团队任务列表
     *
     * @param state 团队任务状态
     * @param sort 排序方式
     * @param searchName 任务名称
     */
    fun getTaskList(
        state: Int,
        sort: Int,
        teamId: String,
        pageNum: Int,
        pageSize: Int,
        searchName: String = ""
    ): LiveData<BaseResult<TeamTaskListResp>> {
        // The LiveData and BaseResult are created anew on each call, so one request's outcome
        // never reaches another request's observer.
        val data = MutableLiveData<BaseResult<TeamTaskListResp>>()
        val result = BaseResult<TeamTaskListResp>()
        // The coroutine runs on Dispatchers.IO, so the result is delivered with postValue instead
        // of a direct set.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = mRepository.getTeamTaskList(state, sort, teamId, pageNum, pageSize, searchName)
                // On code 0 the reply data goes into value and result becomes 0. Any other code
                // sets result to -1 and keeps the server message.
                if (response.code == 0) {
                    result.value = response.data
                    result.result = 0
                    data.postValue(result)
                } else {
                    result.result = -1
                    result.errorMsg = response.message
                    data.postValue(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.d("getTaskList " + e.message)
                result.result = -1
                result.setErrorMsg(R.string.request_all_fail)
                data.postValue(result)
            }
        }
        return data
    }
}
