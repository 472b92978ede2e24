/*
 * Wraps a float subtotal with a ListCommon1 of POS sales entries, whose element type T is chosen
 * by the user of the class.
 */
package com.dorlador.app.module.salesac.model;

import com.dorlador.app.common.ListCommon1;

public class SalesPosReportModel<T> {
    private float SubTotal;//小计
    private ListCommon1<T> PosSalesVolumes;

    public float getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(float subTotal) {
        SubTotal = subTotal;
    }

    public ListCommon1<T> getPosSalesVolumes() {
        return PosSalesVolumes;
    }

    public void setPosSalesVolumes(ListCommon1<T> posSalesVolumes) {
        PosSalesVolumes = posSalesVolumes;
    }
}
