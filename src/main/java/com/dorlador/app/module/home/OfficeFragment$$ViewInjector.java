/*
 * Connects five views of an inflated layout to an OfficeFragment's fields and clears them again.
 * inject looks up each id in source through the ButterKnife finder and casts the view to the
 * field's widget type. reset sets the same fields back to null. Call inject once the views exist
 * and reset when they go away.
 */
package com.dorlador.app.module.home;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class OfficeFragment$$ViewInjector{
    public OfficeFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, OfficeFragment target, Object source) {
        View view;
            // The quoted field name labels the lookup if this required view is missing.
            view = finder.findRequiredView(source, R.id.tv_percent, "field \'tvPercent\'");
        target.tvPercent = (TextView) view;
            view = finder.findRequiredView(source, R.id.tv_plan, "field \'tvPlan\'");
        target.tvPlan = (TextView) view;
            view = finder.findRequiredView(source, R.id.tv_actual, "field \'tvActual\'");
        target.tvActual = (TextView) view;
            view = finder.findRequiredView(source, R.id.gv_work, "field \'gvWork\'");
        target.gvWork = (GridView) view;
            view = finder.findRequiredView(source, R.id.gv_administrative, "field \'gvAdministrative\'");
        target.gvAdministrative = (GridView) view;
    }

    public static void reset(OfficeFragment target) {
        target.tvPercent = null;
        target.tvPlan = null;
        target.tvActual = null;
        target.gvWork = null;
        target.gvAdministrative = null;
    }
}
