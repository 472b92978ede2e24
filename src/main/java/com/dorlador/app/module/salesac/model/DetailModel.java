/*
 * Holds one store plan activity record: its id, start and end time strings, photo arrays for start
 * and end, and a list of option models. The constructor and setters store the array and list
 * references as given, and the getters return those same references. Code that changes an array or
 * list obtained here therefore changes the model itself.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class DetailModel {
    private int StorePlanActivityId;
    private String StartTime;
    private String[] StartPhoto;
    private String EndTime;
    private String[] EndPhoto;
    private List<OptionsModel> PlanActivityOptions;

    /**
     * Any argument may be null, since nothing is checked. Callers reading the photo arrays or
     * option list should allow for that.
     */
    public DetailModel(int StorePlanActivityId,String StartTime,String StartPhoto[],String EndTime,String[] EndPhoto,List<OptionsModel> PlanActivityOptions ){
        this.StorePlanActivityId=StorePlanActivityId;
        this.StartTime=StartTime;
        this.StartPhoto=StartPhoto;
        this.EndTime=EndTime;
        this.EndPhoto=EndPhoto;
        this.PlanActivityOptions=PlanActivityOptions;
    }

    public int getStorePlanActivityId() {
        return StorePlanActivityId;
    }

    public void setStorePlanActivityId(int storePlanActivityId) {
        StorePlanActivityId = storePlanActivityId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String[] getStartPhoto() {
        return StartPhoto;
    }

    public void setStartPhoto(String[] startPhoto) {
        StartPhoto = startPhoto;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String[] getEndPhoto() {
        return EndPhoto;
    }

    public void setEndPhoto(String[] endPhoto) {
        EndPhoto = endPhoto;
    }

    public List<OptionsModel> getPlanActivityOptions() {
        return PlanActivityOptions;
    }

    public void setPlanActivityOptions(List<OptionsModel> planActivityOptions) {
        PlanActivityOptions = planActivityOptions;
    }
}
