/*
 * Shows an online help page in a WebView. The page address comes from the "helpUrl" intent extra,
 * with the stored account appended as the mobilePhone parameter. Links inside the page load in the
 * same view. When the page asks for a file, a system chooser is started under request code 1001 or
 * 1002, and onActivityResult passes the result back to the matching pending callback. The back key
 * steps through WebView history before closing the screen.
 */
package com.dorlador.app.module.workbench;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;

import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;

@InjectLayout(R.layout.activity_work_bench_online_help)
public class WorkBenchOnlineHelpActivity extends BaseActivity
{
    private static final String TAG = WorkBenchOnlineHelpActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.webView)
    WebView webView;
    /**
     * initViews always replaces this value with the intent extra before loading, so the initial
     * literal itself is never loaded.
     */
    private String urlString = "http://203.0.113.10:4648/mobile/Home/HomeIndex?channelid=66&mobilePhone=10000000000";
    private Activity activity;
    private WebSettings mWebSettings;

    @Override
    protected void initViews()
    {
        activity = this;
        tvTitle.setText("在线帮助");
        urlString = getIntent().getStringExtra("helpUrl");
        // Appending with "&" assumes the extra already carries a query string; for example,
        // "...?channelid=66" becomes "...?channelid=66&mobilePhone=" followed by the saved
        // account.
        urlString = urlString + "&mobilePhone=" + SharedPreferenceService.getInstance().get("account", "");
        Log.e(TAG, "onCreate: urlString=" + urlString);
        mWebSettings = webView.getSettings();
        //允许网页执行Js代码
        mWebSettings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient()
        {
            // Loading the URL here and returning true keeps every clicked link inside this WebView
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.e(TAG, "onReceivedTitle: 开始加载了");
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.e(TAG, "onReceivedTitle: 加载完成了 url=" + url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient()
        {
            // Progress updates are received but ignored.
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
            }

            //获取网页标题
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                Log.e(TAG, "onReceivedTitle: 标题在这里");
            }

            // Older WebView file chooser callback
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture)
            {
                mUploadFile = uploadFile;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 1002);
            }

            //上面是方式一的回调
            //下面是方式二的回调

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
            {
                Log.e(TAG, "onShowFileChooser: fileChooserParams=" + fileChooserParams.getMode());
                Log.e(TAG, "onShowFileChooser: getFilenameHint=" + fileChooserParams.getFilenameHint());
                // Any earlier pending callback is replaced by the new one. If no activity can
                // handle the intent, the callback is cleared and false tells WebView that no
                // chooser was shown.
                if (mFilePathCallback != null)
                {
                    mFilePathCallback = null;
                }
                mFilePathCallback = filePathCallback;
                // createIntent builds the picker intent from the page's accepted types and chooser
                // mode.
                Intent intent = fileChooserParams.createIntent();
                try
                {
                    startActivityForResult(intent, 1001);
                } catch (ActivityNotFoundException e)
                {
                    mFilePathCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * These pending callbacks are filled by the chrome client and consumed in onActivityResult,
     * which must answer the one matching the request code.
     */
    ValueCallback<Uri> mUploadFile;
    ValueCallback<Uri[]> mFilePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode=" + requestCode + " & resultCode=" + resultCode);
        Log.e(TAG, "onActivityResult: data=" + data);
        // On success for 1001, exactly one Uri, taken from data.getData(), is wrapped in a
        // one-element array and delivered to the page.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK)
        {
            if (data != null && mFilePathCallback != null)
            {
                Uri[] uris = new Uri[]{data.getData()};
                Log.e(TAG, "onActivityResult: uris[0]=" + uris[0]);
                mFilePathCallback.onReceiveValue(uris);
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_CANCELED)
        {
            Log.e(TAG, "onActivityResult: mFilePathCallback=" + mFilePathCallback);
            if (mFilePathCallback != null)
            {
                // Passing null tells WebView that no file was chosen, which it needs before it can
                // show another chooser.
                mFilePathCallback.onReceiveValue(null);
            }
        }
        // The request-1002 path answers the single-Uri callback with the picked image's Uri.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK)
        {
            if (data != null)
            {
                Log.e(TAG, "onActivityResult: data.getData()=" + data.getData());
                mUploadFile.onReceiveValue(data.getData());
            }
        }
    }

    protected void initDatas()
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When there is history, the back key goes back one page and the event is consumed.
        // Otherwise the activity finishes and the key is still passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (webView.canGoBack())
            {
                WebSettings webSettings = webView.getSettings();
                // With caching off, the previous page is fetched from the network instead of the
                // cache, and this setting stays in effect for later loads in this WebView.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();   //后退
                return true;    //已处理
            }

        }
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
