/*
 * inject looks up five views in source by resource id through the ButterKnife finder and casts
 * each into its MsgFragment field; reset nulls the same five fields so the fragment drops those
 * view references.
 */
package com.dorlador.app.module.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MsgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.msg.MsgFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, using the quoted text to name the field; a view
    // of another type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.layout_stock_out, "field 'layoutStockOut'");
    target.layoutStockOut = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.cout, "field 'cout'");
    target.cout = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (android.widget.TextView) view;
  }

  public static void reset(com.dorlador.app.module.msg.MsgFragment target) {
    target.layoutStockOut = null;
    target.listView = null;
    target.listView2 = null;
    target.cout = null;
    target.total = null;
  }
}
