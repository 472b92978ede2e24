/*
 * Sets up the workbench home screen as a tab host with two tabs, a workbench tab and a mine tab,
 * each backed by its own fragment class. All tab setup happens in initDatas, while initViews stays
 * empty. The host has to be set up with the fragment manager and the content id before any tab is
 * added. Each tab's indicator is a small inflated layout whose tabText view receives the tab
 * label.
 */
package com.dorlador.app.module.home.tab;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.module.home.WorkBenchBrandFragment;
import com.dorlador.app.module.home.WorkBenchMineFragment;
import com.dorlador.app.widget.MyFragmentTabHost;

import zilla.libcore.ui.InjectLayout;

/**
 * 工作台首页：品牌、我的
 */
@InjectLayout(R.layout.activity_tab)
public class WorkBenchTabActivity extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    /**
     * These tags identify each tab inside the tab host, so they must stay distinct.
     */
    private static final String TAB_BRAND = "tab_brand";
    private static final String TAB_MINE = "tab_mine";

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_BRAND).setIndicator(getIndicatorView("工作台", R.layout.tab_work)), WorkBenchBrandFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MINE).setIndicator(getIndicatorView("我的", R.layout.tab_mine)), WorkBenchMineFragment.class, null);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Inflates the given indicator layout with no parent and sets its label. The layout must
     * contain a view with id tabText, or the setText call fails.
     */
    private View getIndicatorView(String name, int layoutId) {
        View v = getLayoutInflater().inflate(layoutId, null);
        TextView tv = (TextView) v.findViewById(R.id.tabText);
        tv.setText(name);
        return v;
    }
}
