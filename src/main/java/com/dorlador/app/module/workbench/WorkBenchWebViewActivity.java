/*
 * Shows a web page whose address and title come from the launching intent's "url" and "title"
 * extras, and signs the user in on pages of that origin. initViews sets up and clears the WebView,
 * loads the page, and installs a client that keeps links inside the view. That client runs the
 * page's loginWithName script after each same-origin page finishes. Back, from the toolbar or the
 * key, walks the WebView history before closing the activity.
 */
package com.dorlador.app.module.workbench;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_work_bench_webview)
public class WorkBenchWebViewActivity extends BaseActivity
{
    private static final String TAG = WorkBenchWebViewActivity.class.getSimpleName();

    private Context context;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;
    private WebSettings mWebSettings;
    private String urlString = "";

    private String title;

    @Override
    protected void initViews()
    {
        context = this;
        // A missing url makes isSameOrigin return false, so no sign-in script is sent.
        title = getIntent().getStringExtra("title");
        urlString = getIntent().getStringExtra("url");
        Log.e(TAG, "onCreate: urlString=" + urlString);
        tvTitle.setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Log.e(TAG, "onClick: webView.canGoBack()=" + webView.canGoBack());
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            }
        });
        mWebSettings = webView.getSettings();
        //允许网页执行Js代码
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        // 启用localStorage和essionStorage
        mWebSettings.setDomStorageEnabled(true);
        //清楚缓存
        webView.clearFormData();
        // Cleared before the first load, disk cache included, so the page is fetched fresh.
        webView.clearCache(true);
        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG,"onReceivedTitle: 开始加载");
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.e(TAG,"onReceivedTitle: 加载完成 url=" + url);
                // Only pages with the scheme, host and port of the requested url get the script;
                // pages reached on other sites return here.
                if (!isSameOrigin(url, urlString))
                    return;
                // Builds a javascript: URL that calls loginWithName with two arguments: the saved
                // account, escaped for the single-quoted literal, and a fixed second value.
                String urlStr = "javascript:" + "loginWithName('" + escapeJs(new UserConfig(context).getAccount()) + "','PASSWORD_PLACEHOLDER')";
                Log.e(TAG,"onPageFinished: loginWithName");
                // webView is a field that the injector's reset can set to null, so the callback
                // checks it before use.
                if(webView!=null)
                    webView.loadUrl(urlStr);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
            }

            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                Log.e(TAG,"onReceivedTitle: title=" + title);
            }
        });
    }

    // Whether the page url has the same scheme, host and port as the requested url
    private static boolean isSameOrigin(String url, String baseUrl)
    {
        if (url == null || baseUrl == null)
            return false;
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value)
    {
        // Backslashes are doubled first so that the backslash added before each quote is not
        // doubled again; for example, O'Neil becomes O\'Neil.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    protected void initDatas()
    {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.e(TAG,"onKeyDown: keyCode=" + keyCode);
        Log.e(TAG,"onKeyDown: webView.canGoBack()=" + webView.canGoBack());
        // A back press with history is consumed after going back one page. Otherwise a back press
        // finishes the activity and still passes to super.onKeyDown, and any other key goes
        // straight to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (webView.canGoBack())
            {
                webView.goBack();   //后退
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
