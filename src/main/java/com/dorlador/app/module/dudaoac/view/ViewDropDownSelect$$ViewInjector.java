/*
 * Binds the drop-down question view's four widgets from its inflated layout and clears them again.
 * inject looks up each id through the Finder as a required view and casts it to the field's
 * declared type. reset nulls the same four fields, undoing inject on that target.
 */
package com.dorlador.app.module.dudaoac.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewDropDownSelect$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewDropDownSelect target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_view_question_is_necessary, "field 'tvIsNecessary'");
    target.tvIsNecessary = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_type, "field 'editType'");
    target.editType = (EditText) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.view.ViewDropDownSelect target) {
    target.tvNum = null;
    target.tvIsNecessary = null;
    target.tvTitle = null;
    target.editType = null;
  }
}
