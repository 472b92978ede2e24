/*
 * Checks the server for a newer app version and, when it finds one, shows a download dialog.
 * initVersionUtil stores the context, reads the installed versionName, and then sends an
 * asynchronous request. The response callback compares the server's dotted version with the
 * installed one segment by segment. It calls initDialog only when the server's version is higher
 * and the activity is not finishing. The callback fills the download URL and update-log fields,
 * and the dialog's button later reads them. The context must be an Activity, because the callback
 * casts it to one.
 */
package com.dorlador.app.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.CommonModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import zilla.libcore.util.Util;

public class VersionUtil {
    private static final String TAG = VersionUtil.class.getSimpleName();

    private int version_current;
    private int version_net;
    private Context contexts;
    private VersionModel versionModel;
    private String version_name_current;
    private String version_name_net;
    private String information;
    private String installUrl;
    private int build;
    private ImageView ivTo, ivNo;


    /**
     * Order matters here: the installed version name must be read before the request goes out,
     * because the response handler splits version_name_current. ivTo and ivNo are only stored.
     */
    public void initVersionUtil(Context context, ImageView ivTo, ImageView ivNo) {
        contexts = context;
        this.ivTo = ivTo;
        this.ivNo = ivNo;
        initVersionCode();
        checkUpdate("Android");
    }

    /**
     * Reads this package's versionName from PackageManager into version_name_current. On any
     * exception the trace is printed and the field keeps its earlier value. The comparison in
     * checkUpdate needs that value to be non-null.
     */
    public void initVersionCode() {
        //获取当前应用的版本名（versionName）
        try {
            PackageManager manager = contexts.getPackageManager();
            PackageInfo info = manager.getPackageInfo(contexts.getPackageName(), 0);
            version_name_current = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 检测版本更新接口
     */
    private void checkUpdate(String appType) {
        // Sends a GET to the base URL plus the version path, with the platform as the SystemType
        // parameter. The result arrives later in the callback, so the fields it fills are not yet
        // set when initVersionUtil returns.
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/Authorize/GetVersion")
                .addParams("SystemType", appType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);
                        // This first parse is untyped and serves only to read the status. The
                        // second parse uses a TypeToken so that Gson builds a VersionModel for the
                        // content.
                        CommonModel commModel = new Gson().fromJson(response, CommonModel.class);
                        int status = commModel.getStatus();
                        // A 200 status runs the version comparison. A 201 shows the server's own
                        // message, while 500 and 403 show fixed string resources. Any other status
                        // is ignored.
                        if (200 == status) {
                            CommonModel<VersionModel> versionModelCommonModel = new Gson().fromJson(response, new TypeToken<CommonModel<VersionModel>>() {
                            }.getType());
                            versionModel = versionModelCommonModel.getContent();
                            if (versionModel != null) {
                                String version_name_net = versionModel.getVersion();
                                if (!TextUtils.isEmpty(version_name_net)) {
                                    installUrl = versionModel.getDownloadUrl();
                                    information = versionModel.getUpdateLog();
                                    boolean goUpdate = false;

                                    // 按"."分段逐段比较服务器版本与当前版本
                                    String[] version_net_arr = version_name_net.split("\\.");
                                    // split takes a regex, so the dot is escaped to split on a
                                    // literal '.'.
                                    String[] version_current_arr = version_name_current.split("\\.");

                                    int length;
                                    // Only the segments both versions share are compared, so extra
                                    // trailing segments count for nothing. For example, server
                                    // "1.2.1" against installed "1.2" compares only 1 and 2, finds
                                    // them equal, and offers no update.
                                    if (version_net_arr.length >= version_current_arr.length) {
                                        length = version_current_arr.length;
                                    } else {
                                        length = version_net_arr.length;
                                    }
                                    Log.e(TAG, "onResponse: length=" + length);
                                    for (int i = 0; i < length; i++) {
                                        String str_net = version_net_arr[i];
                                        String str_current = version_current_arr[i];

                                        // A segment that fails to parse stays 0. For example, "3b"
                                        // compares as 0.
                                        int versionCode_net = 0;
                                        int versionCode_current = 0;
                                        try {
                                            versionCode_net = Integer.parseInt(str_net);

                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            versionCode_current = Integer.parseInt(str_current);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        Log.i(TAG, "versionCode_net =" + versionCode_net);
                                        Log.i(TAG, "versionCode_current =" + versionCode_current);
                                        // The first segment that differs decides the result.
                                        // Server "1.3.0" against installed "1.2.9" reaches i=1,
                                        // where 3 > 2, so an update is offered. A lower segment
                                        // stops the loop without one, and equal segments move on
                                        // to the next.
                                        if (versionCode_net > versionCode_current) {
                                            goUpdate = true;
                                            break;

                                        } else if (versionCode_net < versionCode_current) {
                                            break;
                                        }
                                    }

                                    // The cast requires an Activity context. The isFinishing check
                                    // keeps the dialog from being shown for an activity that is
                                    // closing.
                                    if (goUpdate && !((Activity) contexts).isFinishing()) {
                                        initDialog(versionModel.isMustUpdate());
                                    }
                                }
                            }
                        } else if (201 == status) {
                            Util.toastMsg(commModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only connection failures produce a toast; other errors are just printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Builds a non-cancelable dialog that shows the update log. Its positive button opens
     * installUrl through an ACTION_VIEW intent. For a mandatory update there is no second button
     * and Back is consumed, so the download button is the only way out. Otherwise a "later" button
     * just dismisses the dialog.
     */
    public void initDialog(boolean isMustUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contexts);
        builder.setTitle("新版提示");
        builder.setMessage(information);
        builder.setCancelable(false);
        builder.setPositiveButton("前往下载",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //通过浏览器打开下载地址
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(installUrl));
                        contexts.startActivity(intent);
                        dialogInterface.dismiss();
                    }
                });
        Log.e(TAG, "initDialog: isMustUpdate=" + isMustUpdate);
        if (isMustUpdate) {
            //强制更新
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Returning true marks the Back press as handled so the dialog never sees it.
                    // All other keys return false and go through normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });

        } else {
            builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        builder.show();
    }


    /**
     * Performs the same lookup as initVersionCode but returns the name instead of storing it. It
     * returns an empty string if the lookup fails. contexts must already be set by
     * initVersionUtil.
     */
    public String getVersion() {
        String verson_name = "";
        try {
            PackageManager manager = contexts.getPackageManager();
            PackageInfo info = manager.getPackageInfo(contexts.getPackageName(), 0);
            verson_name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return verson_name;

    }
}
