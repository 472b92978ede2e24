/*
 * Binds the views of the clerk-replacement screen onto ShopSoldReplaceActivity through
 * ButterKnife's Finder. inject looks up each required view id in the source, casts the view to the
 * widget type of the matching field and stores it on the target. reset clears the same sixteen
 * fields. inject has to run once the layout is in place and before the activity reads any of these
 * fields. Field names and view ids pair one to one with the @InjectView annotations on the
 * activity.
 */
package com.dorlador.app.module.dudaoac;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * Holds only static methods, so it needs no instance. The activity it serves must keep these
 * package-visible fields with exactly these widget types.
 */
public class ShopSoldReplaceActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description, naming the
   * field, when the id is absent from source. Binding therefore stops at the first missing view. A
   * cast fails the same way if a view's widget type in the layout differs from the field type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.ShopSoldReplaceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_plan_count, "field 'tvShopPlanCount'");
    target.tvShopPlanCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_actual_count, "field 'tvShopActualCount'");
    target.tvShopActualCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_name, "field 'tvOldName'");
    target.tvOldName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_phone, "field 'tvOldPhone'");
    target.tvOldPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_train_date, "field 'tvOldTrainDate'");
    target.tvOldTrainDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_user_post, "field 'editPost'");
    target.editPost = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_new_name, "field 'editName'");
    target.editName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_new_phone, "field 'editPhone'");
    target.editPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_new_date_start, "field 'tvTrainDateStart'");
    target.tvTrainDateStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_date_end, "field 'tvTrainDateEnd'");
    target.tvTrainDateEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_train_start, "field 'layoutStart'");
    target.layoutStart = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_train_end, "field 'layoutEnd'");
    target.layoutEnd = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_sure_replace, "field 'btnReplace'");
    target.btnReplace = (Button) view;
  }

  /**
   * Nulls every field that inject set, so the target stops holding references to the views. Any
   * later access to those fields in the activity sees null.
   */
  public static void reset(com.dorlador.app.module.dudaoac.ShopSoldReplaceActivity target) {
    target.tvTitle = null;
    target.tvShopName = null;
    target.tvShopPlanCount = null;
    target.tvShopActualCount = null;
    target.tvShopAddress = null;
    target.tvOldName = null;
    target.tvOldPhone = null;
    target.tvOldTrainDate = null;
    target.editPost = null;
    target.editName = null;
    target.editPhone = null;
    target.tvTrainDateStart = null;
    target.tvTrainDateEnd = null;
    target.layoutStart = null;
    target.layoutEnd = null;
    target.btnReplace = null;
  }
}
