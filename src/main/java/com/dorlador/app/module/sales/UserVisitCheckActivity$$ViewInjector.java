/*
 * Binds UserVisitCheckActivity's fields to the views of its layout and routes clicks on six of
 * them to the activity's single onClick method. inject looks up each id through the finder, casts
 * the view and stores it. For the clickable views it also attaches a debouncing listener that
 * forwards the clicked view. reset later nulls every bound field. Because all six clicks reach one
 * method, onClick has to tell them apart by the view it receives.
 */
package com.dorlador.app.module.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.view.UnderLineTextView;

public class UserVisitCheckActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it, and each listener keeps a reference
   * to the activity for as long as its view holds the listener. A missing id makes
   * findRequiredView fail with an error quoting the field and method text.
   */
  public static void inject(ButterKnife.Finder finder, final UserVisitCheckActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_visit_check_user_position, "field 'txtVisitUserPosition' and method 'onClick'");
    target.txtVisitUserPosition = (TextView) view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread after the previous one, so a fast double tap reaches onClick once. Its enabled flag
    // is shared by all such listeners, so a near-simultaneous tap on another bound view is dropped
    // too.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_visit_check_user_name, "field 'editVisitUserName'");
    target.editVisitUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = (MaterialCalendarView) view;
    view = finder.findRequiredView(source, R.id.view_switcher, "field 'viewSwitcher'");
    target.viewSwitcher = (ViewSwitcher) view;
    view = finder.findRequiredView(source, R.id.txt_visit_check_details, "field 'txtVisitCheckDetails' and method 'onClick'");
    target.txtVisitCheckDetails = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_summary, "field 'txtVisitCheckSummary' and method 'onClick'");
    target.txtVisitCheckSummary = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The three details filters are UnderLineTextView, so the cast fails if the layout declares
    // plain TextViews under these ids.
    view = finder.findRequiredView(source, R.id.txt_visit_check_details_all, "field 'txtDetailsAll' and method 'onClick'");
    target.txtDetailsAll = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_details_planned, "field 'txtDetailsPlanned' and method 'onClick'");
    target.txtDetailsPlanned = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_visit_check_details_unplanned, "field 'txtDetailsUnplanned' and method 'onClick'");
    target.txtDetailsUnplanned = (UnderLineTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view_details, "field 'recyclerViewDetails'");
    target.recyclerViewDetails = (RecyclerView) view;
    // The summary count and percent labels are display-only. Only views whose description names
    // method 'onClick' get a listener.
    view = finder.findRequiredView(source, R.id.txt_visit_check_summary_count, "field 'txtSummaryTotalCount'");
    target.txtSummaryTotalCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_visit_check_summary_percent, "field 'txtSummaryReachPercent'");
    target.txtSummaryReachPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_summary, "field 'recyclerViewSummary'");
    target.recyclerViewSummary = (RecyclerView) view;
  }

  /**
   * Clears the fields only. The click listeners stay attached to their views and still reference
   * target until those views are released.
   */
  public static void reset(UserVisitCheckActivity target) {
    target.txtTitle = null;
    target.txtVisitUserPosition = null;
    target.editVisitUserName = null;
    target.calendarView = null;
    target.viewSwitcher = null;
    target.txtVisitCheckDetails = null;
    target.txtVisitCheckSummary = null;
    target.txtDetailsAll = null;
    target.txtDetailsPlanned = null;
    target.txtDetailsUnplanned = null;
    target.recyclerViewDetails = null;
    target.txtSummaryTotalCount = null;
    target.txtSummaryReachPercent = null;
    target.recyclerViewSummary = null;
  }
}
