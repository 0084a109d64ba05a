/*
 * Loads the home screen's task lists as LiveData. Each public method makes a new MutableLiveData,
 * starts a coroutine on the IO dispatcher in viewModelScope, wraps the repository call in
 * safeApiCall, and posts the Result. taskState picks the list: 0 uses getTaskList, 1 uses
 * getReceiveList, and any other value uses getUnReceiveList. Every list request asks for 20 items
 * per page, except the banner request, which asks for 3. Nothing is cached, so each call makes a
 * fresh request and returns a LiveData that only that call fills.
 */
package com.braravio.datafactory.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braravio.datafactory.api.result.Result
import com.braravio.datafactory.api.safeApiCall
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.manager.TeamUtils
import com.braravio.datafactory.home.data.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * homeRepository is the only data source. The team id comes from TeamUtils each time a request is
 * built.
 */
class HomeViewModel(private val homeRepository: HomeRepository) : ViewModel() {



    /**
     * This private helper serves getTaskListByState when taskState is 1. It takes teamId from the
     * caller instead of reading it itself.
     */
    private fun getReceiveList(
        pageNum: Int,
        teamId: String,
        userState: Int
    ): LiveData<Result<TaskListBeanResp>> {
        val liveData = MutableLiveData<Result<TaskListBeanResp>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall({
                homeRepository.getReceiveList(
                    pageNum,
                    20,
                    teamId,
                    userState
                )
            })
            // postValue is used because this code runs on an IO thread, and setValue may only be
            // called on the main thread.
            liveData.postValue(result)
        }
        return liveData
    }

    private fun getTaskList(
        pageNum: Int, teamId: String, userState: Int
    ): LiveData<Result<TaskListBeanResp>> {
        val liveData = MutableLiveData<Result<TaskListBeanResp>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall({
                // The fourth argument is fixed at 0 for list pages. The banner request in
                // getBannerDataAndFirstPageList passes 1 in the same position.
                homeRepository.getTaskList(
                    pageNum, 20, teamId, 0, userState
                )
            })
            liveData.postValue(result)
        }
        return liveData
    }




    private fun getUnReceiveList(
        pageNum: Int, teamId: String, userState: Int
    ): LiveData<Result<TaskListBeanResp>> {
        val liveData = MutableLiveData<Result<TaskListBeanResp>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall({
                homeRepository.getUnReceiveList(
                    pageNum,
                    20,
                    teamId,
                    userState
                )
            })
            liveData.postValue(result)
        }
        return liveData
    }

    /**
     * Holds the banner response and the first-page response together, so one observer gets both,
     * and only when both requests succeed.
     */
    data class BannerAndFirstPageData(
        val bannerResp: TaskListBeanResp,
        val firstPageResp: TaskListBeanResp
    )

    fun getBannerDataAndFirstPageList(
        userState: Int,
        taskState: Int,
        pageNum: Int
    ): LiveData<Result<BannerAndFirstPageData>> {
        Timber.d("获取banner数据和第一页的列表数据 userState = $userState taskState = $taskState")

        val liveData = MutableLiveData<Result<BannerAndFirstPageData>>()
        viewModelScope.launch(Dispatchers.IO) {
            // The banner request ignores the caller's userState and always passes 0, with a page
            // size of 3. It uses the same pageNum as the list.
            val bannerDefer = async {
                safeApiCall({
                    val teamId = TeamUtils.getTeamId()
                    homeRepository.getTaskList(pageNum, 3, teamId, 1, 0)
                })
            }
            // Awaiting here, before the second async is created, means the list request only
            // starts after the banner request has finished.
            val bannerResult = bannerDefer.await()

            // Example: taskState 1 loads the received list, while taskState 2 or -1 both fall to
            // else and load the unreceived list.
            val firstPageDefer = when (taskState) {
                0 -> async {
                    safeApiCall({
                        val teamId = TeamUtils.getTeamId()
                        homeRepository.getTaskList(pageNum, 20, teamId, 0, userState)
                    })
                }
                1 -> async {
                    safeApiCall({
                        val teamId = TeamUtils.getTeamId()
                        homeRepository.getReceiveList(
                            pageNum,
                            20,
                            teamId,
                            userState
                        )
                    })
                }
                else -> async {
                    safeApiCall({
                        val teamId = TeamUtils.getTeamId()
                        homeRepository.getUnReceiveList(
                            pageNum,
                            20,
                            teamId,
                            userState
                        )
                    })
                }
            }
            val firstPageResult = firstPageDefer.await()

            // If either request fails, the whole result fails, and the Failure carries nothing
            // from either request.
            if (bannerResult is Result.Success && firstPageResult is Result.Success) {
                liveData.postValue(
                    Result.Success(
                        BannerAndFirstPageData(
                            bannerResult.data,
                            firstPageResult.data
                        )
                    )
                )
            } else {
                liveData.postValue(Result.Failure())
            }
        }
        return liveData
    }

    /**
     * Uses the same taskState selection as the list half of getBannerDataAndFirstPageList, but
     * without the banner request and without async.
     */
    fun getJustFirstPageList(
        userState: Int,
        taskState: Int,
        pageNum: Int
    ): LiveData<Result<TaskListBeanResp>> {
        Timber.i("getJustFirstPageList userState =  $userState taskState = $taskState pageNum =  $pageNum")
        val liveData = MutableLiveData<Result<TaskListBeanResp>>()
        viewModelScope.launch(Dispatchers.IO) {
            val firstPageResult = when (taskState) {
                0 -> {
                    safeApiCall({
                        val teamId = TeamUtils.getTeamId()
                        homeRepository.getTaskList(pageNum, 20, teamId, 0, userState)
                    })
                }
                1 -> {
                    safeApiCall({
                        val teamId = TeamUtils.getTeamId()
                        homeRepository.getReceiveList(
                            pageNum,
                            20,
                            teamId,
                            userState
                        )
                    })
                }
                else -> {
                    safeApiCall({
                        val teamId = TeamUtils.getTeamId()
                        homeRepository.getUnReceiveList(
                            pageNum,
                            20,
                            teamId,
                            userState
                        )
                    })
                }
            }
            liveData.postValue(firstPageResult)
        }
        return liveData
    }



    fun getTaskListByState(
        userState: Int, taskState: Int, pageNum: Int
    ): LiveData<Result<TaskListBeanResp>> {
        // Here the team id is read on the calling thread before any coroutine starts. The other
        // methods read it inside their IO coroutines.
        val teamId = TeamUtils.getTeamId()
        return when (taskState) {
            0 -> {
                getTaskList(pageNum, teamId, userState)
            }
            1 -> {
                getReceiveList(pageNum, teamId, userState)
            }
            else -> {
                getUnReceiveList(pageNum, teamId, userState)
            }
        }
    }

    /**
     * Search depends only on the team id and taskName, 20 results per page. It ignores userState
     * and taskState.
     */
    fun searchTaskList(pageNum: Int, taskName: String): LiveData<Result<TaskListBeanResp>> {
        val liveData = MutableLiveData<Result<TaskListBeanResp>>()
        viewModelScope.launch(Dispatchers.IO) {
            val result = safeApiCall({
                val teamId = TeamUtils.getTeamId()
                homeRepository.searchTaskList(pageNum, 20, teamId, taskName)
            })
            liveData.postValue(result)
        }
        return liveData
    }
}
