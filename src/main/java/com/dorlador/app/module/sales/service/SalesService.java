/*
 * Declares the Retrofit 1 HTTP endpoints the sales module calls: sales-target and promoter sales
 * figures, point exchange, leaving and returning to post, reimbursement, and vacation and overtime
 * applications with manager approval. A RestAdapter builds the implementation and prefixes each
 * relative path with its endpoint. Every method returns void and takes a Callback last, so calls
 * are asynchronous and the outcome arrives later through success or failure. Responses come
 * wrapped in CommonModel, typed by payload for reads and raw for submissions. No method keeps
 * state or needs calls in a given order.
 */
package com.dorlador.app.module.sales.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandCommModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.model.IntegralCommModel;
import com.dorlador.app.module.sales.model.IntegralExchangeGoodsModel;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.model.LeaveReasonModel;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.model.VacationDetailModel;
import com.dorlador.app.module.sales.model.VacationDurationModel;
import com.dorlador.app.module.sales.model.VacationModel;
import com.dorlador.app.module.salesac.model.SalesPosModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

public interface SalesService {
    //--dudao_ac
    @GET("/SalesCheck/GetSalesCheck")
    void getSalesReachedSkusData(
            @Query("UserId") String userId,
            @Query("StoreId") String StoreId,
            @Query("StaticType") String staticType,
            @Query("YearMonth") String yearMonth,
            @Query("CategoryId") String categoryId,
            Callback<CommonModel<SalesReachedBrandCommModel>> callback);

    /**
     * Calls the same path as getSalesReachedSkusData but without CategoryId. Because a null query
     * argument is dropped, calling the other method with categoryId null sends an identical
     * request. The two differ only in whether the caller can filter by category, and both expect
     * the same SalesReachedBrandCommModel payload.
     */
    @GET("/SalesCheck/GetSalesCheck")
    void getSalesReachedDataByParams(
            @Query("UserId") String userId,
            @Query("StoreId") String StoreId,
            @Query("StaticType") String staticType,
            @Query("YearMonth") String yearMonth,
            Callback<CommonModel<SalesReachedBrandCommModel>> callback);

    //销售达标情况接口
    @GET("/SalesCheck/GetSalesRanking")
    void getSalesReachedData(
            @Query("UserId") String UserId,
            @Query("SalesType") String SalesType,
            @Query("CheckType") String CheckType,
            @Query("YearMonth") String YearMonth,
            Callback<CommonModel<List<SalesReachedItemModel>>> callback);

    //门店查询促销员销售情况
    @GET("/Task/GetPostSaleTotal")
    void getPosSalesData(
            @Query("UserId") String userId,
            @Query("StoreId") String StoreId,
            Callback<CommonModel<SalesPosModel>> callback);

    /**
     * Sends the caller-built multipart request unchanged, and this method adds no parameters of
     * its own, so the caller decides entirely which parts it holds. The raw CommonModel type means
     * the reply is read only as a status envelope, with no typed payload.
     */
    @POST("/Task/PosSaleTotal")
    void postPosSales(@Body MultipartTypedOutput request,
                      Callback<CommonModel> callback);

    @FormUrlEncoded
    @POST("/Point/ExchangeGoods")
    void exchangeGoods(
            @Field("UserId") String UserId,
            @Field("RuleId") String RuleId,
            Callback<CommonModel> callback);

    @FormUrlEncoded
    @POST("/LeavePost/QueryLeavePostList")
    void queryLeavePostList(@Field("StoreId") String storeId,
                            Callback<CommonModel<List<LeaveBackModel>>> callback);

    /**
     * 获取兑换商品数据
     */
    @GET("/Point/GetExchangeRule")
    void getExchangeGoodsData(
            @Query("UserId") String userId,
            Callback<CommonModel<List<IntegralExchangeGoodsModel>>> callback);

    /**
     * 获取我的积分数据
     */
    @GET("/Point/GetPointDetail")
    void getMyIntegralData(@Query("PageSize") String pageSize,
                           @Query("SkipCount") String skipCount,
                           @Query("UserId") String userId,
                           @Query("RuleType") String ruleType,
                           Callback<CommonModel<IntegralCommModel>> callback);

    /**
     * Values are sent as query text via String.valueOf: the ints in decimal, and Status as "true"
     * or "false". Primitive parameters can never be null, so all three keys are always present in
     * the URL. The payload is a ListCommonModel wrapping the list.
     */
    @GET("/Vacation/GetApplicationList")
    void getApplicationList(
            @Query("PageSize") int PageSize,
            @Query("SkipCount") int SkipCount,
            @Query("Status") boolean Status,
            Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>> callback);

    /**
     * As with the other paged lists, IsPage, PageSize and SkipCount are primitives and so are
     * always sent. The request carries only these three keys, so no other client-side filter
     * reaches the server.
     */
    @GET("/Vacation/GetOverTimeList")
    void GetOverTimeList(
            @Query("IsPage") boolean IsPage,
            @Query("PageSize") int PageSize,
            @Query("SkipCount") int SkipCount,
            Callback<CommonModel<ListCommonModel<List<OverTimeModel>>>> callback);

    /**
     * 获取离岗原因
     */
    @GET("/LeavePost/GetLeavePostReason")
    void getLeavePostReason(Callback<CommonModel<List<LeaveReasonModel>>> callback);

    /**
     * 门店申请离岗
     */
    @FormUrlEncoded
    @POST("/LeavePost/LeavePost")
    void leavePost(@Field("StoreId") String storeId,
                   @Field("ReasonCode") String reasonCode,
                   @Field("OtherReason") String otherReason,
                   Callback<CommonModel> callback);

    /**
     * 门店申请返岗
     */
    @FormUrlEncoded
    @POST("/LeavePost/ReturnPost")
    void returnPost(@Field("ReasonCode") String reasonCode,
                    @Field("OtherReason") String otherReason,
                    @Field("StoreId") String storeId,
                    Callback<CommonModel> callback);


    /**
     * 获取费用申请类型
    **/
    @GET("/Reimburse/ApiGetReimburseType")
    void getReimburseType(Callback<CommonModel<List<TypeModel>>> callback);
    /**
     * 提交费用申请
     */
    @POST("/Reimburse/ApiAddReimburse")
    void addReimburse(@Body MultipartTypedOutput request, Callback<CommonModel> callback);


    /**
     * 获取报销申请列表
     */
    @GET("/Reimburse/GetReimburseList")
    void getReimburseList(@Query("IsPage") boolean IsPage,
                          @Query("PageSize") int PageSize,
                          @Query("SkipCount") int SkipCount,
                          @Query("ReimbursementCategory") String ReimbursementCategory,
                          Callback<CommonModel<ListCommonModel<List<ExpenseModel>>>> callback);

    /**
     * 获取报销详情
     */
    @GET("/Reimburse/ApiGetReimburseDetail")
    void getReimburseDetail(
            @Query("ApplicationId") String ApplicationId,
            Callback<CommonModel<ExpenseModel>> callback);

    /**
     * 更新费用申请单
    **/
    @POST("/Reimburse/ApiUpdaetReimburse")
    void updaetReimburse(@Body MultipartTypedOutput request, Callback<CommonModel> callback);

    /**
     * 经理可操作的费用申请单的审批同意或拒绝
    **/
    @GET("/ApiApprove/ReimburseMailApprove")
    void reimburseMailApprove(@Query("Id") String Id,
                              @Query("status") String status,
                              @Query("ApproveReason") String ApproveReason,
                              Callback<CommonModel> callback);


    //-------------------- 请假加班 -------------------------------
    /**
     * 获取年假余额
     */
    @POST("/Vacation/GetYearHoliday")
    void getYearHoliday(Callback<CommonModel<VacationDurationModel>> callback);
    /**
     * 获取假期类型
     */
    @POST("/Vacation/GetVacationTypeEnum")
    void GetVacationTypeEnum(Callback<CommonModel<List<TypeModel>>> callback);
    /**
     * 获取加班类型
     */
    @POST("/Vacation/GetOverWorkTypeEnum")
    void GetOverWorkTypeEnum(Callback<CommonModel<List<TypeModel>>> callback);
    /**
     * 提交加班申请单
     */
    @POST("/Vacation/AddOverTime")
    void AddOverTime(@Body MultipartTypedOutput request, Callback<CommonModel> callback);
    /**
     * 更新加班申请单
     */
    @POST("/Vacation/AjaxUpdateOverTime")
    void AjaxUpdateOverTime(@Body MultipartTypedOutput request, Callback<CommonModel> callback);
    /**
     * 获取加班申请详情
    **/
    @GET("/Vacation/GetOverTimeDetail")
    void GetOverTimeDetail(@Query("ApplicationId") String ApplicationId,
                           Callback<CommonModel<OverTimeModel>> callback);
    /**
     * 经理可操作的加班申请单的审批同意或拒绝
     **/
    @GET("/ApiApprove/OverTimeMailApprove")
    void overtimeMailApprove(@Query("Id") String Id,
                              @Query("status") String status,
                              @Query("ApproveReason") String ApproveReason,
                              Callback<CommonModel> callback);

    /**
     * 提交请假申请单
     */
    @POST("/Vacation/AddVacation")
    void AddVacation(@Body MultipartTypedOutput request, Callback<CommonModel> callback);
    /**
     * 更新请假申请单
     */
    @POST("/Vacation/AjaxUpdateVacation")
    void AjaxUpdateVacation(@Body MultipartTypedOutput request, Callback<CommonModel> callback);
    /**
     * 获取请假列表
     */
    @GET("/Vacation/GetVacationList")
    void GetVacationList(@Query("IsPage") boolean IsPage,
                          @Query("PageSize") int PageSize,
                          @Query("SkipCount") int SkipCount,
                          Callback<CommonModel<ListCommonModel<List<VacationModel>>>> callback);
    /**
     * 获取请假详情
    **/
    @GET("/Vacation/GetVacationDetail")
    void GetVacationDetail(@Query("ApplicationId") String ApplicationId,
                          Callback<CommonModel<VacationDetailModel>> callback);

    /**
     * 经理可操作的请假申请单的审批同意或拒绝
     **/
    @GET("/ApiApprove/VacationMailApprove")
    void vacationMailApprove(@Query("Id") String Id,
                             @Query("status") String status,
                             @Query("ApproveReason") String ApproveReason,
                             Callback<CommonModel> callback);
}
