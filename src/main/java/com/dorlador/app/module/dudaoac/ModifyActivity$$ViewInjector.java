/*
 * Wires the toolbar title, the commit text and the three password fields of ModifyActivity to
 * their views by id, and nulls all five in reset.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ModifyActivity$$ViewInjector {
  /**
   * The title and commit views use toolbar ids, so the layout reachable from source must include
   * that toolbar. Each lookup fails if its id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.ModifyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.oldpass, "field 'oldpass'");
    target.oldpass = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.newpass, "field 'newpass'");
    target.newpass = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.againpass, "field 'againpass'");
    target.againpass = (android.widget.EditText) view;
  }

  /**
   * After this call the five fields are null, so any handler that reads them must not run later.
   */
  public static void reset(com.dorlador.app.module.dudaoac.ModifyActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.oldpass = null;
    target.newpass = null;
    target.againpass = null;
  }
}
