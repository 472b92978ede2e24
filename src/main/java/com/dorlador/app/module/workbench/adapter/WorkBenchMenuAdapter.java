/*
 * Backs a plain list or grid of workbench menu entries, with view holders cached on recycled rows.
 * Each row shows the entry's icon, name and status overlays, based on the entry's in-app,
 * downloaded, installed, opened and downloading flags. Tapping the shadow overlay either runs a
 * timed progress bar for in-app entries or opens the entry's download address in a browser. The
 * timed run ends by marking the entry downloaded in the model and in shared preferences. A static
 * helper pulls the first URL out of free text.
 */
package com.dorlador.app.module.workbench.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.util.Util;

/**
 * The list reference given to the constructor or to update is used directly and never copied.
 */
public class WorkBenchMenuAdapter extends BaseAdapter {
    private static final String TAG = WorkBenchMenuAdapter.class.getSimpleName();

    private Activity activity;
    private Context context;
    private List<WorkBenchMenuModel> menuModels = new ArrayList<>();

    public WorkBenchMenuAdapter(Activity activity,  List<WorkBenchMenuModel> menuModels) {
        this.activity = activity;
        // The activity is kept twice, as activity and as context, and both fields refer to the
        // same object.
        this.context=activity;
        this.menuModels = menuModels;
    }

    public void update(List<WorkBenchMenuModel> menuModels) {
        // The list is swapped before notifyDataSetChanged so the redraw reads the new entries.
        this.menuModels = menuModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuModels.size();
    }

    @Override
    public Object getItem(int position) {
        return menuModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id changes whenever entries are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse; otherwise the holder saved in
        // its tag avoids repeating the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workbench_detail_menu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final WorkBenchMenuModel menuModel=menuModels.get(position);
        Glide.with(context).load(menuModel.getMenuPic()).into(viewHolder.imgMenuIcon);
        viewHolder.tvMenuName.setText(menuModel.getMenuName());
        // The shadow shows only for in-app entries that are not yet downloaded, and it is the view
        // that receives taps.
        viewHolder.viewMenuShadow.setVisibility(menuModel.isInApp() && !menuModel.isHasDownload()?View.VISIBLE:View.GONE);
        // The update badge shows for entries that are neither in-app nor installed.
        if (menuModel.isInApp() || menuModel.isHasInstalled()) {
            viewHolder.viewMenuUpdate.setVisibility(View.GONE);
        } else {
            viewHolder.viewMenuUpdate.setVisibility(View.VISIBLE);
        }

        // Assem type "2000100" hides the update badge regardless of the checks above.
        if (menuModel.getAssemType()!=null&&menuModel.getAssemType().equals("2000100")) {
            viewHolder.viewMenuUpdate.setVisibility(View.GONE);
        }
        // The dot shows for entries that are downloaded but not yet opened.
        viewHolder.viewMenuDot.setVisibility(menuModel.isHasDownload()&&!menuModel.isHasOpened() ? View.VISIBLE : View.GONE);
        // Recycled rows may still show a bar from an earlier entry, so it is hidden on every bind.
        viewHolder.pbMenuDownload.setVisibility(View.GONE);

        // The listener captures this holder, so the later progress updates go to the views this
        // holder owns.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.viewMenuShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuModel.isInApp()) {
                    // Checking isDownloading keeps repeated taps from starting parallel timers for
                    // one entry.
                    if (!menuModel.isHasDownload() && !menuModel.isDownloading()) {
                        finalViewHolder.pbMenuDownload.setVisibility(View.VISIBLE);
                        finalViewHolder.viewMenuShadow.setVisibility(View.GONE);
                        menuModel.setDownloading(true);
                        //将资源下载运行在后台进程中
                        downloadSource(finalViewHolder, menuModel);
                    }
                } else {
                    Log.e(TAG, "onClick: menuModel.getDownloadAddress()=" + menuModel.getDownloadAddress());
                    // Both null and empty addresses lead to a toast instead of a browser launch.
                    if (menuModel.getDownloadAddress() != null && !"".equals(menuModel.getDownloadAddress())) {
                        openDownloadIntent(menuModel);
                    } else {
                        Util.toastMsg("下载地址为空，请联系管理员");
                    }
                }
            }
        });
        return convertView;
    }


    /**
     * 将资源下载运行在后台进程中
     */
    private void downloadSource(final ViewHolder viewHolder, final WorkBenchMenuModel model) {
        // The timer runs as a daemon, starts after 100 ms and ticks every 50 ms. Progress rises by
        // 1 per tick, so it reaches 100 after about 100 + 99 × 50 = 5050 ms.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            int progress = 0;

            @Override
            public void run() {
                progress++;
                viewHolder.pbMenuDownload.setProgress(progress);
                if (progress == 100) {
                    // View visibility is changed on the UI thread because this code runs on the
                    // timer thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.pbMenuDownload.setVisibility(View.GONE);
                            viewHolder.viewMenuDot.setVisibility(View.VISIBLE);
                        }
                    });
                    model.setHasDownload(true);
                    // The key is "hasDownload_" followed by the id, for example "hasDownload_12"
                    // for id 12.
                    SharedPreferenceService.getInstance().put("hasDownload_" + model.getId(), true);
                    model.setDownloading(false);
                    model.setHasOpened(false);
                    // Cancelling after the 100th tick ends the run, so setProgress is never called
                    // past 100.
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
            // resolveActivity confirms that some app handles the VIEW intent before launching,
            // because startActivity would otherwise throw.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Util.toastMsg("手机还未安装浏览器");
            }
        } else {
            Util.toastMsg("下载地址有误");
        }
    }


    /**
     * 工作台图标
     */
    class ViewHolder {
        /**
         * The holder keeps one reference per child view of a row, looked up once when the row is
         * inflated.
         */
        View viewMenuDot, viewMenuShadow, viewMenuUpdate;
        ImageView imgMenuIcon;
        TextView tvMenuName;
        ProgressBar pbMenuDownload;

        public ViewHolder(View view) {
            viewMenuDot = view.findViewById(R.id.view_item_workbench_dot);
            viewMenuUpdate = view.findViewById(R.id.view_item_workbench_update);
            imgMenuIcon = (ImageView) view.findViewById(R.id.img_item_workbench_icon);
            tvMenuName = (TextView) view.findViewById(R.id.tv_item_workbench_name);
            viewMenuShadow = view.findViewById(R.id.view_item_workbench_shadow);
            pbMenuDownload = (ProgressBar) view.findViewById(R.id.pb_item_workbench_download);
        }
    }

    /**
     * 从字符串中提取url
     */
    public static String getCompleteUrl(String text) {
        // The pattern needs an http, ftp or https scheme followed by a host. The host is either
        // dotted names ending in a 2 to 6 letter suffix or four dotted groups of 1 to 3 digits. An
        // optional port and path may follow, and letter case is ignored.
        Pattern p = Pattern.compile("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(text);
        matcher.find();
        return matcher.group();
    }
}
