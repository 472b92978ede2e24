/*
 * Binds the four views that ProcurementReportActivity reads by layout id and assigns them to its
 * fields through ButterKnife's Finder; reset clears those references again.
 */
package com.dorlador.app.module.salesac.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

public class ProcurementReportActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with its quoted field name if the id is absent from source,
   * so every one of the four fields is non-null once inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final ProcurementReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ScrollListView) view;
  }

  public static void reset(ProcurementReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
  }
}
