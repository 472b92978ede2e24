package com.dorlador.app.module.home.service;

import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.home.model.MenuContentModel;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.model.StoreStatusModel;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 门店及菜单相关接口
 *
 */
public interface StoreService {

    /***
     *获取中心数据URL
     */
    @GET("/Common/GetWebBaseUrl")
    void getWebBaseUrl(Callback<CommonModel> callback);

    /***
     *设置店
     */
    @POST("/Personal/SetStore")
    void setStore(Callback<CommonModel> callback);

    /***
     *获取门店列表
     */
    @GET("/Store/Query")
    void getStore(@Query("IsPage") boolean isPage, Callback<CommonModel<ListCommon<List<StoreModel>>>> callback);

    /***
     *获取门店列表
     */
    @GET("/Store/Query")
    void getStores(@Query("StoreName") String storeName,
                   @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                   Callback<CommonModel<ListCommon<List<StoreModel>>>> callback);

    /***
     *获取菜单权限列表
     */
    @GET("/SysMenu/GetSysMenuList")
    void getMenuList(Callback<CommonModel<MenuListModel>> callback);

    /***
     *获取菜单权限列表
     */
    @GET("/SysMenu/GetSysMenuList")
    void getBrandMenuList(Callback<CommonModel<List<MenuContentModel>>> callback);

    /***
     *获取价格库存列表
     */
    @GET("/UnitPriceInvent/GetPriceStoreList")
    void getPriceStoreLists(@Query("StoreName") String storeName, @Query("UserId") String userId,@Query("IsPage") boolean isPage,
                   @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                   Callback<CommonModel<ListCommon<List<StoreStatusModel>>>> callback);

    /***
     *获取库存列表
     */
    @GET("/Store/QueryStock")
    void getStockStores(@Query("StoreName") String storeName,
                   @Query("PageSize") int PageSize, @Query("SkipCount") int SkipCount,
                   Callback<CommonModel<ListCommon<List<StoreStatusModel>>>> callback);

    /***
     *销售业绩
     */
    @GET("/Task/GetSalesTarget")
    void getSalesTarget(Callback<CommonModel<SalesdataModel>> callback);
}
