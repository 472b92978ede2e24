/*
 * Wires the sales sub-brand screen's views. inject looks up each of the five required views by
 * resource id in the source and casts it into the matching field of the target activity. reset
 * sets the same five fields back to null, so the activity no longer holds those views.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class SubBrandSalesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SubBrandSalesActivity target, Object source) {
    View view;
    // Each lookup passes a description naming the field, which ButterKnife puts in the error it
    // throws when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_name_store, "field 'tvNameStore'");
    target.tvNameStore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_name_user, "field 'tvNameUser'");
    target.tvNameUser = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_data_date, "field 'tvDataDate'");
    target.tvDataDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.listView8, "field 'listView'");
    target.listView = (android.widget.ListView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.SubBrandSalesActivity target) {
    target.tvTitle = null;
    target.tvNameStore = null;
    target.tvNameUser = null;
    target.tvDataDate = null;
    target.listView = null;
  }
}
