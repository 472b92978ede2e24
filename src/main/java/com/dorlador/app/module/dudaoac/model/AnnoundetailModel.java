/*
 * A read-only announcement detail holding just a title and body text; it carries no id of its own.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 公告详情 (GET /Announcement/GetAnnouncement)
 */
public class AnnoundetailModel {
    private String Title;//标题
    private String Comment;//内容

    public String getTitle() {
        return Title;
    }

    public String getComment() {
        return Comment;
    }
}
