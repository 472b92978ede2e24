// Stand-in for the Baidu location SDK (a device service, not served): a position taken from an Android Location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

public class BDLocation {
    /** 百度的定位结果类型：61 GPS 定位，161 网络定位 */
    private static final int TypeGpsLocation = 61;
    private static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    private String addrStr;
    private String street;

    /** 地址取自 Location 的 extras（"addrStr"、"street"），只在选项要了地址时才给 */
    BDLocation(Location location, boolean needAddress) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        // Every position gets one of these two types in this stub; Baidu's SDK also reports
        // failure and other location types through getLocType.
        locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        Bundle extras = location.getExtras();
        if (needAddress && extras != null) {
            addrStr = extras.getString("addrStr");
            street = extras.getString("street");
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getStreet() {
        return street;
    }
}
