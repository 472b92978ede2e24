/*
 * Carries the rack count to upload for one brand, with both values set together by the
 * constructor.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 描述:上传货架数量实体
 */

public class UpdateStoreRackModel {
    private String BrandId;//品牌id
    private float RackCount;//货架个数

    public UpdateStoreRackModel(String brandId,float rackCount) {
        BrandId = brandId;
        RackCount=rackCount;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public float getRackCount() {
        return RackCount;
    }

    /**
     * The int argument is widened to float, so a fractional count can only come in through the
     * constructor.
     */
    public void setRackCount(int rackCount) {
        RackCount = rackCount;
    }
}
