/*
 * Connects VacationAddActivity's view fields and click handling to its layout. inject looks up
 * each required id in the given source through the ButterKnife finder, casts the view and stores
 * it in the target's field. It also attaches click listeners that all forward to the target's
 * single onClick. reset sets back to null every field that inject assigned. inject must run before
 * the activity touches any of these fields.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class VacationAddActivity$$ViewInjector {
    /**
     * findRequiredView fails with an error that quotes the given field or method text when the id
     * is not in source, rather than returning null.
     */
    public static void inject(ButterKnife.Finder finder, final VacationAddActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // The commit text view is both stored as a field and made clickable, so one lookup serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.gridPhoto = (GridView) finder.findRequiredView(source, R.id.gridPhoto, "field 'gridPhoto'");
        view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
        target.tvStartTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvHours, "field 'tvHours'");
        target.tvHours = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvRemained, "field 'tvRemained'");
        target.tvRemained = (TextView) view;
        view = finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
        target.editRemark = (EditText) view;
        // The three row containers get a click listener but are not stored on the target; onClick
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.llStartTime, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llEndTime, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llType, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only fields are cleared; the listeners set in inject stay on their views.
     */
    public static void reset(VacationAddActivity target) {
        target.tvTitle = null;
        target.tvCommit = null;
        target.gridPhoto = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvHours = null;
        target.tvType = null;
        target.tvRemained = null;
        target.editRemark = null;
    }
}
