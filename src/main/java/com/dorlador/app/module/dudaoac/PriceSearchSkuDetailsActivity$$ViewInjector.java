/*
 * Binds PriceSearchSkuDetailsActivity's title TextView and RecyclerView from toolbar_tv_title and
 * recycler_view in inject, and clears both fields in reset; a missing id makes findRequiredView
 * throw with the quoted field name.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Activity injector for com.dorlador.app.module.dudaoac.PriceSearchSkuDetailsActivity
 */
public class PriceSearchSkuDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, PriceSearchSkuDetailsActivity target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
      target.tvTitle = (TextView) view;
      view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
      target.recyclerView = (RecyclerView) view;
  }

  public static void reset(PriceSearchSkuDetailsActivity target) {
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
