/*
 * Builds the home screen's bottom tab bar from the role code saved in shared preferences and
 * confirms before the back key closes the screen. initDatas sets up the tab host, adds the tabs
 * that depend on the role, then always adds the office and mine tabs. Each tab gets a freshly
 * inflated indicator view from getIndicatorView. The tab-change and fragment-interaction callbacks
 * are registered but have empty bodies.
 */
package com.dorlador.app.module.home.tab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.dudao.VisitorFragment;
import com.dorlador.app.module.home.MineFragment;
import com.dorlador.app.module.home.OfficeFragment;
import com.dorlador.app.module.msg.MsgFragment;
import com.dorlador.app.module.msg.MsgSaleFragment;
import com.dorlador.app.module.sales.AttendanceNewFragment;
import com.dorlador.app.widget.MyFragmentTabHost;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;

/**
 * 主页
 *
 */
@InjectLayout(R.layout.activity_tab)
public class MainTabActivity extends BaseActivity
        implements BaseFragment.OnFragmentInteractionListener,
        TabHost.OnTabChangeListener {

    /**
     * Tab tags. TAB_MSG is reused for both message fragments, because at most one of the two role
     * branches runs.
     */
    private static final String TAB_MSG = "tab_msg";
    private static final String TAB_VISIT = "tab_visit";
    private static final String TAB_ATTEND = "tab_attend";
    private static final String TAB_WORK = "tab_work";
    private static final String TAB_MINE = "tab_mine";


    /**
     * Stays null until initDatas runs; it is used nowhere else in this class.
     */
    private MyFragmentTabHost mTabHost = null;
    /**
     * Scratch holder that is reassigned before each addTab; the tab host keeps its own reference
     * to every indicator.
     */
    private View indicator = null;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        // setup must run before any addTab, because it binds the fragment manager and the
        // tabcontent container in which the fragments are shown.
        mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        //设置tab类型
        AppConstant.POSITIONTYPE_CURRENT = SharedPreferenceService.getInstance().get("roleTypeCode", "5000420");
        // The stored role is copied into AppConstant.POSITIONTYPE_CURRENT first. A missing
        // preference falls back to "5000420" and so gets message plus visit tabs. "5000410" or
        // "5000490" gives the sales message plus attendance tabs, so both branches end with 4
        // tabs; any other code gets only office and mine, 2 tabs.
        if ("5000420".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            //2.消息
            indicator = getIndicatorView("消息", R.layout.tab_msg);
            mTabHost.addTab(mTabHost.newTabSpec(TAB_MSG).setIndicator(indicator), MsgFragment.class, null);

            //3.拜访
            indicator = getIndicatorView("拜访", R.layout.tab_visit);
            mTabHost.addTab(mTabHost.newTabSpec(TAB_VISIT).setIndicator(indicator), VisitorFragment.class, null);
        } else if ("5000410".equals(AppConstant.POSITIONTYPE_CURRENT) ||"5000490".equals(AppConstant.POSITIONTYPE_CURRENT)) {
            //2.消息
            indicator = getIndicatorView("消息", R.layout.tab_msg);
            mTabHost.addTab(mTabHost.newTabSpec(TAB_MSG).setIndicator(indicator), MsgSaleFragment.class, null);
            //3.考勤
            indicator = getIndicatorView("考勤", R.layout.tab_attendance);
            mTabHost.addTab(mTabHost.newTabSpec(TAB_ATTEND).setIndicator(indicator), AttendanceNewFragment.class, null);
        }

        //4.办公
        indicator = getIndicatorView("办公", R.layout.tab_work);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_WORK).setIndicator(indicator), OfficeFragment.class, null);
        //5.我的
        indicator = getIndicatorView("我的", R.layout.tab_mine);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MINE).setIndicator(indicator), MineFragment.class, null);

        // The listener is attached after every tab exists, but onTabChanged does nothing.
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Inflates with a null parent, so the layout's own root layout params are not applied. Every
     * layout passed in must contain a TextView with id tabText, or setText throws. A new view is
     * made on each call, so no two tabs share an indicator.
     */
    private View getIndicatorView(String name, int layoutId) {
        View v = getLayoutInflater().inflate(layoutId, null);

        TextView tv = (TextView) v.findViewById(R.id.tabText);
        tv.setText(name);

        return v;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses open a confirmation dialog. Returning true consumes the key, so the
        // activity stays open unless the positive button is chosen. All other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            Dialog dialog = null;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_exit))
                    .setMessage(getString(R.string.app_exit) + " " + getResources().getString(R.string.app_name) + " ?")
                    .setPositiveButton(getString(R.string.app_sure), new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Ends only this activity after the dialog is dismissed.
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.app_cancel), new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog = dialogBuilder.create();
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
