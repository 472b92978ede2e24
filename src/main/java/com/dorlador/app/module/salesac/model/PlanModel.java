/*
 * Holds one plan activity's name, series name, integer id and status. The constructor requires all
 * four values. The status is kept as free text, and nothing checks its value.
 */
package com.dorlador.app.module.salesac.model;

public class PlanModel {
    private String PlanActivityName;
    private String SeriesName;
    private  int PlanActivityId;
    private String StorePlanActivityStatus;

    /**
     * Arguments are stored in the order given, and the first two are both Strings, so swapping
     * name and series would compile without notice.
     */
    public PlanModel(String PlanActivityName,String SeriesName,int PlanActivityId,String StorePlanActivityStatus){
        this.PlanActivityName=PlanActivityName;
        this.SeriesName=SeriesName;
        this.PlanActivityId=PlanActivityId;
        this.StorePlanActivityStatus=StorePlanActivityStatus;
    }

    public String getPlanActivityName() {
        return PlanActivityName;
    }

    public void setPlanActivityName(String planActivityName) {
        PlanActivityName = planActivityName;
    }

    public String getSeriesName() {
        return SeriesName;
    }

    public void setSeriesName(String seriesName) {
        SeriesName = seriesName;
    }

    public int getPlanActivityId() {
        return PlanActivityId;
    }

    public void setPlanActivityId(int planActivityId) {
        PlanActivityId = planActivityId;
    }

    public String getStorePlanActivityStatus() {
        return StorePlanActivityStatus;
    }

    public void setStorePlanActivityStatus(String storePlanActivityStatus) {
        StorePlanActivityStatus = storePlanActivityStatus;
    }
}
