/*
 * Groups the schedule entries of one check date, holding the date in two string forms and a list
 * of VerificationScheduleUserModel items.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:员工排班信息
 */

public class VerificationScheduleListModel {
    private String CheckDate;
    private String CheckDateString;
    /**
     * Because the field name already begins with Get, its bean accessors are getGetSchedualList
     * and setGetSchedualList.
     */
    private List<VerificationScheduleUserModel> GetSchedualList;

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getCheckDateString() {
        return CheckDateString;
    }

    public void setCheckDateString(String checkDateString) {
        CheckDateString = checkDateString;
    }

    public List<VerificationScheduleUserModel> getGetSchedualList() {
        return GetSchedualList;
    }

    public void setGetSchedualList(List<VerificationScheduleUserModel> getSchedualList) {
        GetSchedualList = getSchedualList;
    }
}
