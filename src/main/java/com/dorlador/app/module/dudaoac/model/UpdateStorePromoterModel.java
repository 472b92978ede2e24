/*
 * Carries the promoter count to upload for one brand, with both values set together by the
 * constructor.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 描述:上传促销员数量实体
 */

public class UpdateStorePromoterModel {
    private String BrandId;//品牌id
    /**
     * Stored as a float, so fractional counts such as 1.5 are accepted as given.
     */
    private float PromoterCount;//促销员个数

    public UpdateStorePromoterModel(String brandId,float promoterCount) {
        BrandId = brandId;
        PromoterCount=promoterCount;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public float getPromoterCount() {
        return PromoterCount;
    }

    public void setPromoterCount(float promoterCount) {
        PromoterCount = promoterCount;
    }
}
