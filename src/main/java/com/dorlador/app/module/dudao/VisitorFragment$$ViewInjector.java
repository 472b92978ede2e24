/*
 * Looks up VisitorFragment's views by resource id and stores them in its fields, then clears those
 * fields again. inject resolves all thirteen ids through ButterKnife's Finder against the given
 * source and casts each result to its field's type. reset nulls the same thirteen fields. inject
 * needs the layout holding these ids to exist first, and reset drops the references once those
 * views are no longer used.
 */
package com.dorlador.app.module.dudao;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;
import com.dorlador.app.widget.PullDownView.PullDownView;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;

public class VisitorFragment$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, so a missing id fails the whole injection instead
     * of leaving a null field. The quoted field name only labels that failure.
     */
    public static void inject(ButterKnife.Finder finder, final VisitorFragment target, Object source) {
        View view;
        // The id name and field name can differ, as with add bound to addbtn and calendarView
        // bound to widget.
        view = finder.findRequiredView(source, R.id.add, "field 'addbtn'");
        target.addbtn = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ttitle, "field 'title'");
        target.title = (TextView) view;
        view = finder.findRequiredView(source, R.id.planned_btn, "field 'planned_btn'");
        target.planned_btn = (TextView) view;
        view = finder.findRequiredView(source, R.id.unplanned_btn, "field 'unplanned_btn'");
        target.unplanned_btn = (TextView) view;
        view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
        target.widget = (MaterialCalendarView) view;
        view = finder.findRequiredView(source, R.id.touch_linear, "field 'touch_linear'");
        target.touch_linear = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pull_down_view, "field 'mPullDownView'");
        target.mPullDownView = (PullDownView) view;
        // plan1 and plan2 are stored as plain View without a cast, so any widget type under these
        // ids is accepted.
        view = finder.findRequiredView(source, R.id.plan1, "field 'plan1'");
        target.plan1 = view;
        view = finder.findRequiredView(source, R.id.plan2, "field 'plan2'");
        target.plan2 = view;
        view = finder.findRequiredView(source, R.id.total_tv, "field 'total_tv'");
        target.total_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.visited_tv, "field 'visited_tv'");
        target.visited_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.visiting_tv, "field 'visiting_tv'");
        target.visiting_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.addTask_linear, "field 'addTask_linear'");
        target.addTask_linear = (RelativeLayout) view;
    }

    /**
     * Only the fragment's references are cleared here; the views themselves are left untouched.
     */
    public static void reset(VisitorFragment target) {
        target.addbtn = null;
        target.title = null;
        target.planned_btn = null;
        target.unplanned_btn = null;
        target.widget = null;
        target.touch_linear = null;
        target.mPullDownView = null;
        target.plan1 = null;
        target.plan2 = null;
        target.total_tv = null;
        target.visited_tv = null;
        target.visiting_tv = null;
        target.addTask_linear = null;
    }
}
