/*
 * Bundles a total count, an Ext string and a list of VerificationLeaveListModel entries, all
 * filled through setters after default construction.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:员工请假信息
 */

public class VerificationLeaveContentModel {
    /**
     * Kept apart from the list; nothing here keeps it equal to list.size().
     */
    private int TotalCount;
    private String Ext;
    private List<VerificationLeaveListModel> list;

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

    public List<VerificationLeaveListModel> getList() {
        return list;
    }

    public void setList(List<VerificationLeaveListModel> list) {
        this.list = list;
    }
}
