// Stand-in for the Baidu map SDK (a map renderer, not served): keeps the map state it is given, draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private MyLocationConfiguration locationConfiguration;
    private MapStatus mapStatus;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private InfoWindow infoWindow;

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The new status is stored at once and nothing moves; Baidu's map animates the view toward
        // it.
        mapStatus = update.mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    /** 清掉覆盖物和信息窗 */
    public void clear() {
        overlays.clear();
        infoWindow = null;
    }
}
