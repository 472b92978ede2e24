/*
 * Binds the workbench details screen's views to the activity's fields. inject looks up each
 * required view by resource id in source and casts it onto the matching field of target. reset
 * sets the same eleven fields back to null. inject must run before any code reads these fields,
 * and after reset they stay null until inject runs again.
 */
package com.dorlador.app.module.workbench;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlador.app.R;

public class WorkBenchDetailsActivity$$ViewInjector
{
    /**
     * finder decides how source is searched. Each findRequiredView gets a description naming the
     * field, which ButterKnife puts in the error it throws when the id is not found. The cast
     * throws if the view found has a different type.
     */
    public static void inject(ButterKnife.Finder finder, final WorkBenchDetailsActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.img_details_theme_photo, "field 'imgThemePhoto'");
        target.imgThemePhoto = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_details_user_no, "field 'tvUserNo'");
        target.tvUserNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_details_user_position, "field 'tvUserPosition'");
        target.tvUserPosition = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_details_msg_title, "field 'tvMsgTitle'");
        target.tvMsgTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_details_switch_brand, "field 'tvSwitchBrand'");
        target.tvSwitchBrand = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_details_msg_center, "field 'tvMsgCenter'");
        target.tvMsgCenter = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_details_online_help, "field 'tvOnlineHelp'");
        target.tvOnlineHelp = (TextView) view;
        // The field tvManager is filled from the report-manage id, so renaming either side must
        // keep this pairing.
        view = finder.findRequiredView(source, R.id.tv_details_report_manage, "field 'tvManager'");
        target.tvManager = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_details_online_shop, "field 'tvOnlineShop'");
        target.tvOnlineShop = (TextView) view;
        view = finder.findRequiredView(source, R.id.grid_view_module, "field 'gridView'");
        target.gridView = (GridView) view;
    }

    public static void reset(WorkBenchDetailsActivity target)
    {
        target.tvTitle = null;
        target.imgThemePhoto = null;
        target.tvUserNo = null;
        target.tvUserPosition = null;
        target.tvMsgTitle = null;
        target.tvSwitchBrand = null;
        target.tvMsgCenter = null;
        target.tvOnlineHelp = null;
        target.tvManager = null;
        target.tvOnlineShop = null;
        target.gridView = null;
    }
}
