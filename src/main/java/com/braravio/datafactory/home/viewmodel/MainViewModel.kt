/*
 * Runs an app update check and registers a notification channel. checkUpdate makes a new
 * MutableLiveData on each call and starts the repository request on the IO dispatcher inside
 * viewModelScope. The caller receives the LiveData at once, and it stays empty until the Result is
 * posted. createNotificationChannel takes its Context from the caller and does nothing below
 * Android O.
 */
package com.braravio.datafactory.home.viewmodel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.bean.CheckUpdateResp
import com.braravio.datafactory.home.data.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(private val mRepository: MainRepository) : ViewModel() {

    fun checkUpdate() : LiveData<Result<CheckUpdateResp>> {
        val data = MutableLiveData<Result<CheckUpdateResp>>()
        // The coroutine runs off the main thread, so the value must go through postValue rather
        // than setValue.
        viewModelScope.launch (Dispatchers.IO){
            val result = safeApiCall({ mRepository.checkUpdate() })
            data.postValue(result)
        }
        return data
    }

    fun createNotificationChannel(context: Context) {
        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel =
                NotificationChannel("1234", "data workshop", importance)
            notificationChannel.description = "data workshop desc"
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)
        }
    }

    
}
