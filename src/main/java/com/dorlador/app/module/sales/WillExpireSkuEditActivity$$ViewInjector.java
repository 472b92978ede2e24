/*
 * Binds the screen's title, commit button and list to the activity. inject looks up each required
 * view by id in the given source and casts it into the matching field. reset sets those same three
 * fields back to null.
 */
package com.dorlador.app.module.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WillExpireSkuEditActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final WillExpireSkuEditActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.tvCommit = (TextView) view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    }

    public static void reset(WillExpireSkuEditActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.recyclerView = null;
    }
}
