/*
 * Holds one person's entry in the schedule check: the name, the scheduled time as text and the
 * duration, all strings read through getters.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 排班核查: 人员的排班
 */
public class VerificationScheduleUserModel {
    private String UserName;//姓名
    private String SchedualTimeString;//排班时间
    private String Duration;//时长

    public String getUserName() {
        return UserName;
    }

    public String getSchedualTimeString() {
        return SchedualTimeString;
    }

    public String getDuration() {
        return Duration;
    }
}
