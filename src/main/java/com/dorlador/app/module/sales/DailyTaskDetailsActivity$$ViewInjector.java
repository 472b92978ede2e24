/*
 * Binds four views of DailyTaskDetailsActivity to its fields by resource id, then clears them
 * again. inject looks up each required view through the ButterKnife Finder on source and casts it
 * into the matching field of target; reset nulls those same fields.
 */
package com.dorlador.app.module.sales;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class DailyTaskDetailsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DailyTaskDetailsActivity target, Object source) {

        // The quoted field name labels the error if source has no view with this id.
        View toolbar = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) toolbar;

        View tvTitle = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) tvTitle;

        View tvCommit = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit'");
        target.tvCommit = (TextView) tvCommit;

        View linearTask = finder.findRequiredView(source, R.id.ll_task, "field 'linearTask'");
        target.linearTask = (LinearLayout) linearTask;

    }

    /**
     * Nulls exactly the four fields inject sets, so the activity stops holding those views.
     */
    public static void reset(DailyTaskDetailsActivity target) {

        target.toolbar = null;
        target.tvTitle = null;
        target.tvCommit = null;
        target.linearTask = null;

    }
}
