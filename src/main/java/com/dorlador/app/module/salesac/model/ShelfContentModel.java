/*
 * Groups the detail rows of one shelf record under its integer StoreShelvesId. No constructor is
 * declared, so a new instance has id 0 and a null list until the setters are called.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class ShelfContentModel {
    private int StoreShelvesId;
    private List<ShelfDetailListModel> ShelvesDetailList;

    public int getStoreShelvesId() {
        return StoreShelvesId;
    }

    public void setStoreShelvesId(int storeShelvesId) {
        StoreShelvesId = storeShelvesId;
    }

    public List<ShelfDetailListModel> getShelvesDetailList() {
        return ShelvesDetailList;
    }

    public void setShelvesDetailList(List<ShelfDetailListModel> shelvesDetailList) {
        ShelvesDetailList = shelvesDetailList;
    }
}
