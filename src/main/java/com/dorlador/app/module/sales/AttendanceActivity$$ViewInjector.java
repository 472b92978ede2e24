/*
 * Connects nineteen views of an AttendanceActivity layout to its fields, then releases them.
 * inject runs one lookup per field: the finder resolves a resource id in the given source, and the
 * view is cast to the widget class the field holds. reset writes null into every field that inject
 * set, in the same order. No other logic or state lives here, so adding a view means editing both
 * methods together.
 */
package com.dorlador.app.module.sales;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class AttendanceActivity$$ViewInjector {
  /**
   * Each lookup throws before its field is assigned if the id is absent, so a failure partway
   * leaves the earlier fields already set and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceActivity target, Object source) {
    View view;
    // Field names do not always match their ids (singon_linear feeds olin), so renaming a field
    // means changing only the description string and the assignment, not the id.
    view = finder.findRequiredView(source, R.id.singon_linear, "field 'olin'");
    target.olin = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.onlin, "field 'onlin'");
    target.onlin = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flin, "field 'flin'");
    target.flin = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.offlin, "field 'offlin'");
    target.offlin = (android.widget.LinearLayout) view;
    // If the view under onwork_btn is not a Button in the layout, this cast throws
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.onwork_btn, "field 'onwork'");
    target.onwork = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.offwork_btn, "field 'offwork'");
    target.offwork = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.textView24, "field 'tv1'");
    target.tv1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textView26, "field 'tv2'");
    target.tv2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.commentSignOn_linear, "field 'commentSignOn_linear'");
    target.commentSignOn_linear = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commentSignoff_linear, "field 'commentSignoff_linear'");
    target.commentSignoff_linear = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.commentSignOn_tv, "field 'commentSignOn_tv'");
    target.commentSignOn_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.commentSignoff_tv, "field 'commentSignoff_tv'");
    target.commentSignoff_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_shangban, "field 'img_shangban'");
    target.img_shangban = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.img_xiaban, "field 'img_xiaban'");
    target.img_xiaban = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.week, "field 'week'");
    target.week = (android.widget.TextView) view;
    // The ImageView and the ListView that follow are looked up like the rest, with no optional
    // handling.
    view = finder.findRequiredView(source, R.id.ivLigang, "field 'ivLigang'");
    target.ivLigang = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.listLigang, "field 'listLigang'");
    target.listLigang = (android.widget.ListView) view;
  }

  /**
   * Clearing the fields only drops these references; it does not touch the views themselves.
   */
  public static void reset(com.dorlador.app.module.sales.AttendanceActivity target) {
    target.olin = null;
    target.onlin = null;
    target.flin = null;
    target.offlin = null;
    target.onwork = null;
    target.offwork = null;
    target.tv1 = null;
    target.tv2 = null;
    target.commentSignOn_linear = null;
    target.commentSignoff_linear = null;
    target.commentSignOn_tv = null;
    target.commentSignoff_tv = null;
    target.img_shangban = null;
    target.img_xiaban = null;
    target.time = null;
    target.date = null;
    target.week = null;
    target.ivLigang = null;
    // This must stay in step with the last assignment in inject, or listLigang would keep its old
    // view after reset.
    target.listLigang = null;
  }
}
