/*
 * Groups a total count, an extra string and a list of ShopSellModel rows, all supplied by the
 * constructor and replaceable through setters.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:店铺列表
 */

public class ShopSellListModel {
    private int Total;
    private String Extra;
    private List<ShopSellModel> Rows;
    private int Status;

    /**
     * Total is stored as given and is not checked against the size of rows.
     */
    public ShopSellListModel(int total, String extra, List<ShopSellModel> rows) {
        Total = total;
        Extra = extra;
        Rows = rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<ShopSellModel> getRows() {
        return Rows;
    }

    public void setRows(List<ShopSellModel> rows) {
        Rows = rows;
    }
}
