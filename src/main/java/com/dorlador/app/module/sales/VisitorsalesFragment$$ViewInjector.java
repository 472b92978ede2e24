/*
 * Binds the views of VisitorsalesFragment's layout to its fields and later clears them. inject
 * looks up each view by resource ID in source through the ButterKnife Finder and casts it to the
 * field's type. reset sets the same fifteen fields back to null, so a field added to one method
 * must also be added to the other.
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

public class VisitorsalesFragment$$ViewInjector {
  /**
   * Every lookup is required: a missing ID makes findRequiredView fail with the quoted field
   * description, and a view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final VisitorsalesFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ttitle, "field 'ttitle'");
    target.ttitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.commit_tv, "field 'commit_tv'");
    target.commit_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_A, "field 'start_A'");
    target.start_A = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_A, "field 'end_A'");
    target.end_A = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_A, "field 'choose_A'");
    target.choose_A = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_B, "field 'start_B'");
    target.start_B = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_B, "field 'end_B'");
    target.end_B = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_B, "field 'choose_B'");
    target.choose_B = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_C, "field 'start_C'");
    target.start_C = (EditText) view;
    view = finder.findRequiredView(source, R.id.end_C, "field 'end_C'");
    target.end_C = (EditText) view;
    view = finder.findRequiredView(source, R.id.choose_C, "field 'choose_C'");
    target.choose_C = (TextView) view;
    view = finder.findRequiredView(source, R.id.choose_D, "field 'choose_D'");
    target.choose_D = (TextView) view;
    view = finder.findRequiredView(source, R.id.class_linear, "field 'class_linear'");
    target.class_linear = (LinearLayout) view;
    // The ID and the field name differ here: calendarView3 fills the field widget, and the
    // description names the field.
    view = finder.findRequiredView(source, R.id.calendarView3, "field 'widget'");
    target.widget = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (Spinner) view;
  }

  /**
   * After reset the fragment holds no reference to these views, so any use of them before the next
   * inject sees null.
   */
  public static void reset(VisitorsalesFragment target) {
    target.ttitle = null;
    target.commit_tv = null;
    target.start_A = null;
    target.end_A = null;
    target.choose_A = null;
    target.start_B = null;
    target.end_B = null;
    target.choose_B = null;
    target.start_C = null;
    target.end_C = null;
    target.choose_C = null;
    target.choose_D = null;
    target.class_linear = null;
    target.widget = null;
    target.spinner = null;
  }
}
