// Stand-in for the Baidu location SDK (a device service, not served): the options LocationClient is started with.
package com.baidu.location;

/**
 * Only openGps, scanSpan, isNeedAddress and addrType are read by LocationClient; the coordinate
 * type, priority, product name and the describe, direction and POI flags are just kept, unlike
 * Baidu's SDK, where they change the result.
 */
public class LocationClientOption {
    boolean openGps;
    String coorType;
    String addrType;
    int priority;
    String prodName;
    /** 定时定位间隔（毫秒），小于 1000 只定位一次 */
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean needDeviceDirect;
    boolean locationNotify;
    boolean ignoreKillProcess;
    boolean isNeedLocationPoiList;
    boolean ignoreCacheException;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    boolean needAddress() {
        return isNeedAddress || "all".equals(addrType);
    }
}
