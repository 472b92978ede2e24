/*
 * Binds six views of the activity's layout. inject finds each one in source through the finder by
 * resource id, casts it to the widget type of the matching field, and stores it on that
 * package-visible field of target. reset sets the same six fields back to null. inject must run
 * before the activity touches those fields, and after reset they are null again.
 */
package com.dorlador.app.module.sales;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ExpenseReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.ExpenseReportActivity target, Object source) {
    View view;
    // Every lookup here is a required one. The third argument names the target field, so the
    // finder can report which view could not be found.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.swipe_unapproved, "field 'swipeUnapproved'");
    target.swipeUnapproved = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view_unapproved, "field 'recyclerViewUnapproved'");
    target.recyclerViewUnapproved = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_approved, "field 'swipeApproved'");
    target.swipeApproved = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_view_approved, "field 'recyclerViewApproved'");
    target.recyclerViewApproved = (RecyclerView) view;
  }

  /**
   * The activity's own callbacks check some of these fields for null before use, so clearing them
   * here is safe for those paths.
   */
  public static void reset(com.dorlador.app.module.sales.ExpenseReportActivity target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.swipeUnapproved = null;
    target.recyclerViewUnapproved = null;
    target.swipeApproved = null;
    target.recyclerViewApproved = null;
  }
}
