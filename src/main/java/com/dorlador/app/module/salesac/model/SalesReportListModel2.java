/*
 * A smaller sales line holding a volume id, product id, price, count and total. The constructor
 * takes doubles, while the setters take floats.
 */
package com.dorlador.app.module.salesac.model;

public class SalesReportListModel2 {
    private int SalesVolumeId;
    private String ProductId;
    private double Price;
    private double Count;
    private double Total;

    public SalesReportListModel2(int salesVolumeId, String productId, double price, double count, double total) {
        SalesVolumeId = salesVolumeId;
        ProductId = productId;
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

    public double getPrice() {
        return Price;
    }

    /**
     * The float is widened to double, so setPrice(0.1f) reads back as 0.10000000149011612 instead
     * of 0.1. The setters for count and total work the same way.
     */
    public void setPrice(float price) {
        Price = price;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(float count) {
        Count = count;
    }

    public double getTotal() {
        return Total;
    }

    public void setTotal(float total) {
        Total = total;
    }
}
