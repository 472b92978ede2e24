/*
 * Holds one day's attendance as four strings: a date, on-duty and off-duty times, and a scheduled
 * time. Each accessor passes its value through unchanged.
 */
package com.dorlador.app.module.sales.model;

public class AttendanceRecordModel {
    private String DateString;
    private String onDutyTimeString;
    private String offDutyTimeString;

    public String getSchedualTimeString() {
        return SchedualTimeString;
    }

    public void setSchedualTimeString(String schedualTimeString) {
        SchedualTimeString = schedualTimeString;
    }

    /**
     * This field is declared after its accessors, which has no effect because Java methods can use
     * a field declared anywhere in the class body.
     */
    private String SchedualTimeString;

    public String getDateString() {
        return DateString;
    }

    public void setDateString(String dateString) {
        DateString = dateString;
    }

    public String getOnDutyTimeString() {
        return onDutyTimeString;
    }

    public void setOnDutyTimeString(String onDutyTimeString) {
        this.onDutyTimeString = onDutyTimeString;
    }

    public String getOffDutyTimeString() {
        return offDutyTimeString;
    }

    public void setOffDutyTimeString(String offDutyTimeString) {
        this.offDutyTimeString = offDutyTimeString;
    }
}
