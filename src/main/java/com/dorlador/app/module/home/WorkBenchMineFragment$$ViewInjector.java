/*
 * Binds the nine widget fields of WorkBenchMineFragment to views in a source layout and later
 * clears them. inject looks each view up by its resource id through the ButterKnife Finder's
 * findRequiredView, passing a field description, then casts it to the field's declared type. reset
 * sets the same fields back to null so the fragment no longer holds those views. inject has to run
 * before the fragment reads any of these fields.
 */
package com.dorlador.app.module.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchMineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WorkBenchMineFragment target, Object source) {
    View view;
    // Each cast after a lookup must match the widget class used in the layout, otherwise the cast
    // throws ClassCastException.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'tvUserAccount'");
    target.tvUserAccount = (TextView) view;
    // The generic relative_layout id is the one bound to the commission block, layoutCommission.
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'layoutCommission'");
    target.layoutCommission = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.txt_my_commission, "field 'txtMyCommission'");
    target.txtMyCommission = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_my_commission_details, "field 'txtMyCommissionDetails'");
    target.txtMyCommissionDetails = (TextView) view;
    view = finder.findRequiredView(source, R.id.linear_my_brand, "field 'linearMyBrand'");
    target.linearMyBrand = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_modify_pwd, "field 'linearModifyPwd'");
    target.linearModifyPwd = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linear_about, "field 'linearAbout'");
    target.linearAbout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_work_bench_logout, "field 'btnLogout'");
    target.btnLogout = (Button) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, in the same order.
   */
  public static void reset(WorkBenchMineFragment target) {
    target.tvUserName = null;
    target.tvUserAccount = null;
    target.layoutCommission = null;
    target.txtMyCommission = null;
    target.txtMyCommissionDetails = null;
    target.linearMyBrand = null;
    target.linearModifyPwd = null;
    target.linearAbout = null;
    target.btnLogout = null;
  }
}
