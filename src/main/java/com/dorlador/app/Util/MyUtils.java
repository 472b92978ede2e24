/*
 * Reads the app's version name from the package manager and the device serial from Build.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class MyUtils {

    /** 当前应用的版本名 */
    public static String getVersionName(Context context) {
        try {
            // An unknown package name yields an empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 设备序列号 */
    public static String getSerialNumber() {
        return Build.SERIAL;
    }
}
