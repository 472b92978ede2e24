/*
 * Binds the near-expiry list screen's views into its activity and clears them again. inject looks
 * up four required views by id in the source, casts each one and stores it in the matching
 * activity field. The commit view also gets a debouncing click listener that passes the clicked
 * view to the activity's onClick. reset nulls the same four fields, releasing the view references.
 */
package com.dorlador.app.module.sales;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class WillExpireListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.WillExpireListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (TextView) view;
    // The debouncing wrapper drops rapid repeat taps, so onClick does not run twice for one quick
    // double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.swipe = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.dorlador.app.module.sales.WillExpireListActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
