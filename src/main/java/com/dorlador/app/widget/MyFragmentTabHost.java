/*
 * Adds no behaviour. Both constructors pass straight to FragmentTabHost, so it can be built in
 * code or from XML.
 */
package com.dorlador.app.widget;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 主页底部导航的 TabHost（support-v4 FragmentTabHost）
 */
public class MyFragmentTabHost extends FragmentTabHost {

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
