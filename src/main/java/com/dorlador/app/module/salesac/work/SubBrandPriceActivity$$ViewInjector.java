/*
 * Binds the title TextView and the sub-brand RecyclerView of SubBrandPriceActivity from the source
 * view through the finder, which requires each id to be present, and reset nulls both fields again
 * so the activity no longer keeps those views.
 */
package com.dorlador.app.module.salesac.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SubBrandPriceActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SubBrandPriceActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.recycler_view_sub_brand, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    }

    public static void reset(com.dorlador.app.module.salesac.work.SubBrandPriceActivity target) {
        target.tvTitle = null;
        target.recyclerView = null;
    }
}
