/*
 * Bundles a total count, an extra string and a list of VerificationAttendanceUserModel entries,
 * all filled through setters after default construction.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:人员考勤实体
 */

public class VerificationAttendanceContentModel {
    /**
     * Stored apart from the list; nothing here keeps it equal to list.size().
     */
    private int TotalCount;
    private String Extra;
    private List<VerificationAttendanceUserModel> list;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<VerificationAttendanceUserModel> getList() {
        return list;
    }

    public void setList(List<VerificationAttendanceUserModel> list) {
        this.list = list;
    }
}
