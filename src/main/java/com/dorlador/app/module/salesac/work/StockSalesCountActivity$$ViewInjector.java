/*
 * Binds the seven view fields of the stock sales count activity to views looked up by resource id,
 * and clears them again. The activity is expected to call inject once its layout exists, and reset
 * when those views should no longer be held.
 */
package com.dorlador.app.module.salesac.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class StockSalesCountActivity$$ViewInjector {
  /**
   * Each view is looked up from source by id and then cast. A missing id makes findRequiredView
   * throw, and its quoted text names the field in that error. A view of the wrong class fails at
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.StockSalesCountActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView5, "field 'listView'");
    target.listView = (ScrollListView) view;
    view = finder.findRequiredView(source, R.id.textView28, "field 'store_name'");
    target.store_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text20, "field 'store_No_tv'");
    target.store_No_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView29, "field 'store_address'");
    target.store_address = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject set, so the activity no longer holds references to its
   * views.
   */
  public static void reset(com.dorlador.app.module.salesac.work.StockSalesCountActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.store_name = null;
    target.store_No_tv = null;
    target.store_address = null;
  }
}
