// Stand-in for DCloud's HTML5+ runtime (a host program, not served): "starts" a web app as a blank web view
// and, once started, reports it ready, loading and loaded, so that the app's own listener runs its steps.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {

    public static void initSDK(ICore core) {
    }

    public static void requestAllFeature() {
    }

    public static IApp startWebApp(Activity activity, String appBasePath, String args,
                                   IWebviewStateListener listener, IOnCreateSplashView splash) {
        final WebView mainView = new WebView(activity);
        final IApp app = new IApp() {
            @Override
            public IWebAppRootView obtainWebAppRootView() {
                return new IWebAppRootView() {
                    @Override
                    public View obtainMainView() {
                        return mainView;
                    }
                };
            }

            @Override
            public void setIAppStatusListener(IAppStatusListener listener) {
            }
        };
        final IWebviewStateListener stateListener = listener;
        mainView.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onCallBack(-1, new IWebview() {
                    @Override
                    public IApp obtainApp() {
                        return app;
                    }
                });
                stateListener.onCallBack(0, null);
                stateListener.onCallBack(3, 100);
                stateListener.onCallBack(1, null);
            }
        });
        return app;
    }
}
