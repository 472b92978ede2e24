/*
 * Read-only result of a workbench login: access token, user name, phone and unique id, set by
 * reflection on these exact field names.
 */
package com.dorlador.app.module.workbench.model;

/**
 * 工作台登录返回的用户信息
 */
public class WorkBenchLoginModel {
    private String AccessToken;
    private String UserName;
    private String Phone;
    private String UniqueId;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getUniqueId() {
        return UniqueId;
    }
}
