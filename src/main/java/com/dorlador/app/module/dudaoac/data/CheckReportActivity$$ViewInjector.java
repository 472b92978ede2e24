/*
 * Binds the views of a CheckReportActivity: inject looks up the toolbar, title, commit and task
 * views by id in the source and casts each into the target's field, and reset clears those same
 * four fields.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class CheckReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.CheckReportActivity target, Object source) {
    View view;
    // The quoted field name serves as the description if a required view is missing, and each cast
    // must match that view's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_task, "field 'linearTask'");
    target.linearTask = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls exactly the fields inject sets, so both must list the same four.
   */
  public static void reset(com.dorlador.app.module.dudaoac.data.CheckReportActivity target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.linearTask = null;
  }
}
