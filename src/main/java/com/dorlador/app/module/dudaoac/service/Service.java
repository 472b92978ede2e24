/*
 * Declares, as a Retrofit 1 interface, the remote calls for task plans, type and SKU lookups,
 * questionnaire lists and details, commit records, store and user pickers, and single-item sale
 * volume records. A RestAdapter builds the implementation, and each method path is resolved
 * against that adapter's endpoint. Every method returns void and takes a Callback as its last
 * parameter, so each call runs asynchronously and reports to that callback's success or failure
 * method. The parsed body is wrapped in CommonModel, and paged results are further wrapped in
 * ListCommon. The interface holds no state, and no method depends on another having been called
 * first.
 */
package com.dorlador.app.module.dudaoac.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryDetailsModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryStoreModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryUserModel;
import com.dorlador.app.module.dudaoac.model.SalesModel;
import com.dorlador.app.module.dudaoac.model.SkuModel;
import com.dorlador.app.module.model.UserPositionModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Service {
	/**
	 * 查询任务计划
	 */
	@GET("/Common/QueryTaskPlanPositionList")
	void queryUserPositionData(Callback<CommonModel<List<UserPositionModel>>> call);

	/**
	 * 根据题型编号、题型子编号查询子编号列表
	 *
	 * @param typeCode
	 * @param subTypeCode
	 * @param call
	 */
	@GET("/Common/QuerySubTypeList")
	void queryCommTypeList(@Query("TypeCode") String typeCode,
						   @Query("SubTypeCode") String subTypeCode,
						   Callback<CommonModel<List<CommTypeModel>>> call);

	/**
	 * 查询商品列表
	 */
	@GET("/Common/QuerySkuList")
	void querySkuList(Callback<CommonModel<List<SkuModel>>> call);

	/**
	 * 查询动态调研问题列表
	 *
	 * @param call
	 */
	@GET("/Questionnaire/GetQuestionnaireList")
	void getQuestionnaireLists(@Query("QuestionnaireName") String QuestionnaireName,
							   Callback<CommonModel<ListCommon<List<QuestionnaireQueryModel>>>> call);

	/**
	 * 查询动态调研问题详细
	 *
	 * @param call
	 */
	@GET("/Questionnaire/GetQuestionnaireDetail")
	void getQuestionnaireDetails(@Query("DetailId") String DetailId,
								 Callback<CommonModel<ListCommon<List<QuestionnaireQueryDetailsModel>>>> call);


	/**
	 * 获取调研记录列表
	 *
	 * @param IsPage
	 * @param PageSize
	 * @param SkipCount
	 * @param call
	 */
	@FormUrlEncoded
	@POST("/Questionnaire/GetCommitList")
	void getQuestionnaireListsByParams(@Field("IsPage") boolean IsPage,
									   @Field("PageSize") int PageSize,
									   @Field("SkipCount") int SkipCount,
									   @Field("QuestionListId") String QuestionListId,
									   @Field("StoreIds") String StoreIds,
									   @Field("UserIds") String UserId,
									   @Field("StartTime") String StartTime,
									   @Field("EndTime") String EndTime,
									   Callback<CommonModel<ListCommon<List<QuestionnaireQueryListModel>>>> call);

	/**
	 * 查询调研门店列表
	 *
	 * @param IsPage
	 * @param PageSize
	 * @param SkipCount
	 * @param StoreNameOrNo
	 * @param call
	 */
	@GET("/Questionnaire/GetStoreList")
	void getQuestionnaireStores(@Query("IsPage") boolean IsPage,
								@Query("PageSize") int PageSize,
								@Query("SkipCount") int SkipCount,
								@Query("StoreNameOrNo") String StoreNameOrNo,
								Callback<CommonModel<ListCommon<List<QuestionnaireQueryStoreModel>>>> call);


	/**
	 * 查询调研用户列表
	 *
	 * @param IsPage
	 * @param PageSize
	 * @param SkipCount
	 * @param NameOrMobile
	 * @param call
	 */
	@GET("/Questionnaire/GetUserList")
	void getQuestionnaireUsers(@Query("IsPage") boolean IsPage,
							   @Query("PageSize") int PageSize,
							   @Query("SkipCount") int SkipCount,
							   @Query("NameOrMobile") String NameOrMobile,
							   Callback<CommonModel<ListCommon<List<QuestionnaireQueryUserModel>>>> call);


	/**
	 * 查询单品量列表
	 *
	 * @param SkipCount
	 * @param PageSize
	 * @param StoreGuid
	 * @param call
	 */
	@FormUrlEncoded
	@POST("/Task/QuerySingleVolumeList")
	void querySingleVolumeList(@Field("PageSize") int PageSize,
							   @Field("SkipCount") int SkipCount,
							   @Field("StoreGuid") String StoreGuid,
							   Callback<CommonModel<ListCommon<List<SalesModel>>>> call);

	/**
	 * 添加单品量
	 *
	 * @param UserId
	 * @param StoreId
	 * @param StrSingleSaleList
	 * @param call
	 */
	@FormUrlEncoded
	@POST("/Task/AddSingleSaleVolume")
	void addSingleSaleVolume(@Field("UserId") String UserId,
							 @Field("StoreId") String StoreId,
							 @Field("StrSingleSaleList") String StrSingleSaleList,
							 Callback<CommonModel> call);

	/**
	 * 修改单品量
	 *
	 * @param Id
	 * @param SkuGuid
	 * @param Price
	 * @param ProducetCode
	 * @param Remark
	 * @param call
	 */
	@FormUrlEncoded
	@POST("/Task/UpdateSingleSaleVolume")
	void updateSingleSaleVolume(@Field("Id") String Id,
								@Field("SkuGuid") String SkuGuid,
								@Field("Price") String Price,
								@Field("Producet_Code") String ProducetCode,
								@Field("Remark") String Remark,
								Callback<CommonModel> call);

	/**
	 * 查询单品铺货商品列表
	 */
	@GET("/Common/QuerySingleSkuList")
	void querySingleSkuList(@Query("StoreId") String StoreId,
							Callback<CommonModel<List<SkuModel>>> call);


}
