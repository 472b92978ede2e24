// Stand-in for the Baidu location SDK (a device service, not served): positions from Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean listening;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                // 单次定位：拿到一个位置就不再监听
                manager.removeUpdates(this);
                listening = false;
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        manager.removeUpdates(updates);
        listening = false;
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * 已启动时：有最近的已知位置就（异步）回调一次；定时定位或还没有位置时开始监听位置更新。
     * 没有定位权限时和百度 SDK 一样不给位置，拿到权限后再次调用即可。
     */
    public void requestLocation() {
        if (!started) {
            return;
        }
        try {
            final Location last = lastKnown();
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
            }
            if (!listening && (option.scanSpan >= 1000 || last == null)) {
                for (String provider : providers()) {
                    manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0, updates, Looper.getMainLooper());
                }
                listening = true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private List<String> providers() {
        List<String> all = manager.getAllProviders();
        List<String> providers = new ArrayList<>();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    /** 各定位源最近的已知位置里最新的一个 */
    private Location lastKnown() {
        Location best = null;
        for (String provider : providers()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        // Coordinates pass through as Android reports them; Baidu's SDK converts positions to the
        // coordinate type set with setCoorType, which this stub never applies.
        BDLocation bdLocation = new BDLocation(location, option.needAddress());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
