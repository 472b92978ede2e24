/*
 * Binds VacationActivity's title, list and refresh layout to its fields and sends clicks on the
 * toolbar add control to the activity's onClick. reset nulls those three fields.
 */
package com.dorlador.app.module.sales;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class VacationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VacationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listVacation, "field 'listVacation'");
    target.listVacation = (ListView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    // toolbar_layout_add is bound only for its click and stored in no field, so reset has nothing
    // to clear for it. It must still exist in the layout, or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.toolbar_layout_add, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(VacationActivity target) {
    target.tvTitle = null;
    target.listVacation = null;
    target.swipeRefreshLayout = null;
  }
}
