/*
 * Binds the views of a store-selection screen to fields of StoreListSelectActivity through
 * ButterKnife. inject looks up each view by resource id in the given source and casts it to the
 * field's type, and reset clears those same fields, so reset should follow inject once the views
 * are no longer used.
 */
package com.dorlador.app.module.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class StoreListSelectActivity$$ViewInjector
{
  /**
   * Each lookup must find its id, or ButterKnife raises an error naming the quoted field; a view
   * of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, StoreListSelectActivity target, Object source)
  {
    target.layoutStoreSelect = ((LinearLayout)finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'"));
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'"));
    target.searchContent = ((EditText)finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'"));
    target.clearBtn = ((ImageView)finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'"));
    target.re_search = ((RelativeLayout)finder.findRequiredView(source, R.id.re_search, "field 're_search'"));
    target.re_search_bottom = ((RelativeLayout)finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'"));
    target.swipe = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.swipe, "field 'swipe'"));
    target.recyclerView = ((RecyclerView)finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'"));
  }
  
  /**
   * Only the fields are nulled, which drops the screen's references to its views without touching
   * the views themselves.
   */
  public static void reset(StoreListSelectActivity target)
  {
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
