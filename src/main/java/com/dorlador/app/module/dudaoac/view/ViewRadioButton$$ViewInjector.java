/*
 * Binds the five view fields of a ViewRadioButton by resource id and clears them again. inject
 * looks up each view through the ButterKnife Finder, which fails with the quoted field name when
 * the id is absent, and casts it to the field's type. reset sets every field back to null so the
 * views are no longer held.
 */
package com.dorlador.app.module.dudaoac.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ViewRadioButton$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewRadioButton target, Object source) {
        View view;
        // The quoted string only labels the error raised when the id is not found in source.
        view = finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
        target.tvNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_view_question_is_necessary, "field 'tvIsNecessary'");
        target.tvIsNecessary = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_view_question_type, "field 'tvType'");
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) view;
    }

    public static void reset(com.dorlador.app.module.dudaoac.view.ViewRadioButton target) {
        target.tvNum = null;
        target.tvIsNecessary = null;
        target.tvTitle = null;
        target.tvType = null;
        target.radioGroup = null;
    }
}
