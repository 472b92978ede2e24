/*
 * Packs a store id, a sub-brand id and an out-of-stocks string into one mutable object set by its
 * constructor, with a getter and setter for each field.
 */
package com.dorlador.app.cachedatabase.model;

public class StockupdateModel {
    private String StoreId;
    private String SubBrandId;
    /**
     * Kept as one String; this class neither parses nor checks its content, so an empty or null
     * value is stored as is.
     */
    private String StoreOutOfStocksString;

    public StockupdateModel(String storeId, String subBrandId, String storeOutOfStocksString) {
        StoreId = storeId;
        SubBrandId = subBrandId;
        StoreOutOfStocksString = storeOutOfStocksString;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getStoreOutOfStocksString() {
        return StoreOutOfStocksString;
    }

    public void setStoreOutOfStocksString(String storeOutOfStocksString) {
        StoreOutOfStocksString = storeOutOfStocksString;
    }
}
