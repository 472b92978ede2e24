// Stand-in for DCloud's HTML5+ runtime (a host program, not served): starts the core and reports it ready.
package io.dcloud;

import android.app.Activity;

import io.dcloud.common.DHInterface.ICore;

public class EntryProxy implements ICore {
    private final ICore.ICoreStatusListener listener;

    private EntryProxy(ICore.ICoreStatusListener listener) {
        this.listener = listener;
    }

    public static EntryProxy init(Activity activity, ICore.ICoreStatusListener listener) {
        return new EntryProxy(listener);
    }

    /**
     * Ready at once, where the real core loads first.
     */
    public void onCreate(Activity activity) {
        listener.onCoreReady(this);
        listener.onCoreInitEnd(this);
    }

    public void onStop(Activity activity) {
        listener.onCoreStop();
    }
}
