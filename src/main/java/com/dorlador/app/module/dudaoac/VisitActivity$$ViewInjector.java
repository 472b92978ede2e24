/*
 * Binds twelve views from a layout to fields of a VisitActivity and later clears them. inject
 * looks up each view by resource id through the finder on the given source, casts it to the
 * field's type and assigns it. reset nulls the same twelve fields, so inject must run before the
 * activity reads them.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

// Generated code from Butter Knife. Do not modify!
public class VisitActivity$$ViewInjector {
  /**
   * Every lookup is required: ButterKnife's finder throws when an id is missing from source, and
   * the quoted text names the field in that error. A view of the wrong type fails with a
   * ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.VisitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_img_add, "field 'imgAdd'");
    target.imgAdd = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.planned_btn, "field 'planned_btn'");
    target.planned_btn = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.unplanned_btn, "field 'unplanned_btn'");
    target.unplanned_btn = (android.widget.TextView) view;
    // The layout id and the field name differ here, so renaming either one must keep this pairing.
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = (com.dorlador.app.widget.materialcalendarview.MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.touch_linear, "field 'touch_linear'");
    target.touch_linear = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pull_down_view, "field 'mPullDownView'");
    target.mPullDownView = (com.dorlador.app.widget.PullDownView.PullDownView) view;
    // plan1 and plan2 are kept as plain View, so no cast is done.
    view = finder.findRequiredView(source, R.id.plan1, "field 'plan1'");
    target.plan1 = view;
    view = finder.findRequiredView(source, R.id.plan2, "field 'plan2'");
    target.plan2 = view;
    view = finder.findRequiredView(source, R.id.total_tv, "field 'total_tv'");
    target.total_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.visited_tv, "field 'visited_tv'");
    target.visited_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.visiting_tv, "field 'visiting_tv'");
    target.visiting_tv = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject set, so reading any of them after this call gives null.
   */
  public static void reset(com.dorlador.app.module.dudaoac.VisitActivity target) {
    target.imgAdd = null;
    target.tvTitle = null;
    target.planned_btn = null;
    target.unplanned_btn = null;
    target.widget = null;
    target.touch_linear = null;
    target.mPullDownView = null;
    target.plan1 = null;
    target.plan2 = null;
    target.total_tv = null;
    target.visited_tv = null;
    target.visiting_tv = null;
  }
}
