/*
 * Binds MyCommissionActivity's title, total-commission text, swipe-refresh container and recycler
 * view from the layout; reset clears those four references, and no click handlers are attached.
 */
package com.dorlador.app.module.sales;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class MyCommissionActivity$$ViewInjector {
  /**
   * Every lookup is required, so a missing id fails during injection instead of leaving a field
   * null; txtTitle is bound to the toolbar title id.
   */
  public static void inject(ButterKnife.Finder finder, final MyCommissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_all_commission, "field 'txtAllCommission'");
    target.txtAllCommission = (TextView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    target.swipe = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(MyCommissionActivity target) {
    target.txtTitle = null;
    target.txtAllCommission = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
