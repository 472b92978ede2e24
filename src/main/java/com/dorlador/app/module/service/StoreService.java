/*
 * Declares the store-related server calls as a Retrofit 1 interface. Retrofit builds the
 * implementation, and each void method sends its request asynchronously and hands the parsed
 * reply, or a failure, to the Callback given as its last argument. GET lookups put their inputs in
 * the query string, and form-encoded POSTs put @Field values in the body. The multipart POSTs take
 * a MultipartTypedOutput that the caller must fill completely before the call. Several paths
 * appear twice with different verbs or field sets, so the method called decides what the server
 * receives. The interface holds no state of its own.
 */
package com.dorlador.app.module.service;

import com.dorlador.app.common.Basemodel;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.common.StoreResultModel;
import com.dorlador.app.module.dudaoac.Adapter.FeedbackModel;
import com.dorlador.app.module.dudaoac.Adapter.QuestionStyleModel;
import com.dorlador.app.module.dudaoac.Adapter.SecondaryDisplayModel;
import com.dorlador.app.module.dudaoac.Adapter.StorePromoterModel;
import com.dorlador.app.module.dudaoac.Adapter.Storefmodel;
import com.dorlador.app.module.dudaoac.model.AddhostModel;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.AnnoundetailModel;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.dudaoac.model.ShopSellInfoModel;
import com.dorlador.app.module.dudaoac.model.ShopSellListModel;
import com.dorlador.app.module.dudaoac.model.StoreMainModel;
import com.dorlador.app.module.dudaoac.model.StoreMenuModel;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.dudaoac.model.SubBrandModel;
import com.dorlador.app.module.dudaoac.model.UserPostModel;
import com.dorlador.app.module.dudaoac.model.VerificationAttendanceContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleContentModel;
import com.dorlador.app.module.dudaoac.model.VisitPlanModel;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;
import com.dorlador.app.module.salesac.model.Storesalemodel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;

/**
 * 门店相关接口
 */
public interface StoreService {

    /**
     * 获取门店基础数据
     *
     * @param callback
     */
    @GET("/Store/All")
    void storef(Callback<CommonModel<List<Storefmodel>>> callback);

    /**
     * 分页读取门店
     *
     * @param PageSize
     * @param SkipCount
     * @param StoreName 门店名称
     */
    @GET("/Store/Query")
    void queryStoreQ(@Query("PageSize") int PageSize,
                     @Query("SkipCount") int SkipCount,
                     @Query("StoreName") String StoreName,
                     Callback<StoreResultModel> response);

    /**
     * 分页取所有门店,包含没有任务的
     *
     * @param queryDate  查询的人力周期内的某一天
     * @param pagesize
     * @param SkipCount
     * @param StoreName
     * @param callback
     */
    @GET("/Task/GetAllStoreInSupervisor")
    void getAllStoreOfSupervisor(@Query("IsPage") boolean IsPage, @Query("PageSize") int pagesize, @Query("SkipCount") int SkipCount,
                                 @Query("StoreName") String StoreName, @Query("QueryDate") String queryDate,
                                 Callback<CommonModel<ListCommon<List<SalesSearchStoreModel>>>> callback);

    /**
     * 添加拜访计划
     *
     * @param StoreId
     * @param TaskDetailTypeCode
     * @param TaskTypeCode
     * @param PlanStartDate
     * @param PlanEndDate
     */
    @FormUrlEncoded
    @POST("/TaskPlan/AddVisitPlan")
    void committask(@Field("StoreId") List<String> StoreId,
                    @Field("TaskDetailTypeCode") String TaskDetailTypeCode, @Field("TaskTypeCode") String TaskTypeCode,
                    @Field("PlanStartHHSS") String PlanStartDate, @Field("PlanEndHHSS") String PlanEndDate, Callback<CommonModel> response);

    /**
     * 按计划类型与门店名称取所有门店
     *
     * @param TaskPlanTypeCode
     * @param StoreName
     * @param response
     */
    @GET("/TaskPlan/GetQueryAllStoreList")
    void gettaskall(@Query("TaskPlanTypeCode") String TaskPlanTypeCode, @Query("StoreName") String StoreName,
                    Callback<CommonModel<AddhostModel>> response);

    /**
     * 分页取拜访计划
     *
     * @param IsPage
     * @param PageSize
     * @param SkipCount
     * @param TaskPlanType
     * @param DateTime
     * @param callback
     */
    @GET("/TaskPlan/GetQueryVisitPlan")
    void getVisitPlanInAndOut(@Query("IsPage") boolean IsPage, @Query("PageSize") int PageSize,
                              @Query("SkipCount") int SkipCount, @Query("TaskPlanType") String TaskPlanType,
                              @Query("DateTime") String DateTime, Callback<CommonModel<VisitPlanModel>> callback);

    /**
     * 门店详情
     *
     * @param StoreId  门店ID
     * @param response
     */
    @GET("/Store/GetStoreDetail")
    void getstoreall(@Query("StoreId") String StoreId, Callback<CommonModel<StoreallModel>> response);


    /**
     * Takes nothing but the callback, so the request carries no caller input beyond what the
     * RestAdapter adds to every request; the reply body is converted into a CommonModel wrapping
     * one StoreMainModel.
     */
    @GET("/Task/OutOfStockStore")
    void getstocks(Callback<CommonModel<StoreMainModel>> response);

    /**
     * Returns the /Personal/Store result as a list of Storesalemodel. This is the same
     * list-in-CommonModel shape that storef uses for /Store/All, but the element type comes from
     * the salesac package.
     */
    @GET("/Personal/Store")
    void perstore(Callback<CommonModel<List<Storesalemodel>>> response);

    /**
     * Reads the sales target figures into a SalesdataModel; nothing in the call selects whose
     * figures are returned.
     */
    @GET("/Task/GetSalesTarget")
    void getpercent(Callback<CommonModel<SalesdataModel>> response);

    /**
     * Sends the plan id as the TaskPlanId query parameter and reads the reply into a
     * FeedbackModel, the same type getWorkTaskQuestionDetails uses. commitQA POSTs to this same
     * /Task/QA path, so the HTTP verb alone separates reading from submitting.
     */
    @GET("/Task/QA")
    void getfeed(@Query("TaskPlanId") String id, Callback<CommonModel<FeedbackModel>> response);

    /**
     * Fetches announcement titles as a list of AnnounModel; getannoundetail fetches a single
     * announcement by its AnnouncementId.
     */
    @GET("/Announcement/GetAnnouncementTitle")
    void getannoun(Callback<CommonModel<List<AnnounModel>>> response);

    /**
     * Sends the id as an int query parameter, so a caller holding it as text must convert it
     * first; the reply is one AnnoundetailModel.
     */
    @GET("/Announcement/GetAnnouncement")
    void getannoundetail(@Query("AnnouncementId") int id, Callback<CommonModel<AnnoundetailModel>> response);

    /**
     * Pages through brands filtered by Name and attaches the token as an AccessToken header for
     * this request alone. The reply is read into Basemodel rather than a CommonModel wrapper.
     */
    @GET("/Brand/Query")
    void brand(@Header("AccessToken") String token, @Query("PageSize") int pageSize, @Query("SkipCount") int skipCount,
               @Query("Name") String name, Callback<Basemodel> brand);

    @GET("/Brand/Query")
    void getBrand(@Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                  @Query("Name") String Name, @Query("CategoryNo") String CategoryNo, Callback<Basemodel> callback);

    /**
     * Returns every sub-brand in one list; unlike the brand queries, it has no paging or filter
     * parameters.
     */
    @GET("/Brand/SubBrand")
    void getSubBrand(Callback<CommonModel<List<SubBrandModel>>> callback);

    /**
     * 根据部门型号与门店过滤二次陈列
     *
     * @param StoreId
     * @param CategoryNo
     * @param callback
     */
    @GET("/Task/SecondaryDisplay")
    void getSecondaryDisplay(@Query("StoreId") String StoreId, @Query("CategoryNo") String CategoryNo,
                             Callback<CommonModel<SecondaryDisplayModel>> callback);

    /**
     * POSTs to the same path that getSecondaryDisplay reads. The whole request body is the
     * caller's MultipartTypedOutput and nothing is added to it here, so every value the server
     * needs must already be a part in it.
     */
    @POST("/Task/SecondaryDisplay")
    void updateSecondaryDisplay(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    /**
     * Reads promoter data for one store and category, using the same StoreId and CategoryNo query
     * pair as getSecondaryDisplay, and parses it into a StorePromoterModel.
     */
    @GET("/Task/StorePromoter")
    void getStorePromoter(@Query("StoreId") String StoreId, @Query("CategoryNo") String CategoryNo,
                          Callback<CommonModel<StorePromoterModel>> callback);

    /**
     * Writes to the /Task/StorePromoter path that getStorePromoter reads, using a caller-built
     * multipart body. The reply is a bare CommonModel with no typed payload, so success is judged
     * from the wrapper alone.
     */
    @POST("/Task/StorePromoter")
    void updateStorePromoter2(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    /**
     * Multipart POST to /Task/StoreRack. No GET for this path is declared here, so the request
     * content comes entirely from the parts the caller assembles.
     */
    @POST("/Task/StoreRack")
    void updateStoreRack2(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    /**
     * Targets the same /TaskPlan/AddVisitPlan path as committask, but leaves out StoreId and adds
     * a free-text Remark, so the request carries no store. committask, by contrast, sends one
     * StoreId field for each element of its list. Both send the time range in PlanStartHHSS and
     * PlanEndHHSS.
     */
    @FormUrlEncoded
    @POST("/TaskPlan/AddVisitPlan")
    void commitTaskOfOutPlan(@Field("TaskDetailTypeCode") String detailTypeCode,  //进入拜访计划中的 其他任务
                       @Field("TaskTypeCode") String taskTypeCode,
                       @Field("PlanStartHHSS") String planStartHHSS,
                       @Field("PlanEndHHSS") String planEndHHSS,
                       @Field("Remark") String remark,
                       Callback<CommonModel> commonModelCallback);

    /**
     * Loads one work-task question, selected by control code, question id and store, into the
     * FeedbackModel that getfeed also uses. commitDailyTaskQuestionnaire posts to the matching
     * /Task/UpdateWorkTaskQuestion path.
     */
    @GET("/Task/QueryWorkTaskQuestion")
    void getWorkTaskQuestionDetails(@Query("CtrlCode") String CtrlCode,
                                    @Query("QuestionId") String QuestionId,
                                    @Query("StoreId") String StoreId,
                                    Callback<CommonModel<FeedbackModel>> callback);

    /**
     * Submits the questionnaire as a caller-built multipart body; the reply has no typed payload,
     * so only the CommonModel wrapper tells the caller whether it succeeded.
     */
    @POST("/Task/UpdateWorkTaskQuestion")
    void commitDailyTaskQuestionnaire(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    /**
     * Only reads data, yet it is declared as a form-encoded POST, so the StoreId travels in the
     * request body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/CtrlMark/QueryTaskCtrlMarks")
    void getWorkTaskQuestionnaires(@Field("StoreId") String storeId,
                                   Callback<CommonModel<List<QuestionnaireTaskModel>>> callback);

    /**
     * Fetches the QA types as a list of QuestionStyleModel, with no filter or paging.
     */
    @GET("/Task/QAType")
    void getQA(Callback<CommonModel<List<QuestionStyleModel>>> callback);

    /**
     * POST counterpart to getfeed on /Task/QA. The multipart body, including any files, must be
     * built by the caller before this call.
     */
    @POST("/Task/QA")
    void commitQA(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    /**
     * Sends a caller-built multipart body to /Task/PriceAnomaly. Despite its generic name, this is
     * the only method here that targets that path.
     */
    @POST("/Task/PriceAnomaly")
    void commit(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    /**
     * 数据核查 考勤
     *
     * @param IsPage
     * @param PageSize
     * @param SkipCount
     * @param AttendanceData
     * @param callback
     */
    @GET("/DataCheck/GetAttendanceCheck")
    void getVerificationAttendanceList(@Query("IsPage") boolean IsPage, @Query("PageSize") int PageSize,
                                       @Query("SkipCount") int SkipCount, @Query("AttendanceData") String AttendanceData,
                                       Callback<CommonModel<VerificationAttendanceContentModel>> callback);

    /**
     * 数据核查 请假
     *
     * @param IsPage
     * @param PageSize
     * @param SkipCount
     * @param LeaveData
     * @param callback
     */
    @GET("/DataCheck/GetLeaveCheck")
    void getVerificationLeaveList(@Query("IsPage") boolean IsPage, @Query("PageSize") int PageSize,
                                  @Query("SkipCount") int SkipCount, @Query("LeaveData") String LeaveData,
                                  Callback<CommonModel<VerificationLeaveContentModel>> callback);

    /**
     * 数据核查 排班
     *
     * @param StoreId
     * @param StartDate
     * @param EndDate
     * @param callback
     */
    @GET("/DataCheck/GetSchedualCkeck")
    void getVerificationScheduleList(@Query("StoreId") String StoreId, @Query("StartDate") String StartDate,
                                     @Query("EndDate") String EndDate,
                                     Callback<CommonModel<VerificationScheduleContentModel>> callback);


//    ---------------------------------------门店营销-------------------------------------------------------

    /**
     * 门店营销 取销售信息列表
     *
     * @param IsPage
     * @param PageSize
     * @param SkipCount
     * @param StoreName
     * @param IsDone
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/QueryStoreSellList")
    void getShopSellList(@Field("IsPage") boolean IsPage, @Field("PageSize") int PageSize, @Field("SkipCount") int SkipCount,
                         @Field("StoreNmae") String StoreName, @Field("IsDone") boolean IsDone, Callback<CommonModel<ShopSellListModel>> callback);

    /**
     * 门店营销 取门店职位列表
     *
     * @param callback
     */
    @GET("/Common/QueryPositionList")
    void getShopUserPostData(Callback<CommonModel<List<UserPostModel>>> callback);


    /**
     * 门店营销 取销售现有信息列表
     *
     * @param StroeSellId
     * @param callback
     */
    @GET("/StoreSell/QuerySellDetail")
    void getShopSellInfo(@Query("storeSellId") int StroeSellId, Callback<CommonModel<ShopSellInfoModel>> callback);

    /**
     * 门店营销 增加用户到销售信息列表
     *
     * @param StroeSellId
     * @param Strjson
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/AddStoreSellUser")
    void addOrUpdateSellInfo(@Field("StoreSellId") int StroeSellId, @Field("StrStoreSellUser") String Strjson, Callback<CommonModel> callback);

    /**
     * 门店营销  获取左边功能菜单
     *
     * @param callback
     */
    @GET("/SysMenu/GetStoreSysMenuList")
    void getStoreMenuList(Callback<CommonModel<List<StoreMenuModel>>> callback);

    /**
     * 门店营销 ，销售信息 人员解除绑定
     *
     * @param StoreId
     * @param UserId
     * @param StroeSellId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/Unbundling")
    void unbindUser(@Field("UserId") String StoreId, @Field("StoreId") String UserId, @Field("StoreSellId") int StroeSellId, Callback<CommonModel> callback);

    /**
     * 门店营销 ,取消销售人员，附带人员离职数据保存
     *
     * @param SellUserGuid
     * @param StoreSellId
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/LeaveSellUser")
    void firedUser(@Field("SellUserGuid") String SellUserGuid, @Field("StoreSellId") int StoreSellId, Callback<CommonModel> callback);

    /**
     * 更加人员信息 ，人员替换
     *
     * @param StoreSellId
     * @param UserId            //旧用户ID
     * @param PositionId        // 岗位ID
     * @param PositionName
     * @param UserName
     * @param UserMobile
     * @param TrainingBegin     //培训开始时间
     * @param TrainingEnd       //培训结束时间
     * @param callback
     */
    @FormUrlEncoded
    @POST("/StoreSell/ReplaceSellUser")
    void replaceSellUser(@Field("StoreSellId") int StoreSellId, @Field("OldlUserGuid") String UserId, @Field("PositionId") String PositionId,
                         @Field("PositionName") String PositionName, @Field("UserName") String UserName, @Field("UserMobile") String UserMobile,
                         @Field("TrainingBegin") String TrainingBegin, @Field("TrainingEnd") String TrainingEnd,
                         Callback<CommonModel> callback);

}
