/*
 * One person selling into a store, Serializable so it can be passed whole. Name, mobile, position,
 * training dates and job status are editable through setters, while UserGuid is read-only. The
 * position is set as both an id and a name, but only the name can be read back here.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 门店卖进人员 (以 JSON 提交为 StrStoreSellUser)
 */
public class ShopSellInfoUserModel implements Serializable {
    private String UserGuid;//人员Id
    private String UserName;//姓名
    private String UserMobile;//手机
    private String PositionId;//岗位Id
    private String PositionName;//岗位
    private String TrainingBegin;//培训开始
    private String TrainingEnd;//培训结束
    /**
     * An int flag rather than a boolean; a fresh instance holds 0, which the field's note reads as
     * having left, until setIsOnJob changes it.
     */
    private int IsOnJob;//0 已离职

    public String getUserGuid() {
        return UserGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    public void setPositionId(String positionId) {
        PositionId = positionId;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }

    public String getTrainingBegin() {
        return TrainingBegin;
    }

    public void setTrainingBegin(String trainingBegin) {
        TrainingBegin = trainingBegin;
    }

    public String getTrainingEnd() {
        return TrainingEnd;
    }

    public void setTrainingEnd(String trainingEnd) {
        TrainingEnd = trainingEnd;
    }

    public int getIsOnJob() {
        return IsOnJob;
    }

    public void setIsOnJob(int isOnJob) {
        IsOnJob = isOnJob;
    }
}
