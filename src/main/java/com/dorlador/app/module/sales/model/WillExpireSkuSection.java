/*
 * Row type for a sectioned list of expiring SKUs. Header rows carry a title plus a SKU id, unit
 * code and store advent id, the same fields an item model holds. Item rows wrap one
 * WillExpireSkuItemModel through the SectionEntity base.
 */
package com.dorlador.app.module.sales.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WillExpireSkuSection extends SectionEntity<WillExpireSkuItemModel> {

    private String skuId;
    private String unitCode;
    private String storeAdventId;
    /**
     * Not set by either constructor, so it reads 0 until setItemCount is called.
     */
    private int itemCount;

    public WillExpireSkuSection(boolean isHeader, String header, String skuId, String unitCode, String storeAdventId) {
        super(isHeader, header);
        this.skuId = skuId;
        this.unitCode = unitCode;
        this.storeAdventId = storeAdventId;
    }

    /**
     * Item rows leave every header-only field null and itemCount at 0.
     */
    public WillExpireSkuSection(WillExpireSkuItemModel model) {
        super(model);
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public String getStoreAdventId() {
        return storeAdventId;
    }

    public void setStoreAdventId(String storeAdventId) {
        this.storeAdventId = storeAdventId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
