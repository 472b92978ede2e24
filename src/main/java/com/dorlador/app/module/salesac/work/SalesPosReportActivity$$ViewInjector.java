/*
 * Binds the five view fields of SalesPosReportActivity to views found by id in a given source, and
 * clears them again. inject must run before the activity uses those fields, and reset sets each
 * one back to null.
 */
package com.dorlador.app.module.salesac.work;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollListView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SalesPosReportActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView and passes the field name as its description. The
   * result is then cast to the field's declared type, so an id that points at a different view
   * class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.salesac.work.SalesPosReportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ScrollListView) view;
    view = finder.findRequiredView(source, R.id.txt_pos_total, "field 'txtPosTotal'");
    target.txtPosTotal = (TextView) view;
  }

  public static void reset(com.dorlador.app.module.salesac.work.SalesPosReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.listView = null;
    target.txtPosTotal = null;
  }
}
