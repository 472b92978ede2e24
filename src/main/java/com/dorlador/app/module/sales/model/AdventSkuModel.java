/*
 * Holds one SKU in a store's near-expiry collection together with its list of expiry detail rows;
 * there are getters only, so nothing in this class assigns the fields.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

/**
 * 临期品: 一个 SKU 及其临期明细
 */
public class AdventSkuModel {
    private int StoreAdventId;//临期品采集Id
    private String SkuId;//产品Id
    private String SkuName;//产品名称
    private String UnitCode;//单位
    private List<AdventSkuItemModel> AdventDetails;//临期明细

    public int getStoreAdventId() {
        return StoreAdventId;
    }

    public String getSkuId() {
        return SkuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public String getUnitCode() {
        return UnitCode;
    }

    public List<AdventSkuItemModel> getAdventDetails() {
        return AdventDetails;
    }
}
