/*
 * Binds the view fields of a MineFragment to views found by resource id, and clears them again.
 * inject looks up each id in the given source and casts the view to the field's widget type. reset
 * sets the same six fields to null, so both methods must list the same fields.
 */
package com.dorlador.app.module.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message, so each of
    // these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.linear_modify, "field 'linear_modify'");
    target.linear_modify = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_about, "field 'linear_about'");
    target.linear_about = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_exit, "field 'linear_exit'");
    target.linear_exit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.uername_tv, "field 'uername_tv'");
    target.uername_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.userrole_tv, "field 'userrole_tv'");
    target.userrole_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.codeNo, "field 'codeNo'");
    target.codeNo = (TextView) view;
  }

  public static void reset(MineFragment target) {
    // Once these are null, the fragment's null checks keep a late network callback from touching
    // the cleared views.
    target.linear_modify = null;
    target.linear_about = null;
    target.linear_exit = null;
    target.uername_tv = null;
    target.userrole_tv = null;
    target.codeNo = null;
  }
}
