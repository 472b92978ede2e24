/*
 * Shows the list of brands the signed-in user can work with and opens a brand when one is tapped.
 * initViews binds an adapter to the workBenchModels list and installs the click handler. initDatas
 * then shows a progress dialog and fetches the list, replacing both the list and the adapter when
 * the status is 200. A tap stores the chosen brand and calls openDetails. Core brands get a
 * Retrofit adapter pointed at the brand's own API and a login there, after which the token is
 * saved and the user goes to the details or store list screen; other brands open the details
 * screen directly.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.MyUtils;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.adapter.WorkBenchBrandAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 工作台 品牌商界面
 */
@InjectLayout(R.layout.activity_work_bench_brand)
public class WorkBenchBrandActivity extends BaseActivity {
    private static final String TAG = WorkBenchBrandActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.list_view)
    ListView listView;


    /**
     * Supplies the account name that openDetails passes to login for core brands.
     */
    private UserConfig userConfig;

    private Context context;

    /**
     * One field shared by the list fetch and the core-brand login; each callback dismisses
     * whichever dialog was shown last, behind a null check.
     */
    private ProgressDialog proDia;


    /**
     * Backs the adapter; onResponse replaces this reference with the server's list and builds a
     * new adapter from it, so click positions index the list on screen.
     */
    private List<WorkBenchBrandModel> workBenchModels = new ArrayList<>();
    private WorkBenchBrandAdapter adapter;
    /**
     * The brand tapped last; the login callback reads it after the network round trip to pass it
     * on, so it must still hold the same brand then.
     */
    private WorkBenchBrandModel workBenchBrandModel;

    /**
     * Brand API root set in openDetails, for example an apiUrl of A becomes A/api;
     * setHttpRequestToken reuses it so the authenticated adapter targets the same host as the
     * login.
     */
    private String baseUrl;

    @Override
    protected void initViews() {


        context = this;
        tvTitle.setText(R.string.app_name);
        userConfig = new UserConfig(context);


        //实例化适配器
        adapter = new WorkBenchBrandAdapter(context, workBenchModels);
        //设置适配器
        listView.setAdapter(adapter);
        //绑定监听器
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The position maps into workBenchModels because the current adapter was built
                // from that same list.
                workBenchBrandModel = workBenchModels.get(position);


                openDetails();
            }
        });


    }

    @Override
    protected void initDatas() {
        // Touching outside does not close the dialog; only the fetch callbacks dismiss it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("温馨提示");
        proDia.setMessage("正在获取数据......");
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        getWorkBenchBrands();
    }

    //获取品牌商 列表
    private void getWorkBenchBrands() {

        // This local value is the application's server, not the brand API held in the field of the
        // same name.
        String baseUrl = ZillaApplication.getBaseUrl();

        OkHttpUtils
                .get()
                .url(baseUrl + "/CompanyBrand/GetCompanyBrandList")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);

                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        workBenchModels.clear();

                        // Parses the status, msg and content envelope; the anonymous TypeToken
                        // keeps the generic List type that Gson would otherwise lose.
                        CommonModel<List<WorkBenchBrandModel>> listCommonModel = new Gson().fromJson(response, new TypeToken<CommonModel<List<WorkBenchBrandModel>>>() {
                        }.getType());
                        int status = listCommonModel.getStatus();

                        // 200 fills the list, 201 shows the server's own message, 500 and 403 show
                        // fixed string resources, and any other status shows nothing.
                        if (200 == status) {
                            workBenchModels = listCommonModel.getContent();

                            // A null or empty content gets a toast and no new adapter.
                            if (workBenchModels == null || workBenchModels.size() == 0) {

                                Util.toastMsg("品牌数据为空，请联系管理员");
                                return;

                            } else {
                                Log.e(TAG, "onResponse: workBenchModels.size()=" + workBenchModels.size());
                                adapter = new WorkBenchBrandAdapter(context, workBenchModels);
                                //设置适配器
                                listView.setAdapter(adapter);
                            }


                        } else if (201 == status) {
                            Util.toastMsg(listCommonModel.getMsg());
                            return;
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        if (proDia != null) {
                            proDia.dismiss();
                        }

                        // Only connection failures produce a toast; every other error is just
                        // printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");

                        }
                        e.printStackTrace();

                    }
                });


    }

    private void openDetails() {

        // Core brands need a login against the brand's own API before any screen opens; other
        // brands go straight to details with hasCore false.
        if (workBenchBrandModel.isCore()) {

            proDia = new ProgressDialog(context);
            proDia.setTitle(R.string.submittingdata);
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.onStart();
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();

            baseUrl = workBenchBrandModel.getApiUrl() + "/api";

            // Replaces the shared ZillaApi.NormalRestAdapter with one for the brand API that adds
            // no headers; login builds its service from this adapter, so this must run first.
            ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(baseUrl, new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {

                }
            });

            // Logs in as "Android" with the stored account and the app's version name.
            login(userConfig.getAccount(), "PASSWORD_PLACEHOLDER", "Android", MyUtils.getVersionName(context));


        } else {
            Intent intent = new Intent();
            intent.setClass(context, WorkBenchBrandDetailsActivity.class);
            // putExtra needs the model to be Parcelable or Serializable; the details screen reads
            // it under this key.
            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
            intent.putExtra("hasCore", false);
            startActivity(intent);

        }
    }


    private void setHttpRequestToken(final String token, final String storeId) {
        // Replaces the shared adapter again so later services send the login token. StoreId is
        // read from preferences on each request, falling back to the storeId given here while none
        // is stored.
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(baseUrl, new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                String userAgent = SharedPreferenceService.getInstance().get("userAgent", "");
                if (!TextUtils.isEmpty(userAgent))
                    request.addHeader("User-Agent", userAgent);
                request.addHeader("AccessToken", token);
                request.addHeader("StoreId", SharedPreferenceService.getInstance().get("StoreId", storeId));
            }
        });
    }

    private void login(String Account, String Password, String loginFromType, String APPVersion) {

        // Must follow the adapter swap in openDetails, since the service is bound to whatever
        // NormalRestAdapter holds now.
        LoginService loginService = ZillaApi.NormalRestAdapter.create(LoginService.class);

        String model = URLDecoder.decode(android.os.Build.MODEL);
        String manufacturer = android.os.Build.MANUFACTURER;
        // For example manufacturer M and model X1 give M_X1.
        String mobileType = manufacturer + "_" + model;

        loginService.LoginAccount(Account, Password, loginFromType, APPVersion, mobileType, MyUtils.getSerialNumber(), new retrofit.Callback<CommonModel<PositionModel>>() {
            @Override
            public void success(CommonModel<PositionModel> stringCommonModel, Response response) {

                if (proDia != null) {
                    proDia.dismiss();
                }


                int status = stringCommonModel.getStatus();
                if (200 == status) {


                    PositionModel positionModel = stringCommonModel.getContent();
                    String accessToken = positionModel.getAccessToken();
                    String roleTypeCode = positionModel.getRoleType();
                    // Stored globally and in preferences so other screens can branch on the role.
                    AppConstant.POSITIONTYPE_CURRENT = roleTypeCode;
                    Log.e(TAG, "success: roleTypeCode=" + roleTypeCode);

                    SharedPreferenceService.getInstance().put("roleTypeCode", roleTypeCode);
                    SharedPreferenceService.getInstance().put("username", Account);

                    //            保存用户Token
                    SharedPreferenceService.getInstance().put("token", accessToken);
                    // Runs after the token is saved so every later request on the brand API
                    // carries it.
                    setHttpRequestToken(accessToken, positionModel.getStoreId());

                    SharedPreferenceService.getInstance().put("PromoterUserId", positionModel.getCurrentUserId());
                    SharedPreferenceService.getInstance().put("UserName", positionModel.getUserName());

                    Log.e(TAG, "success: UserId=" + positionModel.getCurrentUserId());
                    Log.e(TAG, "success: userName=" + positionModel.getUserName());

                    Intent intent = new Intent();

                    // 0 means the store is fixed: it is saved and details open. Otherwise the
                    // store list opens with fromLogin true so the user picks one.
                    if (positionModel.getIsStoreChose() == 0) {
                        SharedPreferenceService.getInstance().put("StoreId", positionModel.getStoreId());
                        SharedPreferenceService.getInstance().put("StoreName", positionModel.getStoreName());
                        SharedPreferenceService.getInstance().put("StoreAddress", positionModel.getStoreAddress());

                        intent.setClass(context, WorkBenchBrandDetailsActivity.class);

                    } else {
                        intent.setClass(context, StoreListActivity.class);
                        intent.putExtra("fromLogin", true);
                    }


                    // Both destinations get the brand and hasCore true.
                    intent.putExtra("workBenchBrandModel", workBenchBrandModel);
                    intent.putExtra("hasCore", true);
                    startActivity(intent);


                } else if (201 == status) {
                    Util.toastMsg(stringCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                }
            }

            @Override
            public void failure(RetrofitError error) {

                if (proDia != null) {
                    proDia.dismiss();
                }

                // Shows the error text, then hands the error to ZillaApi.dealNetError for its
                // shared handling.
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }


}
