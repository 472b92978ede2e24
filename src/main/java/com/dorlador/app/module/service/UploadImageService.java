/*
 * Declares Retrofit 1 calls that upload check-in and plan-finish data, start a plan activity, or
 * ask whether a location is correct for a store. Every call runs asynchronously and reports
 * through its Callback.
 */
package com.dorlador.app.module.service;

import com.google.gson.JsonElement;
import com.dorlador.app.common.CommonModel;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * 上传图片
 */
public interface UploadImageService {

    /**
     * Each map entry becomes a query parameter, and the photo is sent as the Photos part of a
     * multipart body. The reply arrives as a raw Gson JsonElement, so the caller must extract
     * fields itself, unlike the CommonModel replies of signIn2.
     */
    @Multipart
    @POST("/VisitPlan/CheckInForApp")
    void signIn(@QueryMap Map<String, Object> map,
                @Part("Photos") TypedFile photos,
                Callback<JsonElement> callback);

    @POST("/TaskPlan/PostfinishPlan")
    void PostfinishPlan(@Body MultipartTypedOutput parts,
                        Callback<CommonModel> callback);

    @POST("/TaskPlan/CheckInForApp")
    void signIn2(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);


    @POST("/TaskPlan/IsVisitCorrectArea")
    void isInValidArea(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    @POST("/Task/StartPlanActivity")
    void startPlanActivity(@Body MultipartTypedOutput parts, Callback<CommonModel> callback);

    @GET("/Store/InCorrectArea")//验证是否在地图方位正确
    void isInCorrectArea(@Query("Location") String LocationM, @Query("StoreId") String StoreId, Callback<CommonModel> callback);


}
