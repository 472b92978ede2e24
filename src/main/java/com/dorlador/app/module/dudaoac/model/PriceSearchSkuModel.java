/*
 * Price, stock and shelf-facing values for one SKU, kept as strings so they can be edited through
 * setters without parsing. The name and the notice flag are read-only.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * SKU 的价格/库存/排面
 */
public class PriceSearchSkuModel {
    private String SkuName;//产品名称
    private String Price;//价格
    /**
     * An int flag rather than a boolean, so this class does not rule out values other than 0 and
     * 1.
     */
    private int Notice;//0 正常, 1 预警
    private String StockCount;//库存
    private String RowCount;//排面

    public String getSkuName() {
        return SkuName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getNotice() {
        return Notice;
    }

    public String getStockCount() {
        return StockCount;
    }

    public void setStockCount(String stockCount) {
        StockCount = stockCount;
    }

    public String getRowCount() {
        return RowCount;
    }

    public void setRowCount(String rowCount) {
        RowCount = rowCount;
    }
}
