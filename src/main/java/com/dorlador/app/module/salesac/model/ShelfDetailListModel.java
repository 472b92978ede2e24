/*
 * Describes one sub-brand line on a shelf: which store and sub-brand it belongs to, its name, and
 * a count. The count is a double, so fractional quantities are kept, while the store id is held as
 * text.
 */
package com.dorlador.app.module.salesac.model;

public class ShelfDetailListModel {
	private String StoreId;
    private String SubBrandId;
    private String SubBrandName;
    private double Count;
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeid) {
		StoreId = storeid;
	}
    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }

    public double getCount() {
        return Count;
    }

    public void setCount(double count) {
        Count = count;
    }
}
