/*
 * Holds a title and an optional drawable. With resource id 0, no lookup is made and mDrawable
 * stays null.
 */
package com.dorlador.app.widget.PopUpWindow;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 标题栏弹出菜单中的一项：标题和图标（图标资源为 0 时不显示）
 */
public class ActionItem {

    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        if (drawableId != 0) {
            this.mDrawable = context.getResources().getDrawable(drawableId);
        }
    }
}
