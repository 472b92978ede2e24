/*
 * Binds the views of a ShopSoldInfoActivity layout to the activity's fields through ButterKnife's
 * Finder, and routes two clickable views to the activity's onClick. inject needs the layout
 * already present in source, because every lookup is required. reset later nulls the same eight
 * fields.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ShopSoldInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopSoldInfoActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field for that error
    // message.
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = (android.widget.TextView) view;
    // DebouncingOnClickListener lets only one click through per short debounce window, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_plan_count, "field 'tvShopPlanCount'");
    target.tvShopPlanCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_actual_count, "field 'tvShopActualCount'");
    target.tvShopActualCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (android.widget.ListView) view;
    // Shares onClick with tvCommit; the clicked view passed as p0 is what tells the two apart.
    view = finder.findRequiredView(source, R.id.btn_add_user, "field 'btnAddUser' and method 'onClick'");
    target.btnAddUser = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Nulls each field bound in inject, so any new binding needs a matching line here.
   */
  public static void reset(ShopSoldInfoActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvShopName = null;
    target.tvShopPlanCount = null;
    target.tvShopActualCount = null;
    target.tvShopAddress = null;
    target.list = null;
    target.btnAddUser = null;
  }
}
