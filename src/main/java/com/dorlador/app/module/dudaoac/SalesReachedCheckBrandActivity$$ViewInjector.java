/*
 * Binds the sales attainment screen's toolbar, title, text views and list to views looked up by id
 * in the given source, and routes clicks on the store, type and date text views to the activity's
 * onClick. Each lookup uses findRequiredView, so inject fails with the quoted field description
 * when an id is absent from the layout. reset nulls the same ten fields so that the activity stops
 * holding references to the views.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesReachedCheckBrandActivity$$ViewInjector {
    /**
     * Each view is looked up, cast to its field type and assigned in turn; a wrong view type at an
     * id fails at the cast.
     */
    public static void inject(final ButterKnife.Finder finder, final SalesReachedCheckBrandActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_reached_store, "field 'txtSalesStore' and method 'onClick'");
        target.txtSalesStore = (TextView) view;
        // A debouncing listener drops repeat taps that arrive before the previous click has
        // finished, so one fast double tap does not start two store, type or date pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View view) {
             target.onClick(view);
           }
        });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_type, "field 'txtSalesType' and method 'onClick'");
        target.txtSalesType = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View view) {
             target.onClick(view);
           }
        });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_date, "field 'txtSalesDate' and method 'onClick'");
        target.txtSalesDate = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View view) {
             target.onClick(view);
           }
        });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_title, "field 'txtSalesTitle'");
        target.txtSalesTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_reached_percent, "field 'txtSalesPercent'");
        target.txtSalesPercent = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_reached_month_target, "field 'txtSalesMonthTarget'");
        target.txtSalesMonthTarget = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_reached_month_total, "field 'txtSalesMonthTotal'");
        target.txtSalesMonthTotal = (TextView) view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    public static void reset(SalesReachedCheckBrandActivity target) {
        target.toolbar = null;
        target.txtTitle = null;
        target.txtSalesStore = null;
        target.txtSalesType = null;
        target.txtSalesDate = null;
        target.txtSalesTitle = null;
        target.txtSalesPercent = null;
        target.txtSalesMonthTarget = null;
        target.txtSalesMonthTotal = null;
        target.recyclerView = null;
    }
}
