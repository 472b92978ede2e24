// Stand-in for the Baidu location SDK (a device service, not served): told each position LocationClient finds.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
