/*
 * A person offered for selection; Check is the only mutable field, so the selection lives on each
 * entry and starts as false.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 问卷查询: 可选人员
 */
public class QuestionnaireQueryUserModel {
    private String UserId;//人员Id
    private String UserName;//姓名
    private boolean Check;//是否选中

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }
}
