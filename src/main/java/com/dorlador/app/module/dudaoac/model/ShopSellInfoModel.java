/*
 * Describes one store's distribution record for new items: store keys, name and address, planned
 * and actual counts, a done flag and a list of per-user entries. Fields are filled through setters
 * after the implicit no-argument constructor. Because the class is Serializable, serializing an
 * instance also writes the nested list and each of its elements.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:店铺新品信息
 */

public class ShopSellInfoModel implements Serializable {
    private int StoreSellId;//店铺主键
    private String StoreName;//店铺名称
    private String StoreAddress;//店铺地址
    private int ShouldSellCount;//应铺货数量
    private int ActuallySellCount;//实际铺货数量
    /**
     * An int rather than a boolean, with no range enforced, so whatever value is set is kept as
     * is.
     */
    private int IsDone;//是否已铺货
    private String StoreId;//店铺Id
    private List<ShopSellInfoUserModel> StoreUserSellList;

    public int getStoreSellId() {
        return StoreSellId;
    }

    public void setStoreSellId(int storeSellId) {
        StoreSellId = storeSellId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public void setStoreAddress(String storeAddress) {
        StoreAddress = storeAddress;
    }

    public int getShouldSellCount() {
        return ShouldSellCount;
    }

    public void setShouldSellCount(int shouldSellCount) {
        ShouldSellCount = shouldSellCount;
    }

    public int getActuallySellCount() {
        return ActuallySellCount;
    }

    public void setActuallySellCount(int actuallySellCount) {
        ActuallySellCount = actuallySellCount;
    }

    public int getIsDone() {
        return IsDone;
    }

    public void setIsDone(int isDone) {
        IsDone = isDone;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    /**
     * The accessors for StoreUserSellList use the name ShopSellUserList, so bean-style tools see
     * that property name; the list reference is returned and stored without copying.
     */
    public List<ShopSellInfoUserModel> getShopSellUserList() {
        return StoreUserSellList;
    }

    public void setShopSellUserList(List<ShopSellInfoUserModel> shopSellUserList) {
        StoreUserSellList = shopSellUserList;
    }
}
