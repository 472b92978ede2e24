/*
 * Declares Retrofit 1 calls for shared reference data: task types by type code, the city list with
 * its transport subsidy data, and a version check for that list. It also declares one form POST
 * that records a visit plan. Each call is asynchronous and answers through its Callback.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.model.CityModel;
import com.dorlador.app.module.model.TaskTypeModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SystemParamService {
    /**
     * 基础数据获取任务类型
     */
    @GET("/System/Parameters")
    void getTaskType(@Query("typeCode") String typeCode, Callback<CommonModel<List<TaskTypeModel>>> callback);


    /**
     * 基础数据获取城市交通补助信息
     */
    @GET("/System/Cities")
    void getCities(Callback<CommonModel<List<CityModel>>> callback);

    /**
     * 检查城市列表版本
     */
    @GET("/System/Check")
    void checkCitiesListVersion(@Query("version") String version, Callback<CommonModel> callback);

    /**
     * Form-encoded POST to /VisitPlan/OtherNew. It has the same time, type and detail fields as
     * StoreService.commitTaskOfOutPlan, but names them StartTime and EndTime and sends the note as
     * Comment rather than Remark.
     */
    @FormUrlEncoded
    @POST("/VisitPlan/OtherNew")
    void commitOtherNew(@Field("StartTime") String StartTime,    //开始时间：2016-07-11 09:00
                        @Field("EndTime") String EndTime,
                        @Field("TaskTypeCode") String TaskTypeCode,            //01-计划内计划  02-计划外计划
                        @Field("TaskDetailTypeCode") String TaskDetailTypeCode,//Enum-任务类型
                        @Field("Comment") String Comment,
                        Callback<CommonModel> commonModelCallback);
}
