/*
 * Binds the layout views of a ShopSoldActivity screen to that activity's fields and later clears
 * them. ButterKnife calls inject with a Finder that looks each view up by resource ID in the given
 * source; reset releases the same eleven fields. Inject must run after the layout exists, and
 * reset undoes it.
 */
package com.dorlador.app.module.dudaoac;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ShopSoldActivity$$ViewInjector {
  /**
   * Each lookup is required: if an ID is missing from the source layout, the finder fails and uses
   * the quoted field description in its error. The cast that follows fails at runtime if the
   * layout declares a different view type for that ID.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.ShopSoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_shop_sold, "field 'layoutShopSold'");
    target.layoutShopSold = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
    target.searchContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
    target.re_search = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
    target.re_search_bottom = (RelativeLayout) view;
    // The "reached" list and refresh layout go to recycleShopSold and swipeReached; the "not
    // reached" ones go to the fields with the NotReached suffix.
    view = finder.findRequiredView(source, R.id.recycle_shop_sold_reached, "field 'recycleShopSold'");
    target.recycleShopSold = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recycle_shop_sold_not_reached, "field 'recycleShopSoldNotReached'");
    target.recycleShopSoldNotReached = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.swipe_reached, "field 'swipeReached'");
    target.swipeReached = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.swipe_not_reached, "field 'swipeNotReached'");
    target.swipeNotReached = (SwipeRefreshLayout) view;
  }

  /**
   * Nulls every field set by inject, so the activity stops holding views after teardown. Any later
   * access to these fields before another inject gets null.
   */
  public static void reset(com.dorlador.app.module.dudaoac.ShopSoldActivity target) {
    target.layoutShopSold = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.searchContent = null;
    target.clearBtn = null;
    target.re_search = null;
    target.re_search_bottom = null;
    target.recycleShopSold = null;
    target.recycleShopSoldNotReached = null;
    target.swipeReached = null;
    target.swipeNotReached = null;
  }
}
