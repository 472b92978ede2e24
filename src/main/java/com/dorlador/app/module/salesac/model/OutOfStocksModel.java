/*
 * Records whether one product is out of stock at one store, with an integer id. The flag is a
 * primitive boolean, so it is never null and defaults to false when the no-argument constructor is
 * used.
 */
package com.dorlador.app.module.salesac.model;

public class OutOfStocksModel {

    private int Id;
    private String StoreId;
    private String ProductId;
    private boolean Isout;


    @Override
    public String toString() {
        // For Id 3, StoreId "S1", ProductId "P9" and Isout true, this gives
        // "OutOfStocksModel{Id=3, StoreId='S1', ProductId='P9', Isout=true}". A null string prints
        // as 'null' inside the quotes.
        return "OutOfStocksModel{" +
                "Id=" + Id +
                ", StoreId='" + StoreId + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", Isout=" + Isout +
                '}';
    }

    public OutOfStocksModel(int id, String storeId, String productId, boolean isout) {
        Id = id;
        StoreId = storeId;
        ProductId = productId;
        Isout = isout;
    }
    public OutOfStocksModel(){

    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public boolean isout() {
        return Isout;
    }

    public void setIsout(boolean isout) {
        Isout = isout;
    }
}
