/*
 * Looks up the expense report fragment's tab bar, list and pull-to-refresh views by id and stores
 * them in its fields; reset later sets those same fields back to null.
 */
package com.dorlador.app.module.sales;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class ExpenseReportFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ExpenseReportFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) view;
        // The list field is filled from the recycler_view_approved id, so the layout must contain
        // that id.
        view = finder.findRequiredView(source, R.id.recycler_view_approved, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = (SwipeRefreshLayout) view;
    }

    /**
     * Clears only the three references that inject set.
     */
    public static void reset(ExpenseReportFragment target) {
        target.tabLayout = null;
        target.recyclerView = null;
        target.swipe = null;
    }
}
