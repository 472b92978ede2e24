/*
 * Binds the views of AttendanceDayExerciseActivity's layout to that activity's fields. It looks up
 * each ID through the given finder and casts the result to the field's type. It also routes clicks
 * on the toolbar commit text to the activity's onClick. inject must run before any of these fields
 * is read, and reset sets the same eight fields back to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Entry point for injecting views for AttendanceDayExerciseActivity.
 */
public class AttendanceDayExerciseActivity$$ViewInjector {
  /**
   * Prefer to use {@link ButterKnife#inject(Activity)} from within your {@link Activity}
   */
  public static void inject(final ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceDayExerciseActivity target, Object source) {
    View view;
    // findRequiredView searches source for the ID and fails with the quoted description if no view
    // has that ID, so the activity never gets a null view here.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (android.widget.TextView) view;
    // Clicks pass through a debouncing listener, so a rapid repeat tap on commit is dropped
    // instead of opening a second confirm dialog.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_brand_user_name, "field 'tvUserName'");
    target.tvUserName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_user_no, "field 'tvUserNo'");
    target.tvUserNo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_user_position, "field 'tvUserPosition'");
    target.tvUserPosition = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.img_brand_icon, "field 'imgIcon'");
    // The cast fails with a ClassCastException if the layout puts another view type under this ID.
    target.imgIcon = (com.dorlador.app.widget.view.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_exercise, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rb_exercise_options, "field 'rbOptions'");
    target.rbOptions = (android.widget.RadioGroup) view;
  }

  /**
   * Simpler method for use in {@link Activity#onDestroy()} that nullifies all {@link InjectView}
   * fields in the target.
   */
  public static void reset(final com.dorlador.app.module.sales.AttendanceDayExerciseActivity target) {
    // Only the fields set in inject are cleared; the click listener stays on the commit view
    // itself.
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvUserName = null;
    target.tvUserNo = null;
    target.tvUserPosition = null;
    target.imgIcon = null;
    target.recyclerView = null;
    target.rbOptions = null;
  }
}
