/*
 * Binds the views of OtherTaskDetailActivity to its sixteen annotated fields and clears them
 * again. inject looks up each id in the given source and casts the found view into the matching
 * field on the target, one after another; reset sets the same sixteen fields back to null. Both
 * methods name the activity's @InjectView fields directly, so they must stay in step with them.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Activity injector for com.dorlador.app.module.dudaoac.OtherTaskDetailActivity
 */
public class OtherTaskDetailActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView throws when an id is absent from the source, and
   * the quoted string names the field in that error. A layout missing any one id fails the whole
   * injection instead of leaving one field null.
   */
  public static void inject(ButterKnife.Finder finder, OtherTaskDetailActivity target, Object source) {
    View view;
      // The cast after each lookup must match the field's declared type; a view of an incompatible
      // class under that id raises a ClassCastException here.
      view = finder.findRequiredView(source, R.id.add1, "field 'add1'");
      target.add1 = (TextView) view;
      view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
      target.name_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.detai_tv, "field 'detai_tv'");
      target.detai_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.startTime_linear, "field 'startTime_linear'");
      target.startTime_linear = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.startTime_tv, "field 'startTime_tv'");
      target.startTime_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.realStartTime_linear, "field 'realStartTime_linear'");
      target.realStartTime_linear = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.realStartTime_tv, "field 'realStartTime_tv'");
      target.realStartTime_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.endTime_linear, "field 'endTime_linear'");
      target.endTime_linear = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.endTime_tv, "field 'endTime_tv'");
      target.endTime_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.realEndTime_linear, "field 'realEndTime_linear'");
      target.realEndTime_linear = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.realEndTime_tv, "field 'realEndTime_tv'");
      target.realEndTime_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.taskConetent_linear, "field 'taskConetent_linear'");
      target.taskConetent_linear = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.realtaskConetent_linear, "field 'realtaskConetent_linear'");
      target.realtaskConetent_linear = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
      target.content_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.realContent_tv, "field 'realContent_tv'");
      target.realContent_tv = (TextView) view;
      view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
      target.comment_et = (TextView) view;
  }

  /**
   * Clearing each field drops the activity's references to its views; the list must match inject,
   * or a field added there stays set after reset.
   */
  public static void reset(OtherTaskDetailActivity target) {
    target.add1 = null;
    target.name_tv = null;
    target.detai_tv = null;
    target.startTime_linear = null;
    target.startTime_tv = null;
    target.realStartTime_linear = null;
    target.realStartTime_tv = null;
    target.endTime_linear = null;
    target.endTime_tv = null;
    target.realEndTime_linear = null;
    target.realEndTime_tv = null;
    target.taskConetent_linear = null;
    target.realtaskConetent_linear = null;
    target.content_tv = null;
    target.realContent_tv = null;
    target.comment_et = null;
  }
}
