/*
 * Pairs a store gift id with one gift SKU detail object. With no constructor, the id starts at 0
 * and the detail is null until set.
 */
package com.dorlador.app.module.salesac.model;

public class GiftUseReportModel {
    private int StoreGiftId;
    private GiftSkuDetailListModel GiftSkuDetailList;

    public int getStoreGiftId() {
        return StoreGiftId;
    }

    public void setStoreGiftId(int storeGiftId) {
        StoreGiftId = storeGiftId;
    }

    public void setGiftSkuDetailList(GiftSkuDetailListModel giftSkuDetailList) {
        this.GiftSkuDetailList = giftSkuDetailList;
    }

    public GiftSkuDetailListModel getGiftSkuDetailList() {
        return GiftSkuDetailList;
    }
}
