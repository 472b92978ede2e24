package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanModel;
import com.dorlador.app.module.model.TaskstatusModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 拜访计划相关接口
 */
public interface VisitorService {

    /**
     * 拜访计划 查询是否有签入中点
     *
     * @param token
     * @param callback
     */
    @GET("/VisitPlan/OnlyVisiting")
    void visitor(@Header("AccessToken") String token, Callback<CommonModel<VisitPlanModel>> callback);

    /**
     * 取任务状态
     * "CtrlMark0 活动状态 1 PeopleForce -人力状态"， "CtrlMark2 - 温馨提醒";，"CtrlMark3 - 二次陈;，"CtrlMark4  - 促销员维护"
     *
     * @param planid   计划ID
     * @param CtrlIds  CtrlMark0,CtrlMark1
     * @param response
     */
    @GET("/CtrlMark/Query")
    void taskstatus(@Query("TaskPlanId") String planid, @Query("CtrlIds") String CtrlIds, Callback<CommonModel<List<TaskstatusModel>>> response);

    /**
     * 拜访计划 计划签出
     *
     * @param taskPlanid
     * @param LeaveTime
     * @param response
     */
    @FormUrlEncoded
    @POST("/VisitPlan/CheckOut")
    void leave(@Field("TaskPlanId") String taskPlanid, @Field("LeaveTime") String LeaveTime, Callback<CommonModel> response);

    /**
     * 拜访计划中点不需要签出的    更新门店状态CtrlId0,CtrlId1
     *
     * @param PlanId
     * @param response
     */
    @FormUrlEncoded
    @POST("/TaskPlan/UpdateStoreStatus")
    void leaveStore(@Field("TaskPlanId") String PlanId, Callback<CommonModel> response);
}
