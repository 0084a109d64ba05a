/*
 * Loads the collection details of one team task and changes the status of a single collection.
 * Each call builds its own request, creates the DataFactoryApi service from NetworkManager on the
 * IO dispatcher and posts one BaseResult to a fresh LiveData. Both methods use the same outcome
 * rule. A zero reply code gives result 0, any other code gives -1 with the server message, and a
 * thrown exception gives -1 with a generic string resource.
 */
package com.braravio.datafactory.mine.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.R
import com.braravio.datafactory.api.DataFactoryApi
import com.braravio.datafactory.api.NetworkManager
import com.braravio.datafactory.bean.TeamTaskDetailListReq
import com.braravio.datafactory.bean.TeamTaskDetailsListResp
import com.braravio.datafactory.bean.TeamUpdateCollectStatusReq
import com.braravio.datafactory.network.base.BaseResult
import com.braravio.datafactory.network.base.ResponseNoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class TeamTaskReceiveListViewModel : ViewModel() {


    /**
     * This method takes taskId before teamId and passes them to TeamTaskDetailListReq in that
     * position order.
     */
    fun getTeamReceiveList(taskId: String, teamId: String): LiveData<BaseResult<TeamTaskDetailsListResp>> {
        val data = MutableLiveData<BaseResult<TeamTaskDetailsListResp>>()
        val result = BaseResult<TeamTaskDetailsListResp>()
        val req = TeamTaskDetailListReq(taskId, teamId)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The service is created inside the try, so a failure while creating it is
                // reported like a failed request.
                val dataFactoryApi: DataFactoryApi = NetworkManager.getInstance().createService(DataFactoryApi::class.java)
                val response = dataFactoryApi.getTeamTaskDetails(req)
                if (response.code == 0) {
                    result.result = 0
                    result.value = response.data
                    data.postValue(result)
                } else {
                    result.result = -1
                    result.errorMsg = response.message
                    data.postValue(result)
                }
            } catch (e: Exception) {
                Timber.d("getTeamReceiveList " + e.message)
                result.result = -1
                result.setErrorMsg(R.string.request_all_fail)
                data.postValue(result)
            }
        }
        return data
    }

    // 收回
    fun takeBack(teamId: String, taskId: String, collectId: String, status: Int, datacode: String): LiveData<BaseResult<ResponseNoData>> {
        val data = MutableLiveData<BaseResult<ResponseNoData>>()
        val result = BaseResult<ResponseNoData>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = TeamUpdateCollectStatusReq(teamId = teamId, taskId = taskId, collectId = collectId, status = status, datacode = datacode)
                val retrofitService: DataFactoryApi = NetworkManager.getInstance().createService(DataFactoryApi::class.java)
                val response = retrofitService.updateTeamCollectStatus(req)
                if (response.code == 0) {
                    // The response object itself becomes value, which matches the
                    // BaseResult<ResponseNoData> type.
                    result.value = response
                    result.result = 0
                } else {
                    result.errorMsg = response.message
                    result.result = -1
                }
                // One post after the branch serves both the success path and the error-code path;
                // only the exception path posts separately.
                data.postValue(result)
            } catch (e: Exception) {
                Timber.d("takeBack " + e.message)
                result.result = -1
                result.setErrorMsg(R.string.request_all_fail)
                data.postValue(result)
            }
        }
        return data
    }
}
