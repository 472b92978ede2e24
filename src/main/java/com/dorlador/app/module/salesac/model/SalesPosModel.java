/*
 * Holds a POS sales record id, a total and a photo reference. All three are Strings, so the total
 * is not parsed as a number here.
 */
package com.dorlador.app.module.salesac.model;

public class SalesPosModel {
    private String StorePosSalesVolumeId;
    private String PosSaleTotal;
    private String PosSalePhoto;

    public String getStorePosSalesVolumeId() {
        return StorePosSalesVolumeId;
    }

    public void setStorePosSalesVolumeId(String str) {
        this.StorePosSalesVolumeId = str;
    }

    public String getPosSaleTotal() {
        return PosSaleTotal;
    }

    public void setPosSaleTotal(String str) {
        this.PosSaleTotal = str;
    }

    public String getPosSalePhoto() {
        return PosSalePhoto;
    }

    public void setPosSalePhoto(String str) {
        this.PosSalePhoto = str;
    }
}
