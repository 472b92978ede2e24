/*
 * Declares the Retrofit 1 calls for visit plans and monthly schedules. These cover which days of a
 * month have plans, reading and submitting a month's schedule, starting and finishing other tasks,
 * adding plans, and listing plans and check results. Every method is asynchronous; query inputs go
 * in the URL, and each POST is form-encoded. A List field such as StoreIds in addVisitPlan_Out is
 * therefore sent as one repeated field per element. getOtherTaskDetail, beginOtherTask and
 * finishOther all take the same plan id.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.StorevisitModel;
import com.dorlador.app.common.VisitPlanResultModel;
import com.dorlador.app.module.dudaoac.model.OtherTaskDetaiModel;
import com.dorlador.app.module.dudaoac.model.StoreModel;
import com.dorlador.app.module.sales.model.VisitCheckDetailsUserModel;
import com.dorlador.app.module.sales.model.VisitCheckSummaryCommModel;
import com.dorlador.app.module.salesac.model.SchedualsModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The paging calls signal paging differently. getvisitplan sends NotPage, the two user check
 * queries send IsPage, and visitPlan_Today and visitorAll send only PageSize and SkipCount. The
 * /TaskPlan/GetQueryVisitPlan path is also declared in StoreService.getVisitPlanInAndOut, which
 * sends IsPage plus TaskPlanType and parses the reply into VisitPlanModel instead of a
 * StorevisitModel list.
 */
public interface VisitorPlanService {

    /**
     * 获取已设定计划任务的日子
     *
     * @param month    例:2016-06
     * @param callback
     */
    @GET("/TaskPlan/InMonth")
    void getHasPlanDays(@Query("Month") String month,
                        Callback<CommonModel<List<String>>> callback);

    /**
     * 电子日程表查询接口
     *
     * @param date     输入月份，如：2016-06
     * @param callback
     */
    @GET("/Schedual/GetSchedualInMonth")
    void getScheduleInMonth(@Query("Date") String date,
                            Callback<CommonModel<SchedualsModel>> callback);

    /**
     * 电子日程表提交排班
     *
     * @param SchedualChangeDate
     * @param SchedualMonthString
     * @param callback
     */
    @FormUrlEncoded
    @POST("/Schedual/PostSchedualNextMonth")
    void commitSchedules(@Field("YearMonth") String SchedualChangeDate,
                         @Field("SchedualMonthString") String SchedualMonthString,
                         Callback<CommonModel> callback);

    /**
     * 获取其他任务明细
     *
     * @param taskPlanId 计划Id
     * @param callback
     */
    @GET("/VisitPlan/Other")
    void getOtherTaskDetail(@Query("TaskPlanId") String taskPlanId, Callback<CommonModel<OtherTaskDetaiModel>> callback);

    /**
     * 开始其他任务
     *
     * @param taskPlanId 计划Id
     * @param callback
     */
    @FormUrlEncoded
    @POST("/VisitPlan/OtherBegin")
    void beginOtherTask(@Field("TaskPalnId") String taskPlanId, Callback<CommonModel> callback);

    /**
     * 完成其他任务
     *
     * @param taskPlanId  计划Id
     * @param detailCode  任务类型
     * @param commentRemark  任务描述
     * @param callback
     */
    @FormUrlEncoded
    @POST("/VisitPlan/FinishOther")
    void finishOther(@Field("TaskPalnId") String taskPlanId,
                     @Field("RealTaskDetailTypeCode") String detailCode,
                     @Field("Comment") String commentRemark,
                     Callback<CommonModel> callback);

    /**
     * 获取未拜访的门店
     *
     * @param callback
     */
    @GET("/VisitPlan/UnVisit")
    void getUnvisitTask(Callback<CommonModel<List<StoreModel>>> callback);


    /**
     * 专员安排任务
     *
     * @param taskstore
     * @param date
     * @param callback
     */
    @FormUrlEncoded
    @POST("/VisitPlan/New")
    void addVisitPlan_Out(@Field("StoreIds") List<String> taskstore,
                          @Field("VisitDate") String date,
                          Callback<CommonModel> callback);

    /**
     * 按日期取拜访计划
     *
     * @param NotPage
     * @param PageSize
     * @param SkipCount
     * @param DateTime
     * @param call
     */
    @GET("/TaskPlan/GetQueryVisitPlan")
    void getvisitplan(@Query("NotPage") boolean NotPage, @Query("PageSize") int PageSize,
                      @Query("SkipCount") int SkipCount, @Query("DateTime") String DateTime, Callback<CommonModel<List<StorevisitModel>>> call);

    /**
     * 拜访计划中今日任务 个数
     *
     * @param PageSize
     * @param SkipCount
     * @param callback
     */
    @GET("/VisitPlan/Today")
    void visitPlan_Today(@Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount, retrofit.Callback<VisitPlanResultModel> callback);

    /**
     * 拜访计划中所有任务 个数
     *
     * @param PageSize
     * @param SkipCount
     * @param response
     */
    @GET("/VisitPlan/All")
    void visitorAll(@Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount, Callback<VisitPlanResultModel> response);

    /**
     * Sends no parameters and expects a bare CommonModel with no typed payload, so whatever the
     * server answers must be read from the wrapper's own fields.
     */
    @GET("/VisitPlan/IsHasInTask")
    void isHasInTask(Callback<CommonModel> callback);

    /**
     * 非签到级别的人力任务确认，仅用于区域经理，督导，促销员。
     * @param PositionId
     * @param UserName
     * @param QueryDate
     * @param callback
     */
    @FormUrlEncoded
    @POST("/TaskPlan/QueryPersonTaskPlanDeltais")
    void getUserVisitCheckDetails(@Field("Date") String QueryDate,
                                  @Field("UserName") String UserName,
                                  @Field("PositionID") String PositionId,
                                  @Field("TaskType") String TaskType, //任务类型 01-已签到，02未签 到
                                  @Field("IsPage") boolean IsPage,
                                  @Field("PageSize") int pageSize,
                                  @Field("SkipCount")int  SkipCount,
                                  Callback<CommonModel<List<VisitCheckDetailsUserModel>>> callback);

    /**
     * 非签到级别的人力任务确认，仅用于专员。
     * @param PositionId
     * @param UserName
     * @param QueryDate
     * @param callback
     */
    @FormUrlEncoded
    @POST("/TaskPlan/QueryPersionTaskSumAll")
    void getUserVisitCheckSummary(@Field("Date") String QueryDate,
                                  @Field("UserName") String UserName,
                                  @Field("PositionID") String PositionId,
                                  @Field("IsPage") boolean IsPage,
                                  @Field("PageSize") int pageSize,
                                  @Field("SkipCount")int  SkipCount,
                                  Callback<CommonModel<VisitCheckSummaryCommModel>> callback);



}
