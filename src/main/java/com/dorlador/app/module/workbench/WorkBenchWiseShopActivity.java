package com.dorlador.app.module.workbench;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.workbench.model.WeChatPayParamsModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * description ：智服商城的WebView界面，根据传入的url地址加载具体的页面
 */
@InjectLayout(R.layout.activity_work_bench_wise_shop)
public class WorkBenchWiseShopActivity extends BaseActivity {
    private static final String TAG = WorkBenchWiseShopActivity.class.getSimpleName();
    private Context context;
    /**
     * Only a default: initViews replaces it with the url intent extra before anything is loaded,
     * so the page shown comes from the caller.
     */
    private String urlString = "http://shop.example/mall/dealer/FxGoods?wid=1131&dealerId=10929&order=0&desc=1&uatphone=UATPHONE_PLACEHOLDER";
    private String title;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvShare;
    @InjectView(R.id.webView)
    WebView webView;
    private WebSettings mWebSettings;
    private String payResultUrl = "";
    /**
     * Set once the WeChat request has been sent and cleared on the next onResume, so only the
     * first return to this screen after a WeChat payment reloads the result page.
     */
    private boolean canGetWeChatPayResult = false;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private URL shopUrl;//动态获取的商城url，用以和支付返回的rurl结合起来重新加载页面
    /**
     * Raw string from evaluateJavascript, the JSON form of what WiseShare.getOptions() returned or
     * the text null; share2WeChat parses it when the user shares.
     */
    private String shareShopData;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (payResultUrl != null && !payResultUrl.isEmpty() && shopUrl != null && !shopUrl.getHost().isEmpty()) {
                Log.e(TAG, "onResume: payResultUrl=" + payResultUrl);
                Log.e(TAG, "onResume: Url=" + "http://" + shopUrl.getHost() + payResultUrl);
                webView.loadUrl("http://" + shopUrl.getHost() + payResultUrl);
            }
        }
    };
    /**
     * description： UM的分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e(TAG, "onResult: onStart=");
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e(TAG, "onError: t=" + t);
            // The toast is chosen by matching substrings of the share SDK's error text; anything
            // not matched shows the raw message.
            if (t.getMessage().contains("分享的链接需要以http开头")) {
                Toast.makeText(context, "分享失败，商品的链接需要以http开头", Toast.LENGTH_LONG).show();
            } else if (t.getMessage().contains("错误码：2008 错误信息：没有安装应用")) {
                Toast.makeText(context, "分享失败，手机未安装微信，请安装微信后再试", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "分享失败，失败原因：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void initViews() {
        context = this;
        // Stays up until a page finishes loading and getShareData's callback dismisses it.
        loadingDialog.show();
        // Hidden until the loaded page reports share data.
        tvShare.setVisibility(View.INVISIBLE);
        title = getIntent().getStringExtra("title");
        urlString = getIntent().getStringExtra("url");
        Log.e(TAG, "onCreate: urlString=" + urlString);
        try {
            // If the extra is not a valid URL, shopUrl stays null, which makes isShopPage reject
            // every pay_event and skips every result-page reload.
            shopUrl = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        tvTitle.setText(title);
        tvShare.setText("分享");
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share2WeChat();
            }
        });

        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        String ua = mWebSettings.getUserAgentString();
        // The page sees the default agent string with openapp appended directly, with no
        // separator.
        mWebSettings.setUserAgentString(ua + "openapp");
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(urlString);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onReceivedTitle: 加载完成 url=" + url);

                // Runs after every finished load, including the result page after payment, so the
                // share button always reflects the page now shown.
                getShareData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: url=" + url);
                // Returning true below means the WebView never navigates by itself: custom schemes
                // are consumed here and any other URL is loaded explicitly into the same view.
                if (url.startsWith("haleyaction://shareClick")) {
                    share2WeChat();
                    // pay_event 参数: type、rurl、amount、orderNum
                } else if (url.startsWith("haleyaction://pay_event")) {
                    // Payment starts only when the page currently shown is on the same host as the
                    // launch URL.
                    if (isShopPage(view)) {
                        paresPayDataAndInvoke(url);
                    } else {
                        Log.e(TAG, "shouldOverrideUrlLoading: pay_event ignored, page=" + view.getUrl());
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {//加载的网页的标题
                Log.e(TAG, "onReceivedTitle: title=" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {//加载的进度
                Log.e(TAG, "onReceivedTitle: newProgress=" + newProgress);
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    /**
     * description： 当前页面是否属于商城的主机
     */
    private boolean isShopPage(WebView view) {
        // getUrl() gives the page now shown, not the URL being requested, so the check applies to
        // the page that raised the event. Hosts are compared case-insensitively, and a current URL
        // that fails to parse counts as not the shop.
        String current = view.getUrl();
        if (shopUrl == null || current == null) {
            return false;
        }
        try {
            return shopUrl.getHost().equalsIgnoreCase(new URL(current).getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reached when the user comes back from the WeChat app; the flag is then cleared on every
        // resume, so later resumes do not reload the page again.
        if (canGetWeChatPayResult &&
                payResultUrl != null && !payResultUrl.isEmpty() && shopUrl != null && !shopUrl.getHost().isEmpty()) {
            Log.e(TAG, "onResume: payResultUrl=" + payResultUrl);
            Log.e(TAG, "onResume: Url=" + "http://" + shopUrl.getHost() + payResultUrl);
            webView.loadUrl("http://" + shopUrl.getHost() + payResultUrl);
        }
        canGetWeChatPayResult = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode=" + requestCode);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        Log.e(TAG, "onActivityResult: data=" + data);
        // Passes results on to the share SDK, which needs them to finish share flows that left
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(TAG, "onKeyDown: keyCode=" + keyCode);
        Log.e(TAG, "onKeyDown: webView.canGoBack()=" + webView.canGoBack());
        // Back walks the WebView history first; with no history it finishes the activity and still
        // passes the key on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) { //表示按返回键 时的操作
            webView.goBack(); //后退
            return true; //已处理
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * description：通过执行js来获取分享内容
     */
    private void getShareData() {
        if (webView != null) {
            // The callback receives the JSON encoding of the JavaScript result; an undefined or
            // null result gives the text null, which keeps the share button hidden.
            webView.evaluateJavascript("javascript:WiseShare.getOptions()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    shareShopData = value;
                    Log.e(TAG, "onReceiveValue: shareShopData=" + shareShopData);
                    int visibility = (TextUtils.isEmpty(shareShopData) || shareShopData.equals("null")) ? View.INVISIBLE : View.VISIBLE;
                    tvShare.setVisibility(visibility);
                    // Dismissed here rather than in onPageFinished, so the dialog also waits for
                    // the script result.
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * description： 分享 需要获取商品的图片、标题、内容、url
     */
    private void share2WeChat() {
        // Expects a JSON object whose wxData object holds imgUrl, link, title and desc; title and
        // desc are URL-decoded, while link and imgUrl are used as given. Unparsable data, null
        // data or a missing wxData opens nothing.
        JSONObject obj = null;
        try {
            obj = shareShopData == null ? null : new JSONObject(shareShopData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj != null) {
            JSONObject shareObject = obj.optJSONObject("wxData");
            if (shareObject == null) {
                return;
            }
            UMImage umImage = new UMImage(context, shareObject.optString("imgUrl"));
            Log.e(TAG, "shouldOverrideUrlLoading: link=" + shareObject.optString("link"));
            Log.e(TAG, "shouldOverrideUrlLoading: shareUrl=" + shareObject.optString("imgUrl"));
            Log.e(TAG, "shouldOverrideUrlLoading: desc=" + shareObject.optString("desc"));
            UMWeb web = new UMWeb(shareObject.optString("link"));
            web.setTitle(urlDecode2String(shareObject.optString("title")));//标题
            web.setThumb(umImage);  //缩略图
            web.setDescription(urlDecode2String(shareObject.optString("desc")));//描述
            // Opens the share panel limited to WeChat chat and Moments; the outcome arrives in
            // umShareListener.
            new ShareAction(this).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(umShareListener)
                    .open();
        }
    }

    /**
     * description： 商品界面 分享到微信
     * params：url
     */
    private void shareGoodsData(String url) {
        // Splits the query after the first question mark; a URL without one is split whole because
        // indexOf returns -1. Pairs that do not split into exactly two parts, such as a=b=c or an
        // empty value, are dropped, and a repeated key keeps its last value. Only shareTitle and
        // shareContent are decoded, and a missing key decodes to an empty title or description.
        String[] params = url.substring(url.indexOf("?") + 1, url.length()).split("&");
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            String[] strings = params[i].split("=");
            if (strings.length == 2) {
                System.out.println(strings[0] + "  " + strings[1]);
                map.put(strings[0], strings[1]);
            }
        }
        Log.e(TAG, "shareGoodsData: shareTitle=" + map.get("shareTitle"));
        Log.e(TAG, "shareGoodsData: shareContent=" + map.get("shareContent"));
        UMImage umImage = new UMImage(context, map.get("shareImageUrl"));
        UMWeb web = new UMWeb(map.get("shareUrl"));
        web.setTitle(urlDecode2String(map.get("shareTitle")));//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(urlDecode2String(map.get("shareContent")));//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * description： 根据请求的url地址解析数据
     * params：url
     */
    private void paresPayDataAndInvoke(String url) {
        // The request callbacks dismiss the dialog; on the no-WeChat path the result page load
        // ends in getShareData, which dismisses it.
        loadingDialog.show();
        // Same query parsing as for sharing: only key=value pairs with exactly one equals sign
        // survive.
        String[] params = url.substring(url.indexOf("?") + 1, url.length()).split("&");
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i++) {
            String[] strings = params[i].split("=");
            if (strings.length == 2) {
                map.put(strings[0], strings[1]);
            }
        }
        payResultUrl = urlDecode2String(map.get("rurl"));
        String[] paramsBack = payResultUrl.substring(payResultUrl.indexOf("?") + 1, payResultUrl.length()).split("&");
        HashMap<String, String> mapBack = new HashMap<>();
        for (int i = 0; i < paramsBack.length; i++) {
            String[] strings = paramsBack[i].split("=");
            if (strings.length == 2) {
                mapBack.put(strings[0], strings[1]);
            }
        }

        // Any type other than 1 goes to Alipay. The order id and store id come from the rurl
        // query, the order number and amount from the event itself.
        if (map.get("type").equals("1")) {//支付方式:1=微信支付,其他=支付宝
            if (isAppInstalled("com.tencent.mm")) {
                getWXPayParams(mapBack.get("id"), map.get("orderNum"), mapBack.get("wid"), map.get("amount"));
            } else {
                Toast.makeText(context, "该手机还未安装微信应用，请安装微信后再试", Toast.LENGTH_LONG).show();
                // Without WeChat the user is sent straight on to the result page instead of
                // staying on the order page.
                if (payResultUrl != null && !payResultUrl.isEmpty() && shopUrl != null && !shopUrl.getHost().isEmpty()) {
                    Log.e(TAG, "onResume: payResultUrl=" + payResultUrl);
                    Log.e(TAG, "onResume: Url=" + "http://" + shopUrl.getHost() + payResultUrl);
                    webView.loadUrl("http://" + shopUrl.getHost() + payResultUrl);
                }
            }
        } else {
            getAliPayParams(mapBack.get("id"), map.get("orderNum"), mapBack.get("wid"), map.get("amount"));
        }
    }

    /**
     * description：由服务器调取微信下单接口 ，返回拉起微信APP的参数
     */
    private void getWXPayParams(String orderId, String tradeNo, String storeId, String totalFee) {
        // GET request carrying the access token header. The response status decides the outcome:
        // 200 with content launches WeChat, 201 shows the server message, 500 and 403 show fixed
        // strings, and any other status only closes the dialog.
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/WxPay/GetWxOrder/GetWxOrder")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .addParams("orderId", orderId)
                .addParams("out_trade_no", tradeNo)
                .addParams("storeId", storeId)
                .addParams("total_fee", totalFee)
                .addParams("spbill_create_ip", "127.0.0.1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);
                        CommonModel<WeChatPayParamsModel> paramsModel =
                                new Gson().fromJson(response, new TypeToken<CommonModel<WeChatPayParamsModel>>() {
                                }.getType());
                        int status = paramsModel.getStatus();
                        if (200 == status) {
                            WeChatPayParamsModel model = paramsModel.getContent();
                            Log.e(TAG, "onResponse: model=" + model);
                            if (model != null) {
                                invokeWeChatApp(model);
                            } else {
                                Util.toastMsg("返回的参数异常，请联系管理员");
                            }
                        } else if (201 == status) {
                            Util.toastMsg(paramsModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        // Only connection failures get a toast; other errors just close the dialog
                        // and print the trace.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * description：由服务器调取支付宝下单接口 ，返回拉起支付宝APP的参数
     */
    private void getAliPayParams(String orderId, String tradeNo, String storeId, String totalFee) {
        // Same request and status handling as getWXPayParams but against the Alipay endpoint; here
        // the content is the order string passed to the Alipay SDK, and an empty string counts as
        // missing.
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/WxPay/GetAliPay")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .addParams("orderId", orderId)
                .addParams("out_trade_no", tradeNo)
                .addParams("storeId", storeId)
                .addParams("total_fee", totalFee)
                .addParams("spbill_create_ip", "127.0.0.1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);
                        CommonModel<String> paramsModel =
                                new Gson().fromJson(response, new TypeToken<CommonModel<String>>() {
                                }.getType());
                        int status = paramsModel.getStatus();
                        if (200 == status) {
                            String model = paramsModel.getContent();
                            Log.e(TAG, "onResponse: model=" + model);
                            if (model != null && !model.isEmpty()) {
                                invokeAliPayApp(model);
                            } else {
                                Util.toastMsg("返回的参数异常，请联系管理员");
                            }
                        } else if (201 == status) {
                            Util.toastMsg(paramsModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });
    }

    private void invokeWeChatApp(WeChatPayParamsModel model) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, model.getAppid());
        PayReq request = new PayReq();
        request.appId = model.getAppid();
        request.partnerId = model.getPartnerid();
        request.prepayId = model.getPrepayid();
        // The package value is fixed by the WeChat pay request format; the other fields are copied
        // from the server's response.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = model.getNoncestr();
        request.timeStamp = model.getTimestamp();
        request.sign = model.getSign();
        // sendReq only reports whether the request was handed to WeChat; the payment outcome is
        // not read here. The flag is set either way, so onResume loads the result page when the
        // user returns.
        boolean payResult = api.sendReq(request);
        Log.e(TAG, "invokeWeChatApp: payResult=" + payResult);
        canGetWeChatPayResult = true;
    }

    /**
     * description：调用支付宝客户端
     */
    private void invokeAliPayApp(final String payParams) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WorkBenchWiseShopActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread; true asks the SDK to show its own loading UI.
                Map<String, String> result = alipay.payV2(payParams, true);
                Log.e(TAG, "invokeAliPayApp: resultStatus=" + result.get("resultStatus"));
                Log.e(TAG, "invokeAliPayApp: result=" + result.get("result"));
                boolean ispaySuc = result.get("resultStatus").equals("9000");
                Message msg = new Message();
                msg.obj = result.get("resultStatus");
                // Every outcome, success or not, reaches mHandler, which loads the result page;
                // the status string rides along in obj.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * description： 检测appPackageName应用是否安装
     * params：包名
     */
    private boolean checkApplication(String appPackageName) {
        boolean isAppInstalled = false;
        if (appPackageName == null || appPackageName.isEmpty()) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps that were uninstalled with their data kept;
            // a lookup miss leaves the result false.
            ApplicationInfo info = getPackageManager().
                    getApplicationInfo(appPackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            Log.e(TAG, "checkApplication: info=" + info.toString());
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isAppInstalled;
    }

    private boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws when the package is absent, and any exception is treated as
            // not installed.
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * description： 按UTF-8对url编码的内容解码，null返回空串
     */
    private String urlDecode2String(String s) {
        String decodedString = "";
        Log.e(TAG, "urlDecode2String: s=" + s);
        if (s != null) {
            try {
                // Decodes %XX escapes as UTF-8 and turns + into a space, so a%20b+c becomes a b c;
                // null input gives an empty string.
                decodedString = URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "decodedString=" + decodedString);
        return decodedString;
    }

    private String encode2UrlString(String s) {
        String encodedString = null;
        try {
            // Encodes for a query component: spaces become + and non-ASCII characters become UTF-8
            // %XX escapes, so a b becomes a+b. The result stays null only if UTF-8 is unsupported.
            encodedString = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "encodedString=" + encodedString);
        return encodedString;
    }
}
