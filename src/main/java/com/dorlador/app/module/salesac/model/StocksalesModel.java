/*
 * Pairs a sub-brand id with a ListCommon whose element type T is chosen by the caller, so the same
 * holder can carry out-of-stock data of different row types.
 */
package com.dorlador.app.module.salesac.model;

import com.dorlador.app.common.ListCommon;

public class StocksalesModel<T> {
    /**
     * 品牌Id
     */
	private String SubBrandId;

    /**
     * 缺货产品数据
     */
    private ListCommon<T> storeOutOfStockList1Output;

    /**
     * Both values are stored as given; the ListCommon reference is kept, not copied.
     */
    public StocksalesModel(String subBrandId, ListCommon<T> storeOutOfStockList1Output) {
        this.SubBrandId = subBrandId;
        this.storeOutOfStockList1Output = storeOutOfStockList1Output;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

 
    public void setSubBrandId(String SubBrandId) {
        this.SubBrandId = SubBrandId;
    }

 
    public ListCommon<T> getStoreOutOfStockList1Output() {
        return storeOutOfStockList1Output;
    }

 
    public void setStoreOutOfStockList1Output(ListCommon<T> storeOutOfStockList1Output) {
        this.storeOutOfStockList1Output = storeOutOfStockList1Output;
    }
}
