/*
 * Binds a sectioned workbench grid: header rows show a module name, and item rows show a menu
 * entry's icon, name and status overlays. The overlays come from the entry's flags (in-app,
 * downloaded, installed, opened, downloading). Tapping the shadow overlay starts a timed progress
 * run for in-app entries, which marks the entry downloaded and stores that flag in shared
 * preferences. For other entries it opens the download address in a browser.
 */
package com.dorlador.app.module.workbench.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchBrandSection;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.util.Util;

/**
 * Header rows use sectionHeadResId and item rows use layoutResId, both passed to the base adapter,
 * which calls convertHead or convert for each row.
 */
public class WorkBenchBrandModuleAdapter extends BaseSectionQuickAdapter<WorkBenchBrandSection, BaseViewHolder> {

    private Activity activity;
    private List<WorkBenchBrandSection> data;

    public WorkBenchBrandModuleAdapter(Activity activity, int layoutResId, int sectionHeadResId, List<WorkBenchBrandSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WorkBenchBrandSection item) {
        // Header rows carry only their section title in item.header, so this is all they bind.
        helper.setText(R.id.txt_brand_module_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkBenchBrandSection item) {
        // Item rows keep their menu entry in item.t; header rows never reach this method.
        WorkBenchMenuModel menuModel = item.t;
        Glide.with(activity).load(menuModel.getMenuPic()).into((ImageView) helper.getView(R.id.img_item_workbench_icon));
        helper.setText(R.id.tv_item_workbench_name, menuModel.getMenuName());
        // The shadow covers in-app entries that are not yet downloaded and is the only view given
        // a click listener here, so only shadowed or external entries react to taps.
        helper.setVisible(R.id.view_item_workbench_shadow, menuModel.isInApp() && !menuModel.isHasDownload());
        // The update badge shows only for entries that are neither in-app nor installed.
        if (menuModel.isInApp() || menuModel.isHasInstalled()) {
            helper.getView(R.id.view_item_workbench_update).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_item_workbench_update).setVisibility(View.VISIBLE);
        }

        // Entries of assem type "2000100" never show the update badge, whatever the flags above
        // say.
        if (menuModel.getAssemType() != null && menuModel.getAssemType().equals("2000100")) {
            helper.getView(R.id.view_item_workbench_update).setVisibility(View.GONE);
        }
        // The dot marks an entry that finished downloading but has not been opened yet.
        helper.setVisible(R.id.view_item_workbench_dot, menuModel.isHasDownload() && !menuModel.isHasOpened() ? true : false);
        // Rows are rebound as they recycle, so the progress bar is hidden on every bind and shown
        // again only by a click.
        helper.getView(R.id.pb_item_workbench_download).setVisibility(View.GONE);
        ProgressBar pbMenuDownload = helper.getView(R.id.pb_item_workbench_download);
        View viewMenuShadow = helper.getView(R.id.view_item_workbench_shadow);
        helper.getView(R.id.view_item_workbench_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuModel.isInApp()) {
                    // The isDownloading flag stops a second tap from starting another timer while
                    // one is running.
                    if (!menuModel.isHasDownload() && !menuModel.isDownloading()) {
                        pbMenuDownload.setVisibility(View.VISIBLE);
                        viewMenuShadow.setVisibility(View.GONE);
                        menuModel.setDownloading(true);
                        //将资源下载运行在后台进程中
                        downloadSource(pbMenuDownload, helper.getView(R.id.view_item_workbench_dot), menuModel);
                    }
                } else {
                    // Entries that are not in-app are opened through their download address
                    // instead of the timed run.
                    Log.e(TAG, "onClick: menuModel.getDownloadAddress()=" + menuModel.getDownloadAddress());
                    if (menuModel.getDownloadAddress() != null && !"".equals(menuModel.getDownloadAddress())) {
                        openDownloadIntent(menuModel);
                    } else {
                        Util.toastMsg("下载地址为空，请联系管理员");
                    }
                }
            }
        });
    }

    /**
     * 将资源下载运行在后台进程中
     */
    private void downloadSource(final ProgressBar pbMenuDownload, final View viewMenuDot, final WorkBenchMenuModel model) {
        // A daemon timer waits 100 ms, then ticks every 50 ms and adds 1 to progress each tick.
        // Progress reaches 100 on the 100th tick, about 100 + 99 × 50 = 5050 ms after the click.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            int progress = 0;

            @Override
            public void run() {
                progress++;
                pbMenuDownload.setProgress(progress);
                // The visibility changes are posted to the UI thread because this code runs on the
                // timer's thread.
                if (progress == 100) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbMenuDownload.setVisibility(View.GONE);
                            viewMenuDot.setVisibility(View.VISIBLE);
                        }
                    });
                    model.setHasDownload(true);
                    // The flag is stored per entry, for example under "hasDownload_7" for an entry
                    // whose id is 7.
                    SharedPreferenceService.getInstance().put("hasDownload_" + model.getId(), true);
                    model.setDownloading(false);
                    model.setHasOpened(false);
                    // Cancelling the task stops further ticks, so progress never passes 100.
                    this.cancel();
                }
            }
        }, 100, 50);
    }

    private void openDownloadIntent(WorkBenchMenuModel menuModel) {
        //处理打开网络链接的组件
        if (Patterns.WEB_URL.matcher(menuModel.getDownloadAddress()).matches()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(menuModel.getDownloadAddress());
            intent.setData(content_url);
            // Without an activity that can view the URI, startActivity would throw, so the user
            // gets a toast instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Util.toastMsg("手机还未安装浏览器");
            }
        } else {
            Util.toastMsg("下载地址有误");
        }
    }


}
