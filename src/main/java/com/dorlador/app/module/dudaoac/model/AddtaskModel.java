/*
 * One store a visit plan can be added for; it exposes only getters, so callers can read but not
 * change its id, name and address.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 可添加拜访计划的门店
 */
public class AddtaskModel {
    private String StoreId;//门店Id
    private String StoreName;//门店名称
    private String Address;//门店地址

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getAddress() {
        return Address;
    }
}
