/*
 * Binds the schedule check screen's views by id into its fields and routes clicks on the store
 * text and both date texts to its onClick; reset clears the fields again. The fields and onClick
 * must not be private, since this class assigns and calls them directly from the same package.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

/**
 * Class should not be referenced from code outside of ButterKnife.
 */
public class VerificationScheduleStoresActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final VerificationScheduleStoresActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field from the
    // description string.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_verification_store, "field 'txtVerificationStore' and method 'onClick'");
    target.txtVerificationStore = (TextView) view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_verification_start, "field 'txtVerificationStart' and method 'onClick'");
    target.txtVerificationStart = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_verification_end, "field 'txtVerificationEnd' and method 'onClick'");
    target.txtVerificationEnd = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) view;
  }

  public static void reset(VerificationScheduleStoresActivity target) {
    // Drops the view references so the activity no longer holds the old views.
    target.tvTitle = null;
    target.txtVerificationStore = null;
    target.txtVerificationStart = null;
    target.txtVerificationEnd = null;
    target.swipe = null;
    target.recycleView = null;
  }
}
