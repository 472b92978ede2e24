/*
 * Wraps a page of soon-to-expire entries: a reported total, an extra text field and the entry
 * list.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class WillExpireContentModel {
    /**
     * Kept as received, not derived from list, so it can differ from list.size().
     */
    private int TotalCount;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    private String Extra;

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    private List<WillExpireListModel> list;

    public List<WillExpireListModel> getList() {
        return list;
    }

    public void setList(List<WillExpireListModel> list) {
        this.list = list;
    }
}
