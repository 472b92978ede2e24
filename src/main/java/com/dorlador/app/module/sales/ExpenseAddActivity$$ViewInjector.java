/*
 * Binds ExpenseAddActivity's views. inject finds each view by id as a required view and assigns it
 * to its field. For the commit button, both date fields and the add-row button, it also installs a
 * click listener that forwards the clicked view to target.onClick. The list and the photo grid get
 * no listener here. reset sets every bound field back to null.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class ExpenseAddActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ExpenseAddActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        // The description string names the field and the method, and it appears in the error
        // raised when the view is missing from the layout.
        view = finder.findRequiredView(source, R.id.toolbar_tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = (TextView) view;
        // The debouncing listener filters out rapid repeat clicks. doClick passes the view
        // through, so onClick can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_time_start, "field 'txtTimeStart' and method 'onClick'");
        target.txtTimeStart = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.txt_time_end, "field 'txtTimeEnd' and method 'onClick'");
        target.txtTimeEnd = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) view;
        view = finder.findRequiredView(source, R.id.txt_add_expense, "field 'txtAddExpense' and method 'onClick'");
        target.txtAddExpense = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.grid_photo, "field 'gridPhoto'");
        target.gridPhoto = (GridView) view;
    }

    /**
     * Nulls every bound field, so the activity no longer holds references to the views.
     */
    public static void reset(ExpenseAddActivity target) {
        target.txtTitle = null;
        target.tvCommit = null;
        target.txtTimeStart = null;
        target.txtTimeEnd = null;
        target.listView = null;
        target.txtAddExpense = null;
        target.gridPhoto = null;
    }
}
