/*
 * Declares the app's HTTP API for Retrofit: each method maps one path, resolved against the base
 * URL of the Retrofit instance that creates it, to an RxJava Observable of either a parsed bean or
 * a raw String body. Endpoints cover key fetch and login, location sign-in, contacts, event
 * reports, inspection routes and counts, home and resource summaries, complaint handling, crossing
 * alarms, and police push and intercom chat. Reads pass arguments as @Query strings; every POST
 * except upImg sends a form built from a caller-supplied @FieldMap, while upImg sends multipart
 * parts.
 */
package com.dravevel.http;

import com.dravevel.activity.advice.AdviceList;
import com.dravevel.activity.advice.AdviceQuery;
import com.dravevel.activity.advice.AdviceTu;
import com.dravevel.activity.advice.AdviceUp;
import com.dravevel.activity.advice.ComplaintDetail;
import com.dravevel.activity.advice.TopNum;
import com.dravevel.activity.advice.TotalList;
import com.dravevel.activity.ele.bean.ElePlanEty;
import com.dravevel.activity.ele.bean.EleTaskMeBean;
import com.dravevel.activity.outpolice.bean.OutDetailEt;
import com.dravevel.activity.outpolice.bean.OutMap;
import com.dravevel.activity.outpolice.bean.OutToatal;
import com.dravevel.activity.outpolice.bean.OutToatalBean;
import com.dravevel.activity.police.bean.ChatListEnty;
import com.dravevel.activity.police.bean.EventUpdateBean;
import com.dravevel.activity.police.bean.PoliceListBean;
import com.dravevel.activity.police.bean.SaveReponse;
import com.dravevel.complaint.entity.ComplainList;
import com.dravevel.complaint.entity.UpDataStatus;
import com.dravevel.entity.Contact;
import com.dravevel.entity.EleColocedBean;
import com.dravevel.entity.EleManaList;
import com.dravevel.entity.ElePersonBean;
import com.dravevel.entity.EleTaskFuture;
import com.dravevel.entity.MySign;
import com.dravevel.entity.ResourceBean;
import com.dravevel.entity.SignMember;
import com.dravevel.entity.SignNum;
import com.dravevel.entity.TodayCount;
import com.dravevel.slm.SlmIndex;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RetrofitService {

    //获取公钥
    @GET("rest/app/getPublicKey")
    Observable<String> getPublicKey();
    //获取公钥

    //底部点选登陆
    @GET("rest/app/loginYBY")
    Observable<String> loginWithKey(@Query("account") String account, @Query("password") String password);
    //底部点选登陆

    //插入定位数据
    @FormUrlEncoded
    @POST("rest/signInfo/insertSignIn")
    Observable<MySign> locationSign(@FieldMap Map<String, String> params);
    //插入定位数据

    //更新头像
    @Multipart
    @POST("upload")
    Observable<com.dravevel.activity.police.bean.UpImgEntity> upImg(@Part List<MultipartBody.Part> parts);
    //更新头像

    /**
     * 通讯录
     */
    @GET("rest/appcommon/getAllScenicPersonByType")
    Observable<BaseResponse<SignMember>> getScelectedContact(@Query("vcode") String vcode, @Query("type") String type,
                                                             @Query("name") String name);

    @GET("rest/appcommon/getScenicPerson")
    Observable<BaseResponse<Contact>> getContact(@Query("vcode") String vcode, @Query("name") String name,
                                                 @Query("account") String account);
    //通讯录

    /**
     * 签到
     */
    //获取签到物理数,实际数，定位数
    @GET("rest/signInfo/getPersonSignNum")
    Observable<SignNum> getSignNum(@Query("vcode") String vcode, @Query("personId") String personId);
    //获取签到物理数,实际数，定位数


    /**
     * mqtt
     */
    @FormUrlEncoded
    @POST("rest/appEvent/insertEventSocket")
    Observable<SaveReponse> upNowPolice(@FieldMap Map<String, String> params);

    // 轨迹回放
    @GET("rest/personPosition/getPersonLocation")
    Observable<EleTaskMeBean> getMeRouteData(@Query("vcode") String vcode, @Query("id") String id, @Query("date") String date);


    //  点击巡检点的弹出详细 上报内容
    @GET("rest/appEvent/getEventList")
    Observable<EleManaList> getEventList(@Query("vcode") String vcode,
                                         @Query("pId") String pId,
                                         @Query("status") String status,
                                         @Query("eventTime") String time,
                                         @Query("eventType") String eventType);

    // 通过 id 获取上报内容
    @GET("rest/appEvent/getEventInfo")
    Observable<EleColocedBean> getEventListDetail(@Query("vcode") String vcode,
                                                  @Query("id") String id);

    // 队长完成了巡检路线获取队员的上报内容获取
    @GET("rest/appEleInspection/getElePersonLocation")
    Observable<ElePersonBean> getElePersonLocation(@Query("vcode") String vcode, @Query("date") String date);

    // 按人员类型获取人员定位
    @GET("rest/meshing/pp/getPersonnelTypeNum")
    Observable<ElePersonBean> getElePersonLocationQionghai(@Query("vcode") String vcode, @Query("type") String type,
                                                           @Query("name") String name, @Query("account") String account);

    //获取待巡检余数 待巡检余数  已巡检余数  发现问题数量
    @GET("rest/hwAppEleInspection/getTodayCount")
    Observable<TodayCount> getTodayCount(@Query("vcode") String vcode, @Query("date") String date);

    // 获取今日巡检路线
    @GET("rest/hwAppEleInspection/getHwTodayTaskRoute")
    Observable<ElePlanEty> getPlanData(@Query("vcode") String vcode, @Query("pId") String pid, @Query("date") String date);

    // 获取未来巡检任务
    @GET("rest/hwAppEleInspection/getHwTaskFuture")
    Observable<EleTaskFuture> getTaskFuture(@Query("vcode") String vcode, @Query("pId") String pid,
                                            @Query("num") String num, @Query("date") String date);

    /* 首页信息汇总 */
    @GET("rest/homePageData/homeData")
    Observable<SlmIndex> getSlmIndex(@Query("vcode") String vcode);

    /*获取资源数量*/
    @GET("rest/customization/getResourceNum")
    Observable<ResourceBean> getResource(@Query("vcode") String vcode);

    //投诉信息列表
    @GET("rest/complaint/getComplaintData")
    Observable<TotalList> getAdviceList(@Query("vcode") String vcode, @Query("timeType") String timeType);

    //图表
    @GET("rest/complaint/getCountComplaintsAnalysis")
    Observable<AdviceTu> getAdviceTu(@Query("vcode") String vcode, @Query("year") String year);

    //投诉数量
    @GET("rest/complaint/getComplaintCountData")
    Observable<TopNum> getAdviceNum(@Query("vcode") String vcode);

    //投诉
    @GET("rest/complaint/getComplaintListByParam")
    Observable<AdviceList> getAdviceList(@Query("vcode") String vcode, @Query("type") String type,
                                         @Query("isHandle") String isHandle, @Query("time") String time);

    //投诉详情
    @GET("rest/complaint/getComplaintInfos")
    Observable<AdviceQuery> getAdviceQuery(@Query("vcode") String vcode, @Query("id") String id);

    /**
     * Fetches one complaint by vcode and id into ComplaintDetail. getAdviceQuery above takes the
     * same two arguments but calls getComplaintInfos, with a trailing s, and parses into
     * AdviceQuery, so swapping them still compiles. The two getAdviceList methods above are
     * overloads told apart only by argument count: two strings reach getComplaintData and parse
     * into TotalList, four reach getComplaintListByParam and parse into AdviceList.
     */
    @GET("rest/complaint/getComplaintInfo")
    Observable<ComplaintDetail> getComplaintInfo(@Query("vcode") String vcode, @Query("id") String id);

    /**
     * This handles a complaint through GET, so the content, handler and time travel URL-encoded in
     * the query string.
     */
    @GET("rest/complaint/handleComplaints")
    Observable<AdviceUp> upAdvice(@Query("id") String id, @Query("handleContent") String handleContent, @Query("handlePersonnel") String handlePersonnel, @Query("handleTime") String handleTime);

    //市场运营投诉列表
    @GET("rest/complaint/management/manager")
    Observable<BaseResponse<ComplainList>> getComplaintManagementList(@Query("vcode") String vcode, @Query("processingStatus") String processingStatus,
                                                                      @Query("complaintType") String complaintType, @Query("size") String size, @Query("page") String page);

    //市场运营投诉详情
    @GET("rest/complaint/management/getProcessingRecords")
    Observable<String> getComplaintManagementDetails(@Query("vcode") String vcode, @Query("id") String id);

    /**
     * 市场运营点击分流之后的投诉类型查询
     */
    @FormUrlEncoded
    @POST("rest/complaint/management/managerConfirmationType")
    Observable<UpDataStatus> postComplaintManagementDetailQuery(@FieldMap Map<String, String> params);

    /**
     * 市场运营点击分流
     */
    @FormUrlEncoded
    @POST("rest/complaint/management/managerReassignment")
    Observable<UpDataStatus> managerReassignment(@FieldMap Map<String, String> params);

    /**
     * 点击处理
     */
    @GET("rest/complaint/operation/processing")
    Observable<UpDataStatus> postComplaintOperatprDetailQuery(@Query("vcode") String vcode, @Query("account") String account,
                                                              @Query("complaintId") String complaintId, @Query("content") String content,
                                                              @Query("imgUrl") String imgUrl, @Query("videoUrl") String videoUrl,
                                                              @Query("dataVersion") String dataVersion);

    /**
     * 执行确认接口
     */
    @GET("rest/complaint/operation/feedback")
    Observable<UpDataStatus> getComplaintOperatprFeedBack(@Query("vcode") String vcode, @Query("account") String account,
                                                          @Query("complaintId") String complaintId, @Query("feedbackStatus") String feedbackStatus,
                                                          @Query("content") String content, @Query("dataVersion") String dataVersion);

    /**
     * 执行重新处理接口
     */
    @GET("rest/complaint/operation/reProcessing")
    Observable<UpDataStatus> postComplaintOperatprDetailDoubQuery(@Query("vcode") String vcode, @Query("account") String account,
                                                                  @Query("complaintId") String complaintId, @Query("content") String content,
                                                                  @Query("imgUrl") String imgUrl, @Query("videoUrl") String videoUrl,
                                                                  @Query("dataVersion") String dataVersion);

    /**
     * 最新
     */
    @GET("rest/complaint/operation/list")
    Observable<BaseResponse<ComplainList>> getComplaintOperatorList(@Query("vcode") String vcode, @Query("processingStatus") String processingStatus,
                                                                    @Query("account") String account, @Query("size") String size, @Query("page") String page);

    /**
     * 景区安全
     */
    @GET("rest/crossingAlarm/getAlrmOverviewList")
    Observable<OutToatalBean> getAllList(@Query("vcode") String vcode,
                                         @Query("page") String page,
                                         @Query("size") String size,
                                         @Query("type") String type);

    /**
     * Takes only vcode and parses into OutToatal, while getAllList above pages its endpoint with
     * page, size and type into OutToatalBean; the near-identical bean names are easy to confuse.
     * The crossingAlarm paths spell Alrm as written, and Retrofit sends that literal text, so
     * respelling a path changes the URL requested.
     */
    @GET("rest/crossingAlarm/getAlrmOverview")
    Observable<OutToatal> getYjToatal(@Query("vcode") String vcode);

    /**
     * Takes vcode plus one record id and parses into OutDetailEt. A status change for that record
     * goes through upDataOut below as a form POST, so the caller must put the id and new status
     * into the map itself.
     */
    @GET("rest/crossingAlarm/getAlrmInfo")
    Observable<OutDetailEt> getOutDetail(@Query("vcode") String vcode, @Query("id") String id);

    //在读取警告按钮的时候
    @FormUrlEncoded
    @POST("rest/crossingAlarm/updateViewStatus")
    //已读 -1 未读 0 忽略 1 处理 2
    Observable<SaveReponse> upDataOut(@FieldMap Map<String, String> params);

    /**
     * This list endpoint parses into the same OutMap bean as the map endpoint below.
     */
    @GET("rest/crossingAlarm/getCrossingAlrmList")
    Observable<OutMap> getOutList(@Query("vcode") String vcode, @Query("date") String date, @Query("type") String type);

    /**
     * Same signature and bean as getOutList, differing only in path, so swapping the two compiles
     * and parses while fetching the other endpoint's data. Both send date and type as plain
     * strings in whatever format the caller builds. The police methods that follow drop the rest/
     * prefix, so their paths resolve directly under the same base URL.
     */
    @GET("rest/crossingAlarm/getCrossingAlrmMap")
    Observable<OutMap> getOutMap(@Query("vcode") String vcode, @Query("date") String date, @Query("type") String type);

    /*********         警务通         *************/
    // 获取列表数据
    @GET("eePush/selectByPhoneList")
    Observable<BaseResponse<PoliceListBean>> getPoliceList(@Query("currPage") String currPage, @Query("pageSize") String pageSize, @Query("userid") String userid);

    //  上传警务信息
    @FormUrlEncoded
    @POST("eePush/pushByTelApp")
    Observable<SaveReponse> upOnePolice(@FieldMap Map<String, String> params);

    // 上传编辑
    @FormUrlEncoded
    @POST("eePush/saveEventByEdit")
    Observable<SaveReponse> upEvent(@FieldMap Map<String, String> params);

    //对讲接口
    @FormUrlEncoded
    @POST("emerpoin/streamingswitch")
    Observable<SaveReponse> policeSwitch(@FieldMap Map<String, String> params);

    //保存对讲消息
    @FormUrlEncoded
    @POST("emerpoin/savemessage")
    Observable<SaveReponse> sendChatMsg(@FieldMap Map<String, String> params);

    //取得消息历史
    @GET("emerpoin/messagebylist")
    Observable<BaseResponse<ChatListEnty>> getChatList(@Query("userid") String id,@Query("eventid") String eventcode);

    // 获取详情
    @GET("emerEvent/getById")
    Observable<BaseResponse<EventUpdateBean>> getEventXq(@Query("id") String id);

}
