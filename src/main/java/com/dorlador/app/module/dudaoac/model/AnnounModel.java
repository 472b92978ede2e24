/*
 * A read-only announcement entry that pairs an int id with a title, unlike the String ids of the
 * store models.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 公告列表项
 */
public class AnnounModel {
    private int AnnouncementId;//公告Id
    private String Title;//标题

    public int getAnnouncementId() {
        return AnnouncementId;
    }

    public String getTitle() {
        return Title;
    }
}
