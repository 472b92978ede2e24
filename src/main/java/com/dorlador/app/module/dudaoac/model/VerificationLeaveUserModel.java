/*
 * Holds one employee's leave entry: user id and name, leave and return times each in two string
 * forms, and two reason strings. All fields start null under the implicit constructor and are
 * filled by setters.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 描述:员工请假信息
 */

public class VerificationLeaveUserModel {
    private String UserId;
    private String UserName;
    /**
     * LeaveTime and LeaveTimeString are independent fields; setting one does not update the other,
     * so callers must fill both if both are read.
     */
    private String LeaveTime;
    /**
     * The same holds for BackTime and BackTimeString, and no check keeps the return time after the
     * leave time.
     */
    private String BackTime;
    private String LeaveTimeString;
    private String BackTimeString;
    private String Reson;
    private String OtherReson;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLeaveTime() {
        return LeaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        LeaveTime = leaveTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public void setBackTime(String backTime) {
        BackTime = backTime;
    }

    public String getLeaveTimeString() {
        return LeaveTimeString;
    }

    public void setLeaveTimeString(String leaveTimeString) {
        LeaveTimeString = leaveTimeString;
    }

    public String getBackTimeString() {
        return BackTimeString;
    }

    public void setBackTimeString(String backTimeString) {
        BackTimeString = backTimeString;
    }

    public String getReson() {
        return Reson;
    }

    public void setReson(String reson) {
        Reson = reson;
    }

    public String getOtherReson() {
        return OtherReson;
    }

    public void setOtherReson(String otherReson) {
        OtherReson = otherReson;
    }
}
