/*
 * Plain holder for one store row of the visit-check details: city, task name and task status. All
 * three are kept as unparsed text with no checks or defaults, so each is null until set.
 */
package com.dorlador.app.module.sales.model;

public class VisitCheckDetailsStoreModel {
    private String CityName;
    private String TaskStatus;
    private String TaskName;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        TaskStatus = taskStatus;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }
}
