/*
 * Binds four views from the sales entry screen's layout into its fields through the Butter Knife
 * finder, and routes clicks on the toolbar commit text and the add button to the activity's single
 * onClick. reset clears the same four fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesCommitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesCommitActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null, so each of
    // these ids must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a double tap
    // on commit reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listSales, "field 'listSales'");
    target.listSales = (ListView) view;
    view = finder.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so the activity stops pointing at these views.
   */
  public static void reset(com.dorlador.app.module.dudaoac.SalesCommitActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.listSales = null;
    target.btnAdd = null;
  }
}
