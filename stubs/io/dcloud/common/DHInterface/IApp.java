// Stand-in for DCloud's HTML5+ runtime (a host program, not served): a running web app.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IApp {
    IWebAppRootView obtainWebAppRootView();

    void setIAppStatusListener(IAppStatusListener listener);

    interface IWebAppRootView {
        View obtainMainView();
    }

    interface IAppStatusListener {
        void onStart();

        boolean onStop();

        void onPause(IApp appView, IApp newAppView);

        String onStoped(boolean reload, String appId);
    }
}
