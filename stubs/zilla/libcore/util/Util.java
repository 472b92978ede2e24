// Replacement for zilla LibZilla's Util (not served): short toasts on the application context.
package zilla.libcore.util;

import android.widget.Toast;

import zilla.libcore.Zilla;

public class Util {
    public static void toastMsg(String msg) {
        Toast.makeText(Zilla.APP, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastMsg(int resId) {
        Toast.makeText(Zilla.APP, resId, Toast.LENGTH_SHORT).show();
    }
}
