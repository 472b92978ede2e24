/*
 * Shows a web page in a WebView under a toolbar title, both taken from the launching intent's
 * "title" and "url" extras. initViews enables JavaScript, wide viewport and DOM storage, clears
 * form data and cache, then loads the URL. After each page finishes, if its scheme, host and port
 * match the starting URL, a loginWithName JavaScript call runs with the account from UserConfig.
 * Links open in the same WebView, and Back walks its history before closing the activity.
 */
package com.dorlador.app.module.workbench;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_work_bench_report_manage)
public class WorkBenchDashBoardActivity extends BaseActivity {

    private static final String TAG = WorkBenchDashBoardActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;

    /**
     * The initial value is replaced in initViews by the "url" extra, which is null when the intent
     * lacks it; isTrustedPage then rejects every page.
     */
    private String urlString = "http://203.0.113.10:8070/Temp/index.html";
    private Context context;
    private WebSettings mWebSettings;
    private String title;


    @Override
    protected void initViews() {


        context = this;

        title = getIntent().getStringExtra("title");
        urlString = getIntent().getStringExtra("url");
        Log.e(TAG, "onCreate: urlString=" + urlString);

        tvTitle.setText(title);
        mWebSettings = webView.getSettings();
        //设置WebView可以使用JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        //当加载的网页需要重新计算宽高或者去支持缩放，双击放大、缩小的时候需要用到这个属性
        mWebSettings.setUseWideViewPort(true);

        mWebSettings.setDomStorageEnabled(true);//设置是否使用H5 存储
        //清空所有缓存
        webView.clearFormData();
        webView.clearCache(true);

        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "onReceivedTitle: 开始加载");

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onReceivedTitle: 加载完成 url=" + url);
                String urlStr = "javascript:loginWithName('" + new UserConfig(context).getAccount() + "','PASSWORD_PLACEHOLDER')";
                // The login script runs only on pages from the same origin as urlString, and it
                // runs again after every such page finishes.
                if (webView != null && isTrustedPage(url)) {
                    webView.loadUrl(urlStr);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every link inside the
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.e(TAG, "onReceivedTitle: title=" + title);
            }

        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: keyCode=" + keyCode);
        Log.e(TAG, "onKeyDown: webView.canGoBack()=" + webView.canGoBack());
        // Back with history goes back one page and consumes the key. With no history it finishes
        // the activity and still passes the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Scheme and host are compared case-insensitively and the port exactly. String.valueOf turns a
     * null part into "null", so two URLs that both lack a host match. A trusted URL with explicit
     * port 8070 against the same host without a port gives 8070 versus -1, so the check fails.
     */
    private boolean isTrustedPage(String url) {
        if (url == null || urlString == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri trusted = Uri.parse(urlString);
        return String.valueOf(trusted.getScheme()).equalsIgnoreCase(String.valueOf(page.getScheme()))
                && String.valueOf(trusted.getHost()).equalsIgnoreCase(String.valueOf(page.getHost()))
                && trusted.getPort() == page.getPort();
    }


}
