/*
 * Binds LiGangActivity's time, sign, list, empty-text and reminder views from the layout, and
 * sends taps on the sign row to the activity's onClick; reset clears the same references.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class LiGangActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here rather than leaving a
   * field null.
   */
  public static void inject(ButterKnife.Finder finder, final LiGangActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
    target.tvSign = (TextView) view;
    view = finder.findRequiredView(source, R.id.listLiGang, "field 'listLiGang'");
    target.listLiGang = (ListView) view;
    view = finder.findRequiredView(source, R.id.tvNothing, "field 'tvNothing'");
    target.tvNothing = (TextView) view;
    view = finder.findRequiredView(source, R.id.layRemind, "field 'layRemind'");
    target.layRemind = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.laySign, "field 'laySign' and method 'onClick'");
    target.laySign = (LinearLayout) view;
    // The debouncing wrapper suppresses rapid repeat taps before passing the click on to
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls exactly the six fields that inject assigned, so the activity keeps no view references
   * afterwards.
   */
  public static void reset(LiGangActivity target) {
    target.tvTime = null;
    target.tvSign = null;
    target.listLiGang = null;
    target.tvNothing = null;
    target.layRemind = null;
    target.laySign = null;
  }
}
