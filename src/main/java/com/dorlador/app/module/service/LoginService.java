/*
 * Declares the HTTP calls the app makes for sign-in, verification codes, password changes, version
 * checks, profile data and task-plan queries, as a Retrofit 1 interface. Each method returns void
 * and takes a Callback last, so Retrofit runs the request asynchronously and hands the parsed
 * CommonModel-wrapped response to that callback. POST methods send form-encoded fields, and the
 * GET methods use query parameters or none. LoginAccount and LoginAAA post to the same SignIn
 * path, and LoginAccount adds the MobeilType and IMEI fields.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.Util.VersionModel;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.model.UserinfoModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, and each leading "/" path
 * is resolved against the adapter's endpoint. There are two password changes: changePwd posts a
 * mobile number with an IdentifyingCode and the new password twice, while modify posts the old and
 * new passwords to a different path.
 */
public interface LoginService {
	//登陆
	@FormUrlEncoded
	@POST("/Authorize/SignIn")
	void  LoginAccount(@Field("Account")String account,@Field("Password")String password,
					   @Field("LoginFromType")String loginFromType,@Field("APPVersion")String APPVersion,
					   @Field("MobeilType")String MobeilType,@Field("IMEI")String IMEI,
					   Callback<CommonModel<PositionModel>> callback);
	//登陆
	@FormUrlEncoded
	@POST("/Authorize/SignIn")
	void  LoginAAA(@Field("Account")String account,@Field("Password")String password,
			@Field("LoginFromType")String loginFromType, @Field("APPVersion")String APPVersion,
			Callback<CommonModel<PositionModel>> callback);
	//获取验证码
	@FormUrlEncoded
	@POST("/Authorize/SendMsg")
	void sendMsg(@Field("Mobile") String mobile,
				  Callback<CommonModel> callback);
	//修改登录密码
	@FormUrlEncoded
	@POST("/Authorize/ChangePwd")
	void changePwd(@Field("Mobile") String mobile,
									 @Field("IdentifyingCode") String identifyingCode,
									 @Field("NewPwd") String newPwd,
									 @Field("RepeatPwd") String repeatPwd,
									 Callback<CommonModel> callback);
	
	//查询驿站请教问题答案及分带数据(针对OAP)
	@FormUrlEncoded
	@POST("/CtrlMark/QueryQuestionCtrlMarks")
	void  getQuestionnaireList(@Field("StoreId")String storeId,@Field("TaskPlanId")String TaskPlanId,
				Callback<CommonModel<List<QuestionnaireModel>>> callback);
	//查询任务状态
	@FormUrlEncoded
	@POST("/CtrlMark/Query")
	void  sastatus(@Field("CtrlIds")String CtrlIds,
							   Callback<CommonModel<List<StatusTaskModel>>> callback);
	
	//检测版本
	@GET("/Authorize/GetVersion")
	void checkVersion(@Query("SystemType")String systemType,Callback<CommonModel<VersionModel>> callback);
	
	//修改登录密码
	@FormUrlEncoded
	@POST("/Personal/ResetPassword")
	void modify(@Field("OldPassword")String oldPassword,
							 @Field("NewPassword")String newPassword,
							 Callback<CommonModel> callback);
	
	//驿站个人信息
	@GET("/Personal/Info")
	void personinfo(Callback<CommonModel<UserinfoModel>> callback);
	
	//离开驿站
	@FormUrlEncoded
	@POST("/TaskPlan/UpdateStoreStatus")
	void  leavestore(@Field("TaskPlanId")String TaskPlanId,Callback<CommonModel> callback);
	
}
