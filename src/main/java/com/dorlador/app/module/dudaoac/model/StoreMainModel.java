/*
 * Wraps a list of StorelistModel out-of-stock records together with an extra string, both given to
 * the constructor.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:缺货记录实体
 */

public class StoreMainModel {

    private String Extra;//其他额外信息
    private List<StorelistModel> StoreOutOfStocks;//缺货信息

    public StoreMainModel(String extra, List<StorelistModel> storeOutOfStocks) {
        Extra = extra;
        // The list reference is kept as passed, so later changes to the caller's list show through
        // getStoreOutOfStocks.
        StoreOutOfStocks=storeOutOfStocks;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<StorelistModel> getStoreOutOfStocks() {
        return StoreOutOfStocks;
    }

    public void setStoreOutOfStocks(List<StorelistModel> storeOutOfStocks) {
        StoreOutOfStocks = storeOutOfStocks;
    }
}
