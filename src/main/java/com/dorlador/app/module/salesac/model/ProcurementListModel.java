/*
 * Describes one procurement list entry: its integer id, two time strings and the employee name.
 */
package com.dorlador.app.module.salesac.model;

public class ProcurementListModel {
    private int ProcurementListId;//集采单id
    /**
     * Both time fields are plain Strings with no parsing, so their format is whatever the source
     * supplies.
     */
    private String PostDate;//时间
    private String PostDateDec;//时间
    private String UserName;//员工姓名

    public int getProcurementListId() {
        return ProcurementListId;
    }

    public void setProcurementListId(int ProcurementListId) {
        this.ProcurementListId = ProcurementListId;
    }

    public String getPostDate() {
        return PostDate;
    }

    public void setPostDate(String str) {
        this.PostDate = str;
    }

    public String getPostDateDec() {
        return PostDateDec;
    }

    public void setPostDateDec(String str) {
        this.PostDateDec = str;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String str) {
        this.UserName = str;
    }
}
