/*
 * Binds the views of ScheduleActivity's layout to its fields and clears them again. inject looks
 * up each view by resource id in source through the finder, casts it to the field's type and
 * stores it on target. reset sets the same fields back to null. The fields form groups A, B, C and
 * Q, each with a title, start and end inputs and a choose label, plus a D group with only a title
 * and choose label, a container, a calendar and a spinner.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;

public class ScheduleActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with an error quoting the field
   * description when the id is not found in source, so every one of these ids must exist in the
   * layout. A view of a different class under an id fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final ScheduleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_A, "field 'txtScheduleA'");
    target.txtScheduleA = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_A, "field 'start_A'");
    target.start_A = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_A, "field 'end_A'");
    target.end_A = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_A, "field 'choose_A'");
    target.choose_A = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_B, "field 'txtScheduleB'");
    target.txtScheduleB = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_B, "field 'start_B'");
    target.start_B = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_B, "field 'end_B'");
    target.end_B = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_B, "field 'choose_B'");
    target.choose_B = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_C, "field 'txtScheduleC'");
    target.txtScheduleC = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_C, "field 'start_C'");
    target.start_C = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_C, "field 'end_C'");
    target.end_C = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_C, "field 'choose_C'");
    target.choose_C = (TextView) view;
    // Group Q alone also binds its own LinearLayout and an extra view, beyond the title, start,
    // end and choose views that A, B and C have.
    view = finder.findRequiredView(source, R.id.layout_schedule_Q, "field 'layoutScheduleQ'");
    target.layoutScheduleQ = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_schedule_Q, "field 'lineScheduleQ'");
    // Stored without a cast, so any View subclass under line_schedule_Q is accepted.
    target.lineScheduleQ = view;
    view = finder.findRequiredView(source, R.id.txt_schedule_type_Q, "field 'txtScheduleQ'");
    target.txtScheduleQ = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_Q, "field 'start_Q'");
    target.start_Q = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_Q, "field 'end_Q'");
    target.end_Q = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_Q, "field 'choose_Q'");
    target.choose_Q = (TextView) view;
    // Group D binds only a title and a choose label, with no start or end input.
    view = finder.findRequiredView(source, R.id.txt_schedule_type_D, "field 'txtScheduleD'");
    target.txtScheduleD = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_D, "field 'choose_D'");
    target.choose_D = (TextView) view;
    view = finder.findRequiredView(source, R.id.class_linear, "field 'class_linear'");
    target.class_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) view;
  }

  /**
   * Nulls exactly the fields inject set, in the same order, so the activity holds no view
   * references afterward. Nothing else needs undoing because this inject attaches no listeners,
   * and any field read after reset is null.
   */
  public static void reset(ScheduleActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.txtScheduleA = null;
    target.start_A = null;
    target.end_A = null;
    target.choose_A = null;
    target.txtScheduleB = null;
    target.start_B = null;
    target.end_B = null;
    target.choose_B = null;
    target.txtScheduleC = null;
    target.start_C = null;
    target.end_C = null;
    target.choose_C = null;
    target.layoutScheduleQ = null;
    target.lineScheduleQ = null;
    target.txtScheduleQ = null;
    target.start_Q = null;
    target.end_Q = null;
    target.choose_Q = null;
    target.txtScheduleD = null;
    target.choose_D = null;
    target.class_linear = null;
    target.calendarView = null;
    target.spinner = null;
  }
}
