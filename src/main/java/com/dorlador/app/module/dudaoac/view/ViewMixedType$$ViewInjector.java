/*
 * Binds the mixed-type question view's six widgets: the question number, required marker and
 * title, a text input, a number input and a date label. inject resolves each id as a required view
 * through the Finder and casts it to the field's declared type, so txtDate is held as a TextView
 * rather than an EditText. reset nulls the same six fields on the target, undoing inject.
 */
package com.dorlador.app.module.dudaoac.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewMixedType$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewMixedType target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_view_question_is_necessary, "field 'tvIsNecessary'");
    target.tvIsNecessary = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_input_text, "field 'editInputText'");
    target.editInputText = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_input_number, "field 'editInputNum'");
    target.editInputNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.txt_select_date, "field 'txtDate'");
    target.txtDate = (TextView) view;
  }

  public static void reset(com.dorlador.app.module.dudaoac.view.ViewMixedType target) {
    target.tvNum = null;
    target.tvIsNecessary = null;
    target.tvTitle = null;
    target.editInputText = null;
    target.editInputNum = null;
    target.txtDate = null;
  }
}
