/*
 * Holds one leave request as a serializable bean of eleven strings: id, type, status and status
 * name, times, remark, total duration, photos and approval reason. The accessors store and return
 * values unchanged, and toString joins all eleven fields into one line.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and changing them
 * breaks reading earlier serialized copies.
 */
public class VacationModel implements Serializable {
    private String Id;
    private String Type;
    /**
     * Status and StatusName are separate fields, and setting one does not update the other.
     */
    private String Status;
    private String StrCreateTime;
    private String StatusName;
    private String Remark;
    /**
     * TimeAll is a stored string and is not computed from StrBeginTime and StrEndTime.
     */
    private String TimeAll;
    private String StrBeginTime;

    public String getStrEndTime() {
        return StrEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        StrEndTime = strEndTime;
    }

    /**
     * This field is declared after its accessors, which has no effect because Java resolves fields
     * anywhere in the class body.
     */
    private String StrEndTime;
    private String Photos;
    private String ApproveReason;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime(String strCreateTime) {
        this.StrCreateTime = strCreateTime;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        this.StatusName = statusName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getTimeAll() {
        return TimeAll;
    }

    public void setTimeAll(String TimeAll) {
        this.TimeAll = TimeAll;
    }

    public String getStrBeginTime() {
        return StrBeginTime;
    }

    public void setStrBeginTime(String strBeginTime) {
        StrBeginTime = strBeginTime;
    }

    public String getPhotos() {
        return Photos;
    }

    public void setPhotos(String photos) {
        this.Photos = photos;
    }

    public String getApproveReason() {
        return ApproveReason;
    }

    public void setApproveReason(String approveReason) {
        ApproveReason = approveReason;
    }

    /**
     * Uses string concatenation, so null fields print as null. Each value is wrapped in single
     * quotes, so an empty string shows as two quotes.
     */
    @Override
    public String toString() {
        return "VacationModel{" +
                "Id='" + Id + '\'' +
                ", Type='" + Type + '\'' +
                ", Status='" + Status + '\'' +
                ", StrCreateTime='" + StrCreateTime + '\'' +
                ", StatusName='" + StatusName + '\'' +
                ", Remark='" + Remark + '\'' +
                ", TimeAll='" + TimeAll + '\'' +
                ", StrBeginTime='" + StrBeginTime + '\'' +
                ", StrEndTime='" + StrEndTime + '\'' +
                ", Photos='" + Photos + '\'' +
                ", ApproveReason='" + ApproveReason + '\'' +
                '}';
    }
}
