/*
 * Binds StockOutActivity's title, store-info and list widgets from a layout source by resource id
 * and casts each to its field's type. reset nulls them again, so inject must come first.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StockOutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.StockOutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sales_info, "field 'sales_info'");
    target.sales_info = (android.widget.LinearLayout) view;
    // Field names do not follow the ids: store_name reads textView28, store_No_tv reads text20 and
    // store_address reads textView29, so renaming a layout id needs the matching change here.
    view = finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.store_address = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.listView3, "field 'listView3'");
    target.listView3 = (android.widget.ListView) view;
  }

  /**
   * Nulls exactly the six fields set in inject, leaving no widget reachable from the activity.
   */
  public static void reset(com.dorlador.app.module.dudaoac.data.StockOutActivity target) {
    target.tvTitle = null;
    target.sales_info = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
    target.listView3 = null;
  }
}
