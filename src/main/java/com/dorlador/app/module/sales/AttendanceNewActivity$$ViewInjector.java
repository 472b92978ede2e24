/*
 * Binds the new attendance screen's views to fields of the activity and sends its clickable views
 * to one handler. inject looks up each id through the ButterKnife Finder and casts and stores
 * twenty views. It also attaches debouncing click listeners to four views, and all four call
 * target.onClick with the clicked view. reset nulls the twenty fields afterwards. inject has to
 * run before the activity reads any field or expects clicks.
 */
package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

/**
 * 新的考勤界面
 */
public class AttendanceNewActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners below capture it. Every lookup is required,
     * so a missing id throws, and the quoted description names the field or method that needed it.
     */
    public static void inject(ButterKnife.Finder finder, final com.dorlador.app.module.sales.AttendanceNewActivity target, Object view) {
        View view2;
        view2 = finder.findRequiredView(view, R.id.layShang, "field 'layShang'");
        target.layShang = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.layXia, "field 'layXia'");
        target.layXia = (LinearLayout) view2;
        // The id is spelled tvNoSing while the field is tvNoSign, so a rename has to follow each
        // spelling separately.
        view2 = finder.findRequiredView(view, R.id.tvNoSing, "field 'tvNoSign'");
        target.tvNoSign = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvSign, "field 'tvSign'");
        target.tvSign = (TextView) view2;
        // This view is both stored in a field and given a click listener, as its description says;
        // imgDayExercise below is handled the same way.
        view2 = finder.findRequiredView(view, R.id.laySign, "field 'laySign' and method 'onClick'");
        target.laySign = (LinearLayout) view2;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier one
        // is still pending, so a rapid double tap reaches onClick once. doClick passes the clicked
        // view on.
        view2.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        // All four listeners call the same onClick, so it can tell laySign,
                        // imgDayExercise, ivShangUpdate and ivXiaUpdate apart only by the view
                        // passed in.
                        target.onClick(p0);
                    }
                });
        view2 = finder.findRequiredView(view, R.id.tvShangTime, "field 'tvShangTime'");
        target.tvShangTime = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvShangAddress, "field 'tvShangAddress'");
        target.tvShangAddress = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvShangMemo, "field 'tvShangMemo'");
        target.tvShangMemo = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvXiaTime, "field 'tvXiaTime'");
        target.tvXiaTime = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvXiaAdress, "field 'tvXiaAdress'");
        target.tvXiaAdress = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvXiaMemo, "field 'tvXiaMemo'");
        target.tvXiaMemo = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.ivShang, "field 'ivShang'");
        target.ivShang = (ImageView) view2;
        view2 = finder.findRequiredView(view, R.id.ivXia, "field 'ivXia'");
        target.ivXia = (ImageView) view2;
        view2 = finder.findRequiredView(view, R.id.layShangPhoto, "field 'layShangPhoto'");
        target.layShangPhoto = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.layXiaPhoto, "field 'layXiaPhoto'");
        target.layXiaPhoto = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.layXiaCircle, "field 'layXiaCircle'");
        target.layXiaCircle = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.layXiaDetail, "field 'layXiaDetail'");
        target.layXiaDetail = (LinearLayout) view2;
        view2 = finder.findRequiredView(view, R.id.tvTimeArea, "field 'tvTimeArea'");
        target.tvTimeArea = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
        target.tvStoreAddress = (TextView) view2;
        view2 = finder.findRequiredView(view, R.id.img_attendance_day_exercise, "field 'imgDayExercise' and method 'onClick'");
        target.imgDayExercise = (ImageView) view2;
        view2.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // ivShangUpdate and ivXiaUpdate only get listeners and have no field, so reset has nothing
        // to clear for them.
        view2 = finder.findRequiredView(view, R.id.ivShangUpdate, "method 'onClick'");
        view2.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view2 = finder.findRequiredView(view, R.id.ivXiaUpdate, "method 'onClick'");
        view2.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls each field inject set, in the same order. The click listeners stay attached to the
     * views and still reach the activity through target.
     */
    public static void reset(com.dorlador.app.module.sales.AttendanceNewActivity target) {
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
        target.imgDayExercise = null;
    }
}
