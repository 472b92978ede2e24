/*
 * Binds DemobilizedActivity's view fields with Butter Knife. inject looks up each view in source
 * by id, casts it to the field's type and stores it on target. It also sends clicks on the toolbar
 * commit view to target.onClick, and reset later clears the same five fields to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class DemobilizedActivity$$ViewInjector {
  /**
   * findRequiredView reports the quoted description when an id is absent, so the layout must
   * contain all five ids or injection fails.
   */
  public static void inject(ButterKnife.Finder finder, final DemobilizedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rgReason, "field 'rgReason'");
    target.rgReason = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.editReason, "field 'editReason'");
    target.editReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.llOther, "field 'llOther'");
    target.llOther = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap does not submit twice.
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
   * Clears the references only; the listener set on tvCommit stays on the view.
   */
  public static void reset(DemobilizedActivity target) {
    target.rgReason = null;
    target.editReason = null;
    target.llOther = null;
    target.tvTitle = null;
    target.tvCommit = null;
  }
}
