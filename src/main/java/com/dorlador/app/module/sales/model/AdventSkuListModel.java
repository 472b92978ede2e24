/*
 * Wraps a list of AdventSkuModel entries; the list is null until set.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class AdventSkuListModel {
    private List<AdventSkuModel> AdventSkuList;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this model.
     */
    public List<AdventSkuModel> getAdventSkuList() {
        return AdventSkuList;
    }

    public void setAdventSkuList(List<AdventSkuModel> adventSkuList) {
        AdventSkuList = adventSkuList;
    }
}
