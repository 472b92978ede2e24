/*
 * Wires SingleStoreSelectActivity's view fields to the widgets found in a layout source through
 * ButterKnife's Finder. inject must run before any of those fields are read. It looks up each
 * resource id, casts the result to the field's widget type and stores it on the target. reset
 * later nulls the same fields so the activity holds no view references.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class SingleStoreSelectActivity$$ViewInjector {
  /**
   * The Finder decides how source is searched, so one method serves whatever source it is given.
   * Each description string names the target field and ends up in the error findRequiredView
   * raises when an id is absent, so a missing view stops injection at that step.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'");
    target.layoutStoreSelect = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
    // The cast requires the layout to declare the support-library SwipeRefreshLayout or a
    // subclass; any other class throws ClassCastException here.
    target.swipe = (android.support.v4.widget.SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'");
    target.recyclerView = (android.support.v7.widget.RecyclerView) view;
  }

  /**
   * Clears all eight fields that inject assigns, so every binding set above is undone and later
   * reads see null.
   */
  public static void reset(com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity target) {
    target.layoutStoreSelect = null;
    target.tvTitle = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.swipe = null;
    target.recyclerView = null;
  }
}
