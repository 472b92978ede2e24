/*
 * Binds the four views of the stock-out query screen onto StockOutQueryActivity through
 * ButterKnife. inject looks up each id in source, failing with the field's description if it is
 * missing, then casts the view and stores it on the target. reset sets the same four fields back
 * to null.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StockOutQueryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.StockOutQueryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = (ListView) view;
    view = finder.findRequiredView(source, R.id.cout, "field 'cout'");
    target.cout = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.StockOutQueryActivity target) {
    target.tvTitle = null;
    target.listView2 = null;
    target.cout = null;
    target.total = null;
  }
}
