/*
 * Finds child views by id, either caching them in a SparseArray stored as the parent view's tag or
 * looking them up directly.
 */
package com.dorlador.app.Util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项视图的缓存：按 id 查找一次，保存在 convertView 的 tag 中
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The tag must be unused or already this cache; a tag of any other type makes this cast
        // fail.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    /** 直接查找（不用 tag，调用者自己保存 ViewHolder） */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
