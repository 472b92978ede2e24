/*
 * Describes one SKU line in a gift use report: store, brand, SKU id and name, a quantity and its
 * unit. With no constructor, every String starts null and Count starts at 0.0 until a setter runs.
 */
package com.dorlador.app.module.salesac.model;

public class GiftUseReportSkuModel {
    private String StoreId;

    private String SubBrandId;//品牌
    private String SkuId;
    private String SkuName;
    /**
     * Count is a double, so fractional amounts such as 2.5 are kept, and UnitCode tells what the
     * number measures.
     */
    private double Count;
    /**计量单位*/
    private String UnitCode;

    public String getUnitCode() {
        return UnitCode;
    }

    public void setStoreId(String str) {
        this.StoreId = str;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String SubBrandId) {
        this.SubBrandId = SubBrandId;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String SkuId) {
        this.SkuId = SkuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String SkuName) {
        this.SkuName = SkuName;
    }

    public void setUnitCode(String str) {
        this.UnitCode = str;
    }

    public String getStoreId() {
        return StoreId;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(double Count) {
        this.Count = Count;
    }
}
