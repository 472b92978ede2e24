/*
 * Binds the views of SalesReachedCheckSkuActivity by resource id and wires clicks. inject looks
 * each id up in source through the ButterKnife Finder, casts it, and stores it in the matching
 * target field. It routes clicks on the store, type and date text views to target.onClick through
 * debouncing listeners. reset later clears every bound field so the views are no longer held after
 * teardown.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesReachedCheckSkuActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from
   * source, so each id here must exist in the activity's layout. The casts must match the declared
   * field types, or a ClassCastException is thrown at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesReachedCheckSkuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_reached_store, "field 'txtSalesStore' and method 'onClick'");
    target.txtSalesStore = (android.widget.TextView) view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap opens one picker. All three
    // listeners call the same target.onClick, which switches on the view id to decide which dialog
    // to show.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sales_reached_type, "field 'txtSalesType' and method 'onClick'");
    target.txtSalesType = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sales_reached_date, "field 'txtSalesDate' and method 'onClick'");
    target.txtSalesDate = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sales_reached_title, "field 'txtSalesTitle'");
    target.txtSalesTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_reached_percent, "field 'txtSalesPercent'");
    target.txtSalesPercent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_reached_month_target, "field 'txtSalesMonthTarget'");
    target.txtSalesMonthTarget = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_reached_month_total, "field 'txtSalesMonthTotal'");
    target.txtSalesMonthTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
  }

  /**
   * This nulls exactly the ten fields that inject assigned. It does not remove the click
   * listeners, which stay on the views themselves.
   */
  public static void reset(com.dorlador.app.module.dudaoac.SalesReachedCheckSkuActivity target) {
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
