/*
 * Binds WorkBenchBrandDetailsActivity's layout views to its fields and clears them again. inject
 * looks up each id through the Finder on the given source and casts it to the field's type,
 * passing the field name so a missing view can be reported by name. reset sets the same eleven
 * fields back to null.
 */
package com.dorlador.app.module.workbench;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.view.RoundImageView;

public class WorkBenchBrandDetailsActivity$$ViewInjector {
  /**
   * The source can be an activity or a view; the Finder decides how an id is looked up in it.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_brand_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_user_no, "field 'tvUserNo'");
    target.tvUserNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_user_position, "field 'tvUserPosition'");
    target.tvUserPosition = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_brand_icon, "field 'imgIcon'");
    // The cast fails with ClassCastException if the layout's view at this id is not a
    // RoundImageView.
    target.imgIcon = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_details_online_help, "field 'tvOnlineHelp'");
    target.tvOnlineHelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_msg_center, "field 'tvMsgCenter'");
    target.tvMsgCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_report_manage, "field 'tvManager'");
    target.tvManager = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_online_shop, "field 'tvOnlineShop'");
    target.tvOnlineShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_details_switch_brand, "field 'tvSwitchBrand'");
    target.tvSwitchBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_module, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  /**
   * Clears exactly the fields that inject set, so the two lists must change together.
   */
  public static void reset(com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity target) {
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvUserNo = null;
    target.tvUserPosition = null;
    target.imgIcon = null;
    target.tvOnlineHelp = null;
    target.tvMsgCenter = null;
    target.tvManager = null;
    target.tvOnlineShop = null;
    target.tvSwitchBrand = null;
    target.recyclerView = null;
  }
}
