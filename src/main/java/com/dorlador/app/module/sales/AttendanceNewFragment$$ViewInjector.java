package com.dorlador.app.module.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlador.app.R;

public class AttendanceNewFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AttendanceNewFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id_2.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.layShang, "field 'layShang'");
        target.layShang = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id_2.layXia, "field 'layXia'");
        target.layXia = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id_2.tvNoSing, "field 'tvNoSign'");
        target.tvNoSign = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvSign, "field 'tvSign'");
        target.tvSign = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.laySign, "field 'laySign' and method 'onClick'");
        target.laySign = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id_2.tvShangTime, "field 'tvShangTime'");
        target.tvShangTime = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvShangAddress, "field 'tvShangAddress'");
        target.tvShangAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvShangMemo, "field 'tvShangMemo'");
        target.tvShangMemo = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvXiaTime, "field 'tvXiaTime'");
        target.tvXiaTime = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvXiaAdress, "field 'tvXiaAdress'");
        target.tvXiaAdress = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvXiaMemo, "field 'tvXiaMemo'");
        target.tvXiaMemo = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.ivShang, "field 'ivShang'");
        target.ivShang = (ImageView) view;
        view = finder.findRequiredView(source, R.id_2.ivXia, "field 'ivXia'");
        target.ivXia = (ImageView) view;
        view = finder.findRequiredView(source, R.id_2.layShangPhoto, "field 'layShangPhoto'");
        target.layShangPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id_2.layXiaPhoto, "field 'layXiaPhoto'");
        target.layXiaPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id_2.layXiaCircle, "field 'layXiaCircle'");
        target.layXiaCircle = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id_2.layXiaDetail, "field 'layXiaDetail'");
        target.layXiaDetail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id_2.tvTimeArea, "field 'tvTimeArea'");
        target.tvTimeArea = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.tvStoreAddress, "field 'tvStoreAddress'");
        target.tvStoreAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id_2.ivShangUpdate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id_2.ivXiaUpdate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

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
