/*
 * Holds one store's entry for a list: name, address, planned and actual distribution counts and
 * the StoreSellId key. It carries five of ShopSellInfoModel's fields under the same names, without
 * the store id, done flag or user list, and is Serializable.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 描述:店铺列表
 */

public class ShopSellModel implements Serializable {
    private String StoreName;//店铺名称
    private String StoreAddress;//店铺地址
    /**
     * Both counts are plain ints stored as given; nothing keeps the actual count at or below the
     * planned one.
     */
    private int ShouldSellCount;//应铺货数量
    private int ActuallySellCount;//实际铺货数量
    private int StoreSellId;//店铺主键

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public int getShouldSellCount() {
        return ShouldSellCount;
    }

    public void setShouldSellCount(int shouldSellCount) {
        ShouldSellCount = shouldSellCount;
    }

    public int getStoreSellId() {
        return StoreSellId;
    }

    public void setStoreSellId(int storeSellId) {
        StoreSellId = storeSellId;
    }

    public int getActuallySellCount() {
        return ActuallySellCount;
    }

    public void setActuallySellCount(int actuallySellCount) {
        ActuallySellCount = actuallySellCount;
    }
}
