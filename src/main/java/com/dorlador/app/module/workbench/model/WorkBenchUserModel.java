/*
 * Holds five String values, each described by the key list below, with getters and setters that
 * store and return them unchanged. Nothing joins serverUrl or imgServerUrl with other paths or
 * checks their form. Whatever string is set, including null, is what callers get back.
 */
package com.dorlador.app.module.workbench.model;

public class WorkBenchUserModel {
    /*
       人员编号：UserNo
       岗    位：UserPosition
       下属用户名：alUserName
       服务器地址：serverUrl
       图片服务器地址：imgServerUrl
       */
    private String UserNo;
    private String UserPosition;
    private String alUserName;
    private String serverUrl;
    private String imgServerUrl;


    public String getUserNo() {
        return UserNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public String getUserPosition() {
        return UserPosition;
    }

    public void setUserPosition(String userPosition) {
        UserPosition = userPosition;
    }

    /**
     * This getter maps to the bean property alUserName.
     */
    public String getAlUserName() {
        return alUserName;
    }

    public void setAlUserName(String alUserName) {
        this.alUserName = alUserName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getImgServerUrl() {
        return imgServerUrl;
    }

    public void setImgServerUrl(String imgServerUrl) {
        this.imgServerUrl = imgServerUrl;
    }
}
