/*
 * Binds the three text views and the photo grid of a ViewUploadPhoto by resource id and clears
 * them again. inject finds each required view through the ButterKnife Finder, which reports the
 * quoted field name if an id is missing, and casts it to the field's type. reset sets all four
 * fields back to null.
 */
package com.dorlador.app.module.dudaoac.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.ScrollGridView;

public class ViewUploadPhoto$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.view.ViewUploadPhoto target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_view_question_num, "field 'tvNum'");
        target.tvNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_view_question_is_necessary, "field 'tvIsNecessary'");
        target.tvIsNecessary = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_view_question_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.grid_view_photo, "field 'gridView'");
        target.gridView = (ScrollGridView) view;
    }

    public static void reset(com.dorlador.app.module.dudaoac.view.ViewUploadPhoto target) {
        target.tvNum = null;
        target.tvIsNecessary = null;
        target.tvTitle = null;
        target.gridView = null;
    }
}
