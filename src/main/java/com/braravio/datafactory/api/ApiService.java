/*
 * Declares the app's Retrofit calls to the server, bound to NetworkManager's single Retrofit
 * through createService. RxJava2CallAdapterFactory is created without a scheduler, so each
 * Observable method sends its request on whatever thread subscribes; RxSchedulers.applySchedulers
 * moves that work to io, and BaseObserver splits the envelope by code. The Call methods leave the
 * thread to the caller: execute blocks the current thread, while enqueue delivers its callback on
 * the main thread through NetworkManager's callback executor. Every request passes the same
 * interceptor, which adds the stored access token.
 */
package com.braravio.datafactory.api;

import com.braravio.datafactory.bean.CancleBean;
import com.braravio.datafactory.bean.CountryAreaInfo;
import com.braravio.datafactory.bean.GetCollectorInfoReq;
import com.braravio.datafactory.bean.GetCollectorInfoResp;
import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.ModifyCollectorInfoReq;
import com.braravio.datafactory.bean.PagingTaskBean;
import com.braravio.datafactory.bean.SearchTeamBean;
import com.braravio.datafactory.bean.SearchTeamRequest;
import com.braravio.datafactory.bean.SubTaskListReq;
import com.braravio.datafactory.bean.SubTaskListResp;
import com.braravio.datafactory.bean.TaskDetailRequest;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.bean.TaskNoteBean;
import com.braravio.datafactory.bean.TaskNoteReq;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.bean.TaskReceiveResp;
import com.braravio.datafactory.bean.TeamInfoBean;
import com.braravio.datafactory.bean.TeamInfoByUserBean;
import com.braravio.datafactory.bean.TeamInfomationBean;
import com.braravio.datafactory.bean.TeamInformationReq;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.bean.TeamPlayerReq;
import com.braravio.datafactory.bean.TeamUpdateBean;
import com.braravio.datafactory.bean.UpdateTeamPlayerReq;
import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.bean.VoiceAcquireBean;
import com.braravio.datafactory.network.base.BaseResponse;
import com.braravio.datafactory.network.base.ResponseNoData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's calls. Convention for ApiService, DataFactoryApi and DataServiceClient's service,
 * which the server relies on: every method is "POST api/<methodName>"; scalar parameters go as
 * query parameters under the names below, objects as the JSON body. Replies are the envelope
 * {code, message, data} with code 0 for success. The access token goes as the header
 * "Authorization: Bearer <token>" (added by NetworkManager).
 * <p>
 * Request classes that are private to their callers are taken as Object.
 */
public interface ApiService {

    @POST("api/getCountryAreaCodes")
    Observable<BaseResponse<List<CountryAreaInfo>>> getCountryAreaCodes();

    @POST("api/sendSmsCode")
    Observable<BaseResponse> sendSmsCode(@Query("phone") String phone, @Query("areaCode") String areaCode);

    /**
     * Takes the same query names as sendSmsCode; updateUserMobile then takes the received code
     * under the name captcha, not smsCode.
     */
    @POST("api/sendUpdateMobileCode")
    Observable<BaseResponse> sendUpdateMobileCode(@Query("phone") String phone, @Query("areaCode") String areaCode);

    /**
     * Login sends mobile, not phone, and no area code. The interceptor adds Authorization only
     * when a non-empty token is stored, so a first login goes without it.
     */
    @POST("api/loginByMobile")
    Observable<BaseResponse<LoginBean>> loginByMobile(@Query("mobile") String mobile, @Query("smsCode") String smsCode);

    /**
     * The only snake_case query names here. This request also passes the interceptor, so it
     * carries whatever access token is stored at that moment beside the refresh token.
     */
    @POST("api/refreshToken")
    Observable<BaseResponse<LoginBean>> refreshToken(@Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);

    @POST("api/getUserInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * The data is read as Object, which Gson turns into a map, list, string, number, boolean or
     * null according to the JSON.
     */
    @POST("api/updateUserMobile")
    Observable<BaseResponse<Object>> updateUserMobile(@Query("mobile") String mobile, @Query("captcha") String captcha);

    @POST("api/updateUser")
    Observable<BaseResponse> updateUser(@Body UserInfoBean userInfoBean);

    @POST("api/cancelTeam")
    Observable<BaseResponse> cancelTeam(@Body CancleBean request);

    @POST("api/createTeam")
    Observable<BaseResponse> createTeam(@Body TeamInfoBean teamInfoBean);

    @POST("api/getTeamInformation")
    Observable<BaseResponse<TeamInfomationBean>> getTeamInformation(@Body TeamInformationReq req);

    @POST("api/getTeamInfoByUser")
    Observable<BaseResponse<TeamInfoByUserBean>> getTeamInfoByUser();

    /**
     * type goes in the query and the paging or filter fields in the body; updateTeamPlayer uses
     * the same split.
     */
    @POST("api/listTeamPlayers")
    Observable<BaseResponse<TeamPlayerBean>> listTeamPlayers(@Query("type") int type, @Body TeamPlayerReq req);

    /**
     * With a declared Object body, Gson writes the fields of the argument's runtime class, so each
     * request object goes out as its own fields.
     */
    @POST("api/joinTeam")
    Observable<BaseResponse> joinTeam(@Body Object joinTeamRequest);

    @POST("api/searchTeam")
    Observable<BaseResponse<SearchTeamBean>> searchTeam(@Body SearchTeamRequest req);

    @POST("api/updateTeam")
    Observable<BaseResponse> updateTeam(@Body TeamUpdateBean updateBean);

    @POST("api/updateTeamPlayer")
    Observable<BaseResponse> updateTeamPlayer(@Query("type") int type, @Body UpdateTeamPlayerReq req);

    @POST("api/commentUser")
    Observable<BaseResponse> commentUser(@Body Object feedbackReq);

    /**
     * Posts to getUserTaskList. DataFactoryApi.getUserTasksByStatus takes the same status and
     * PagingTaskBean but uses a different path.
     */
    @POST("api/getUserTaskList")
    Observable<BaseResponse<TaskListBeanResp>> getUserTaskList(@Query("status") int status, @Body PagingTaskBean bean);

    @POST("api/getTaskNote")
    Observable<BaseResponse<TaskNoteBean>> getTaskNote(@Body TaskNoteReq req);

    @POST("api/getAudioText")
    Observable<BaseResponse<List<VoiceAcquireBean>>> getAudioText(@Body Object voiceTextRequest);

    /**
     * Same UploadAudioReq body as uploadUserAudio but a different path, and its data comes back as
     * an untyped Object.
     */
    @POST("api/updateAudio")
    Observable<BaseResponse<Object>> updateAudio(@Body UploadAudioReq req);

    @POST("api/uploadUserAudio")
    Observable<BaseResponse> uploadUserAudio(@Body UploadAudioReq req);

    /**
     * From here on the methods return Call. A Call sends nothing until execute or enqueue, and it
     * can run only once, so clone it to retry.
     */
    @POST("api/listCollectSubTasks")
    Call<BaseResponse<SubTaskListResp>> listCollectSubTasks(@Query("type") int type, @Body SubTaskListReq req);

    @POST("api/queryCollectorInfo")
    Call<BaseResponse<GetCollectorInfoResp>> queryCollectorInfo(@Body GetCollectorInfoReq req);

    /**
     * Same path, request and reply types as DataFactoryApi.getTaskDetail, offered here as a Call.
     */
    @POST("api/getTaskDetail")
    Call<BaseResponse<TaskDetailResp>> getTaskDetail(@Body TaskDetailRequest req);

    /**
     * The reply is read as ResponseNoData instead of a BaseResponse, so no data field is declared.
     */
    @POST("api/updateCollectorInfo")
    Call<ResponseNoData> updateCollectorInfo(@Body ModifyCollectorInfoReq req);

    @POST("api/receiveTask")
    Call<BaseResponse<TaskReceiveResp>> receiveTask(@Body TaskReceiveReq req);
}
