/*
 * One person's clock-in time, clock-out time and scheduled shift for attendance checking, with the
 * store name and number, all as read-only strings.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 考勤核查: 人员的打卡与排班
 */
public class VerificationAttendanceUserModel {
    private String UserName;//姓名
    private String StoreName;//门店名称
    private String StoreNo;//门店编号
    private String AttOnTime;//上班打卡
    private String AttOffTime;//下班打卡
    /**
     * A missing schedule arrives as the literal "---" rather than as null or empty, so a check for
     * no schedule must compare against that text.
     */
    private String SchedualTime;//排班, 无为 "---"

    public String getUserName() {
        return UserName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public String getAttOnTime() {
        return AttOnTime;
    }

    public String getAttOffTime() {
        return AttOffTime;
    }

    public String getSchedualTime() {
        return SchedualTime;
    }
}
