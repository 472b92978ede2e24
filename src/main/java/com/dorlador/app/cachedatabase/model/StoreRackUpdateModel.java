/*
 * Rack report cache row with the same twelve fields as StorePromoterUpdateModel; every constructor
 * argument is passed through in the same order.
 */
package com.dorlador.app.cachedatabase.model;

/**
 * 货架提报缓存 (StoreRackUpdate 表的一行)：与 StorePromoterUpdateModel 同一结构
 */
public class StoreRackUpdateModel extends StorePromoterUpdateModel {

    public StoreRackUpdateModel(String taskPlanId, String storeId, String categoryNo, String storeRacksString, String photosId, String photos1, String photos2, String photos3, String photos4, String photos5, String photos6, String cacheTicket) {
        super(taskPlanId, storeId, categoryNo, storeRacksString, photosId, photos1, photos2, photos3, photos4, photos5, photos6, cacheTicket);
    }
}
