/*
 * Announcement list adapter for the message page; it adds nothing to AnnounAdapter beyond passing
 * the context and list through.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;

import com.dorlador.app.module.dudaoac.model.AnnounModel;

import java.util.List;

/**
 * 消息页的公告列表：即 AnnounAdapter
 */
public class AnnounmsgAdapter extends AnnounAdapter {

    public AnnounmsgAdapter(Context context, List<AnnounModel> announModels) {
        super(context, announModels);
    }
}
