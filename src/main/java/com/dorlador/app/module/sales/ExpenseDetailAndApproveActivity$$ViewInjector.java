/*
 * Binds ExpenseDetailAndApproveActivity's views with Butter Knife. inject finds each view in
 * source by id, casts it and stores it in one of eight fields on target. It gives the reject and
 * agree buttons debouncing listeners that both call target.onClick. reset later nulls the eight
 * fields, and the buttons themselves are never stored.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ExpenseDetailAndApproveActivity$$ViewInjector {
  /**
   * Each lookup is required, so the layout must provide every id listed here, including both
   * buttons.
   */
  public static void inject(ButterKnife.Finder finder, final ExpenseDetailAndApproveActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_time_start, "field 'txtTimeStart'");
    target.txtTimeStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_time_end, "field 'txtTimeEnd'");
    target.txtTimeEnd = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_store_name, "field 'txtStoreName'");
    target.txtStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.layout_action, "field 'layoutAction'");
    target.layoutAction = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.grid_photo, "field 'gridPhoto'");
    target.gridPhoto = (GridView) view;
    view = finder.findRequiredView(source, R.id.edit_reject_reason, "field 'editRejectReason'");
    target.editRejectReason = (EditText) view;
    // The reject and agree views share one handler, so target.onClick must branch on the view's id
    // to tell them apart.
    view = finder.findRequiredView(source, R.id.btn_reject, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This reuses the local view variable, which is safe because the reject button's listener was
    // already attached on the line above.
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the two buttons keep their listeners because they were
   * never kept on target.
   */
  public static void reset(ExpenseDetailAndApproveActivity target) {
    target.txtTitle = null;
    target.txtTimeStart = null;
    target.txtTimeEnd = null;
    target.txtStoreName = null;
    target.listView = null;
    target.layoutAction = null;
    target.gridPhoto = null;
    target.editRejectReason = null;
  }
}
