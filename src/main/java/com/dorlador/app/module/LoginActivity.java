/*
 * Older login flow that reuses the work bench login screen: login sends the account, password,
 * platform name and app version to LoginAAA while a progress dialog shows. On status 200 it stores
 * the role globally, saves the account, token, user and store details in SharedPreferenceService,
 * and rebuilds the shared REST adapter against the server that answered. It then opens
 * MainTabActivity and closes itself. Statuses 201 and 500 show a message, other statuses only
 * close the dialog, and network failures go to ZillaApi.dealNetError.
 */
package com.dorlador.app.module;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.home.tab.MainTabActivity;
import com.dorlador.app.module.service.LoginService;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 旧版 SFA 登录（同工作台登录界面）：登录 SFA 接口后进入按岗位分页的首页
 */
@InjectLayout(R.layout.activity_login_work_bench)
public class LoginActivity extends LoginWorkBenchActivity {
    private ProgressDialog proDia;

    /** 旧版登录留在当前（品牌）服务器上 */
    @Override
    protected void initServer() {
    }

    @Override
    protected void login(final String account, String password) {
        proDia = new ProgressDialog(this);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.show();
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);
        // An empty version name is sent when the package lookup fails.
        loginService.LoginAAA(account, password, "Android", MyUtils.getVersionName(this), new Callback<CommonModel<PositionModel>>() {
            @Override
            public void success(CommonModel<PositionModel> commonModel, Response response) {
                proDia.dismiss();
                int status = commonModel.getStatus();
                if (200 == status) {
                    final PositionModel positionModel = commonModel.getContent();
                    AppConstant.POSITIONTYPE_CURRENT = positionModel.getRoleType();
                    SharedPreferenceService.getInstance().put("roleTypeCode", positionModel.getRoleType());
                    SharedPreferenceService.getInstance().put("username", account);
                    SharedPreferenceService.getInstance().put("token", positionModel.getAccessToken());
                    SharedPreferenceService.getInstance().put("PromoterUserId", positionModel.getCurrentUserId());
                    SharedPreferenceService.getInstance().put("UserName", positionModel.getUserName());
                    SharedPreferenceService.getInstance().put("StoreId", positionModel.getStoreId());
                    SharedPreferenceService.getInstance().put("StoreName", positionModel.getStoreName());
                    SharedPreferenceService.getInstance().put("StoreAddress", positionModel.getStoreAddress());
                    // Replaces the app-wide adapter, so every later create() call targets the
                    // signed-in server and carries these headers.
                    ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(signedInServer(response), new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // User-Agent is read from preferences on each request, so a later
                            // change takes effect, while the token and store id stay fixed to this
                            // login's result.
                            String userAgent = SharedPreferenceService.getInstance().get("userAgent", "");
                            if (!TextUtils.isEmpty(userAgent))
                                request.addHeader("User-Agent", userAgent);
                            request.addHeader("AccessToken", positionModel.getAccessToken());
                            request.addHeader("StoreId", positionModel.getStoreId());
                        }
                    });
                    // The adapter is swapped before the main screen starts, so its first requests
                    // already carry the headers.
                    startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            /** 登录所在的服务器：登录请求地址去掉接口路径 */
            private String signedInServer(Response response) {
                // Keeps everything before the first /Authorize/SignIn: a URL made of a server,
                // that path and a query string yields just the server.
                return response.getUrl().substring(0, response.getUrl().indexOf("/Authorize/SignIn"));
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is closed on both outcomes, so it does not outlive the request.
                proDia.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
