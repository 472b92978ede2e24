/*
 * Holds one schedule entry: a year-month string, an integer id, a code, start and end hour
 * strings, and an item string. The only constructor takes all six values, so every instance starts
 * fully populated. The setters can replace any of them afterwards. No value is parsed or checked,
 * so the hour fields keep whatever text the caller passes.
 */
package com.dorlador.app.module.salesac.model;

public class CommitscheModel {
    private String YearMonth;
    private int SchedualMonthId;
    private String SchedualCode;
    private String StartTimeHH;
    private String EndTimeHH;
    private String SchedualItemString;

    /**
     * Arguments are stored in declaration order. Passing the start and end strings in swapped
     * positions would compile silently, because both are plain Strings.
     */
    public CommitscheModel(String yearmonth,int schedualid,String schedualcode,String starttimehh,String endTimeHH,String schedualitemstring){
        this.YearMonth=yearmonth;
        this.SchedualMonthId=schedualid;
        this.SchedualCode=schedualcode;
        this.StartTimeHH=starttimehh;
        this.EndTimeHH=endTimeHH;
        this.SchedualItemString=schedualitemstring;

    }

    public String getYearMonth() {
        return YearMonth;
    }

    public void setYearMonth(String yearMonth) {
        YearMonth = yearMonth;
    }

    public int getSchedualMonthId() {
        return SchedualMonthId;
    }

    public void setSchedualMonthId(int schedualMonthId) {
        SchedualMonthId = schedualMonthId;
    }

    public String getSchedualCode() {
        return SchedualCode;
    }

    public void setSchedualCode(String schedualCode) {
        SchedualCode = schedualCode;
    }

    public String getStartTimeHH() {
        return StartTimeHH;
    }

    public void setStartTimeHH(String startTimeHH) {
        StartTimeHH = startTimeHH;
    }

    public String getEndTimeHH() {
        return EndTimeHH;
    }

    public void setEndTimeHH(String endTimeHH) {
        EndTimeHH = endTimeHH;
    }

    public String getSchedualItemString() {
        return SchedualItemString;
    }

    public void setSchedualItemString(String schedualItemString) {
        SchedualItemString = schedualItemString;
    }
}
