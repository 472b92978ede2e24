/*
 * Holds one day's sign-in state as a serializable bean. It has matching on-duty and off-duty
 * groups of id, time, photo, address, area and comment, plus a shift, a schedule time, a store
 * location and a can-sign flag. Each accessor stores or returns its field unchanged, so any checks
 * on times, locations or the flag are left to callers.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's fields; changing a
 * field changes it and makes earlier serialized copies unreadable.
 */
public class SignallModel implements Serializable {
    /**
     * The two ids are primitive ints, so a side that was never set reads as 0 rather than null.
     */
    private int OnDutyId;
    private int OffDutyId;
    /**
     * Each on-duty field has an off-duty twin of the same type. The two groups are independent, so
     * setting one side leaves the other unchanged.
     */
    private String OnDutyTime;
    private String OnDutyPhoto;
    private String OnDutyAddress;
    private String OnDutyCorrectArea;
    private String OnDutyComment;
    private String OffDutyTime;
    private String OffDutyPhoto;
    private String OffDutyAddress;
    private String OffDutyCorrectArea;
    private String OffDutyComment;

    /**
     * The shift and schedule time are free text, and no format is enforced on them.
     */
    private String Classes;

    private String SchedulingTime;

    /**
     * The store coordinates are a single string; nothing here parses them or splits them into
     * latitude and longitude.
     */
    private String StoreLatlng;
    /**
     * An int flag rather than a boolean, so any int can be stored, and a flag that was never set
     * reads as 0.
     */
    private int IsCanSign;

    public int getOnDutyId() {
        return OnDutyId;
    }

    public void setOnDutyId(int onDutyId) {
        OnDutyId = onDutyId;
    }

    public int getOffDutyId() {
        return OffDutyId;
    }

    public void setOffDutyId(int offDutyId) {
        OffDutyId = offDutyId;
    }

    public String getOnDutyTime() {
        return OnDutyTime;
    }

    public void setOnDutyTime(String onDutyTime) {
        OnDutyTime = onDutyTime;
    }

    public String getOnDutyPhoto() {
        return OnDutyPhoto;
    }

    public void setOnDutyPhoto(String onDutyPhoto) {
        OnDutyPhoto = onDutyPhoto;
    }

    public String getOnDutyAddress() {
        return OnDutyAddress;
    }

    public void setOnDutyAddress(String onDutyAddress) {
        OnDutyAddress = onDutyAddress;
    }

    public String getOnDutyCorrectArea() {
        return OnDutyCorrectArea;
    }

    public void setOnDutyCorrectArea(String onDutyCorrectArea) {
        OnDutyCorrectArea = onDutyCorrectArea;
    }

    public String getOnDutyComment() {
        return OnDutyComment;
    }

    public void setOnDutyComment(String onDutyComment) {
        OnDutyComment = onDutyComment;
    }

    public String getOffDutyTime() {
        return OffDutyTime;
    }

    public void setOffDutyTime(String offDutyTime) {
        OffDutyTime = offDutyTime;
    }

    public String getOffDutyPhoto() {
        return OffDutyPhoto;
    }

    public void setOffDutyPhoto(String offDutyPhoto) {
        OffDutyPhoto = offDutyPhoto;
    }

    public String getOffDutyAddress() {
        return OffDutyAddress;
    }

    public void setOffDutyAddress(String offDutyAddress) {
        OffDutyAddress = offDutyAddress;
    }

    public String getOffDutyCorrectArea() {
        return OffDutyCorrectArea;
    }

    public void setOffDutyCorrectArea(String offDutyCorrectArea) {
        OffDutyCorrectArea = offDutyCorrectArea;
    }

    public String getOffDutyComment() {
        return OffDutyComment;
    }

    public void setOffDutyComment(String offDutyComment) {
        OffDutyComment = offDutyComment;
    }

    public String getClasses() {
        return Classes;
    }

    public void setClasses(String classes) {
        Classes = classes;
    }

    public String getSchedulingTime() {
        return SchedulingTime;
    }

    public void setSchedulingTime(String schedulingTime) {
        SchedulingTime = schedulingTime;
    }

    public String getStoreLatlng() {
        return StoreLatlng;
    }

    public void setStoreLatlng(String storeLatlng) {
        StoreLatlng = storeLatlng;
    }

    public int getIsCanSign() {
        return IsCanSign;
    }

    public void setIsCanSign(int isCanSign) {
        IsCanSign = isCanSign;
    }
}
