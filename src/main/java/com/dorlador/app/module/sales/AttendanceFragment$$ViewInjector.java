/*
 * Binds the attendance fragment's views to its fields and later clears them. inject looks up
 * twenty views by resource id through the ButterKnife Finder, casts each one to its widget type
 * and stores it on the fragment. reset sets those same fields back to null. inject must run before
 * the fragment reads any of these fields, and after reset they stay null until inject runs again.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

/**
 * 考勤界面
 */
public class AttendanceFragment$$ViewInjector {
    /**
     * The Finder decides how to search the untyped view source. findRequiredView throws rather
     * than returning null when an id is absent, and puts the quoted description in its message, so
     * a layout missing any of these ids fails here instead of later on a null field.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceFragment target, Object view) {
        View view2;
        // Resource id names and field names need not match: ttitle1 fills ttitle, singon_linear
        // fills olin, and the textView24 and textView26 ids below fill tv1 and tv2.
        view2 = finder.findRequiredView(view, R.id.ttitle1, "field 'ttitle'");
        // Each cast throws ClassCastException if the layout declares a different widget type for
        // the id, so changing a widget in the XML means changing this cast and the field type
        // together.
        target.ttitle = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.singon_linear, "field 'olin'");
        target.olin = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.onlin, "field 'onlin'");
        target.onlin = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.flin, "field 'flin'");
        target.flin = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.offlin, "field 'offlin'");
        target.offlin = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.onwork_btn, "field 'onwork'");
        target.onwork = (Button) view2;
        view2 = finder.findRequiredView(view, R.id.offwork_btn, "field 'offwork'");
        target.offwork = (Button) view2;
        view2 = finder.findRequiredView(view, R.id.textView24, "field 'tv1'");
        target.tv1 = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.textView26, "field 'tv2'");
        target.tv2 = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.commentSignOn_linear, "field 'commentSignOn_linear'");
        target.commentSignOn_linear = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.commentSignoff_linear, "field 'commentSignoff_linear'");
        target.commentSignoff_linear = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.commentSignOn_tv, "field 'commentSignOn_tv'");
        target.commentSignOn_tv = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.commentSignoff_tv, "field 'commentSignoff_tv'");
        target.commentSignoff_tv = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.img_shangban, "field 'img_shangban'");
        target.img_shangban = (ImageView) view2;
        view2 = finder.findRequiredView(view, R.id.img_xiaban, "field 'img_xiaban'");
        target.img_xiaban = (ImageView) view2;
        view2 = finder.findRequiredView(view, R.id.time, "field 'time'");
        target.time = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.date, "field 'date'");
        target.date = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.week, "field 'week'");
        target.week = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.ivLigang, "field 'ivLigang'");
        target.ivLigang = (ImageView) view2;
        view2 = finder.findRequiredView(view, R.id.listLigang, "field 'listLigang'");
        target.listLigang = (ListView) view2;
    }

    /**
     * Nulls exactly the twenty fields inject assigned, so the fragment no longer holds these
     * views; any later read of them sees null until inject runs again.
     */
    public static void reset(com.dorlador.app.module.sales.AttendanceFragment target) {
        target.ttitle = null;
        target.olin = null;
        target.onlin = null;
        target.flin = null;
        target.offlin = null;
        target.onwork = null;
        target.offwork = null;
        target.tv1 = null;
        target.tv2 = null;
        target.commentSignOn_linear = null;
        target.commentSignoff_linear = null;
        target.commentSignOn_tv = null;
        target.commentSignoff_tv = null;
        target.img_shangban = null;
        target.img_xiaban = null;
        target.time = null;
        target.date = null;
        target.week = null;
        target.ivLigang = null;
        target.listLigang = null;
    }
}
