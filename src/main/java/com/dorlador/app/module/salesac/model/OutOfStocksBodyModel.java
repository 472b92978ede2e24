/*
 * Groups a store id with that store's list of out-of-stock entries. The two-argument constructor
 * fills both. The no-argument one leaves both null for later setters.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class OutOfStocksBodyModel {

    private String StoreId;
    private List<OutOfStocksModel> StoreOutOfStocks;

    public OutOfStocksBodyModel(String storeId, List<OutOfStocksModel> storeOutOfStocks) {
        StoreId = storeId;
        StoreOutOfStocks = storeOutOfStocks;
    }
    public OutOfStocksBodyModel(){

    }

    @Override
    public String toString() {
        // The list part uses the list's own toString, which for a standard list prints each entry
        // through OutOfStocksModel.toString, e.g. "OutOfStocksBodyModel{StoreId='S1',
        // StoreOutOfStocks=[OutOfStocksModel{Id=3, ...}]}".
        return "OutOfStocksBodyModel{" +
                "StoreId='" + StoreId + '\'' +
                ", StoreOutOfStocks=" + StoreOutOfStocks +
                '}';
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

    public void setStoreOutOfStocks(List<OutOfStocksModel> storeOutOfStocks) {
        StoreOutOfStocks = storeOutOfStocks;
    }
}
