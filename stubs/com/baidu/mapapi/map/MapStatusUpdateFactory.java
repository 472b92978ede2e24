// Stand-in for the Baidu map SDK (a map renderer, not served): makes MapStatusUpdates.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
