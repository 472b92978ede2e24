/*
 * Holds one store's out-of-stock record: store id, number, name and address, the count of SKUs out
 * of stock, a submission time and an extra string. Instances come only from the seven-argument
 * constructor and are Serializable.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 描述:缺货记录实体
 */

public class StorelistModel implements Serializable {

    private String StoreId;//店铺Id
    private String StoreNo;//店铺编号
    private String StoreName;//店铺名称
    private String StoreAddress;//店铺地址
    private int OutOfSkuCount;//缺货数量
    /**
     * Kept as text; no date format is checked or parsed here.
     */
    private String dateTime;//提交时间
    private String extra;//其他

    /**
     * The parameter names match the fields, so this. is needed to assign them. The order puts
     * dateTime before outOfSkuCount, unlike the field order: a call with (id, no, name, address,
     * time, 3, extra) sets OutOfSkuCount to 3.
     */
    public StorelistModel(String StoreId,String StoreNo,String StoreName,String StoreAddress,String dateTime,int outOfSkuCount,String extra) {
        this.StoreId = StoreId;
        this.StoreNo = StoreNo;
        this.StoreName = StoreName;
        this.StoreAddress=StoreAddress;
        this.dateTime = dateTime;
        this.OutOfSkuCount = outOfSkuCount;
        this.extra=extra;

    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public int getOutOfSkuCount() {
        return OutOfSkuCount;
    }

    public void setOutOfSkuCount(int outOfSkuCount) {
        OutOfSkuCount = outOfSkuCount;
    }


}
