/*
 * Holds a float total, a store sales volume id and a ListCommon1 of sales entries of caller-chosen
 * type T. All three are set together by the constructor.
 */
package com.dorlador.app.module.salesac.model;

import com.dorlador.app.common.ListCommon1;

public class SalesReportModel<T> {
    private float Total;//小计
    private int StoreSalesVolumeId;
    private ListCommon1<T> SalesVolumes;

    /**
     * The list is kept by reference, so changes made through it later are seen through
     * getSalesVolumes.
     */
    public SalesReportModel(float total, int storeSalesVolumeId,ListCommon1<T> salesvolumes) {
        Total = total;
        StoreSalesVolumeId = storeSalesVolumeId;
        SalesVolumes=salesvolumes;
    }

    public int getStoreSalesVolumeId() {
        return StoreSalesVolumeId;
    }

    public void setStoreSalesVolumeId(int storeSalesVolumeId) {
        StoreSalesVolumeId = storeSalesVolumeId;
    }

    public float getTotal() {
        return Total;
    }

    public void setTotal(float total) {
        Total = total;
    }
    public ListCommon1<T> getSalesVolumes() {
        return SalesVolumes;
    }

    public void setSalesVolumes( ListCommon1<T> SalesVolumes) {
        this.SalesVolumes = SalesVolumes;
    }
}
