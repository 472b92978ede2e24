/*
 * Fetches the brand list from the server using the stored access token, shows it in a list, and
 * opens a brand when the user taps a row or automatically after loading. After a successful fetch,
 * a lone brand opens at once unless auto-open is set; with auto-open, a brand opens only when its
 * getIshanggangCode matches the stored "isgId". Opening a core brand rebuilds the shared
 * ZillaApi.NormalRestAdapter for that brand's API URL and logs in. It then saves the session
 * values to shared preferences, reinstalls the adapter with token headers and starts the next
 * screen. The workBenchBrandModel field carries the chosen brand between these steps, so it must
 * be set before openDetails runs.
 */
package com.dorlador.app.module.home;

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
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.PositionModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.module.workbench.WorkBenchBrandDetailsActivity;
import com.dorlador.app.module.workbench.adapter.WorkBenchBrandAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 品牌列表界面（主要用于工作台）
 */
@InjectLayout(R.layout.fragment_tab_work_bench_brand)
public class WorkBenchBrandFragment extends BaseFragment {

    /**
     * Log tag taken from the class's simple name.
     */
    private final static String TAG = WorkBenchBrandFragment.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.list_view)
    ListView listView;

    /**
     * Created in initViews and read by openDetails for the login account, so no brand may be
     * opened before initViews has run.
     */
    private UserConfig userConfig;
    /**
     * Starts empty and is replaced by reference on a successful fetch, which is why the adapter is
     * rebuilt instead of notified.
     */
    private List<WorkBenchBrandModel> workBenchModels = new ArrayList<>();
    private Context context;
    private WorkBenchBrandAdapter adapter;
    /**
     * Re-read from shared preferences on every successful response, so the initial false only
     * holds until the first fetch.
     */
    private boolean isAutoOpen = false;
    /**
     * The brand being opened; openDetails, login and the intents all read it, so each path assigns
     * it before calling openDetails.
     */
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * Set by openDetails for core brands and reused by setHttpRequestToken, so the token-bearing
     * adapter targets the same server the login went to.
     */
    private String baseUrl;
    /**
     * Shared by the list fetch and the login flow; each flow replaces it, and each callback
     * dismisses whichever dialog is current.
     */
    private ProgressDialog proDia;

    /**
     * The click handler looks up the row in workBenchModels, which the success path reassigns
     * together with a new adapter, so positions stay aligned with the list being shown.
     */
    @Override
    protected void initViews() {
        this.context = getActivity();
        tvTitle.setText(R.string.app_name);
        userConfig = new UserConfig(context);
        adapter = new WorkBenchBrandAdapter(context, workBenchModels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                workBenchBrandModel = workBenchModels.get(position);
                openDetails();
            }
        });
    }

    /**
     * The dialog cannot be closed by touching outside it; it stays up until the fetch's success or
     * error callback dismisses it.
     */
    @Override
    protected void initDatas() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("温馨提示");
        proDia.setMessage("正在获取数据......");
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        getWorkBenchBrands();
    }

    /**
     * 获取品牌列表
     */
    private void getWorkBenchBrands() {
        // A fresh UserConfig supplies the token for the AccessToken header on each fetch.
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyBrandList")
                .addHeader("AccessToken", new UserConfig(context).getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);
                        // Dismissed before any branching so every response path ends the loading
                        // dialog.
                        if (proDia != null) proDia.dismiss();
                        // Empties the list the current adapter is bound to; on any status other
                        // than 200 it stays empty.
                        workBenchModels.clear();
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // WorkBenchBrandModel objects inside the CommonModel wrapper instead of
                        // untyped maps.
                        CommonModel<List<WorkBenchBrandModel>> listCommonModel = gson.fromJson(response, new TypeToken<CommonModel<List<WorkBenchBrandModel>>>() {
                        }.getType());
                        int status = listCommonModel.getStatus();
                        // 200 is success, 201 shows the server's own message, 500 and 403 show
                        // fixed strings, and any other status shows nothing.
                        if (200 == status) {
                            workBenchModels = listCommonModel.getContent();
                            isAutoOpen = SharedPreferenceService.getInstance().get("isAutoOpen", false);
                            Log.e(TAG, "onResponse: isAutoOpen=" + isAutoOpen);
                            String isgId = SharedPreferenceService.getInstance().get("isgId", "");
                            Log.e(TAG, "onResponse: isgId=" + isgId);
                            // A null or empty content list only shows a toast; the adapter is not
                            // rebuilt.
                            if (workBenchModels == null || workBenchModels.size() == 0) {
                                Util.toastMsg("品牌数据为空，请联系管理员");
                            } else if (workBenchModels.size() == 1) {//如果品牌库有且只有一条数据，直接打开品牌页面
                                adapter = new WorkBenchBrandAdapter(context, workBenchModels);
                                listView.setAdapter(adapter);
                                if (isAutoOpen) {//自动跳转
                                    if (isgId == null || isgId.equals("")) {
                                        Util.toastMsg("品牌标示码为空，无法自动跳转，请手动选择品牌");
                                    } else {
                                        workBenchBrandModel = workBenchModels.get(0);
                                        if (workBenchBrandModel.getIshanggangCode() != null && workBenchBrandModel.getIshanggangCode().equalsIgnoreCase(isgId)) {
                                            openDetails();
                                        } else {
                                            Util.toastMsg("未找到对应的品牌，请手动选择品牌或者联系管理员");
                                        }
                                    }
                                } else {
                                    workBenchBrandModel = workBenchModels.get(0);
                                    openDetails();
                                }
                            } else {
                                // With several brands the list is shown; auto-open picks the first
                                // brand in list order whose code matches isgId.
                                Log.e(TAG, "onResponse: workBenchModels.size()=" + workBenchModels.size());
                                adapter = new WorkBenchBrandAdapter(context, workBenchModels);
                                listView.setAdapter(adapter);
                                if (isAutoOpen) {
                                    if (isgId == null || isgId.equals("")) {
                                        Util.toastMsg("品牌标示码为空，无法自动跳转，请手动选择品牌");
                                    } else {
                                        for (WorkBenchBrandModel workBenchModel : workBenchModels) {
                                            Log.e(TAG, "onResponse: workBenchModel.getIshanggangCode()=" + workBenchModel.getIshanggangCode());
                                            if (workBenchModel.getIshanggangCode() != null && workBenchModel.getIshanggangCode().equalsIgnoreCase(isgId)) {
                                                workBenchBrandModel = workBenchModel;
                                                openDetails();
                                                // Returning stops the loop so at most one brand
                                                // opens and the not-found toast below is skipped.
                                                return;
                                            }
                                        }
                                        // Reached only when no brand's code matched the non-empty
                                        // isgId.
                                        Util.toastMsg("未找到对应的品牌，请手动选择品牌或者联系管理员");
                                    }
                                }
                            }
                        } else if (201 == status) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    // Only errors whose text contains "Failed to connect to" get a toast; all
                    // others are just printed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (proDia != null) proDia.dismiss();
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 打开品牌具体页面
     */
    private void openDetails() {
        // Core brands must log in against their own server first; other brands go straight to the
        // details screen with hasCore false.
        if (workBenchBrandModel.isCore()) {//如果是核心品牌，先登录
            proDia = new ProgressDialog(context);
            proDia.setTitle(R.string.submittingdata);
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.onStart();
            proDia.setCanceledOnTouchOutside(false);
            proDia.show();
            // The brand's apiUrl gets "/api" appended, so the stored value must not already end
            // with it.
            baseUrl = workBenchBrandModel.getApiUrl() + "/api";
            //刷新RestAdapter
            ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(baseUrl, new RequestInterceptor() {
                @Override
                public void intercept(RequestInterceptor.RequestFacade request) {

                }
            });
            // Logs in with the account held in userConfig, the client type "Android" and the
            // installed app version name.
            login(userConfig.getAccount(), "DEFAULT_PASSWORD_PLACEHOLDER", "Android", MyUtils.getVersionName(context));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, WorkBenchBrandDetailsActivity.class);
            intent.putExtra("workBenchBrandModel", workBenchBrandModel);
            // hasCore false tells the details screen that no brand login took place.
            intent.putExtra("hasCore", false);
            startActivity(intent);
        }
    }

    /**
     * 设置网络请求头
     */
    private void setHttpRequestToken(final String token, final String storeId) {
        //刷新RestAdapter
        ZillaApi.NormalRestAdapter = ZillaApi.getCustomRESTAdapter(baseUrl, new RequestInterceptor() {
            // Runs on every request and re-reads userAgent and StoreId from preferences each time,
            // so a store saved later applies without rebuilding the adapter; the storeId argument
            // is used only when no StoreId is saved.
            @Override
            public void intercept(RequestFacade request) {
                //所有的请求都使用sp中的User-Agent
                String userAgent = SharedPreferenceService.getInstance().get("userAgent", "");
                // The header is added only when a non-empty user agent has been saved.
                if (!TextUtils.isEmpty(userAgent)) {
                    request.addHeader("User-Agent", userAgent);
                }
                request.addHeader("AccessToken", token);
                request.addHeader("StoreId", SharedPreferenceService.getInstance().get("StoreId", storeId));
            }
        });
    }

    /**
     * 登录
     */
    private void login(String Account, String Password, String loginFromType, String APPVersion) {
        // The service comes from the adapter current at call time, which openDetails has just
        // pointed at the brand's server.
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        // Joins manufacturer and URL-decoded model, e.g. "acme" and "Phone%20X" give "acme_Phone
        // X".
        String mobileType = Build.MANUFACTURER + "_" + URLDecoder.decode(Build.MODEL);
        service.LoginAccount(Account, Password, loginFromType, APPVersion, mobileType, MyUtils.getSerialNumber(), new Callback<CommonModel<PositionModel>>() {
            @Override
            public void success(CommonModel<PositionModel> stringCommonModel, Response response) {
                if (proDia != null) proDia.dismiss();
                Log.e(TAG, "success: status=" + stringCommonModel.getStatus());
                int status = stringCommonModel.getStatus();
                if (200 == status) {
                    PositionModel positionModel = stringCommonModel.getContent();
                    String accessToken = positionModel.getAccessToken();//登陆成功后的token
                    String roleTypeCode = positionModel.getRoleType();
                    // A shared static field, so the role type also becomes visible to code outside
                    // this fragment.
                    AppConstant.POSITIONTYPE_CURRENT = roleTypeCode;//当前用户职位类型
                    Log.e(TAG, "success: accessToken received=" + !TextUtils.isEmpty(accessToken));
                    Log.e(TAG, "success: roleTypeCode=" + roleTypeCode);
                    SharedPreferenceService.getInstance().put("roleTypeCode", roleTypeCode);
                    SharedPreferenceService.getInstance().put("username", Account);
                    // The token is saved before the adapter is rebuilt with it, so both hold the
                    // same value.
                    SharedPreferenceService.getInstance().put("token", accessToken);
                    // Replaces the header-less login adapter with one that adds token and store
                    // headers for later calls to the brand's server.
                    setHttpRequestToken(accessToken, positionModel.getStoreId());
                    SharedPreferenceService.getInstance().put("PromoterUserId", positionModel.getCurrentUserId());
                    SharedPreferenceService.getInstance().put("UserName", positionModel.getUserName());
                    Log.e(TAG, "success: UserId=" + positionModel.getCurrentUserId());
                    Log.e(TAG, "success: userName=" + positionModel.getUserName());
                    Log.e(TAG, "success: StoreAddress=" + positionModel.getStoreAddress());
                    Intent intent = new Intent();
                    // When isStoreChose is 0, the returned store is saved and the details screen
                    // opens; otherwise the store list opens with fromLogin set so the user picks a
                    // store there.
                    if (positionModel.getIsStoreChose() == 0) {//不能选择门店，直接保存门店信息，并进入品牌界面
                        SharedPreferenceService.getInstance().put("StoreId", positionModel.getStoreId());
                        SharedPreferenceService.getInstance().put("StoreName", positionModel.getStoreName());
                        SharedPreferenceService.getInstance().put("StoreAddress", positionModel.getStoreAddress());
                        intent.setClass(context, WorkBenchBrandDetailsActivity.class);
                    } else {
                        intent.setClass(context, StoreListActivity.class);
                        intent.putExtra("fromLogin", true);
                    }
                    // Both destinations receive the chosen brand and hasCore true.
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
                // A failure dismisses the dialog, shows the error message and passes the error to
                // ZillaApi.dealNetError.
                if (proDia != null) proDia.dismiss();
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
