// Stand-in for the Baidu map SDK (a map renderer, not served): a change of MapStatus handed to BaiduMap.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
