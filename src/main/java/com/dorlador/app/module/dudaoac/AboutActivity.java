/*
 * Builds the About screen: initViews sets the toolbar title to 关于 ("about"). initDatas then shows
 * 当前版本 ("current version") followed by the version name that PackageManager reports for this
 * package.
 */
package com.dorlador.app.module.dudaoac;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @InjectView(R.id.toolbar_tv_title)
            TextView tvTitle;
    @InjectView(R.id.version_show)
    TextView show_version;


    @Override
    protected void initViews() {
        tvTitle.setText("关于");

    }

    @Override
    protected void initDatas() {
        String version = getVersion();
        show_version.setText("当前版本 " + version);

    }




    /**
     * 获取版本号
     *
     * @return 当前应用的版本号versonName
     */
    public String getVersion() {
        // If the lookup throws, this empty default is returned, and the label shows only its
        // prefix.
        String versonName = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versonName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versonName;
    }
}
