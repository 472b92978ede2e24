/*
 * Describes one store's stock state: identifiers and name as strings, status and notice status as
 * ints, a SKU count, a notice name and an updated flag. The setters store values exactly as given,
 * and none of them validate anything.
 */
package com.dorlador.app.module.home.model;

/**
 * 存储库存实体类
 *
 */
public class StoreStatusModel {

    private String StoreId;
    private String StoreName;
    private String StoreNo;
    /**
     * This int has no range check and stays 0 when it is never set, as do SkuCount and
     * NoticeStatus.
     */
    private int StoreStatus;
    private int SkuCount;
    private int NoticeStatus;
    private String NoticeName;
    /**
     * The accessors are named isUpdated and setUpdated while the field is IsUpdated, so
     * bean-property tools see the name "updated" but field-based mappers such as Gson see
     * "IsUpdated".
     */
    private boolean IsUpdated;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public void setStoreNo(String storeNo) {
        StoreNo = storeNo;
    }

    public int getStoreStatus() {
        return StoreStatus;
    }

    public void setStoreStatus(int storeStatus) {
        StoreStatus = storeStatus;
    }

    public int getSkuCount() {
        return SkuCount;
    }

    public void setSkuCount(int skuCount) {
        SkuCount = skuCount;
    }

    public int getNoticeStatus() {
        return NoticeStatus;
    }

    public void setNoticeStatus(int noticeStatus) {
        NoticeStatus = noticeStatus;
    }

    public String getNoticeName() {
        return NoticeName;
    }

    public void setNoticeName(String noticeName) {
        NoticeName = noticeName;
    }

    public boolean isUpdated() {
        return IsUpdated;
    }

    public void setUpdated(boolean updated) {
        IsUpdated = updated;
    }
}
