/*
 * Wires the stock sub-brand screen: inject fills the title and list fields from views found by id
 * in the source, and reset sets both back to null; the two ids are the same ones the sales screen
 * uses.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class SubBrandStockActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SubBrandStockActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.listView8, "field 'listView'");
    target.listView = (android.widget.ListView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.SubBrandStockActivity target) {
    target.tvTitle = null;
    target.listView = null;
  }
}
