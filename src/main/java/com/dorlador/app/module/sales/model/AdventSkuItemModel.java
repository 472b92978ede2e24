/*
 * Holds one stock entry as a mutable bean: an id, a SKU id, a stock count and a date, each stored
 * and returned unchanged by its own getter and setter, with no checks or conversion.
 */
package com.dorlador.app.module.sales.model;

public class AdventSkuItemModel {
    private String Id;
    private String SkuId;
    /**
     * Kept as a double, so fractional counts are stored as given, and a count that was never set
     * reads as 0.0.
     */
    private double StockCount;
    /**
     * The date stays a plain string and is never parsed here, so any format passes through
     * unchanged.
     */
    private String AdventDate;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public double getStockCount() {
        return StockCount;
    }

    public void setStockCount(double stockCount) {
        StockCount = stockCount;
    }

    public String getAdventDate() {
        return AdventDate;
    }

    public void setAdventDate(String adventDate) {
        AdventDate = adventDate;
    }
}
