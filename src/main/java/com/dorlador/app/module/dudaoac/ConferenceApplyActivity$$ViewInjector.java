/*
 * Wires ConferenceApplyActivity's form views. Each of the ten fields is looked up in source by
 * resource id and cast to its declared type, and findRequiredView names the field in its error if
 * the id is absent. reset nulls all ten fields. The casts assume the layout uses matching view
 * classes, because a mismatch throws ClassCastException during inject.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ConferenceApplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ConferenceApplyActivity target, Object source) {
    View view;
    // Field names do not follow the ids here: title is bound to add1 and mCompleteBtn to addTask,
    // so renaming either side needs a matching change on the other.
    view = finder.findRequiredView(source, R.id.add1, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.addTask, "field 'mCompleteBtn'");
    target.mCompleteBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.taskType_tv, "field 'taskType_tv'");
    target.taskType_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.startTime_linear, "field 'startTime_linear'");
    target.startTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.startTime_tv, "field 'startTime_tv'");
    target.startTime_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.endTime_linear, "field 'endTime_linear'");
    target.endTime_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.endTime_tv, "field 'endTime_tv'");
    target.endTime_tv = (TextView) view;
    // The spinner and its enclosing LinearLayout are bound as separate fields, as are each time
    // row and its TextView.
    view = finder.findRequiredView(source, R.id.spinner_linear, "field 'spinner_linear'");
    target.spinner_linear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.taskType_spinner, "field 'taskType_spinner'");
    target.taskType_spinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = (EditText) view;
  }

  public static void reset(ConferenceApplyActivity target) {
    target.title = null;
    target.mCompleteBtn = null;
    target.taskType_tv = null;
    target.startTime_linear = null;
    target.startTime_tv = null;
    target.endTime_linear = null;
    target.endTime_tv = null;
    target.spinner_linear = null;
    target.taskType_spinner = null;
    target.comment_et = null;
  }
}
