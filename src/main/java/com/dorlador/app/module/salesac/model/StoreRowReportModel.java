/*
 * Links one store row, identified by an integer id, to its product details; the RowSkuDetailList
 * field holds one StoreRowSkuDetailListModel object, which itself wraps the list.
 */
package com.dorlador.app.module.salesac.model;

public class StoreRowReportModel {
    private int StoreRowId;
    private StoreRowSkuDetailListModel RowSkuDetailList;

    public int getStoreRowId() {
        return StoreRowId;
    }

    public void setStoreRowId(int storeRowId) {
        StoreRowId = storeRowId;
    }

    public StoreRowSkuDetailListModel getRowSkuDetailList() {
        return RowSkuDetailList;
    }

    public void setRowSkuDetailList(StoreRowSkuDetailListModel rowSkuDetailList) {
        RowSkuDetailList = rowSkuDetailList;
    }
}
