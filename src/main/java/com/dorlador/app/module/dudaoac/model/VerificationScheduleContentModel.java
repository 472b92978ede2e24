/*
 * Bundles a total count, an Ext string and a list of VerificationScheduleListModel entries, all
 * filled through setters after default construction.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:员工排班信息
 */

public class VerificationScheduleContentModel {
    /**
     * Stored as given; nothing here keeps it equal to list.size().
     */
    private int TotalCount;
    private String Ext;
    private List<VerificationScheduleListModel> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public List<VerificationScheduleListModel> getList() {
        return list;
    }

    public void setList(List<VerificationScheduleListModel> list) {
        this.list = list;
    }
}
