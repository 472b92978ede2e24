/*
 * Binds the views of an AttendanceNewFragment's layout to its fields and wires three clickable
 * views to its onClick method. inject must run against the inflated layout before the fragment
 * touches any of these fields. reset clears the same fields afterwards so the fragment stops
 * holding the old view tree. Every lookup is required, so a layout that lacks any listed ID fails
 * when inject runs, not later when the field is first used.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class AttendanceNewFragment$$ViewInjector {
    /**
     * target is declared final because the anonymous click listeners below capture it and call
     * back into it.
     */
    public static void inject(ButterKnife.Finder finder, final AttendanceNewFragment target, Object source) {
        View view;
        // Each findRequiredView call fails with an error naming the quoted description when the ID
        // is absent. Each following cast fails if the layout has a different widget type at that
        // ID.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.layShang, "field 'layShang'");
        target.layShang = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layXia, "field 'layXia'");
        target.layXia = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tvNoSing, "field 'tvNoSign'");
        target.tvNoSign = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign'");
        target.tvSign = (TextView) view;
        // laySign is both stored and made clickable, so its description names the field and the
        // method together.
        view = finder.findRequiredView(source, R.id.laySign, "field 'laySign' and method 'onClick'");
        target.laySign = (LinearLayout) view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a quick double tap gives one onClick call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvShangTime, "field 'tvShangTime'");
        target.tvShangTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvShangAddress, "field 'tvShangAddress'");
        target.tvShangAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvShangMemo, "field 'tvShangMemo'");
        target.tvShangMemo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvXiaTime, "field 'tvXiaTime'");
        target.tvXiaTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvXiaAdress, "field 'tvXiaAdress'");
        target.tvXiaAdress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvXiaMemo, "field 'tvXiaMemo'");
        target.tvXiaMemo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ivShang, "field 'ivShang'");
        target.ivShang = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ivXia, "field 'ivXia'");
        target.ivXia = (ImageView) view;
        view = finder.findRequiredView(source, R.id.layShangPhoto, "field 'layShangPhoto'");
        target.layShangPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layXiaPhoto, "field 'layXiaPhoto'");
        target.layXiaPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layXiaCircle, "field 'layXiaCircle'");
        target.layXiaCircle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.layXiaDetail, "field 'layXiaDetail'");
        target.layXiaDetail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tvTimeArea, "field 'tvTimeArea'");
        target.tvTimeArea = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
        target.tvStoreAddress = (TextView) view;
        // The two update icons are only wired for clicks and never stored on the fragment, so
        // reset has nothing to clear for them. All three listeners call the same onClick, so it
        // must tell them apart by the view it receives.
        view = finder.findRequiredView(source, R.id.ivShangUpdate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivXiaUpdate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that inject stored, twenty in all. The click listeners stay on their
     * views, and those listeners still hold the target they captured.
     */
    public static void reset(AttendanceNewFragment target) {
        target.tvTime = null;
        target.layShang = null;
        target.layXia = null;
        target.tvNoSign = null;
        target.tvSign = null;
        target.laySign = null;
        target.tvShangTime = null;
        target.tvShangAddress = null;
        target.tvShangMemo = null;
        target.tvXiaTime = null;
        target.tvXiaAdress = null;
        target.tvXiaMemo = null;
        target.ivShang = null;
        target.ivXia = null;
        target.layShangPhoto = null;
        target.layXiaPhoto = null;
        target.layXiaCircle = null;
        target.layXiaDetail = null;
        target.tvTimeArea = null;
        target.tvStoreAddress = null;
    }
}
