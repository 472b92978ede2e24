/*
 * Per-person row of a visit-check summary: identity and contact text, planned, done and
 * out-of-plan counts, and a reach rate. Counts are ints that default to 0 when never set. The rate
 * stays as text and is not computed from the counts here.
 */
package com.dorlador.app.module.sales.model;

public class VisitCheckSummaryModel {
    /**
     * Identifiers are strings, so no numeric parsing or range check happens here.
     */
    private String UserID;

    private String UserName;
    private String Mobile;
    private String UserNo;
    private String PostionName;
    /**
     * PlanNum, HasDone and OutPlanNum are stored independently; nothing here keeps them consistent
     * with one another or with TaskReachPert.
     */
    private int PlanNum;
    private int HasDone;
    private int OutPlanNum;
    private String TaskReachPert;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getPostionName() {
        return PostionName;
    }

    public void setPostionName(String postionName) {
        PostionName = postionName;
    }

    public int getPlanNum() {
        return PlanNum;
    }

    public void setPlanNum(int planNum) {
        PlanNum = planNum;
    }

    public int getHasDone() {
        return HasDone;
    }

    public void setHasDone(int hasDone) {
        HasDone = hasDone;
    }

    public int getOutPlanNum() {
        return OutPlanNum;
    }

    public void setOutPlanNum(int outPlanNum) {
        OutPlanNum = outPlanNum;
    }

    public String getTaskReachPert() {
        return TaskReachPert;
    }

    public void setTaskReachPert(String taskReachPert) {
        TaskReachPert = taskReachPert;
    }
}
