/*
 * A read-only store detail with id, number, name and address as strings. The store number is a
 * second identifier kept beside the id.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 门店详情 (GET /Store/GetStoreDetail)
 */
public class StoreallModel {
    private String StoreId;//门店Id
    private String StoreName;//门店名称
    private String StoreNo;//门店编号
    private String Address;//门店地址

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public String getAddress() {
        return Address;
    }
}
