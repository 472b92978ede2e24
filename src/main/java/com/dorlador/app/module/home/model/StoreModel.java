/*
 * Adds no fields or behavior to StorelistModel. Its only constructor passes all seven arguments
 * unchanged to the parent, which gives a separate type for the same store data.
 */
package com.dorlador.app.module.home.model;

import com.dorlador.app.module.dudaoac.model.StorelistModel;

/**
 * 门店 (GET /Store/Query): StoreId, StoreNo, StoreName, StoreAddress
 */
public class StoreModel extends StorelistModel {
    public StoreModel(String StoreId, String StoreNo, String StoreName, String StoreAddress, String dateTime, int outOfSkuCount, String extra) {
        super(StoreId, StoreNo, StoreName, StoreAddress, dateTime, outOfSkuCount, extra);
    }
}
