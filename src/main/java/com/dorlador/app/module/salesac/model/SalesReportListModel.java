/*
 * Holds one product line of a sales report: ids, name, price, count and total, plus stock figures
 * and a unit. The constructor sets the first six fields. The store sales volume id, both stock
 * strings and the unit stay null until their setters run.
 */
package com.dorlador.app.module.salesac.model;

public class SalesReportListModel{
    private int SalesVolumeId;
    private String ProductId;
    private String ProductName;
    private double Price;
    private double Count;
    private double Total;
    private String StoreSalesVolumeId;
    /**
     * Both stock figures are Strings, so any arithmetic on them needs parsing by the caller.
     */
    private String StockAccount;//库存
    private String QuantityInStock;//净库存
    private String UnitCode;

    /**
     * Total is stored as passed, not computed. With price 2.5 and count 4, nothing here yields
     * 10.0 unless the caller supplies it, so all three values stay independent.
     */
    public SalesReportListModel(int salesVolumeId, String productId, String productName, double price, double count, double total) {
        SalesVolumeId = salesVolumeId;
        ProductId = productId;
        ProductName = productName;
        Price = price;
        Count = count;
        Total = total;
    }

    public int getSalesVolumeId() {
        return SalesVolumeId;
    }

    public void setSalesVolumeId(int salesVolumeId) {
        SalesVolumeId = salesVolumeId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(double count) {
        Count = count;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(double total) {
        Total = total;
    }

    public String getStoreSalesVolumeId() {
        return StoreSalesVolumeId;
    }

    public void setStoreSalesVolumeId(String str) {
        this.StoreSalesVolumeId = str;
    }

    public String getStockAccount() {
        return StockAccount;
    }

    public void setStockAccount(String str) {
        this.StockAccount = str;
    }

    public String getQuantityInStock() {
        return QuantityInStock;
    }

    public void setQuantityInStock(String str) {
        this.QuantityInStock = str;
    }

    public String getUnitCode() {
        return UnitCode;
    }

    public void setUnitCode(String str) {
        this.UnitCode = str;
    }
}
