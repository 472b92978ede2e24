/*
 * Embeds a DCloud webapp into an activity's view tree and reports its loading progress.
 * onCoreReady initializes the SDK and requests all features; onCoreInitEnd then picks an app base
 * path from type and starts the webapp with SDK_WebApp.userInfo as its data. Webview state
 * callbacks place the app's main view hidden at the back of rootView, show a progress dialog while
 * a page loads, and reveal the view when the page finishes. The app and pd fields carry state
 * between these callbacks, and stopping the app removes its view from rootView again.
 */
package com.dorlador.app.module.workbench;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * HBuilder Webapp运行模式，回调接口实现类
 *
 */

class WebappModeListener implements ICore.ICoreStatusListener, IOnCreateSplashView {

    private static final String TAG = WebappModeListener.class.getSimpleName();

    Activity activity;
    ViewGroup rootView;
    String type;

    View splashView = null;
    IApp app = null;
    /**
     * Progress dialog shared by the page callbacks; it is null whenever no page load is being
     * shown.
     */
    ProgressDialog pd = null;


    public WebappModeListener(Activity a, ViewGroup parent, String type) {
        activity = a;
        rootView = parent;
        this.type = type;
    }

    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        String appBasePath;
        Log.e(TAG, "onCoreInitEnd: type=" + type);
        // type must be non-null here, and any value other than "baby" selects the second path.
        if (type.equals("baby")) {
            appBasePath = ("/apps/UBaby");
        } else {
            appBasePath = ("/apps/iShangGangTuFa");
        }
        Log.e(TAG, "onCoreInitEnd: appBasePath=" + appBasePath);
        Log.e(TAG, "onCoreInitEnd: userInfo=" + SDK_WebApp.userInfo);

        String pDate = SDK_WebApp.userInfo;
        // The returned app is kept in a field because the page-finished and stop callbacks read
        // its main view later.
        app = SDK.startWebApp(activity, appBasePath, pDate, new IWebviewStateListener() {

            @Override
            public Object onCallBack(int pType, Object args) {
                switch (pType) {
                    // The view is detached from any current parent first, because Android refuses
                    // to add a view that already has a parent. Index 0 places it behind rootView's
                    // other children while it stays invisible.
                    case -1: // webview ready
                        IWebview pWebviewView = (IWebview) args;
                        View appView = pWebviewView.obtainApp().obtainWebAppRootView().obtainMainView();
                        appView.setVisibility(View.INVISIBLE);
                        ViewParent parent = appView.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(appView);
                        }
                        rootView.addView(appView, 0);
                        break;
                    // Any dialog left from an earlier page is dismissed, so only one dialog is on
                    // screen at a time.
                    case 0: // page started
                        if (pd != null) {
                            pd.dismiss();
                        }
                        pd = ProgressDialog.show(activity, "加载中", "0/100");
                        break;

                    case 3: // progress changed
                        if (pd != null) {
                            // args is concatenated as text, so a progress of 42 shows "42/100".
                            pd.setMessage(args + "/100");
                        }
                        break;
                    case 1: // page finished
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                        // The main view is read through the app field rather than args, since this
                        // callback's args are not used.
                        app.obtainWebAppRootView().obtainMainView().setVisibility(View.VISIBLE);
                        break;

                }
                return null;
            }
        }, this);
        app.setIAppStatusListener(new IApp.IAppStatusListener() {

            @Override
            public void onStart() {
            }

            @Override
            public boolean onStop() {
                // Undoes the addView done in the webview-ready callback.
                rootView.removeView(app.obtainWebAppRootView().obtainMainView());
                return false;
            }

            @Override
            public void onPause(IApp appView, IApp newAppView) {
            }

            @Override
            public String onStoped(boolean reload, String appId) {
                return null;
            }
        });
    }


    @Override
    public void onCoreReady(ICore coreHandler) {
        // The SDK is initialized with the core handler before features are requested.
        SDK.initSDK(coreHandler);
        SDK.requestAllFeature();
    }

    @Override
    public Object onCreateSplash(Context pContextWrapper) {
        return null;
    }

    @Override
    public void onCloseSplash() {
        rootView.removeView(splashView);
    }

    @Override
    public boolean onCoreStop() {
        Log.e("WebApp", "onCoreStop============");
        return false;
    }

}
