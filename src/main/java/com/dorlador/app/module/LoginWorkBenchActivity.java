/*
 * Start-up login screen. initViews points the shared REST adapter at the base URL and refills the
 * last account from UserConfig. initDatas records launch extras from another app and runs the
 * version check. Tapping login checks that both fields are non-empty, then posts account, password
 * and app version to /Authorize/SignIn. A 200 reply stores the session in UserConfig and
 * SharedPreferenceService, opens WorkBenchTabActivity and closes this screen. A 201 or 500 reply
 * only shows a toast.
 */
package com.dorlador.app.module;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.Util.VersionUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.home.tab.WorkBenchTabActivity;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.model.WorkBenchLoginModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import retrofit.RequestInterceptor;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 工作台登录（启动界面）
 */
@InjectLayout(R.layout.activity_login_work_bench)
public class LoginWorkBenchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LoginWorkBenchActivity.class.getSimpleName();

    private EditText editAccount;
    private EditText editPassword;
    private UserConfig userConfig;
    private ProgressDialog proDia;

    @Override
    protected void initViews() {
        // Runs first so that every Retrofit service later created from NormalRestAdapter targets
        // the base URL, not a URL left by an earlier screen.
        initServer();
        userConfig = new UserConfig(this);
        editAccount = (EditText) findViewById(R.id.edit_account);
        editPassword = (EditText) findViewById(R.id.edit_password);
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        TextView txtForget = (TextView) findViewById(R.id.txt_forget_password);
        // Prefills the account saved after the last successful login; the password is not
        // restored.
        editAccount.setText(userConfig.getAccount());
        btnLogin.setOnClickListener(this);
        txtForget.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        //由其他应用打开时，登录后自动进入对应品牌
        Intent intent = getIntent();
        // Either extra turns on isAutoOpen and both values are stored. A missing extra is stored
        // as the null that getStringExtra returns for an absent key.
        if (intent.hasExtra("isgId") || intent.hasExtra("code")) {
            SharedPreferenceService.getInstance().put("isAutoOpen", true);
            SharedPreferenceService.getInstance().put("isgId", intent.getStringExtra("isgId"));
            SharedPreferenceService.getInstance().put("code", intent.getStringExtra("code"));
        }
        new VersionUtil().initVersionUtil(this, null, null);
    }

    /** 接口指回工作台服务器（品牌登录把它指向了品牌服务器） */
    protected void initServer() {
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(ZillaApplication.getBaseUrl(), RequestInterceptor.NONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (isEmpty(editAccount)) {
                    Util.toastMsg("请输入账号");
                } else if (isEmpty(editPassword)) {
                    Util.toastMsg("请输入密码");
                } else {
                    // Both values are trimmed before they are sent, so surrounding spaces never
                    // reach the server.
                    login(editAccount.getText().toString().trim(), editPassword.getText().toString().trim());
                }
                break;
            case R.id.txt_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    protected void login(final String account, String password) {
        // A new ProgressDialog is made for each attempt. It cannot be closed by touching outside,
        // so the user waits for the reply or the error that dismisses it.
        proDia = new ProgressDialog(this);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        OkHttpUtils.post()
                .url(ZillaApplication.getBaseUrl() + "/Authorize/SignIn")
                .addParams("Account", account)
                .addParams("Password", password)
                .addParams("APPVersion", MyUtils.getVersionName(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Only the length of the response is logged, never its content.
                        Log.d(TAG, "onResponse: length=" + (response == null ? 0 : response.length()));
                        proDia.dismiss();
                        // Parses the JSON into a CommonModel that wraps WorkBenchLoginModel. The
                        // anonymous TypeToken subclass keeps the generic argument that type
                        // erasure would otherwise drop.
                        CommonModel<WorkBenchLoginModel> commonModel = new Gson().fromJson(response, new TypeToken<CommonModel<WorkBenchLoginModel>>() {
                        }.getType());
                        int status = commonModel.getStatus();
                        // Statuses other than 200, 201 and 500 only dismiss the progress dialog
                        // and show no message.
                        if (200 == status) {
                            WorkBenchLoginModel loginModel = commonModel.getContent();
                            // The account saved is the trimmed value typed on this screen, not a
                            // value taken from the reply.
                            userConfig.setAccount(account);
                            userConfig.setToken(loginModel.getAccessToken());
                            userConfig.setUserName(loginModel.getUserName());
                            userConfig.setUserPhone(loginModel.getPhone());
                            userConfig.setUniqueId(loginModel.getUniqueId());
                            SharedPreferenceService.getInstance().put("account", account);
                            String userAgent = System.getProperty("http.agent");
                            // A null http.agent system property is stored as an empty string, so
                            // later reads of userAgent get a string.
                            SharedPreferenceService.getInstance().put("userAgent", userAgent == null ? "" : userAgent);
                            startActivity(new Intent(LoginWorkBenchActivity.this, WorkBenchTabActivity.class));
                            // finish takes the login screen off the back stack, so pressing back
                            // in the workbench does not return here.
                            finish();
                        } else if (201 == status) {
                            Util.toastMsg(commonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        proDia.dismiss();
                        // Errors are told apart only by the exception text. Anything containing
                        // "Failed to connect to" gets the server-connection message; every other
                        // failure gets the generic network message.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        } else {
                            Util.toastMsg("登录失败，请检查网络！");
                        }
                    }
                });
    }
}
