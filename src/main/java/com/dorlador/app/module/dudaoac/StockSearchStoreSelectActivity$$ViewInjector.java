/*
 * Binds the views of StockSearchStoreSelectActivity's layout to its fields and releases them
 * again. inject looks up each required view by resource id through the ButterKnife Finder, casts
 * it and stores it on the target. reset nulls the same eight fields. inject needs a source whose
 * hierarchy already contains every listed id.
 */
package com.dorlador.app.module.dudaoac;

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

public class StockSearchStoreSelectActivity$$ViewInjector {
	/**
	 * findRequiredView fails on a missing id and uses the quoted field description in its error,
	 * so each id here must exist in the bound layout and match the cast type.
	 */
	public static void inject(ButterKnife.Finder finder, final StockSearchStoreSelectActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_store_select, "field 'layoutStoreSelect'");
		target.layoutStoreSelect = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.searchContent, "field 'searchContent'");
		target.searchContent = (EditText) view;
		view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
		target.clearBtn = (ImageView) view;
		view = finder.findRequiredView(source, R.id.re_search, "field 're_search'");
		target.re_search = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.re_search_bottom, "field 're_search_bottom'");
		target.re_search_bottom = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
		target.swipe = (SwipeRefreshLayout) view;
		view = finder.findRequiredView(source, R.id.recycler_store_select, "field 'recyclerView'");
		target.recyclerView = (RecyclerView) view;
	}
	/**
	 * Nulls exactly the fields inject assigned, so the activity keeps no view references
	 * afterwards.
	 */
	public static void reset(StockSearchStoreSelectActivity target) {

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
