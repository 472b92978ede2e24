/*
 * Declares the Retrofit 1 REST calls used for store task reporting: sales volume, out-of-stock,
 * plan activities, shelves, gifts, procurement, prices, stock, expiring goods, feedback and
 * salary. Every method returns void and passes its parsed reply, wrapped in CommonModel, to the
 * Callback given as the last argument, so results arrive asynchronously instead of as a return
 * value. Reads are GETs with @Query parameters. Most saves are form-encoded POSTs that carry their
 * list data as one pre-serialized string field. Plan-activity and feedback saves instead send a
 * MultipartTypedOutput body that the caller builds. Several groups pair a GET that loads a brand's
 * items with a POST that saves them on the same path, such as /Task/SalesVolume.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.FeedbackModel;
import com.dorlador.app.module.dudaoac.model.CategoryModel;
import com.dorlador.app.module.dudaoac.model.PlanFinishModel;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.sales.model.AdventSkuListModel;
import com.dorlador.app.module.sales.model.WillExpireContentModel;
import com.dorlador.app.module.salesac.model.DetailModel;
import com.dorlador.app.module.salesac.model.GiftUseReportModel;
import com.dorlador.app.module.salesac.model.MsgsalesModel;
import com.dorlador.app.module.salesac.model.PlanModel;
import com.dorlador.app.module.salesac.model.PriceSubBrandStatusModel;
import com.dorlador.app.module.salesac.model.ProcurementListModel;
import com.dorlador.app.module.salesac.model.Productmodel;
import com.dorlador.app.module.salesac.model.PromoterModel;
import com.dorlador.app.module.salesac.model.SalesPosReportModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportModel;
import com.dorlador.app.module.salesac.model.ShelfContentModel;
import com.dorlador.app.module.salesac.model.StockListModel;
import com.dorlador.app.module.salesac.model.StockProcurementModel;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StockSubBrandModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.salesac.model.StoreRowReportModel;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.salesac.model.WagesDetailModel;
import com.dorlador.app.module.salesac.model.WagesModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

/**
 * Retrofit builds this interface's implementation at runtime, so each method's annotations are the
 * whole request definition. Wire names come from the annotation strings, not from Java parameter
 * names: getSubBrandStatus sends ctrlIds as CtrlIds. Keep misspelled keys such as StroeRowId and
 * StroeGiftId exactly as written, because they are the literal keys sent. Boolean, int and float
 * values are sent as their string form, so isAll false goes out as "false". The overloads differ
 * in what they send. Both getSubBrand methods call /Task/GetAllSubBrand, with or without
 * QueryDate. The two updateOutofStock methods post to different paths, and only one sends
 * SubBrandId.
 */
public interface ProductService {
	//销量上报获取品牌数据(assistant)
	@GET("/Task/GetAllStockSubBrand")
	void getStockSubBrand(@Query("SkuType") String skutype,
						   @Query("PromoterUserId") String PromoterUserId,
						   @Query("StoreId") String StoreId,
						   @Query("isAll") boolean isAll,
						   Callback<CommonModel<List<StockSubBrandModel>>> callback);

	//销量上报获取品牌数据(assistant)
	@GET("/Task/GetAllSubBrand")
	void getSubBrand(@Query("SkuType") String skutype,
					  @Query("PromoterUserId") String PromoterUserId,
					  @Query("StoreId") String StoreId,
					  @Query("QueryDate") String Date,
					  @Query("isAll") boolean isAll,
					   Callback<CommonModel<List<SubsalesModel>>> callback);

	//获取首页品牌
	@GET("/Task/GetAllSubBrand")
	void getSubBrand(@Query("SkuType") String skutype,
					  @Query("PromoterUserId") String PromoterUserId,
					  @Query("StoreId") String StoreId,
					 @Query("isAll") boolean isAll,
					   Callback<CommonModel<List<SubsalesModel>>> callback);

	//上报库存获取品牌
	@GET("/Task/GetGiftSubBrand")
	void getSubBrandOfGift(@Query("PromoterUserId") String PromoterUserId,
							@Query("StoreId") String StoreId,
							Callback<CommonModel<List<SubsalesModel>>> callback);
	//获取驿站销量和分值
	@GET("/Task/SalesVolume")
	void getWeeksales(@Query("SubBrandId") String SubBrandId,
					   @Query("StoreId") String StoreId,
					   Callback<CommonModel<CategoryModel>> callback);


	//销量上报获取商品数据
	@GET("/Task/SalesVolume")
	void getSalesData(@Query("PromoterUserId") String PromoterUserId,
					   @Query("StoreId") String StoreId,
					   @Query("SubBrandId") String SubBrandId,
					   @Query("QueryDate") String QueryDate,
					   @Query("IsPage") boolean IsPage,
					   Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>> callback);

	//上报库存获取商品数据
	@GET("/Task/SalesVolume")
	void getWeeksales(@Query("PromoterUserId") String PromoterUserId,
					   @Query("StoreId") String StoreId,
					   @Query("SubBrandId") String SubBrandId,
					   @Query("IsPage") boolean IsPage,
					   Callback<CommonModel<SalesReportModel<List<SalesReportListModel>>>> callback);

	//销量上报获取分店数据
	@GET("/Task/PosSalesVolume")
	void getSalesPosListData(@Query("StoreId") String StoreId,
							 @Query("SubBrandId") String SubBrandId,
							 Callback<CommonModel<SalesPosReportModel<List<SalesReportListModel>>>> callback);

	//销量上报分店上报
	@FormUrlEncoded
	@POST("/Task/UpdatePosSalesVolume")
	void addUpdateSalesPosSku(@Field("StoreId") String storeId,
								   @Field("SubBrandId") String subBrandId,
								   @Field("PromoterUserId") String promoterUserId,
								   @Field("StoreSalesVolumeId") String StoreSalesVolumeId,
								   @Field("SalesVolumesString") String salesVolumesString,
								   Callback<CommonModel> callback);

	//销量上报上报完保存
	@FormUrlEncoded
	@POST("/Task/SalesVolume")
	void updateSalesData(@Field("Total") float Total,
						 @Field("StoreId") String StoreId,
						 @Field("PromoterUserId") String PromoterUserId,
						 @Field("SalesVolumesString") String SalesVolumesString,
						 @Field("SubBrandId") String SubBrandId,
						 @Field("QueryDate") String QueryDate,
						 Callback<CommonModel> callback);

	//OAP/DA销量上报保存
	@FormUrlEncoded
	@POST("/Task/SalesVolume")
	void updateWeeksales(@Field("Total") float Total,
						 @Field("StoreId") String StoreId,
						 @Field("PromoterUserId") String PromoterUserId,
						 @Field("SalesVolumesString") String SalesVolumesString,
						 @Field("SubBrandId") String SubBrandId,
						 Callback<CommonModel> callback);

	//上报缺货与断货
	@FormUrlEncoded
	@POST("/Task/UpdateOutOfStock")
	void updateOutofStock(@Field("StoreId") String storeId,
								@Field("SubBrandId") String subBrandId,
								@Field("StoreOutOfStocksString") String storeOutOfStocksString,
								Callback<CommonModel> callback);

	//获取今日缺货商品
	@GET("/Task/OutOfStockToday")
	void produ(@Query("SubBrandId") String SubBrandId,
			   @Query("StoreId") String StoreId,
			   Callback<CommonModel<List<Productmodel>>> callback);

	//OAP上报库存保存
	@FormUrlEncoded
	@POST("/Task/OutOfStockToday")
	void updateOutofStock(@Field("StoreId") String storeId,
						  @Field("StoreOutOfStocksString") String storeOutOfStocksString,
						  Callback<CommonModel> callback);

	//查看缺货与断货
	@GET("/Task/GetStoreOutOfStock")
	void stocksales(@Query("IsPage") boolean IsPage,
					@Query("StoreId") String StoreId,
					@Query("SubBrandId") String SubBrandId,
					Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>> callback);

	//上报饮促坊活动
	@GET("/Task/PlanActivity")
	void plan(@Query("ActivityName") String ActivityName,
			  @Query("StoreId") String storeId,
			  @Query("PageSize") int PageSize,
			  @Query("SkipCount") int SkipCount,
			  Callback<CommonModel<List<PlanModel>>> callback);
	//上报缺货与断货
	@GET("/Task/GetStoreOutOfStockMsg")
	void hostsales(@Query("StoreId") String StoreId,
					@Query("SubBrandId") String SubBrandId,
					 Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>> callback);
	//获取促销员缺货消息
	@GET("/Task/GetPromoterOutOfStockList")
	void getsalesstock(Callback<CommonModel<List<MsgsalesModel>>> callback);
	//上报概要详情
	@GET("/Task/PlanActivityDetail")
	void plandetail(@Query("PlanActivityId") int PlanActivityId,
				 @Query("StoreId") String StoreId,
				 Callback<CommonModel<DetailModel>> callback);
	//上报概要保存(assistant)
	@POST("/Task/PlanActivityDetail")
	void updatePlanActivityDetail(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);
	

	//上报概要(endplanactivity)
	@POST("/Task/EndPlanActivity")
	void endPlanActivity(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);


	//上报进货
	@GET("/Task/GetStoreRowDetaiList")
	void getRowListData(@Query("UserId") String UserId,
						  @Query("StoreId") String StoreId,
						  @Query("SubBrandId") String SubBrandId,
						  Callback<CommonModel<StoreRowReportModel>> callback);
	//上报进货保存
	@FormUrlEncoded
	@POST("/Task/SubMintStoreRowDetail")
	void addUpdateRowSkuData(@Field("StoreId") String StoreId,
							  @Field("SubBrandId") String SubBrandId,
							  @Field("UserId") String UserId,
							  @Field("StroeRowId") int StroeRowId,
							  @Field("RowSku") String RowSku,
							  Callback<CommonModel> callback);
	//提交意见反馈带图片
	@POST("/FeedBack/PostFeedBack")
	void commitFeedbacky(@Body MultipartTypedOutput multipartTypedOutput, Callback<CommonModel> callback);

	//查看反馈结果记录
	@GET("/FeedBack/GetFeedBack")
	void getfeedback(@Query("TaskPlanId") String TaskPlanId,
					  @Query("QuestionId") String QuestionId,
					  @Query("StoreId") String StoreId,
					  Callback<CommonModel<FeedbackModel>> callback);
	//查看上报进度
	@GET("/TaskPlan/GetFinishedTaskDetail")
	void getFinishedTaskDetail(@Query("TaskPlanId") String planId,
								Callback<CommonModel<PlanFinishModel>> callback);
	//获取驿站经销商的商品品项
	@GET("/UnitPriceInvent/GetPriceSubBrandList")
	void getSubBrands(@Query("StoreId") String StoreId,
					   Callback<CommonModel<List<PriceSubBrandStatusModel>>> callback);

	//查询采购上报价格
	@GET("/Procurement/QueryProcurementList")
	void getProcurementList(@Query("IsPage") boolean IsPage,
							 @Query("PageSize") int PageSize,
							 @Query("SkipCount") int SkipCount,
							 @Query("StoreId") String StoreId,
							 Callback<CommonModel<List<ProcurementListModel>>> callback);

	//查询采购详情
	@GET("/Procurement/QuerySkuList")
	void getProcurementSkuList(@Query("StoreId") String StoreId,
								@Query("SubBrandId") String SubBrandId,
								Callback<CommonModel<List<StockProcurementModel>>> callback);

	//查询采购详情一单
	@GET("/Procurement/QueryProcurementDetail")
	void getProcurementSkuDetails(@Query("StoreId") String StoreId,
								   @Query("SubBrandId") String SubBrandId,
								   @Query("ProcurementListId") String ProcurementListId,
								   Callback<CommonModel<List<StockProcurementModel>>> callback);

	//保存采购上报数据
	@FormUrlEncoded
	@POST("/Procurement/CreateProcurement")
	void addProcurementSku(@Field("SubBrandId") String SubBrandId,
							@Field("StoreId") String StoreId,
							@Field("ProcurementDetailStr") String ProcurementDetailStr,
							Callback<CommonModel> callback);

	//查询采购和首页价格品牌状态
	@FormUrlEncoded
	@POST("/CtrlMark/Query")
	void  getSubBrandStatus(@Field("CtrlIds")String ctrlIds,
							@Field("QueryDate")String QueryDate,
							Callback<CommonModel<List<StatusTaskModel>>> callback);

	//查询采购状态
	@FormUrlEncoded
	@POST("/CtrlMark/Query")
	void  getProcurementSubStatus(@Field("CtrlIds")String ctrlIds,
								   Callback<CommonModel<List<StatusTaskModel>>> callback);

	//上报货架是否有店内物料
	@FormUrlEncoded
	@POST("/Task/SubMintShelvesDetail")
	void addUpdateShelvesData(@Field("StoreId") String StoreId,
								@Field("UserId") String UserId,
								@Field("StoreShelvesId") int StoreShelvesId,
								@Field("ShelvesList") String ShelvesList,
								Callback<CommonModel> callback);

	//获取货架上报陈列状态数据
	@GET("/Task/GetShelvesList")
	void getShelvesListData(@Query("UserId") String UserId,
							  @Query("StoreId") String StoreId,
							  Callback<CommonModel<ShelfContentModel>> callback);

	//上报复赠
	@GET("/Task/GetGiftDetaiList")
	void getGiftUseListData(@Query("UserId") String UserId,
							@Query("StoreId") String StoreId,
							@Query("SubBrandId") String SubBrandId,
							Callback<CommonModel<GiftUseReportModel>> callback);
	//保存复赠数据
	@FormUrlEncoded
	@POST("/Task/SubMintGiftDetail")
	void addUpdateGiftUseSkuData(@Field("StoreId") String StoreId,
								@Field("SubBrandId") String SubBrandId,
								@Field("UserId") String UserId,
								@Field("StroeGiftId") int StroeGiftId,
								@Field("GiftSku") String GiftSku,
								Callback<CommonModel> callback);

	//获取驿站所有促销员
	@GET("/Task/GetPromoters")
	void getMyPromoters(@Query("StoreId") String StoreId,
						 Callback<CommonModel<List<PromoterModel>>> callback);

	//获取驿站所有待导经销商
	@GET("/Task/GetAllAdventByStore")
	void getWillExpireList(@Query("IsPage") boolean IsPage,
							@Query("PageSize") int PageSize,
							@Query("SkipCount") int SkipCount,
							@Query("StoreId") String StoreId,
							Callback<CommonModel<WillExpireContentModel>> callback);

	//获取待导品项详情
	@GET("/Task/GetAllAdventSkuDetailByStore")
	void getWillExpireSubBrandSkus(@Query("StoreId") String StoreId,
									@Query("SubBrandId") String SubBrandId,
									@Query("StoreAdventId") String StoreAdventId,
									Callback<CommonModel<AdventSkuListModel>> callback);

	//保存待导上报数据
	@FormUrlEncoded
	@POST("/Task/SubmitAllAdventSkuDetailByStore")
	void addUpdateWillExpireSkus(@Field("UserId") String UserId,
								 @Field("StoreId") String StoreId,
								 @Field("SubBrandId") String SubBrandId,
								 @Field("StoreAdventId") String StoreAdventId,
								 @Field("StoreAdventSkuList") String StoreAdventSkuList,
								 @Field("DeleteStoreAdventSkuList") String DeleteStoreAdventSkuList,
								 Callback<CommonModel> callback);

	//查询价格上报商品明细
	@GET("/UnitPriceInvent/GetUnitPriceInventDetail")
	void getPriceSearchSkuData(@Query("StoreId") String StoreId,
							   @Query("SubBrandId") String SubBrandId,
							   Callback<CommonModel<List<PriceSearchSkuModel>>> callback);

	//保存价格上报销量
	@FormUrlEncoded
	@POST("/UnitPriceInvent/SalesVolume")
	void addOrUpdateSkuData(@Field("StoreId") String StoreId,
							   @Field("UserId") String UserId,
							 @Field("SubBrandId") String SubBrandId,
							 @Field("UnitPriceInventList") String UnitPriceInventList,
							 Callback<CommonModel> callback);

	//价格上报货架品项
	@GET("/UnitPriceInvent/GetUnitPriceInventDetail")
	void getStockPriceRowSkuData(@Query("StoreId") String StoreId,
								  @Query("SubBrandId") String SubBrandId,
								  Callback<CommonModel<List<PriceSearchSkuModel>>> callback);

	//查询驿站库存列表
	@GET("/Stock/QueryStoreStockList")
	void getStockList(@Query("StoreId") String StoreId,
					   @Query("SubBrandId") String SubBrandId,
					   Callback<CommonModel<List<StockListModel>>> callback);

	//保存指定库存上报库存
	@FormUrlEncoded
	@POST("/Stock/EditStoreStock")
	void addUpdateStockSku(@Field("UserId") String UserId,
						   @Field("StoreId") String StoreId,
						   @Field("StockDetailListString") String StockDetailListString,
						   Callback<CommonModel> callback);

	//获取服务器时间
	@GET("/FeedBack/QueryDateTimeNow")
	void queryDateTimeNow(Callback<CommonModel<String>> callback);

	/**
	 * Loads the salary months for the given year string, which is sent unchanged as the YearTime
	 * query, and returns a list of WagesModel entries. As with every call here, a failed request
	 * is reported through the callback's failure method, not thrown from this call.
	 */
	@GET("/Salary/GetSalaryMonth")
	void getWages(@Query("YearTime") String yearTime,
				   Callback<CommonModel<List<WagesModel>>> callback);

	/**
	 * Fetches salary detail rows as a list of WagesDetailModel. The Java parameter is named
	 * yearTime, but the server receives its value under the key YearMonth, because Retrofit uses
	 * only the annotation string. Do not assume it takes the same value that getWages sends as
	 * YearTime.
	 */
	@GET("/Salary/GetSalary")
	void getWagesDetail(@Query("YearMonth") String yearTime,
						 Callback<CommonModel<List<WagesDetailModel>>> callback);

	/**
	 * Fetches a task plan's remark by TaskPlanId from /TaskPlan/GetRemark. The reply is read into
	 * the same PlanFinishModel type that getFinishedTaskDetail uses, so any change to that model
	 * affects both calls.
	 */
	@GET("/TaskPlan/GetRemark")
	void  getOutPlanTaskRemark(@Query("TaskPlanId")String TaskPlanId,
							   Callback<CommonModel<PlanFinishModel>> callback);
}
