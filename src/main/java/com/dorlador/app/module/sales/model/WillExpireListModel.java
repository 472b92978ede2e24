/*
 * One row of the near-expiry goods report list: who submitted it, for which store, when, and how
 * many SKUs. AdventId is its only identifier.
 */
package com.dorlador.app.module.sales.model;

/**
 * 临期品提报记录
 */
public class WillExpireListModel {
    private String AdventId;//临期品采集Id
    private String UserName;//提报人
    private String StoreName;//门店名称
    private String CreateTime;//提报时间
    private int SkuCount;//SKU 数

    public String getAdventId() {
        return AdventId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getSkuCount() {
        return SkuCount;
    }
}
