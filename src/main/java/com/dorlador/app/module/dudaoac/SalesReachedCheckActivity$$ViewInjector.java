/*
 * Binds the activity's view fields to its layout and sends clicks on the four filter labels to the
 * activity's onClick. inject looks up each view by id through the finder, casts it into the
 * target's field, and gives the four clickable labels a debouncing listener. reset clears the same
 * seven fields so the activity stops holding the views.
 */
package com.dorlador.app.module.dudaoac;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class SalesReachedCheckActivity$$ViewInjector
{
    /**
     * findRequiredView fails when an id is missing, and the quoted string names the field and
     * method for that failure's message. The casts require the layout to declare these ids as
     * TextView or RecyclerView.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.dudaoac.SalesReachedCheckActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'txtTitle'");
        target.txtTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.txt_sales_reached_type, "field 'txtDataType' and method 'onClick'");
        target.txtDataType = (TextView) view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so quick double taps do not open two dialogs or send two requests. All four
        // labels share target.onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_date, "field 'txtDataDate' and method 'onClick'");
        target.txtDataDate = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_store, "field 'txtDataStore' and method 'onClick'");
        target.txtDataStore = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_sales_reached_user, "field 'txtDataUser' and method 'onClick'");
        target.txtDataUser = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view_store, "field 'recyclerViewStore'");
        target.recyclerViewStore = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.recycler_view_user, "field 'recyclerViewUser'");
        target.recyclerViewUser = (RecyclerView) view;
    }

    /**
     * Must match inject: a field added there needs a matching null here, or the activity keeps a
     * reference to a view it no longer owns.
     */
    public static void reset(com.dorlador.app.module.dudaoac.SalesReachedCheckActivity target) {
        target.txtTitle = null;
        target.txtDataType = null;
        target.txtDataDate = null;
        target.txtDataStore = null;
        target.txtDataUser = null;
        target.recyclerViewStore = null;
        target.recyclerViewUser = null;
    }
}
