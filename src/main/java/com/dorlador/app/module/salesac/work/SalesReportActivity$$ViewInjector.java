package com.dorlador.app.module.salesac.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SalesReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SalesReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_name_store, "field 'tvNameStore'");
    target.tvNameStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_name_user, "field 'tvNameUser'");
    target.tvNameUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sales_data_date, "field 'tvDataDate'");
    target.tvDataDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.txt_total, "field 'total_tv'");
    target.total_tv = (TextView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.SalesReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvNameStore = null;
    target.tvNameUser = null;
    target.tvDataDate = null;
    target.listView = null;
    target.total_tv = null;
  }
}
