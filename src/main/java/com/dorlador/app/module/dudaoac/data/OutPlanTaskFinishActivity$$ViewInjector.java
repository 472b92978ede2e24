/*
 * Binds the nine widgets of the finished-task detail screen to the matching fields of an
 * OutPlanTaskFinishActivity, and reset clears them again. None of these views gets a click
 * listener, so the screen only shows data.
 */
package com.dorlador.app.module.dudaoac.data;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class OutPlanTaskFinishActivity$$ViewInjector {
    /**
     * Each required lookup casts the view it finds into its field. inject has to run before the
     * activity fills these views from the server reply.
     */
    public static void inject(ButterKnife.Finder finder, com.dorlador.app.module.dudaoac.data.OutPlanTaskFinishActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
        target.tvStart = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_real_start, "field 'tvRealStart'");
        target.tvRealStart = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
        target.tvEnd = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_real_end, "field 'tvRealEnd'");
        target.tvRealEnd = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
        target.tvWorkContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_real_work_content, "field 'tvRealWorkContent'");
        target.tvRealWorkContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
        target.editRemark = (EditText) view;
        // The layout id gridPhoto is bound to the field named gridView.
        view = finder.findRequiredView(source, R.id.gridPhoto, "field 'gridView'");
        target.gridView = (GridView) view;
    }

    /**
     * Nulls all nine fields so the activity stops referring to the views.
     */
    public static void reset(com.dorlador.app.module.dudaoac.data.OutPlanTaskFinishActivity target) {
        target.tvName = null;
        target.tvStart = null;
        target.tvRealStart = null;
        target.tvEnd = null;
        target.tvRealEnd = null;
        target.tvWorkContent = null;
        target.tvRealWorkContent = null;
        target.editRemark = null;
        target.gridView = null;
    }
}
