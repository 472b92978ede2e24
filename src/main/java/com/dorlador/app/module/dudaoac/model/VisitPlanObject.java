/*
 * Holds one row of the visit plan query: the task plan id, the task type and status codes, the
 * planned start, and the store's id, number, name, address and position. Every field is a string,
 * including the numeric type and status codes, so callers must compare them as text. Nothing here
 * assigns the fields; they are only read through getters.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 拜访计划的一行 (GET /TaskPlan/GetQueryVisitPlan 的 Rows)
 */
public class VisitPlanObject {
    private String TaskPlanId;//任务计划Id
    private String TaskType;//任务类型, 940 为门店拜访
    private String TaskStatus;//5001010 拜访中, 5001020 未拜访, 5001030 已拜访, 5001040 已过期
    private String PlanStartTime;//计划开始 (yyyy-MM-dd ...)
    private String StoreId;//门店Id
    private String StoreNo;//门店编号
    private String StoreName;//门店名称
    private String Address;//门店地址
    private String Latitude;//门店位置 "经度,纬度"

    public String getTaskPlanId() {
        return TaskPlanId;
    }

    public String getTaskType() {
        return TaskType;
    }

    public String getTaskStatus() {
        return TaskStatus;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getAddress() {
        return Address;
    }

    public String getLatitude() {
        return Latitude;
    }
}
