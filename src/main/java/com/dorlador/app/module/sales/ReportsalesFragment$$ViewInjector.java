/*
 * Binds twenty views from a ReportsalesFragment layout to that fragment's fields, and later clears
 * them. inject looks up each view by resource id through the ButterKnife finder, casts it to the
 * field's type and stores it on target. reset sets the same twenty fields back to null. inject
 * needs the layout to already exist in source, and reset undoes it field for field.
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

public class ReportsalesFragment$$ViewInjector {
    /**
     * Each lookup stops at the first failure: findRequiredView throws if the id is absent from
     * source and puts the quoted field text in its message, so any field after a missing view
     * stays unassigned.
     */
    public static void inject(ButterKnife.Finder finder, final ReportsalesFragment target, Object source) {
        // This one local is reused for every lookup; only the cast result is kept on target.
        View view;
        // The id and the field name differ here, ttitle1 against ttitle. The quoted string only
        // labels the error message and does not drive the lookup.
        view = finder.findRequiredView(source, R.id.ttitle1, "field 'ttitle'");
        target.ttitle = (TextView) view;
        // The id singon_linear feeds field olin, so renaming either side must keep this pairing by
        // hand.
        view = finder.findRequiredView(source, R.id.singon_linear, "field 'olin'");
        target.olin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.onlin, "field 'onlin'");
        target.onlin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.flin, "field 'flin'");
        target.flin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.offlin, "field 'offlin'");
        target.offlin = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.onwork_btn, "field 'onwork'");
        target.onwork = (Button) view;
        view = finder.findRequiredView(source, R.id.offwork_btn, "field 'offwork'");
        target.offwork = (Button) view;
        // The cast is only checked at runtime: if textView24 is not a TextView in the layout, this
        // line throws ClassCastException.
        view = finder.findRequiredView(source, R.id.textView24, "field 'tv1'");
        target.tv1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.textView26, "field 'tv2'");
        target.tv2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.commentSignOn_linear, "field 'commentSignOn_linear'");
        target.commentSignOn_linear = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.commentSignoff_linear, "field 'commentSignoff_linear'");
        target.commentSignoff_linear = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.commentSignOn_tv, "field 'commentSignOn_tv'");
        target.commentSignOn_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.commentSignoff_tv, "field 'commentSignoff_tv'");
        target.commentSignoff_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_shangban, "field 'img_shangban'");
        target.img_shangban = (ImageView) view;
        view = finder.findRequiredView(source, R.id.img_xiaban, "field 'img_xiaban'");
        target.img_xiaban = (ImageView) view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) view;
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = (TextView) view;
        view = finder.findRequiredView(source, R.id.week, "field 'week'");
        target.week = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivLigang, "field 'ivLigang'");
        target.ivLigang = (ImageView) view;
        // listLigang is the only ListView bound here; no adapter or listener is attached in this
        // method.
        view = finder.findRequiredView(source, R.id.listLigang, "field 'listLigang'");
        target.listLigang = (ListView) view;
    }

    /**
     * Clears exactly the fields inject assigns, so the fragment keeps no reference to the old view
     * tree. Any field added to inject must also be added here.
     */
    public static void reset(ReportsalesFragment target) {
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
