/*
 * Declares the suspend-function calls. NetworkManager builds one instance per Retrofit and hands
 * it out from getRetrofitService; after setBaseUrl a new NetworkManager builds a new one, so a
 * held reference keeps the old address. Retrofit enqueues each call itself and resumes the
 * coroutine with the parsed reply. A transport error or a non-2xx status is thrown as an
 * exception, while a reply with a non-zero code still arrives as a normal BaseResponse for the
 * caller to check.
 */
package com.braravio.datafactory.api

import com.braravio.datafactory.bean.AcquisitionTextReq
import com.braravio.datafactory.bean.CheckUpdateReq
import com.braravio.datafactory.bean.CheckUpdateResp
import com.braravio.datafactory.bean.NoPassReq
import com.braravio.datafactory.bean.PagingTaskBean
import com.braravio.datafactory.bean.TaskDetailRequest
import com.braravio.datafactory.bean.TaskDetailResp
import com.braravio.datafactory.bean.TaskListBeanResp
import com.braravio.datafactory.bean.TaskRequest
import com.braravio.datafactory.bean.TeamTaskDetailListReq
import com.braravio.datafactory.bean.TeamTaskDetailsListResp
import com.braravio.datafactory.bean.TeamTaskListReq
import com.braravio.datafactory.bean.TeamTaskListResp
import com.braravio.datafactory.bean.TeamUpdateCollectStatusReq
import com.braravio.datafactory.bean.VoiceAcquireBean
import com.braravio.datafactory.network.base.BaseResponse
import com.braravio.datafactory.network.base.ResponseNoData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The coroutine form of the server's calls, same convention as ApiService: "POST api/<methodName>",
 * scalars as query parameters, objects as the JSON body.
 */
interface DataFactoryApi {

    /**
     * getTaskList, searchTasks, getUnreceivedTasks and getReceivedTasks share TaskRequest and
     * TaskListBeanResp; only the path selects which list comes back.
     */
    @POST("api/getTaskList")
    suspend fun getTaskList(@Body req: TaskRequest): BaseResponse<TaskListBeanResp>

    @POST("api/searchTasks")
    suspend fun searchTasks(@Body req: TaskRequest): BaseResponse<TaskListBeanResp>

    @POST("api/getUnreceivedTasks")
    suspend fun getUnreceivedTasks(@Body req: TaskRequest): BaseResponse<TaskListBeanResp>

    @POST("api/getReceivedTasks")
    suspend fun getReceivedTasks(@Body req: TaskRequest): BaseResponse<TaskListBeanResp>

    /**
     * status travels as a query parameter, and paging goes in the body.
     */
    @POST("api/getUserTasksByStatus")
    suspend fun getUserTasksByStatus(@Query("status") status: Int, @Body req: PagingTaskBean): BaseResponse<TaskListBeanResp>

    @POST("api/getTaskDetail")
    suspend fun getTaskDetail(@Body req: TaskDetailRequest): BaseResponse<TaskDetailResp>

    @POST("api/getTextAcquisitionTasks")
    suspend fun getTextAcquisitionTasks(@Body req: AcquisitionTextReq): BaseResponse<List<VoiceAcquireBean>>

    @POST("api/getNoPassAudioList")
    suspend fun getNoPassAudioList(@Body req: NoPassReq): BaseResponse<List<VoiceAcquireBean>>

    /**
     * CheckUpdateReq declares no fields, so Gson writes the body as {}.
     */
    @POST("api/getPictureVersionDetail")
    suspend fun getPictureVersionDetail(@Body req: CheckUpdateReq): BaseResponse<CheckUpdateResp>

    @POST("api/getTeamTaskList")
    suspend fun getTeamTaskList(@Body req: TeamTaskListReq): BaseResponse<TeamTaskListResp>

    @POST("api/getTeamTaskDetails")
    suspend fun getTeamTaskDetails(@Body req: TeamTaskDetailListReq): BaseResponse<TeamTaskDetailsListResp>

    /**
     * Returns ResponseNoData directly rather than a BaseResponse.
     */
    @POST("api/updateTeamCollectStatus")
    suspend fun updateTeamCollectStatus(@Body req: TeamUpdateCollectStatusReq): ResponseNoData
}
