/*
 * Holds one brand's filing status at a store: store and brand ids, brand name, notice status,
 * completion marker and a remark. With no constructor, the strings start null and both int fields
 * start at 0.
 */
package com.dorlador.app.module.salesac.model;

public class PriceSubBrandStatusModel {
    /**
     * 网点
     */
    private String StoreId;
    /**
     * 品牌ID
     */
    private String SubBrandId;

    /**
     * 品牌名称
     */
    private String SubBrandName;
    /**
     * 状态
     */
    private int NoticeStatus;

    /**
     * 是否完成填报
     */
    private int Finished;

    /**
     * 批注
     */
    private String Comment;

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String str) {
        this.StoreId = str;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String SubBrandId) {
        this.SubBrandId = SubBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String SubBrandName) {
        this.SubBrandName = SubBrandName;
    }

    public int getNoticeStatus() {
        return NoticeStatus;
    }

    /**
     * Takes an int despite the parameter name, and stores it as given, with no range check.
     */
    public void setNoticeStatus(int str) {
        this.NoticeStatus = str;
    }

    public int getFinished() {
        return Finished;
    }

    /**
     * Stores any int; the meaning of each value is not defined here.
     */
    public void setFinished(int str) {
        this.Finished = str;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String str) {
        this.Comment = str;
    }


}
