/*
 * Keeps the application instance for getBaseUrl, hands it to the Zilla library, and builds the
 * shared REST adapter for the base URL with no request interceptor.
 */
package com.dorlador.app;

import android.app.Application;

import retrofit.RequestInterceptor;
import zilla.libcore.Zilla;
import zilla.libcore.api.ZillaApi;

/**
 * 应用：初始化框架，接口默认指向工作台服务器
 */
public class ZillaApplication extends Application {
    private static ZillaApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Zilla.APP = this;
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(getBaseUrl(), RequestInterceptor.NONE);
    }

    /** 工作台服务器地址（res/values/config.xml） */
    public static String getBaseUrl() {
        // Only valid after onCreate has set instance.
        return instance.getString(R.string.base_url);
    }
}
