/*
 * Plain data holder for one brand's promoter presence in a store: a store id, a brand id and name,
 * a promoter count and a category number. All of them are set through the constructor and read or
 * replaced through getters and setters, with no checks on any value.
 */
package com.dorlador.app.module.dudaoac.Adapter;

public class StorePromoterChildModel {
    private String StoreId;
    private String BrandId;
    private String BrandName;
    /**
     * Held as a float, so the count can carry a fractional value such as 1.5; nothing here rounds
     * it.
     */
    private float  PromoterCount;
    private String CategoryNo;

    public StorePromoterChildModel(String StoreId, String BrandId, String BrandName, float PromoterCount, String CategoryNo) {
        this.StoreId = StoreId;
        this.BrandId = BrandId;
        this.BrandName = BrandName;
        this.PromoterCount = PromoterCount;
        this.CategoryNo = CategoryNo;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String StoreId) {
        this.StoreId = StoreId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public float getPromoterCount() {
        return PromoterCount;
    }

    public void setPromoterCount(float PromoterCount) {
        this.PromoterCount = PromoterCount;
    }

    public String getCategoryNo() {
        return CategoryNo;
    }

    public void setCategoryNo(String CategoryNo) {
        this.CategoryNo = CategoryNo;
    }
}
