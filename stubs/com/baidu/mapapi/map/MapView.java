// Stand-in for the Baidu map SDK (a map renderer, not served): a plain FrameLayout holding a BaiduMap that draws nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // 没有渲染器，生命周期回调无事可做
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
