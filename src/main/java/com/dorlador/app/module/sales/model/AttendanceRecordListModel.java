/*
 * Pairs a list of attendance records with a count that is held as a separate string.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class AttendanceRecordListModel {
    private List<AttendanceRecordModel> AttendanceList;
    /**
     * The count is stored independently of the list, so it is not updated when the list changes
     * and may differ from the list's size.
     */
    private String Count;

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public List<AttendanceRecordModel> getAttendanceList() {
        return AttendanceList;
    }

    public void setAttendanceList(List<AttendanceRecordModel> attendanceList) {
        AttendanceList = attendanceList;
    }
}
