/*
 * Holds a list of GiftUseReportSkuModel rows beside an integer TotalCount; the setters do not tie
 * the two, so TotalCount can differ from the list's size.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class StoreRowSkuDetailListModel {
    private int TotalCount;
    private List<GiftUseReportSkuModel> List;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public java.util.List<GiftUseReportSkuModel> getList() {
        return List;
    }

    public void setList(java.util.List<GiftUseReportSkuModel> list) {
        List = list;
    }
}
