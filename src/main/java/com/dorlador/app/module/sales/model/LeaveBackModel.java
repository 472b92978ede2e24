/*
 * Holds one leave record as five strings (time, type name, type code, reason and other reason).
 * The class can be written with Java serialization, and its accessors store values as given.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields, and changing them stops
 * earlier serialized copies from being read.
 */
public class LeaveBackModel implements Serializable {
    private String StrLeavePostTime;
    /**
     * The type's display text and its code are separate fields, and nothing here keeps them
     * matched.
     */
    private String StrLeavePostType;
    private String LeavePostTypeCode;
    private String LeavePostReason;
    /**
     * OtherReason sits beside LeavePostReason, and nothing here decides when either one is filled.
     */
    private String OtherReason;


    public String getStrLeavePostTime() {
        return StrLeavePostTime;
    }

    public void setStrLeavePostTime(String strLeavePostTime) {
        StrLeavePostTime = strLeavePostTime;
    }

    public String getStrLeavePostType() {
        return StrLeavePostType;
    }

    public void setStrLeavePostType(String strLeavePostType) {
        StrLeavePostType = strLeavePostType;
    }

    public String getLeavePostTypeCode() {
        return LeavePostTypeCode;
    }

    public void setLeavePostTypeCode(String leavePostTypeCode) {
        LeavePostTypeCode = leavePostTypeCode;
    }

    public String getLeavePostReason() {
        return LeavePostReason;
    }

    public void setLeavePostReason(String leavePostReason) {
        LeavePostReason = leavePostReason;
    }

    public String getOtherReason() {
        return OtherReason;
    }

    public void setOtherReason(String otherReason) {
        OtherReason = otherReason;
    }


}
