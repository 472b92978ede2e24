/*
 * Binds the near-expiry SKU details screen's three views into its activity: inject finds each
 * required view by id in the source, casts it and stores it, and reset nulls the same fields.
 * Unlike the list screen, the commit view gets no click listener here.
 */
package com.dorlador.app.module.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WillExpireSkuDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.WillExpireSkuDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // Only the field is bound; the activity hides this view rather than handling clicks on it.
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = (RecyclerView) view;
  }

  public static void reset(com.dorlador.app.module.sales.WillExpireSkuDetailsActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.recycleView = null;
  }
}
