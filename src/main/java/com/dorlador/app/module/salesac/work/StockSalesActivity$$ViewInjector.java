/*
 * Binds seven views of a layout to fields of StockSalesActivity, and clears them again. inject
 * looks up each view by resource id through the Finder on the given source, then casts it to the
 * field's widget type. reset sets the same fields to null, so they stay null until inject runs
 * again.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;

import butterknife.ButterKnife;

public class StockSalesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.StockSalesActivity target, Object source) {
    View view;
    // The description string names the target field, so a missing id is reported by field name.
    view = finder.findRequiredView(source, com.dorlador.app.R.id.toolbar, "field 'toolbar'");
    // If the view with this id is not a Toolbar, the cast throws ClassCastException.
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.dorlador.app.R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.dorlador.app.R.id.listView5, "field 'listView'");
    target.listView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, com.dorlador.app.R.id.textView28, "field 'store_name'");
    target.store_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.dorlador.app.R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.dorlador.app.R.id.textView29, "field 'store_address'");
    target.store_address = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the seven fields inject assigns. Any field added to inject needs a matching line
   * here, or its view reference outlives reset.
   */
  public static void reset(com.dorlador.app.module.salesac.work.StockSalesActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
  }
}
