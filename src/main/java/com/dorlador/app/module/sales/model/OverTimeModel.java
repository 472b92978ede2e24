/*
 * Holds one overtime application as returned by the server: its type, store, formatted times,
 * duration, reason, photos and status. There are no setters or constructor, so values can only be
 * set by reflection, such as a JSON parser matching these exact field names. It is Serializable,
 * so an instance can be put into an Intent or Bundle extra.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * 加班申请
 */
public class OverTimeModel implements Serializable {
    private String Id;//申请Id
    private String OverTimeType;//加班类型名称
    private String TypeCode;//加班类型编码
    private String StoreName;//门店名称
    /**
     * The times arrive as ready-made strings, so any date arithmetic means parsing them first.
     */
    private String StrCreateTime;//申请时间
    private String StrBeginTime;//开始
    private String StrEndTime;//结束
    private String WorkTime;//时长
    private String Reason;//原因
    private String Photos;//照片, ";" 分隔
    private String Status;//状态编码
    private String StatusName;//状态

    public String getId() {
        return Id;
    }

    public String getOverTimeType() {
        return OverTimeType;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public String getStrBeginTime() {
        return StrBeginTime;
    }

    public String getStrEndTime() {
        return StrEndTime;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public String getReason() {
        return Reason;
    }

    public String getPhotos() {
        return Photos;
    }

    public String getStatus() {
        return Status;
    }

    public String getStatusName() {
        return StatusName;
    }
}
