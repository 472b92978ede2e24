// Stand-in for the Baidu map SDK (a map renderer, not served): an image given by a resource id or a View.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
