/*
 * Groups the attendance records of one store under its display name; both the name and the list
 * can be replaced through setters.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 考勤核查: 一个门店的人员
 */
public class VerificationAttendanceListModel {
    private String StoreName;//门店名称(编号)
    /**
     * The field is named List; Java keeps field and type names apart, so the declaration still
     * compiles alongside the List type.
     */
    private List<VerificationAttendanceUserModel> List;

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public List<VerificationAttendanceUserModel> getList() {
        return List;
    }

    public void setList(List<VerificationAttendanceUserModel> list) {
        List = list;
    }
}
