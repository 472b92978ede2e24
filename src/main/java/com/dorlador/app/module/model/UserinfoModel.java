/*
 * Holds the current user's name and job number, read through two getters.
 */
package com.dorlador.app.module.model;

/**
 * 个人信息 (GET /Personal/Info)
 */
public class UserinfoModel {
    private String UserName;//姓名
    private String UserNo;//工号

    public String getUserName() {
        return UserName;
    }

    public String getUserNo() {
        return UserNo;
    }
}
