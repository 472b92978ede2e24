/*
 * Binds six views of a sales user-selection screen to fields of SalesSelectUserActivity and clears
 * them again. inject finds each view by resource id in source and casts it into its field, and
 * reset nulls those same fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SalesSelectUserActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from source; a view of
   * the wrong type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesSelectUserActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_last_day, "field 'txtLastDay'");
    target.txtLastDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_current_day, "field 'txtCurrentDay'");
    target.txtCurrentDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_next_day, "field 'txtNextDay'");
    target.txtNextDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_store_name, "field 'txtStoreName'");
    target.txtStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_promoter, "field 'listView'");
    target.listView = (ListView) view;
  }

  /**
   * Clears every view reference that inject set, so the activity no longer holds them.
   */
  public static void reset(com.dorlador.app.module.dudaoac.SalesSelectUserActivity target) {
    target.tvTitle = null;
    target.txtLastDay = null;
    target.txtCurrentDay = null;
    target.txtNextDay = null;
    target.txtStoreName = null;
    target.listView = null;
  }
}
