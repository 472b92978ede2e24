/*
 * Declares the Retrofit 1 calls for attendance and daily practice: sign-on, sign-off, the sign-in
 * area check, today's and monthly attendance records, and fetching, showing and submitting the
 * daily exercise. Sign-on, sign-off and the area check send a MultipartTypedOutput body that the
 * caller builds. The exercise upload is a form post that carries all answers in one Exercise
 * string. Every reply reaches the Callback asynchronously.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.AttendanceRecordListModel;
import com.dorlador.app.module.sales.model.DayExerciseModel;
import com.dorlador.app.module.sales.model.SignallModel;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface SignService {
	//上传每日一练
	@FormUrlEncoded
	@POST("/DailyPractice/UpdateDailyPracticeList")
	void commitExerciseData(@Field("UserId") String UserId,
							@Field("StoreId") String StoreId,
							@Field("Exercise") String Exercise,
							Callback<CommonModel> callback);

	//考勤记录
	@GET("/Attendance/QueryAttendanceByStore")
	void getAttendanceRecord(@Query("StoreId") String storeId,@Query("AttendanceMonth") String attendanceMonth,
							  Callback<CommonModel<AttendanceRecordListModel>> callback);

	/**
	 * Requests /Authorize/CacheTicket with no parameters. The reply type is raw CommonModel with
	 * no declared payload type, so the callback gets only the wrapper's common fields.
	 */
	@GET("/Authorize/CacheTicket")
	void getCacheToken(Callback<CommonModel> callback);

	//获取每日一练
	@GET("/DailyPractice/GetDailyPracticeList")
	void getDayExerciseData(@Query("UserId") String UserId,
							@Query("StoreId") String StoreId,
							Callback<CommonModel<DayExerciseModel>> callback);

	//是否在签到区域内
	@POST("/Attendance/IsCorrectArea")
	void isInArea(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);

	//是否显示每日一练
	@GET("/DailyPractice/GetExerciseStatus")
	void isShowDayExercise(Callback<CommonModel<String>> callback);

	//签到
	@POST("/Attendance/OnDuty")
	void signOnDuty(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);

	//今日签到情况
	@GET("/Attendance/Today")
	void signallDuty(@Query("StoreId") String storeId,
					  Callback<CommonModel<SignallModel>> callback);

	//签退
	@POST("/Attendance/OffDuty")
	void signoffDuty(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);
}
