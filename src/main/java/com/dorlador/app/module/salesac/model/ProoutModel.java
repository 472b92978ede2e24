/*
 * Binds a store id to a list of out-of-stock entries through a single two-argument constructor.
 * The list reference is kept as passed, not copied.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class ProoutModel {

    private String StoreId;
    private List<OutOfStocksModel> StoreOutOfStocks;
    public ProoutModel(String storeId, List<OutOfStocksModel> tablemodels){
        this.StoreId=storeId;
        this.StoreOutOfStocks=tablemodels;
    }
    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public List<OutOfStocksModel> getStoreOutOfStocks() {
        return StoreOutOfStocks;
    }

    public void setStoreOutOfStocks(List<OutOfStocksModel> StoreOutOfStocks) {
        this.StoreOutOfStocks = StoreOutOfStocks;
    }
}
