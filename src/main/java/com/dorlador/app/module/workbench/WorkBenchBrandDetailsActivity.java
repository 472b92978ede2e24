/*
 * Shows one brand's workbench: a header with the user's number and position, a row of shortcut
 * buttons, and a four-column grid of module tiles grouped under section headers. initViews reads
 * the brand model from the launching intent, sizes and wires the views, and installs the tile
 * click router; initDatas then starts the network requests. When hasCore is true, in-app menu
 * sections load first and the brand's assembly list is requested from that callback; otherwise
 * only the assembly list loads. Every tile lives in the shared brandSections list that the adapter
 * renders, so callbacks append to it and then notify the adapter. A tap opens a web page, a native
 * screen chosen by menu id, an embedded SDK page, an installed external app or a browser download
 * page, and most launch paths persist a "hasOpen_<id>" flag in shared preferences.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.PriceSearchStoreSelectActivity;
import com.dorlador.app.module.dudaoac.QuestionnaireQueryActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckActivity;
import com.dorlador.app.module.dudaoac.SalesReachedCheckBrandActivity;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.StockSearchStoreSelectActivity;
import com.dorlador.app.module.dudaoac.VerificationAttendanceActivity;
import com.dorlador.app.module.dudaoac.VerificationLeavePostActivity;
import com.dorlador.app.module.dudaoac.VerificationScheduleStoresActivity;
import com.dorlador.app.module.dudaoac.VisitActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.model.MenuContentModel;
import com.dorlador.app.module.home.model.MenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.AttendanceRecordsActivity;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.IntegralManagerActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.UserVisitCheckActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.WillExpireListActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SalesGiftUseReportActivity;
import com.dorlador.app.module.salesac.work.SalesShelfReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockOutActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.workbench.adapter.WorkBenchBrandModuleAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandAssemModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandSection;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.workbench.model.WorkBenchUserModel;
import com.dorlador.app.widget.view.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * Activity whose layout is bound by the InjectLayout annotation and whose views arrive through
 * InjectView fields. It is its own click listener for the five shortcut buttons, and it relies on
 * the BaseActivity hooks initViews and initDatas to build the screen and then fill it.
 */
@InjectLayout(R.layout.activity_work_bench_brand_details)
public class WorkBenchBrandDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = WorkBenchBrandDetailsActivity.class.getSimpleName();

    /**
     * Views bound from the injected layout. The five shortcut TextViews get equal widths in
     * initViews and all route their clicks to onClick.
     */
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_brand_icon)
    RoundImageView imgIcon;
    @InjectView(R.id.tv_details_switch_brand)
    TextView tvSwitchBrand;
    @InjectView(R.id.tv_details_user_no)
    TextView tvUserNo;
    @InjectView(R.id.tv_details_user_position)
    TextView tvUserPosition;
    @InjectView(R.id.tv_details_msg_center)
    TextView tvMsgCenter;
    @InjectView(R.id.tv_details_online_help)
    TextView tvOnlineHelp;
    @InjectView(R.id.tv_details_report_manage)
    TextView tvManager;
    @InjectView(R.id.tv_details_online_shop)
    TextView tvOnlineShop;
    @InjectView(R.id.txt_brand_user_name)
    TextView tvUserName;

    /**
     * Four-column grid that shows headers and tiles from brandSections through the adapter.
     */
    @InjectView(R.id.recycler_view_module)
    RecyclerView recyclerView;

    /**
     * Built in initViews over the same brandSections instance, so it sees list changes only after
     * a notify call.
     */
    private WorkBenchBrandModuleAdapter adapter;
    /**
     * Stays null until getUserInfoOfBrand receives status 200 with content. The tile click handler
     * and getBrandAssem both check for null, and getBrandAssem fills its server and image URLs for
     * the ubaby tile.
     */
    private WorkBenchUserModel userModel;
    /**
     * Source of the access token, user name, phone and unique id sent with the requests; it also
     * stores the theme path, user number and position received here.
     */
    private UserConfig userConfig;
    private Context context;
    /**
     * Taken from the "workBenchBrandModel" intent extra and dereferenced without a null check, so
     * the launching screen must supply it.
     */
    private WorkBenchBrandModel workBenchBrandModel;
    /**
     * Flat list of header and item sections in display order. getModelInApp and getBrandAssem only
     * ever append to it, and getBrandAssem may remove one header.
     */
    private List<WorkBenchBrandSection> brandSections = new ArrayList<>();

    /**
     * Menus and header of the menu type whose name contains "其它". getBrandAssem reads these to
     * decide whether to remove that header.
     */
    private List<MenuModel> otherModels;
    private WorkBenchBrandSection otherTypeSection;

    /**
     * Intent flag that picks the load path in initDatas: in-app menus followed by assemblies, or
     * assemblies only.
     */
    private boolean hasCore = false;
    private String helpUrl = "";
    /**
     * Filled asynchronously by getOnlineShopUrl. Until that response arrives, the online shop
     * button shows its error toast.
     */
    private String wiseShopUrl = "";
    /**
     * String form of the brand's numeric id, sent as the CompanyBrandId query parameter by every
     * brand request.
     */
    private String companyBrandId = "";
    private String themePhotoPath = "";

    /**
     * Assembly signs that open the embedded SDK_WebApp instead of an external app. They are
     * matched against assemSign and against the saved auto-open suite code.
     */
    private static final String SIGN_UBABY = "ubaby";
    private static final String SIGN_ICHECK = "icheck";

    /**
     * JSON of userModel handed to SDK_WebApp for the ubaby tile. It is built only in
     * getBrandAssem, so it stays empty if that response is handled before userModel is set.
     */
    private String userInfo = "";

    /**
     * Progress dialog created by each getBrandAssem call. The error callbacks of the other
     * requests also dismiss it when it exists, because they share this field.
     */
    private ProgressDialog proDia;

    /**
     * Sets up the screen from the intent extras without any network call. It wires the shortcut
     * listeners and the grid, and installs the tile click router that decides how each module
     * opens.
     */
    @Override
    protected void initViews() {
        // Kept as a field so the anonymous callbacks below can build intents and toasts.
        context = this;
        userConfig = new UserConfig(context);
        hasCore = getIntent().getBooleanExtra("hasCore", false);
        // Throws on the next line if the extra is missing, because the model is used without a
        // check.
        workBenchBrandModel = (WorkBenchBrandModel) getIntent().getSerializableExtra("workBenchBrandModel");
        helpUrl = workBenchBrandModel.getHelpId();
        themePhotoPath = workBenchBrandModel.getTheme_photo();
        companyBrandId = String.valueOf(workBenchBrandModel.getCompanyBrandId());

        // Stores the theme path in userConfig so it stays available outside this screen's fields.
        userConfig.setThemePhotoPath(themePhotoPath);

        float density = DisplayUtil.getMobileDensity(context);
        // Splits the screen width, less 16 dp of margin, into four equal columns. For example, a
        // screen 1080 px wide at density 3 gives (1080 - 48) / 4 = 258 px per button.
        int modelWidth = (int) ((DisplayUtil.getMobileWidth(context) - 16 * density) / 4);

        tvOnlineHelp.setWidth(modelWidth);
        tvMsgCenter.setWidth(modelWidth);
        tvManager.setWidth(modelWidth);
        tvOnlineShop.setWidth(modelWidth);
        tvSwitchBrand.setWidth(modelWidth);

        // The management report button appears only when the brand has a non-empty manage URL. The
        // online shop button below depends on getWise being non-empty, even though the URL it
        // opens comes from getOnlineShopUrl.
        if (workBenchBrandModel.getManageUrl() != null && !workBenchBrandModel.getManageUrl().isEmpty()) {
            tvManager.setVisibility(View.VISIBLE);
        } else {
            tvManager.setVisibility(View.GONE);
        }
        if (workBenchBrandModel.getWise() != null && !workBenchBrandModel.getWise().isEmpty()) {
            tvOnlineShop.setVisibility(View.VISIBLE);
        } else {
            tvOnlineShop.setVisibility(View.GONE);
        }

        tvTitle.setText(workBenchBrandModel.getName());
        Log.e(TAG, "initViews: userConfig.getUserName()="+userConfig.getUserName());
        tvUserName.setText(userConfig.getUserName());

        tvSwitchBrand.setOnClickListener(this);
        tvMsgCenter.setOnClickListener(this);
        tvOnlineHelp.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        tvOnlineShop.setOnClickListener(this);

        // A fixed-size grid of four columns; the adapter is given separate layouts for headers and
        // tiles.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new WorkBenchBrandModuleAdapter(this, R.layout.item_workbench_brand_module,
                R.layout.item_workbench_brand_module_header, brandSections);

        // The position indexes brandSections directly. Taps on header sections are ignored, and a
        // tile still marked as downloading only shows a wait toast.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: position=" + position);
                WorkBenchBrandSection section = brandSections.get(position);
                Log.e(TAG, "onItemClick: section=" + section.isHeader);
                if (!section.isHeader) {
                    WorkBenchMenuModel model = section.t;

                    if (model.isDownloading()) {
                        Util.toastMsg("资源下载中，请稍等...");
                    } else {
                        //webapp
                        if (model.getAssemType() != null && model.getAssemType().equals("2000100")) {
                            // Web-app tiles open only when the download address matches Android's
                            // WEB_URL pattern; any other address gets an "address wrong" toast.
                            if (Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches()) {

                                // A sign containing "dashboard" opens the dashboard activity. Any
                                // other sign opens the plain web view, with the same title and url
                                // extras.
                                if (model.getAssemSign() != null && model.getAssemSign().contains("dashboard")) {
                                    Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                                    intent.putExtra("title", model.getMenuName());
                                    intent.putExtra("url", model.getDownloadAddress());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, WorkBenchWebViewActivity.class);
                                    intent.putExtra("title", model.getMenuName());
                                    intent.putExtra("url", model.getDownloadAddress());
                                    startActivity(intent);
                                }

                                // Persists the opened flag under "hasOpen_<id>", the same key
                                // getModelInApp and getBrandAssem read back, and redraws only this
                                // tile.
                                SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                                model.setHasOpened(true);
                                adapter.notifyItemChanged(position);
                            } else {
                                Util.toastMsg("地址有误");
                            }
                        } else if (model.isInApp()) {
                            //未打开过,置位已打开
                            SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                            // In-app tiles are marked opened before launching, so the flag is set
                            // even if the launch below only shows a toast.
                            model.setHasOpened(true);
                            adapter.notifyItemChanged(position);

                            // An empty sign means a native module, which is routed by menu URL or
                            // id. The ubaby and icheck assemblies reach this branch because
                            // getBrandAssem sets inApp on them.
                            if (model.getAssemSign() == null || model.getAssemSign().equals("")) {
                                //原生APP
                                startIntentOfApp(model);
                            } else {
                                // The ubaby page needs both URLs that getBrandAssem copies into
                                // userModel. If either is missing, the toast names the tile and
                                // the page does not open.
                                if (model.getAssemSign().equalsIgnoreCase(SIGN_UBABY)) {//isubaby
                                    Log.e(TAG, "onItemClick: model.getMenuName()=" + model.getMenuName());

                                    if (userModel == null || userModel.getServerUrl() == null || userModel.getServerUrl().isEmpty()) {
                                        Util.toastMsg(model.getMenuName() + "服务器接口地址为空，请联系管理员");
                                    } else if (userModel.getImgServerUrl() == null || userModel.getImgServerUrl().isEmpty()) {
                                        Util.toastMsg(model.getMenuName() + "图片接口地址为空，请联系管理员");
                                    } else {
                                        Intent intent = new Intent(context, SDK_WebApp.class);

                                        intent.putExtra("type", "baby");
                                        intent.putExtra("userInfo", userInfo);
                                        startActivity(intent);
                                    }

                                }
                                // A separate if rather than else-if. A sign cannot equal both
                                // constants, so at most one SDK page starts. Unlike ubaby, icheck
                                // sends a fixed JSON literal instead of the user JSON.
                                if (model.getAssemSign().equalsIgnoreCase(SIGN_ICHECK)) {
                                    Intent intentCheck = new Intent(context, SDK_WebApp.class);
                                    intentCheck.putExtra("type", "iCheck");
                                    intentCheck.putExtra("userInfo", "{\"eid\":1001}");

                                    startActivity(intentCheck);
                                }
                            }

                        } else {
                            // For external apps, hasDownload reflects whether the package was
                            // installed when the list loaded. Installed apps are launched by their
                            // Android package key and marked opened; the others go to the download
                            // page.
                            if (model.isHasDownload()) {
                                openAppByPackageName(model.getAndroidKey());
                                SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                                model.setHasOpened(true);
                                adapter.notifyItemChanged(position);
                            } else {
                                Log.e(TAG, "onClick: model.getDownloadAddress()=" + model.getDownloadAddress());
                                // A null or empty download address stops here with a toast, before
                                // openDownloadIntent runs the URL pattern check.
                                if (model.getDownloadAddress() == null || "".equals(model.getDownloadAddress())) {
                                    Util.toastMsg("下载地址为空，请联系管理员");
                                } else {
                                    openDownloadIntent(model);
                                }
                            }
                        }
                    }
                }
            }

        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the asynchronous requests; their responses can arrive in any order. The web base URL
     * is cached for startIntentOfApp, the user info feeds userModel, the shop URL feeds
     * wiseShopUrl, and the module list fills the grid.
     */
    @Override
    protected void initDatas() {
        getWebBaseUrl();

        Log.e(TAG, "initDatas: themPath=" + themePhotoPath);
        // Loads the theme image as a bitmap and sets it on the round brand icon when ready.
        Glide.with(context).load(themePhotoPath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imgIcon.setImageBitmap(resource);
            }
        });

        getUserInfoOfBrand(companyBrandId);
        getOnlineShopUrl(companyBrandId);

        Log.e(TAG, "initViews: hasCore=" + hasCore);
        // With hasCore, getModelInApp adds the in-app menu sections and then calls getBrandAssem
        // itself, so assembly tiles come after the menus. Without it, only the assemblies load.
        if (hasCore) {
            getModelInApp();
        } else {
            getBrandAssem(companyBrandId);
        }

    }

    /**
     * Routes the shortcut buttons. Each button checks its URL before opening a screen and shows a
     * toast instead when the URL is empty or does not match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Brand switching only reports that the feature is under development.
            case R.id.tv_details_switch_brand:
                Util.toastMsg("此功能正在开发中");
                break;
            case R.id.tv_details_report_manage:
                Log.e(TAG, "onClick: workBenchBrandModel.getManageUrl()=" + workBenchBrandModel.getManageUrl());
                // The manage URL must match WEB_URL. initViews hides this button when the URL is
                // empty, so a tap normally has a value to test.
                if (Patterns.WEB_URL.matcher(workBenchBrandModel.getManageUrl()).matches()) {
                    Intent intentReport = new Intent(context, WorkBenchDashBoardActivity.class);
                    intentReport.putExtra("title", "管理报表");
                    intentReport.putExtra("url", workBenchBrandModel.getManageUrl());
                    startActivity(intentReport);
                } else {
                    Util.toastMsg("管理报表的url地址有误，请联系管理员");
                }
                break;
            case R.id.tv_details_online_shop:
                // Uses the URL fetched by getOnlineShopUrl, not the model's getWise value, which
                // only decides whether the button is visible.
                if (wiseShopUrl == null || wiseShopUrl.isEmpty()) {
                    Util.toastMsg("wise商城的url地址有误，请联系管理员");
                } else {
                    Intent intentReport = new Intent(context, WorkBenchWiseShopActivity.class);
                    intentReport.putExtra("title", "wise商城");
                    intentReport.putExtra("url", wiseShopUrl);
                    startActivity(intentReport);
                }
                break;
            case R.id.tv_details_online_help:
                Log.e(TAG, "onClick: helpUrl=" + helpUrl);
                // Help needs a non-empty URL that also matches WEB_URL, and each failure gets its
                // own toast.
                if (helpUrl == null || helpUrl.isEmpty()) {
                    Util.toastMsg("在线帮助url为空，请联系管理员");
                } else if (Patterns.WEB_URL.matcher(helpUrl).matches()) {
                    Intent intentOnline = new Intent(context, WorkBenchOnlineHelpActivity.class);
                    intentOnline.putExtra("helpUrl", helpUrl);
                    startActivity(intentOnline);
                } else {
                    Util.toastMsg("在线帮助的url地址有误，请联系管理员");
                }
                break;
            case R.id.tv_details_msg_center:
                Log.e(TAG, "onClick: workBenchBrandModel.getMsgUrl()=" + workBenchBrandModel.getMsgUrl());
                // The message center checks only for an empty URL and applies no pattern match
                // before opening the dashboard page.
                if (workBenchBrandModel.getMsgUrl() == null || workBenchBrandModel.getMsgUrl().isEmpty()) {
                    Util.toastMsg("暂无新消息");
                } else {
                    Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                    intent.putExtra("title", "我的消息");
                    intent.putExtra("url", workBenchBrandModel.getMsgUrl());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取公司品牌对应的用户信息
     */
    private void getUserInfoOfBrand(final String companyBrandId) {
        // GET request carrying the brand id as a query parameter and the access token as a header;
        // OkHttpUtils delivers the callbacks.
        OkHttpUtils.get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyUserInfo")
                .addParams("CompanyBrandId", companyBrandId)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getUserInfoOfBrand onResponse: response=" + response);
                        // The TypeToken keeps the generic content type so Gson builds a
                        // WorkBenchUserModel inside CommonModel.
                        CommonModel<WorkBenchUserModel> userModelCommonModel =
                                new Gson().fromJson(response, new TypeToken<CommonModel<WorkBenchUserModel>>() {
                                }.getType());

                        int status = userModelCommonModel.getStatus();
                        // Status 200 carries the user. 201 shows the server message, 500 shows a
                        // generic error string, and 403 shows the message and opens the login
                        // screen. Any other status is ignored.
                        if (200 == status) {
                            userModel = userModelCommonModel.getContent();

                            if (userModel != null) {
                                // Saves the number and position in userConfig as well as showing
                                // them in the header.
                                userConfig.setUserNo(userModel.getUserNo());
                                userConfig.setUserPosition(userModel.getUserPosition());

                                tvUserNo.setText(userModel.getUserNo());
                                tvUserPosition.setText(userModel.getUserPosition());
                                // Copies the stored user name into userModel so it travels with
                                // the model when getBrandAssem serialises it into userInfo.
                                userModel.setAlUserName(userConfig.getUserName());
                            } else {
                                // A 200 status without content leaves userModel null, so the ubaby
                                // checks later show their missing-address toast.
                                Util.toastMsg("用户工号职位信息获取失败");
                                tvUserNo.setText("N/A");
                                tvUserPosition.setText("N/A");
                            }
                        } else if (201 == status) {
                            Util.toastMsg(userModelCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (status == 403) {
                            Util.toastMsg(userModelCommonModel.getMsg());
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the shared progress dialog, which getBrandAssem may have
                        // opened.
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // Only connection failures get a toast; other errors are just printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 在app的模块
     */
    private void getModelInApp() {
        // Uses the shared Retrofit adapter to call StoreService for the brand's in-app menu
        // groups.
        RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
        StoreService service = restAdapter.create(StoreService.class);

        service.getBrandMenuList(new Callback<CommonModel<List<MenuContentModel>>>() {
            @Override
            public void success(CommonModel<List<MenuContentModel>> listCommonModel, Response response) {
                Log.e(TAG, "menuListModelCommonModel: =" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        List<MenuContentModel> contentModels = listCommonModel.getContent();
                        for (MenuContentModel contentModel : contentModels) {
                            // One header section per menu group, labelled with the group's type
                            // name.
                            WorkBenchBrandSection sectionHeader = new WorkBenchBrandSection(true, contentModel.getWorkMenuType(), "001");

                            // Remembers the group whose type contains "其它". If several groups
                            // match, the last one wins.
                            if (contentModel.getWorkMenuType().contains("其它")) {
                                otherTypeSection = sectionHeader;
                                otherModels = contentModel.getExecuteMenuList();
                            }
                            brandSections.add(sectionHeader);
                            List<MenuModel> workModels = contentModel.getExecuteMenuList();
                            for (MenuModel menuModel : workModels) {
                                // Entries with id 0 are skipped, so they never become tiles.
                                if (menuModel.getId() != 0) {
                                    WorkBenchMenuModel model = new WorkBenchMenuModel();
                                    model.setId(menuModel.getId());
                                    // Concatenating with "" turns a null menu name into the text
                                    // "null" instead of null.
                                    model.setMenuName(menuModel.getMenuName() + "");
                                    model.setMenuPic(menuModel.getMenuPic());
                                    model.setMenuUrl(menuModel.getMenuUrl());
                                    // Marks the tile as in-app, so a tap goes through
                                    // startIntentOfApp rather than the external app path.
                                    model.setInApp(true);
                                    // The download and opened flags are restored from shared
                                    // preferences under "hasDownload_<id>" and "hasOpen_<id>".
                                    boolean hasDownload = SharedPreferenceService.getInstance().get("hasDownload_" + model.getId(), false);
                                    model.setHasDownload(hasDownload);

                                    boolean hasOpen = SharedPreferenceService.getInstance().get("hasOpen_" + model.getId(), false);
                                    model.setHasOpened(hasOpen);
                                    brandSections.add(new WorkBenchBrandSection(model));
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (status == 403) {

                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }

                // Requests the assembly list after the menu response whatever its status, and also
                // on failure below, so both load paths end in getBrandAssem.
                getBrandAssem(companyBrandId + "");
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();

                getBrandAssem(companyBrandId + "");
            }
        });
    }

    /**
     * 某个品牌的模块列表
     */
    private void getBrandAssem(String companyBrandId) {

        // A new dialog on each call that cannot be dismissed by touching outside; both callbacks
        // below close it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在请求数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();// 开始
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        OkHttpUtils.get().url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyAssemList")
                .addParams("CompanyBrandId", companyBrandId)
                .addHeader("AccessToken", userConfig.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "getBrandAssem onResponse: response=" + response);

                // The dialog closes before parsing, so it does not stay open even if parsing
                // throws.
                if (proDia != null)
                    proDia.dismiss();

                CommonModel<List<WorkBenchBrandAssemModel>> listCommonModel =
                        new Gson().fromJson(response, new TypeToken<CommonModel<List<WorkBenchBrandAssemModel>>>() {
                        }.getType());

                int status = listCommonModel.getStatus();

                if (200 == status) {
                    List<WorkBenchBrandAssemModel> assemModelList = listCommonModel.getContent();

                    // Because && binds tighter than ||, the other-type header is removed when the
                    // list is null, or when it is empty and no other-type menus were loaded.
                    // remove returns false and changes nothing when that header was never set.
                    if (assemModelList == null || assemModelList.isEmpty() && (otherModels == null || otherModels.isEmpty()))
                        brandSections.remove(otherTypeSection);

                    if (assemModelList != null) {
                        for (WorkBenchBrandAssemModel assemModel : assemModelList) {
                            // Core assemblies are skipped here; only the others become tiles.
                            if (!assemModel.isCore()) {
                                WorkBenchMenuModel model = new WorkBenchMenuModel();
                                model.setId(assemModel.getCompanyAssemId());
                                model.setMenuName(assemModel.getAssemName());
                                model.setInApp(false);
                                model.setMenuPic(assemModel.getPhotoUrl());
                                model.setAndroidKey(assemModel.getAndroidKey());
                                model.setDownloadAddress(assemModel.getDownloadAddress());
                                model.setDownloadiOS(assemModel.getDownloadiOS());
                                model.setAssemType(assemModel.getAssemType());
                                model.setAssemSign(assemModel.getAssemSign());
                                // Assemblies of type "2000100" count as downloaded, so a tap goes
                                // straight to the web branch. For other types, hasDownload is true
                                // only when the package from the Android key is installed.
                                if (assemModel.getAssemType() != null && assemModel.getAssemType().equals("2000100")) {
                                    model.setHasDownload(true);
                                } else {
                                    model.setHasDownload(checkApplicationIsExist(model.getAndroidKey()));
                                }
                                model.setHasInstalled(checkApplicationIsExist(model.getAndroidKey()));

                                boolean hasOpen = SharedPreferenceService.getInstance().get("hasOpen_" + model.getId(), false);
                                model.setHasOpened(hasOpen);
                                // Exact, case-sensitive match. A sign of "UBaby" would stay an
                                // external tile here, yet it would still match the
                                // case-insensitive check below that builds userInfo.
                                if (SIGN_UBABY.equals(assemModel.getAssemSign()) || SIGN_ICHECK.equals(assemModel.getAssemSign())) {
                                    // Routes the tile through the in-app branch and takes its
                                    // download flag from preferences instead of the package check
                                    // above.
                                    model.setInApp(true);// 用原生的
                                    boolean hasDownload = SharedPreferenceService.getInstance().get("hasDownload_" + model.getId(), false);
                                    model.setHasDownload(hasDownload);
                                }

                                // Appended at the end of the flat list with no header of its own,
                                // so the tile follows whichever section was added last.
                                brandSections.add(new WorkBenchBrandSection(model));

                                Log.e(TAG, "onResponse: model.getAssemSign()=" + model.getAssemSign());
                                // The ubaby URLs come from this assembly: the server URL from the
                                // download address and the image URL from the iOS download field.
                                // They are set only if userModel has already arrived.
                                if (SIGN_UBABY.equalsIgnoreCase(model.getAssemSign()) && userModel != null) {

                                    Log.e(TAG, "onResponse: model.getDownloadAddress()=" + model.getDownloadAddress());
                                    Log.e(TAG, "onResponse: model.getDownloadiOS()=" + model.getDownloadiOS());

                                    userModel.setServerUrl(model.getDownloadAddress());
                                    userModel.setImgServerUrl(model.getDownloadiOS());

                                    userInfo = JsonUtil.objetcToJson(userModel);
                                    // Replaces every occurrence of the text "UserNo" in the JSON,
                                    // so the user number's key goes out as "UseNo".
                                    userInfo = userInfo.replace("UserNo", "UseNo");
                                    Log.e(TAG, "onResponse: userInfo======" + userInfo);
                                }
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // One-shot auto-open: the saved suite code picks the SDK page to start, and
                    // the flag is cleared afterwards whatever the outcome. Non-200 statuses never
                    // reach this code, so the flag stays set for a later load.
                    boolean isAutoOpen = SharedPreferenceService.getInstance().get("isAutoOpen", false);
                    Log.e(TAG, "onResponse: isAutoOpen=" + isAutoOpen);
                    if (isAutoOpen) {
                        String suiteCode = SharedPreferenceService.getInstance().get("code", "");
                        Log.e(TAG, "onResponse: suiteCode=" + suiteCode);
                        if (suiteCode == null || suiteCode.equals("")) {
                            Util.toastMsg("套件标示码为空，请手动选择要打开的套件");
                        } else {
                            if (suiteCode.equalsIgnoreCase(SIGN_UBABY)) {
                                // Auto-open checks only the server URL, not the image URL that the
                                // tile click also requires.
                                if (userModel == null || userModel.getServerUrl() == null || userModel.getServerUrl().isEmpty()) {
                                    Util.toastMsg("U小宝 接口地址为空，请联系管理员");
                                } else {
                                    Intent intent = new Intent(context, SDK_WebApp.class);

                                    intent.putExtra("type", "baby");
                                    intent.putExtra("userInfo", userInfo);
                                    startActivity(intent);
                                }
                            } else if (suiteCode.equalsIgnoreCase(SIGN_ICHECK)) {
                                Intent intentCheck = new Intent(context, SDK_WebApp.class);
                                intentCheck.putExtra("type", "iCheck");
                                intentCheck.putExtra("userInfo", "{\"eid\":1001}");
                                startActivity(intentCheck);
                            } else if (!suiteCode.contains("workbench")) {
                                Util.toastMsg("未找到对应的品牌套件，请联系管理员");
                            }
                        }
                        SharedPreferenceService.getInstance().put("isAutoOpen", false);
                    }
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "onError: call=" + call);
                Log.e(TAG, "onError: e=" + e.toString());
                if (e.toString().contains("Failed to connect to")) {
                    Util.toastMsg("服务器连接失败，请检查网络设置");
                }
                e.printStackTrace();
            }
        });

    }

    /**
     * wise商城的url
     */
    private void getOnlineShopUrl(final String companyBrandId) {
        // Requests the shop URL with the brand id and the user's unique id, the latter sent under
        // the parameter name Phone.
        Log.e(TAG, "getOnlineShopUrl: userConfig.getUserPhone()="+userConfig.getUserPhone());
        OkHttpUtils.get().url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetEncryptionURL")
                .addParams("CompanyBrandId", companyBrandId)
                .addParams("Phone", userConfig.getUniqueId())
                .addHeader("AccessToken", userConfig.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);

                CommonModel<String> urlCommModel =
                        new Gson().fromJson(response, new TypeToken<CommonModel<String>>() {
                        }.getType());

                int status = urlCommModel.getStatus();

                if (200 == status) {
                    // The response content is the URL string itself, kept for the online shop
                    // button.
                    wiseShopUrl = urlCommModel.getContent();
                    Log.e(TAG, "onResponse: urlCommModel=" + urlCommModel.getContent());
                } else if (201 == status) {
                    Util.toastMsg(urlCommModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Shares the dismissal of getBrandAssem's progress dialog with the other error
                // callbacks.
                if (proDia != null) {
                    proDia.dismiss();
                }
                if (e.toString().contains("Failed to connect to")) {
                    Util.toastMsg("服务器连接失败，请检查网络设置");
                }
                e.printStackTrace();
            }
        });
    }


    /**
     * web的baseUrl
     */
    private void getWebBaseUrl() {
        // Fetches the base URL for web-backed native menus and saves it under "WebBaseUrl", the
        // key startIntentOfApp reads. Non-200 statuses are ignored without a toast.
        RestAdapter restAdapter = ZillaApi.NormalRestAdapter;
        final StoreService service = restAdapter.create(StoreService.class);
        service.getWebBaseUrl(new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "onResponse: commonModel=" + commonModel);
                int status = commonModel.getStatus();

                if (200 == status) {
                    Log.e(TAG, "onResponse: urlCommModel=" + commonModel.getContent().toString());

                    SharedPreferenceService.getInstance().put("WebBaseUrl", commonModel.getContent().toString());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 不同页面的跳转整合在一个方法
     */
    private void startIntentOfApp(WorkBenchMenuModel model) {
        // Opens an in-app menu. A non-empty menu URL is opened in the web view; otherwise the menu
        // id selects a native screen.
        Log.e(TAG, "startIntentOfApp: model.getMenuUrl()=" + model.getMenuUrl());
        if (!model.getMenuUrl().isEmpty()) {
            String webBaseUrl = SharedPreferenceService.getInstance().get("WebBaseUrl", "");
            // The saved base URL must start with "http". It is filled by getWebBaseUrl and stays
            // empty until one response has been saved.
            if (webBaseUrl == null || webBaseUrl.isEmpty() || !webBaseUrl.startsWith("http")) {
                Toast.makeText(context, "Url为空，请联系管理员", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, WorkBenchWebViewActivity.class);

                intent.putExtra("title",
                        model.getMenuName());
                // The final URL is base + menu URL + "?UserId=" + saved promoter id. For example,
                // base "B", menu URL "/m" and user "42" give "B/m?UserId=42".
                intent.putExtra("url",
                        webBaseUrl + model.getMenuUrl() + "?UserId=" + SharedPreferenceService.getInstance().get("PromoterUserId", ""));

                startActivity(intent);
            }
        } else {
            // Maps menu ids to native screens. Many cases pass the StoreId and PromoterUserId read
            // from preferences at tap time, defaulting to "". Ids 50 and 55 only toast, and ids
            // not listed, such as 4, fall to the under-development toast.
            switch (model.getId()) {
                case 1:
                    Intent intent = new Intent(context, AttendanceNewActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(context, VisitActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(context, WagesActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(context, SubBrandSalesActivity.class);
                    // Sales entry gets both the store and the promoter user ids.
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(context, SubBrandStockOutActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(context, SalesSelectStoreActivity.class);
                    startActivity(intent);
                    break;
                case 8:
                    intent = new Intent(context, StockOutQueryActivity.class);
                    startActivity(intent);
                    break;
                case 9:// 排班模块
                    intent = new Intent(context, ScheduleActivity.class);
                    startActivity(intent);
                    break;
                case 10:// 报销申请
                    intent = new Intent(context, ExpenseReportActivity.class);
                    startActivity(intent);
                    break;
                case 11:// 休假申请
                    intent = new Intent(context, VacationActivity.class);
                    startActivity(intent);
                    break;
                case 12:// 报销记录
                    intent = new Intent(context, ExpenseListActivity.class);
                    startActivity(intent);
                    break;
                case 13:// 加班申请
                    intent = new Intent(context, OverTimeActivity.class);
                    startActivity(intent);
                    break;
                case 14:
                    intent = new Intent(context, ShopSoldActivity.class);
                    startActivity(intent);
                    break;
                case 15:// 离岗申请
                    intent = new Intent(context, LiGangActivity.class);
                    startActivity(intent);
                    break;
                case 16:
                    intent = new Intent(context, SalesCommitListActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 17:// 每日任务
                    intent = new Intent(context, DailyTaskActivity.class);
                    startActivity(intent);
                    break;
                case 18:
                    intent = new Intent(context, SingleStoreSelectActivity.class);
                    startActivity(intent);
                    break;
                case 19:
                    intent = new Intent(context, ProcurementSalesListActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("canEdit", true);
                    startActivity(intent);
                    break;
                case 20:// 下单
                    intent = new Intent(context, SubBrandStockActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 21:
                    intent = new Intent(context, StoreListActivity.class);
                    intent.putExtra("fromLogin", false);
                    startActivity(intent);
                    break;
                case 22:
                    intent = new Intent(context, StoreSearchSelectActivity.class);
                    startActivity(intent);
                    break;
                case 23:
                    intent = new Intent(context, StockSearchStoreSelectActivity.class);
                    startActivity(intent);
                    break;
                case 24:
                    // Same screen as id 6, with isCount set true.
                    intent = new Intent(context, SubBrandStockOutActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("isCount", true);
                    startActivity(intent);
                    break;
                case 25:
                    // Same query screen as id 8, with isCount set true.
                    intent = new Intent(context, StockOutQueryActivity.class);
                    intent.putExtra("isCount", true);
                    startActivity(intent);
                    break;
                case 26: // 驻店考勤 数据核查
                    intent = new Intent(context, VerificationAttendanceActivity.class);
                    startActivity(intent);
                    break;

                case 27: // 驻店离岗 数据核查
                    intent = new Intent(context, VerificationLeavePostActivity.class);
                    startActivity(intent);
                    break;
                case 28: // 排班门店 数据核查
                    intent = new Intent(context, VerificationScheduleStoresActivity.class);
                    startActivity(intent);
                    break;

                case 29:// 销售上报
                    intent = new Intent(context, SubBrandPosActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 41://效期商品上报
                    intent = new Intent(context, WillExpireListActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 43:// 货架上报
                    intent = new Intent(context, SalesShelfReportActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 45:// 排面上报
                    intent = new Intent(context, SubBrandRowActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                    startActivity(intent);
                    break;
                case 47: // 赠送品使用上报
                    intent = new Intent(context, SalesGiftUseReportActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 49: // 驻店考勤 考勤记录
                    intent = new Intent(context, AttendanceRecordsActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                    startActivity(intent);
                    break;
                case 50:
                    Util.toastMsg("该功能使用 H5 实现，请联系管理员");
                    break;
                case 51: // 积分管理
                    intent = new Intent(context, IntegralManagerActivity.class);
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", "")); //userId
                    startActivity(intent);
                    break;
                case 52: // 分品牌销量达成检查
                    intent = new Intent(context, SalesReachedCheckBrandActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", "")); //storeId
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", "")); //userId
                    startActivity(intent);
                    break;
                case 53: // 销量达成检查
                    intent = new Intent(context, SalesReachedCheckActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", "")); //storeId
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", "")); //userId
                    startActivity(intent);
                    break;
                case 54: // 拜访检查
                    intent = new Intent(context, UserVisitCheckActivity.class);
                    startActivity(intent);
                    break;
                case 55:
                    Util.toastMsg("该功能使用 H5 实现，请联系管理员");
                    break;
                case 56: // 价格上报
                    // Price entry and price check share the isPriceSearch extra: false here, true
                    // for id 57, which first opens a store picker.
                    intent = new Intent(context, SubBrandPriceActivity.class);
                    intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", "")); //storeId
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", "")); //userId
                    intent.putExtra("isPriceSearch", false);
                    startActivity(intent);
                    break;
                case 57:// 价格检查
                    intent = new Intent(context, PriceSearchStoreSelectActivity.class);
                    intent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", "")); //userId
                    intent.putExtra("isPriceSearch", true);
                    startActivity(intent);
                    break;
                case 59://调查问卷
                    intent = new Intent(context, QuestionnaireQueryActivity.class);
                    startActivity(intent);
                    break;
                case 60:
                    // Same screen as id 29 but without a storeId extra.
                    intent = new Intent(context, SubBrandPosActivity.class);
                    startActivity(intent);
                    break;
                default:
                    Util.toastMsg("该功能正在开发中");
                    break;
            }
        }
    }


    /**
     * 检测某个应用是否安装
     */
    private boolean checkApplicationIsExist(String packageName) {
        // Returns false for a null or empty package name without asking the package manager.
        // Otherwise the package counts as present when getApplicationInfo succeeds, and
        // NameNotFoundException means absent.
        if (packageName == null || "".equals(packageName))
            return false;

        try {
            // GET_UNINSTALLED_PACKAGES also returns apps that were uninstalled but kept their
            // data, so such a package counts as present.
            ApplicationInfo info = this.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES
                    );
            Log.e(TAG, "checkApplication: info=" + info.packageName);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "checkApplication: e=" + e.toString());
            return false;
        }
    }

    /**
     * 根据包名打开其他APP
     *
     * @param packagename
     */
    private void openAppByPackageName(String packagename) {
        // Launches another app by package name. It looks the package up, resolves its launcher
        // activity and starts that activity with the phone extra and an idCard extra of "yes".
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(
                    packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Util.toastMsg("打开失败，应用还未安装");
        }
        // A missing package shows an "app not installed" toast and returns before any launch is
        // tried.
        if (packageinfo == null) {
            Util.toastMsg("打开失败，应用还未安装");
            return;
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Takes the first launcher activity in the package. If there is none, the method returns
        // without a toast.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            Log.e(TAG, "openAppByPackageName: =" + userConfig.getAccount());
            intent.putExtra("phone", userConfig.getUserPhone());
            intent.putExtra("idCard", "yes");
            // An explicit component starts exactly the resolved activity rather than letting the
            // system choose.
            ComponentName cn = new ComponentName(packageName, className);

            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    /**
     * 使用默认手机浏览器打开下载地址
     */
    private void openDownloadIntent(WorkBenchMenuModel menuModel) {
        // Opens the download address in a browser. The address must match WEB_URL, and an activity
        // must resolve for ACTION_VIEW; otherwise a toast is shown instead of letting
        // startActivity throw.
        if (Patterns.WEB_URL.matcher(menuModel.getDownloadAddress()).matches()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(menuModel.getDownloadAddress());
            intent.setData(content_url);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Util.toastMsg("手机还未安装浏览器");
            }
        } else {
            Util.toastMsg("下载地址有误");
        }

    }

}
