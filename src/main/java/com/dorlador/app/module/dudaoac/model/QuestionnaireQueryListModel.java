/*
 * One submission shown in the questionnaire lookup: an int id plus read-only strings for the
 * store, submitter and time. It implements Serializable so it can be passed whole between
 * components, and every field is a string or an int.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 问卷查询: 一次提报
 */
public class QuestionnaireQueryListModel implements Serializable {
    private int DetailId;//提报Id
    private String StoreName;//门店名称
    private String StoreNo;//门店编号
    private String UserName;//提报人
    private String Mobile;//手机
    private String UpTime;//提报时间

    public int getDetailId() {
        return DetailId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public String getUserName() {
        return UserName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getUpTime() {
        return UpTime;
    }
}
