/*
 * Carries one brand record made of an int id, a boolean core flag and ten String fields, each
 * behind a getter and setter. It implements Serializable, and every field is an int, boolean or
 * String, so an instance can be written with Java object serialization as it stands. Nothing here
 * checks or normalises values, so a null or empty string is stored and returned as is.
 */
package com.dorlador.app.module.workbench.model;

import java.io.Serializable;

public class WorkBenchBrandModel implements Serializable {
    private int CompanyBrandId;
    private String name;
    private String code;
    private String logo_photo;
    private String theme_photo;
    private boolean IsCore;
    private String ApiUrl;
    private String HelpId;
    private String MsgUrl;
    private String ManageUrl;
    private String wise;
    private String ishanggangCode;


    public int getCompanyBrandId() {
        return CompanyBrandId;
    }

    public void setCompanyBrandId(int companyBrandId) {
        CompanyBrandId = companyBrandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The getter is typed Object while the field and setter use String, so callers get the stored
     * text back as a String only after a cast or a toString call.
     */
    public Object getLogo_photo() {
        return logo_photo;
    }

    public void setLogo_photo(String logo_photo) {
        this.logo_photo = logo_photo;
    }

    public String getTheme_photo() {
        return theme_photo;
    }

    public void setTheme_photo(String theme_photo) {
        this.theme_photo = theme_photo;
    }

    /**
     * The IsCore field is exposed as the boolean bean property core, through isCore() and
     * setCore().
     */
    public boolean isCore() {
        return IsCore;
    }

    public void setCore(boolean core) {
        IsCore = core;
    }

    public String getApiUrl() {
        return ApiUrl;
    }

    public void setApiUrl(String apiUrl) {
        ApiUrl = apiUrl;
    }

    public String getHelpId() {
        return HelpId;
    }

    public void setHelpId(String helpId) {
        HelpId = helpId;
    }

    public String getMsgUrl() {
        return MsgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        MsgUrl = msgUrl;
    }

    public String getManageUrl() {
        return ManageUrl;
    }

    public void setManageUrl(String manageUrl) {
        ManageUrl = manageUrl;
    }

    public String getWise() {
        return wise;
    }

    public void setWise(String wise) {
        this.wise = wise;
    }

    public String getIshanggangCode() {
        return ishanggangCode;
    }

    public void setIshanggangCode(String ishanggangCode) {
        this.ishanggangCode = ishanggangCode;
    }
}
