/*
 * Holds one record's text values, an int id and a core flag behind plain JavaBean getters and
 * setters. No method validates or converts anything, so each value reads back exactly as it was
 * last set. Fields that were never set stay null, 0 or false.
 */
package com.dorlador.app.module.workbench.model;

public class WorkBenchBrandAssemModel {
    /*
     "CompanyAssemId"	//公司品牌ID
     "AssemName"	//组件名称（品牌名称）
     "version"	//当前版本
     "AssemType"	//组件类型
     "AssemSign"	//组件标识
     "DownloadAddress"	//Android下载地址
     */
    private int CompanyAssemId;
    private String AssemName;
    private String version;
    private String AssemType;
    private String AssemSign;
    private String DownloadAddress;
    private String DownloadiOS;
    private String AndroidKey;
    private String iOSKey;
    private String PhotoUrl;
    private boolean isCore;


    public int getCompanyAssemId() {
        return CompanyAssemId;
    }

    public void setCompanyAssemId(int companyAssemId) {
        CompanyAssemId = companyAssemId;
    }

    public String getAssemName() {
        return AssemName;
    }

    /**
     * The setters store their argument as given, so null and empty strings are kept unchanged
     * rather than rejected or replaced.
     */
    public void setAssemName(String assemName) {
        AssemName = assemName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAssemType() {
        return AssemType;
    }

    public void setAssemType(String assemType) {
        AssemType = assemType;
    }

    public String getAssemSign() {
        return AssemSign;
    }

    public void setAssemSign(String assemSign) {
        AssemSign = assemSign;
    }

    public String getDownloadAddress() {
        return DownloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        DownloadAddress = downloadAddress;
    }

    public String getDownloadiOS() {
        return DownloadiOS;
    }

    public void setDownloadiOS(String downloadiOS) {
        DownloadiOS = downloadiOS;
    }

    public String getAndroidKey() {
        return AndroidKey;
    }

    public void setAndroidKey(String androidKey) {
        AndroidKey = androidKey;
    }

    /**
     * The bean property derived from this getter and setter pair is IOSKey, with a capital I, even
     * though the field itself is iOSKey.
     */
    public String getIOSKey() {
        return iOSKey;
    }

    public void setIOSKey(String iOSKey) {
        this.iOSKey = iOSKey;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    /**
     * The isCore field is exposed as the boolean bean property core, through isCore() and
     * setCore().
     */
    public boolean isCore() {
        return isCore;
    }

    public void setCore(boolean core) {
        isCore = core;
    }
}
