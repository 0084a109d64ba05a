/*
 * Looks up one text item by collection id and text id on the IO dispatcher. It posts Success with
 * the row, or Failure when the query returns null.
 */
package com.braravio.datafactory.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.data.db.Detail
import com.braravio.datafactory.data.db.TaskDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecordViewModel : ViewModel() {

    /**
     * 从数据库获取文本信息
     */
    fun getDetailInDB(collectId: String, id: String): LiveData<Result<Detail>> {
        // Each call returns a new LiveData, so its observers only see that call's single posted
        // value.
        return MutableLiveData<Result<Detail>>().apply {
            viewModelScope.launch(Dispatchers.IO) {
                val detailFromDB = TaskDatabase.getInstance().taskDao.queryTaskDetailWhereCollectIdAndTextId(collectId, id)
                postValue(
                    if (detailFromDB != null) Result.Success(detailFromDB) else Result.Failure())
            }
        }
    }

}
