/*
 * Binds the out-of-plan task review screen's views to fields of OutPlanTaskReviewActivity. inject
 * looks up each required view by resource id in source, casts it to the field's type and stores
 * it, and reset sets the same nine fields back to null. inject must run after the layout exists,
 * because a missing id makes findRequiredView fail, and its message names the quoted field.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class OutPlanTaskReviewActivity$$ViewInjector {
  /**
   * A view whose class differs from the field's type fails at the cast with a ClassCastException
   * rather than at the lookup.
   */
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
    target.tvCommit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
    target.tvWorkContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
    target.editRemark = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edit_real_work_content, "field 'editRealWorkContent'");
    target.editRealWorkContent = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.gridPhoto, "field 'gridView'");
    target.gridView = (android.widget.GridView) view;
  }

  /**
   * Clears exactly the fields that inject set, so the activity stops referring to its views after
   * unbinding.
   */
  public static void reset(com.dorlador.app.module.dudaoac.data.OutPlanTaskReviewActivity target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.tvName = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvWorkContent = null;
    target.editRemark = null;
    target.editRealWorkContent = null;
    target.gridView = null;
  }
}
