/*
 * Hosts a DCloud web app in an empty FrameLayout and passes the Intent's type extra to
 * WebappModeListener. userInfo is exposed through a static field, so it holds the last launched
 * value. The EntryProxy created in onCreate receives only the onCreate and onStop lifecycle calls.
 */
package com.dorlador.app.module.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.dcloud.EntryProxy;

/**
 * 以 Webapp 模式运行品牌套件应用（U宝宝 / iCheck），extras：type（"baby" / "iCheck"）、userInfo
 */
public class SDK_WebApp extends Activity {
    public static String userInfo;
    private EntryProxy entryProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout rootView = new FrameLayout(this);
        setContentView(rootView);
        userInfo = getIntent().getStringExtra("userInfo");
        entryProxy = EntryProxy.init(this, new WebappModeListener(this, rootView, getIntent().getStringExtra("type")));
        entryProxy.onCreate(this);
    }

    @Override
    protected void onStop() {
        entryProxy.onStop(this);
        super.onStop();
    }
}
