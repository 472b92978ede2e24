/*
 * Binds seven widgets of a FinishConferenceActivity (labels, the finish button, a spinner and its
 * container, a comment box) to views found by resource id, and releases them again. inject casts
 * each found view to its field's widget type, so a missing id or a view of another type fails at
 * that lookup. reset sets every field back to null so the activity no longer holds the views.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class FinishConferenceActivity$$ViewInjector {
  /**
   * source is whatever the finder searches, such as the activity itself or a root view. The last
   * argument of each lookup only names the field in the error raised when that id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.FinishConferenceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add1, "field 'add1'");
    target.add1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn'");
    target.finishBtn = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detai_tv, "field 'detai_tv'");
    target.detai_tv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.spiner_linear, "field 'spiner_linear'");
    target.spiner_linear = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.taskType_spinner, "field 'taskType_spinner'");
    target.taskType_spinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = (android.widget.EditText) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.FinishConferenceActivity target) {
    target.add1 = null;
    target.finishBtn = null;
    target.name_tv = null;
    target.detai_tv = null;
    target.spiner_linear = null;
    target.taskType_spinner = null;
    target.comment_et = null;
  }
}
