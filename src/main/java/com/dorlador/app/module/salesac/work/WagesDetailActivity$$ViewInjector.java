/*
 * Binds six WagesDetailActivity fields by resource id: the title, the detail list, and the total
 * row's layout, round view, name text and amount text. reset sets every one of them back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.RandomColorView.RoundView;

public class WagesDetailActivity$$ViewInjector {
  /**
   * Each id is required, so a missing one makes findRequiredView fail with the quoted field name.
   * The casts assume that each id names a view of the matching type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.WagesDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listView11, "field 'detail_list'");
    target.detail_list = (ListView) view;
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'totalLayout'");
    target.totalLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cicledetail, "field 'cicle2'");
    target.cicle2 = (RoundView) view;
    view = finder.findRequiredView(source, R.id.detail_name, "field 'detailname'");
    target.detailname = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_money, "field 'detailmoney'");
    target.detailmoney = (TextView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.WagesDetailActivity target) {
    target.tvTitle = null;
    target.detail_list = null;
    target.totalLayout = null;
    target.cicle2 = null;
    target.detailname = null;
    target.detailmoney = null;
  }
}
