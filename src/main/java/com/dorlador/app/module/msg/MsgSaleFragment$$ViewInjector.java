/*
 * Binds six views of a MsgSaleFragment layout to that fragment's fields, and can later clear them.
 * inject finds each view by resource id through the ButterKnife finder and casts it to its field's
 * widget type. reset sets those same six fields back to null.
 */
package com.dorlador.app.module.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MsgSaleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.msg.MsgSaleFragment target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from source, and the quoted field name goes
    // into its error message.
    view = finder.findRequiredView(source, R.id.layout_stock_out, "field 'layoutStockOut'");
    target.layoutStockOut = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = (android.widget.ListView) view;
    // The resource id and the field name differ here (textView28 to store_name), so the error text
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.store_address = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields that inject fills, so the fragment keeps no references to views from
   * a discarded layout.
   */
  public static void reset(com.dorlador.app.module.msg.MsgSaleFragment target) {
    target.layoutStockOut = null;
    target.listView = null;
    target.listView2 = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
  }
}
