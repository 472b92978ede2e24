/*
 * Holds one expiring stock entry for a SKU: ids, name, unit, quantity and advent date, with no
 * validation in any accessor.
 */
package com.dorlador.app.module.sales.model;

public class WillExpireSkuItemModel {
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    private String SkuId;

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    /**
     * A double, so fractional quantities are kept; it defaults to 0.0 when never set, which reads
     * the same as a real zero stock.
     */
    private double StockCount;

    public double getStockCount() {
        return StockCount;
    }

    public void setStockCount(double stockCount) {
        StockCount = stockCount;
    }

    /**
     * Kept as text; no date parsing or format check is done here, so comparing dates is left to
     * callers.
     */
    private String AdventDate;

    public String getAdventDate() {
        return AdventDate;
    }

    public void setAdventDate(String adventDate) {
        AdventDate = adventDate;
    }

    private String StoreAdventId;

    public String getStoreAdventId() {
        return StoreAdventId;
    }

    public void setStoreAdventId(String storeAdventId) {
        StoreAdventId = storeAdventId;
    }

    private String SkuName;

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    private String UnitCode;

    public String getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(String unitCode) {
        UnitCode = unitCode;
    }
}
