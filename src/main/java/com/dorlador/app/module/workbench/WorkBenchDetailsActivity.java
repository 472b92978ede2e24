/*
 * Shows one company brand's workbench: a header with the user's number and position, buttons for
 * help, messages, management reports and an online shop, and a grid of modules. The brand arrives
 * in the launching intent; initViews reads it and wires the clicks, then initDatas loads the theme
 * photo and starts HTTP requests for user info, the shop URL and the module list. When hasCore is
 * set, built-in menus are fetched first through a Retrofit service and the brand's assemblies are
 * appended after them, so both fill the one list the grid adapter shows. Tapping a module starts
 * an in-app screen, opens a web page, launches an installed app or opens its download address, and
 * stores an opened flag per module id in shared preferences.
 */
package com.dorlador.app.module.workbench;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.SalesCommitListActivity;
import com.dorlador.app.module.dudaoac.ShopSoldActivity;
import com.dorlador.app.module.dudaoac.StockOutQueryActivity;
import com.dorlador.app.module.dudaoac.VerificationAttendanceActivity;
import com.dorlador.app.module.dudaoac.VerificationLeavePostActivity;
import com.dorlador.app.module.dudaoac.VerificationScheduleStoresActivity;
import com.dorlador.app.module.dudaoac.VisitActivity;
import com.dorlador.app.module.dudaoac.data.SalesSelectStoreActivity;
import com.dorlador.app.module.dudaoac.data.SingleStoreSelectActivity;
import com.dorlador.app.module.dudaoac.data.StoreSearchSelectActivity;
import com.dorlador.app.module.home.StoreListActivity;
import com.dorlador.app.module.home.model.MenuListModel;
import com.dorlador.app.module.home.model.MenuModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.AttendanceNewActivity;
import com.dorlador.app.module.sales.DailyTaskActivity;
import com.dorlador.app.module.sales.ExpenseListActivity;
import com.dorlador.app.module.sales.ExpenseReportActivity;
import com.dorlador.app.module.sales.LiGangActivity;
import com.dorlador.app.module.sales.OverTimeActivity;
import com.dorlador.app.module.sales.ScheduleActivity;
import com.dorlador.app.module.sales.VacationActivity;
import com.dorlador.app.module.sales.WillExpireListActivity;
import com.dorlador.app.module.salesac.work.ProcurementSalesListActivity;
import com.dorlador.app.module.salesac.work.SalesShelfReportActivity;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.SubBrandGiftActivity;
import com.dorlador.app.module.salesac.work.SubBrandPosActivity;
import com.dorlador.app.module.salesac.work.SubBrandRowActivity;
import com.dorlador.app.module.salesac.work.SubBrandStockActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.workbench.adapter.WorkBenchMenuAdapter;
import com.dorlador.app.module.workbench.model.WorkBenchBrandAssemModel;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;
import com.dorlador.app.module.workbench.model.WorkBenchMenuModel;
import com.dorlador.app.module.workbench.model.WorkBenchUserModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * Screen for a single brand's workbench. initViews must run before initDatas, because initDatas
 * uses context, userConfig, companyBrandId, hasCore and themePhotoPath, which are all set in
 * initViews.
 */
@InjectLayout(R.layout.activity_work_bench_details)
public class WorkBenchDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String SIGN_ICHECK = "icheck";
    private static final String SIGN_UBABY = "ubaby";
    private static final String TAG = WorkBenchDetailsActivity.class.getSimpleName();

    /**
     * Set to this activity in initViews and used for intents, Glide, the package manager and
     * dialogs.
     */
    private Context context;
    /**
     * Supplies the access token, user name and phone that go into the HTTP requests and into the
     * app-launch extras.
     */
    private UserConfig userConfig;
    /**
     * Shared by every request: getBrandAssem creates and shows it, and the error handlers of all
     * three OkHttp requests dismiss it if it exists.
     */
    private ProgressDialog proDia;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_details_theme_photo)
    ImageView imgThemePhoto;
    @InjectView(R.id.tv_details_report_manage)
    TextView tvManager;
    @InjectView(R.id.tv_details_msg_center)
    TextView tvMsgCenter;
    @InjectView(R.id.tv_details_msg_title)
    TextView tvMsgTitle;
    @InjectView(R.id.tv_details_online_help)
    TextView tvOnlineHelp;
    @InjectView(R.id.tv_details_online_shop)
    TextView tvOnlineShop;
    @InjectView(R.id.tv_details_switch_brand)
    TextView tvSwitchBrand;
    @InjectView(R.id.tv_details_user_no)
    TextView tvUserNo;
    @InjectView(R.id.tv_details_user_position)
    TextView tvUserPosition;
    @InjectView(R.id.grid_view_module)
    GridView gridView;

    /**
     * Adapter over workBenchMenuModels; a new model must be added to that list before update or
     * notifyDataSetChanged is called, or the grid will not show it.
     */
    private WorkBenchMenuAdapter workBenchMenuAdapter;
    /**
     * Single backing list for the grid, filled in order by getModelInApp (when hasCore) and then
     * getBrandAssem. Grid positions index straight into it.
     */
    private List<WorkBenchMenuModel> workBenchMenuModels = new ArrayList<>();

    /**
     * Taken from the "hasCore" intent extra (default false); decides whether built-in menus are
     * loaded before the brand assemblies.
     */
    private boolean hasCore = false;
    /**
     * Help page address from the brand model; onClick opens it only if it is non-empty and matches
     * Patterns.WEB_URL.
     */
    private String helpUrl = "";
    /**
     * Empty until getOnlineShopUrl gets status 200. The shop button passes whatever it holds at
     * tap time, so a tap before the response sends an empty URL.
     */
    private String wiseShopUrl = "";

    /**
     * Brand passed in the launching intent under "workBenchBrandModel"; it is dereferenced at once
     * in initViews, so the intent must carry it.
     */
    private WorkBenchBrandModel workBenchBrandModel;

    /**
     * Brand id as a string, sent as the CompanyBrandId parameter of every brand request; a numeric
     * id 12 becomes "12".
     */
    private String companyBrandId = "";

    private String themePhotoPath = "";

    /**
     * JSON of the brand's user model with "UserNo" rewritten to "UseNo". It is empty until
     * getUserInfoOfBrand succeeds, and startBaby passes it as an extra.
     */
    String userInfo = "";

    /**
     * Set when auto-open asks for ubaby before userInfo has arrived; the user-info response clears
     * it and then opens the suite.
     */
    private boolean pendingBabyOpen = false;

    /**
     * Reads the intent extras into fields, shows the report button only when the brand has a
     * manage URL, attaches this activity as click listener for the five header buttons, and binds
     * the grid to the shared list with the per-module tap logic.
     */
    @Override
    protected void initViews() {
        context = this;
        userConfig = new UserConfig(context);

        hasCore = getIntent().getBooleanExtra("hasCore", false);
        workBenchBrandModel = (WorkBenchBrandModel) getIntent().getSerializableExtra("workBenchBrandModel");
        // May be null or empty; onClick checks both before using it.
        helpUrl = workBenchBrandModel.getHelpId();
        themePhotoPath = workBenchBrandModel.getTheme_photo();

        companyBrandId = String.valueOf(workBenchBrandModel.getCompanyBrandId());

        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other header
        // views do not move when a brand has no manage URL.
        if (workBenchBrandModel.getManageUrl() != null && !workBenchBrandModel.getManageUrl().isEmpty()) {
            tvManager.setVisibility(View.VISIBLE);
        } else {
            tvManager.setVisibility(View.INVISIBLE);
        }

        tvTitle.setText(workBenchBrandModel.getName());
        tvSwitchBrand.setOnClickListener(this);
        tvMsgCenter.setOnClickListener(this);
        tvOnlineHelp.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        tvOnlineShop.setOnClickListener(this);

        // The adapter is given the same list instance that the loaders fill later, so update and
        // notifyDataSetChanged redraw with whatever has been added to it.
        workBenchMenuAdapter = new WorkBenchMenuAdapter(this, workBenchMenuModels);
        gridView.setAdapter(workBenchMenuAdapter);
        // Chooses one action per tap, in priority order: a download in progress blocks everything;
        // type "2000100" opens the address as a web link; an in-app module starts a screen or SDK
        // page; a downloaded external module is launched by package name; otherwise the download
        // address is opened. Each path that opens something stores "hasOpen_<id>" = true, so
        // module 7 writes "hasOpen_7", and redraws the grid.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemClick: position=" + position);
                // position comes from the grid, which is backed by this same list, so it indexes
                // the model that was tapped.
                WorkBenchMenuModel model = workBenchMenuModels.get(position);

                Log.e(TAG, "onItemClick: model.isHasDownload=" + model.isHasDownload());
                Log.e(TAG, "onItemClick: model.isDownloading=" + model.isDownloading());
                Log.e(TAG, "onItemClick: model.isInApp=" + model.isInApp());
                Log.e(TAG, "onItemClick: model.isHasOpened=" + model.isHasOpened());
                Log.e(TAG, "onItemClick: model.getDownloadAddress=" + model.getDownloadAddress());

                // Checked first so that a module that is still downloading ignores the tap,
                // whatever its type.
                if (model.isDownloading()) {
                    Util.toastMsg("资源下载中，请稍等...");
                } else if (model.getAssemType() != null && model.getAssemType().equals("2000100")) {
                    //WEB应用
                    if (Patterns.WEB_URL.matcher(model.getDownloadAddress()).matches()) {
                        Log.e(TAG, "onItemClick: model.getAssemSign() != null=" + (model.getAssemSign() != null));
                        Log.e(TAG, "onItemClick: model.getAssemSign().contains(dashboard)=" + (model.getAssemSign() != null && model.getAssemSign().contains("dashboard")));
                        // Web modules whose sign contains "dashboard" open in the in-app dashboard
                        // screen with the menu name as title; all other web modules go to an
                        // external VIEW intent.
                        if (model.getAssemSign() != null && model.getAssemSign().contains("dashboard")) {
                            Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                            intent.putExtra("title", model.getMenuName());
                            intent.putExtra("url", model.getDownloadAddress());
                            startActivity(intent);
                        } else {
                            // A plain VIEW intent on the parsed address; resolveActivity checks
                            // first that some installed activity can handle it, so startActivity
                            // is not called with no handler and a toast is shown instead.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(model.getDownloadAddress());
                            intent.setData(content_url);
                            //if there is web browser installed, intent can be resolved
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                            } else {
                                Util.toastMsg("手机还未安装浏览器");
                            }
                        }
                        // Runs for both the dashboard and the browser route, so the module is
                        // marked opened even when no browser was found.
                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        workBenchMenuAdapter.notifyDataSetChanged();
                    } else {
                        Util.toastMsg("地址有误");
                    }
                } else {
                    // In-app modules are marked opened before anything is started. Those with a
                    // sign are routed by sign (ubaby or icheck, ignoring case), and those without
                    // a sign are routed by numeric id in startIntentOfApp.
                    if (model.isInApp()) {
                        //模块是APP自带的
                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        workBenchMenuAdapter.notifyDataSetChanged();

                        // A sign that is neither ubaby nor icheck starts nothing here, since only
                        // those two values are tested and startIntentOfApp runs only when the sign
                        // is null or empty.
                        if (model.getAssemSign() != null && !model.getAssemSign().equals("")) {
                            if (model.getAssemSign().equalsIgnoreCase("ubaby")) {
                                // Uses the current userInfo; unlike the auto-open path in
                                // getBrandAssem, a tap does not wait for the user-info response.
                                startBaby();
                            }
                            if (model.getAssemSign().equalsIgnoreCase("icheck")) {
                                Intent intent = new Intent(context, SDK_WebApp.class);
                                intent.putExtra("type", "iCheck");
                                // The icheck suite always gets this fixed JSON as userInfo, not
                                // the user's own data; the auto-open path in getBrandAssem sends
                                // the same value.
                                intent.putExtra("userInfo", "{\"eid\":1001}");
                                startActivity(intent);
                            }
                        } else {
                            startIntentOfApp(model);
                        }
                    } else if (model.isHasDownload()) {
                        // isHasDownload was set from checkApplicationIsExist for non-web
                        // assemblies, so this branch expects the package to be installed;
                        // openAppByPackageName shows a toast if it is not.
                        openAppByPackageName(model.getAndroidKey());

                        SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                        model.setHasOpened(true);
                        workBenchMenuAdapter.notifyDataSetChanged();
                    } else {
                        Log.e(TAG, "onClick: model.getDownloadAddress()=" + model.getDownloadAddress());
                        // null and "" both count as having no address; anything else goes to
                        // openDownloadIntent, which also checks the URL format.
                        if (model.getDownloadAddress() == null || "".equals(model.getDownloadAddress())) {
                            Util.toastMsg("下载地址为空，请联系管理员");
                        } else {
                            openDownloadIntent(model);
                        }

                    }
                }
            }
        });
    }

    /**
     * Maps a built-in menu id to its screen. Several screens also get extras read from shared
     * preferences: "StoreId" and "PromoterUserId" are read with "" as the default, so a missing
     * value arrives as an empty string. Ids with no case, such as 4, 30 to 40, 42, 44 and 46, fall
     * to the default toast.
     */
    private void startIntentOfApp(WorkBenchMenuModel model) {
        switch (model.getId()) {
            case 1:
                Intent attendanceIntent = new Intent(context, AttendanceNewActivity.class);
                startActivity(attendanceIntent);
                break;
            case 2:
                Intent visitIntent = new Intent(context, VisitActivity.class);
                startActivity(visitIntent);
                break;
            case 3:
                Intent wagesIntent = new Intent(context, WagesActivity.class);
                startActivity(wagesIntent);
                break;

            case 5:
                // Ids 5, 6 and 24 all open SubBrandActivity and differ only in extras: 5 adds
                // isSale=true and userId, 6 sends only storeId, and 24 adds isCount=true.
                Intent subBrandIntent = new Intent(context, SubBrandActivity.class);
                subBrandIntent.putExtra("isSale", true);
                subBrandIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                subBrandIntent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                startActivity(subBrandIntent);
                break;
            case 6:
                Intent subBrandStockIntent = new Intent(context, SubBrandActivity.class);
                subBrandStockIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(subBrandStockIntent);
                break;
            case 7:
                Intent salesShelfIntent = new Intent(context, SalesSelectStoreActivity.class);
                startActivity(salesShelfIntent);
                break;
            case 8:
                // Ids 8 and 25 share StockOutQueryActivity; only 25 sends isCount=true.
                Intent stockOutIntent = new Intent(context, StockOutQueryActivity.class);
                startActivity(stockOutIntent);
                break;
            case 9:
                Intent scheduleIntent = new Intent(context, ScheduleActivity.class);
                startActivity(scheduleIntent);
                break;
            case 10:
                Intent expenseReportIntent = new Intent(context, ExpenseReportActivity.class);
                startActivity(expenseReportIntent);
                break;
            case 11:
                Intent vacationIntent = new Intent(context, VacationActivity.class);
                startActivity(vacationIntent);
                break;
            case 12:
                Intent expenseListIntent = new Intent(context, ExpenseListActivity.class);
                startActivity(expenseListIntent);
                break;
            case 13:
                Intent overTimeIntent = new Intent(context, OverTimeActivity.class);
                startActivity(overTimeIntent);
                break;
            case 14:
                Intent shopSoldIntent = new Intent(context, ShopSoldActivity.class);
                startActivity(shopSoldIntent);
                break;
            case 15:
                Intent liGangIntent = new Intent(context, LiGangActivity.class);
                startActivity(liGangIntent);
                break;
            case 16:
                Intent salesCommitListIntent = new Intent(context, SalesCommitListActivity.class);
                salesCommitListIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(salesCommitListIntent);
                break;
            case 17:
                Intent dailyTaskIntent = new Intent(context, DailyTaskActivity.class);
                startActivity(dailyTaskIntent);
                break;
            case 18:
                Intent singleStoreSelectIntent = new Intent(context, SingleStoreSelectActivity.class);
                startActivity(singleStoreSelectIntent);
                break;
            case 19:
                Intent procurementSalesListIntent = new Intent(context, ProcurementSalesListActivity.class);
                procurementSalesListIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                procurementSalesListIntent.putExtra("canEdit", true);
                startActivity(procurementSalesListIntent);
                break;
            case 20:
                Intent subBrandStockIntentNew = new Intent(context, SubBrandStockActivity.class);
                subBrandStockIntentNew.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(subBrandStockIntentNew);
                break;
            case 21:
                Intent storeListIntent = new Intent(context, StoreListActivity.class);
                storeListIntent.putExtra("fromLogin", false);
                startActivity(storeListIntent);
                break;
            case 22:
                // Ids 22 and 23 share StoreSearchSelectActivity and differ only in the isStock
                // flag, false for 22 and true for 23.
                Intent storeSearchSelectIntent = new Intent(context, StoreSearchSelectActivity.class);
                storeSearchSelectIntent.putExtra("isStock", false);
                startActivity(storeSearchSelectIntent);
                break;
            case 23:
                Intent storeStockSearchSelectIntent = new Intent(context, StoreSearchSelectActivity.class);
                storeStockSearchSelectIntent.putExtra("isStock", true);
                startActivity(storeStockSearchSelectIntent);
                break;
            case 24:
                Intent subBrandCountIntent = new Intent(context, SubBrandActivity.class);
                subBrandCountIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                subBrandCountIntent.putExtra("isCount", true);
                startActivity(subBrandCountIntent);
                break;
            case 25:
                Intent stockOutCountIntent = new Intent(context, StockOutQueryActivity.class);
                stockOutCountIntent.putExtra("isCount", true);
                startActivity(stockOutCountIntent);
                break;
            case 26:
                Intent tva = new Intent(context, VerificationAttendanceActivity.class);
                startActivity(tva);
                break;
            case 27:
                Intent tvlp = new Intent(context, VerificationLeavePostActivity.class);
                startActivity(tvlp);
                break;
            case 28:
                Intent tvscheduleintent = new Intent(context, VerificationScheduleStoresActivity.class);
                startActivity(tvscheduleintent);
                break;
            case 29:
                Intent subBrandPosIntent = new Intent(context, SubBrandPosActivity.class);
                subBrandPosIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(subBrandPosIntent);
                break;
            case 41:
                Intent willExpireIntent = new Intent(context, WillExpireListActivity.class);
                willExpireIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(willExpireIntent);
                break;
            case 43:
                Intent salesShelfReportIntent = new Intent(context, SalesShelfReportActivity.class);
                salesShelfReportIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(salesShelfReportIntent);
                break;
            case 45:
                Intent subBrandRowIntent = new Intent(context, SubBrandRowActivity.class);
                subBrandRowIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                subBrandRowIntent.putExtra("userId", SharedPreferenceService.getInstance().get("PromoterUserId", ""));
                startActivity(subBrandRowIntent);
                break;
            case 47:
                Intent subBrandGiftIntent = new Intent(context, SubBrandGiftActivity.class);
                subBrandGiftIntent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(subBrandGiftIntent);
                break;
            // Reached for any id not listed above, including ids that belong to brand assemblies
            // if one arrives here.
            default:
                Util.toastMsg("该功能正在开发中");
                break;
        }
    }

    /**
     * Starts the page's loading: the theme image, then two independent requests (user info and
     * shop URL), then the module list. The three requests run concurrently, so their responses can
     * come back in any order.
     */
    @Override
    protected void initDatas() {

        Log.e(TAG, "initDatas: themePhotoPath=" + themePhotoPath);
        // themePhotoPath comes from the brand model; Glide loads it asynchronously into the header
        // image.
        Glide.with(context).load(themePhotoPath).into(imgThemePhoto);

        getUserInfoOfBrand(companyBrandId);
        getOnlineShopUrl(companyBrandId);

        Log.e(TAG, "initViews: hasCore=" + hasCore);
        // With hasCore, getModelInApp chains into getBrandAssem on both success and failure, so
        // the brand assemblies are always requested after the built-in menus and end up after them
        // in the list.
        if (hasCore) {
            //处理app内的模块，获取返回的模块列表
            getModelInApp();
        } else {
            getBrandAssem(companyBrandId);
        }
    }

    /**
     * Fetches the user's number and position for this brand and fills the header. On success it
     * also builds userInfo, and if an auto-open for ubaby was waiting on it, opens that suite.
     * Status codes are handled as 200 success, 201 show server message, 500 generic error toast,
     * and 403 show the message and open the workbench login screen; any other status is ignored.
     */
    private void getUserInfoOfBrand(String companyBrandId) {
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyUserInfo")
                .addParams("CompanyBrandId", companyBrandId)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getUserInfoOfBrand onResponse: response=" + response);

                        // The body is parsed as a CommonModel wrapping WorkBenchUserModel; the
                        // anonymous TypeToken subclass keeps the generic type at runtime so Gson
                        // can fill the content field.
                        CommonModel<WorkBenchUserModel> userModelCommonModel =
                                new Gson().fromJson(response,
                                        new TypeToken<CommonModel<WorkBenchUserModel>>() {

                                        }.getType());
                        int status = userModelCommonModel.getStatus();
                        if (200 == status) {
                            WorkBenchUserModel userModel = userModelCommonModel.getContent();
                            if (userModel != null) {
                                tvUserNo.setText(userModel.getUserNo());
                                tvUserPosition.setText(userModel.getUserPosition());

                                // The signed-in user name is copied into the model before
                                // serialising, so it is part of the JSON handed to the baby suite.
                                userModel.setAlUserName(userConfig.getUserName());
                                userInfo = JsonUtil.objetcToJson(userModel);
                                // Plain text replacement over the whole JSON string, so every
                                // occurrence changes, values as well as keys: {"UserNo":"A1"}
                                // becomes {"UseNo":"A1"}.
                                userInfo=userInfo.replace("UserNo","UseNo");
                                // Covers the race in which getBrandAssem's auto-open saw an empty
                                // userInfo; the flag is cleared first so the suite opens once.
                                if (pendingBabyOpen) {
                                    pendingBabyOpen = false;
                                    startBaby();
                                }
                            } else {
                                // Status 200 with no content leaves userInfo empty, so a pending
                                // ubaby auto-open stays pending.
                                Util.toastMsg("用户工号职位信息获取失败");
                                tvUserNo.setText("N/A");
                                tvUserPosition.setText("N/A");
                            }
                        } else if (201 == status) {
                            Util.toastMsg(userModelCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(userModelCommonModel.getMsg());
                            // A 403 sends the user to the workbench login screen; this activity
                            // stays on the back stack.
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the shared dialog even though this request did not show it,
                        // and matches the exception text to tell a connection failure from other
                        // errors.
                        if (proDia != null) proDia.dismiss();
                        if (e.toString().contains("Failed to connect to"))
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Loads the app's built-in work and execute menus, turns each one with a non-zero id into an
     * in-app grid model with its stored download and opened flags, and then always calls
     * getBrandAssem, whether the status was good or the request failed.
     */
    private void getModelInApp() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getMenuList(new retrofit.Callback<CommonModel<MenuListModel>>() {
            @Override
            public void success(CommonModel<MenuListModel> menuListModelCommonModel, Response response) {
                int status = menuListModelCommonModel.getStatus();
                if (200 == status) {
                    if (menuListModelCommonModel.getContent() != null) {
                        // The execute menus are appended to the work-menu list returned by
                        // getWorkMenuList, so work menus come first in the grid.
                        List<MenuModel> menuWorkModels = menuListModelCommonModel.getContent().getWorkMenuList();
                        menuWorkModels.addAll(menuListModelCommonModel.getContent().getExecuteMenuList());

                        for (MenuModel menuModel : menuWorkModels) {
                            // Entries with id 0 are skipped; the remaining ids are what
                            // startIntentOfApp switches on.
                            if (menuModel.getId() != 0) {
                                WorkBenchMenuModel model = new WorkBenchMenuModel();
                                model.setId(menuModel.getId());
                                model.setMenuName(menuModel.getMenuName());
                                model.setMenuPic(menuModel.getMenuPic());
                                model.setInApp(true);

                                // Flags are stored per id as "hasDownload_<id>" and
                                // "hasOpen_<id>", with false when absent; a menu with id 3 reads
                                // "hasDownload_3" and "hasOpen_3".
                                boolean hasDownload = SharedPreferenceService.getInstance().get("hasDownload_" + model.getId(), false);
                                model.setHasDownload(hasDownload);
                                boolean hasOpen = SharedPreferenceService.getInstance().get("hasOpen_" + model.getId(), false);
                                model.setHasOpened(hasOpen);

                                workBenchMenuModels.add(model);
                            }
                        }

                        // Only a 200 response with content adds models; every other status still
                        // falls through to getBrandAssem below.
                        workBenchMenuAdapter.update(workBenchMenuModels);
                    }
                } else if (403 == status) {
                    // 403 is ignored here
                } else if (201 == status) {
                    Util.toastMsg(menuListModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }

                // Chained here instead of in initDatas so the brand assemblies are appended after
                // the built-in menus.
                getBrandAssem(String.valueOf(companyBrandId));
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(error.getMessage());
                ZillaApi.dealNetError(error);
                error.printStackTrace();

                // The failure path also loads the brand assemblies, so a failed menu request still
                // shows the brand's own modules.
                getBrandAssem(String.valueOf(companyBrandId));
            }
        });
    }

    /** opens the U-baby suite with the user's info */
    private void startBaby() {
        // userInfo is empty until getUserInfoOfBrand succeeds, so a call before then sends an
        // empty string.
        Intent intent = new Intent(context, SDK_WebApp.class);
        intent.putExtra("type", "baby");
        intent.putExtra("userInfo", userInfo);
        startActivity(intent);
    }

    /**
     * Requests the online-shop URL for this brand and phone number and stores it in wiseShopUrl on
     * status 200; on 201 or 500 it shows a toast, and other statuses leave the URL empty.
     */
    private void getOnlineShopUrl(String companyBrandId) {
        Log.e(TAG, "getOnlineShopUrl: userConfig.getUserPhone()=" + userConfig.getUserPhone());
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetEncryptionURL")
                .addParams("CompanyBrandId", companyBrandId)
                .addParams("Phone", userConfig.getUserPhone())
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getOnlineShopUrl onResponse: response=" + response);

                        CommonModel<String> urlCommModel =
                                new Gson().fromJson(response,
                                        new TypeToken<CommonModel<String>>() {

                                        }.getType());

                        int status = urlCommModel.getStatus();
                        if (200 == status) {
                            // This is the only place wiseShopUrl is set; the shop button reads it
                            // when tapped.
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
                        if (proDia != null) proDia.dismiss();
                        if (e.toString().contains("Failed to connect to"))
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Shows a progress dialog, fetches the brand's assemblies, turns every non-core one into a
     * grid model, and then handles a one-shot auto-open request saved in preferences. The dialog
     * is dismissed first thing in the response handler and in the error handler. Status 201 and
     * 500 give toasts; other non-200 statuses only close the dialog.
     */
    private void getBrandAssem(String companyBrandId) {
        // A new dialog is created on each call and stored in the shared proDia field, so the error
        // handlers of the other requests can dismiss this one too.
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/CompanyBrand/GetCompanyAssemList")
                .addParams("CompanyBrandId", companyBrandId)
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "getBrandAssem onResponse: response=" + response);

                        if (proDia != null) proDia.dismiss();

                        CommonModel<List<WorkBenchBrandAssemModel>> listCommonModel =
                                new Gson()
                                        .fromJson(response,
                                                new TypeToken<CommonModel<List<WorkBenchBrandAssemModel>>>() {
                                                }.getType());
                        int status = listCommonModel.getStatus();
                        if (200 == status) {
                            List<WorkBenchBrandAssemModel> assemModelList =
                                    listCommonModel.getContent();
                            // Core assemblies are skipped; only non-core ones become grid models,
                            // with inApp false unless their sign is ubaby or icheck.
                            for (WorkBenchBrandAssemModel assemModel : assemModelList) {
                                if (!assemModel.isCore()) {
                                    WorkBenchMenuModel model = new WorkBenchMenuModel();
                                    model.setId(assemModel.getCompanyAssemId());
                                    model.setMenuName(assemModel.getAssemName());
                                    model.setInApp(false);
                                    model.setMenuPic(assemModel.getPhotoUrl());
                                    model.setAndroidKey(assemModel.getAndroidKey());
                                    model.setDownloadAddress(assemModel.getDownloadAddress());
                                    model.setAssemType(assemModel.getAssemType());
                                    model.setAssemSign(assemModel.getAssemSign());

                                    // Web-type assemblies count as downloaded because they only
                                    // need a URL; the others count as downloaded when their
                                    // package is installed.
                                    if (assemModel.getAssemType() != null && assemModel.getAssemType().equals("2000100")) {
                                        model.setHasDownload(true);
                                    } else {
                                        model.setHasDownload(checkApplicationIsExist(model.getAndroidKey()));
                                    }

                                    // hasInstalled is checked separately from hasDownload because
                                    // the web and sign branches can set hasDownload to a value
                                    // that does not come from the package check.
                                    model.setHasInstalled(checkApplicationIsExist(model.getAndroidKey()));
                                    boolean hasOpen = SharedPreferenceService.getInstance().get("hasOpen_" + model.getId(), false);
                                    model.setHasOpened(hasOpen);

                                    // An exact, case-sensitive match on the sign. These two suites
                                    // open inside the app, so their downloaded flag comes from
                                    // preferences instead of the package check, overwriting what
                                    // was set above.
                                    if ("ubaby".equals(assemModel.getAssemSign()) || "icheck".equals(assemModel.getAssemSign())) {
                                        model.setInApp(true);

                                        boolean hasDownload = SharedPreferenceService.getInstance().get("hasDownload_" + model.getId(), false);
                                        model.setHasDownload(hasDownload);
                                    }

                                    workBenchMenuModels.add(model);
                                }
                            }

                            // Refreshes the grid with the whole shared list, including any
                            // built-in menus added earlier by getModelInApp.
                            workBenchMenuAdapter.update(workBenchMenuModels);

                            // A one-shot flag: when it is set, the stored "code" names the suite
                            // to open right away. It is reset to false once handled, whatever the
                            // outcome.
                            boolean isAutoOpen = SharedPreferenceService.getInstance().get("isAutoOpen", false);//自动打开
                            Log.e(TAG, "onResponse: isAutoOpen=" + isAutoOpen);
                            if (isAutoOpen) {
                                String suiteCode = SharedPreferenceService.getInstance().get("code", "");//触汇套件打开Code
                                Log.e(TAG, "onResponse: suiteCode=" + suiteCode);
                                // A missing or empty code only shows a toast; no model is changed
                                // and nothing opens.
                                if (suiteCode == null || suiteCode.equals("")) {
                                    Util.toastMsg("套件标示码为空，请手动选择要打开的套件");
                                } else {
                                    // Every model whose sign equals the code, ignoring case, is
                                    // marked downloaded and opened in both preferences and memory,
                                    // so the grid shows it as used before it is opened.
                                    for (WorkBenchMenuModel model : workBenchMenuModels) {
                                        Log.e(TAG, "onResponse: model.getAssemSign()=" + model.getAssemSign());
                                        if (model.getAssemSign() != null && !model.getAssemSign().isEmpty()) {
                                            if (model.getAssemSign().equalsIgnoreCase(suiteCode)) {
                                                Log.e(TAG, "onResponse: ~~~~~~~~~~~~~~~~~~~~~~~");
                                                SharedPreferenceService.getInstance().put("hasDownload_" + model.getId(), true);
                                                model.setHasDownload(true);
                                                SharedPreferenceService.getInstance().put("hasOpen_" + model.getId(), true);
                                                model.setHasOpened(true);
                                            }
                                        }
                                    }
                                    workBenchMenuAdapter.notifyDataSetChanged();

                                    // Only ubaby and icheck are opened directly. Codes containing
                                    // "workbench" are accepted silently, and any other code shows
                                    // a not-found toast, even if a model matched in the loop
                                    // above.
                                    if (suiteCode.equalsIgnoreCase("ubaby")) {
                                        // If user info has not arrived yet, opening is deferred to
                                        // getUserInfoOfBrand through pendingBabyOpen, because the
                                        // baby suite needs userInfo.
                                        if (userInfo == null || userInfo.isEmpty()) {
                                            pendingBabyOpen = true;
                                        } else {
                                            startBaby();
                                        }
                                    } else if (suiteCode.equalsIgnoreCase("icheck")) {
                                        Intent intent = new Intent(context, SDK_WebApp.class);
                                        intent.putExtra("type", "iCheck");
                                        intent.putExtra("userInfo", "{\"eid\":1001}");
                                        startActivity(intent);
                                    } else if (!suiteCode.contains("workbench")) {
                                        Util.toastMsg("未找到对应的品牌套件，请联系管理员");
                                    }
                                }

                                // Cleared here so that later visits to this screen start normally
                                // instead of auto-opening again.
                                SharedPreferenceService.getInstance().put("isAutoOpen", false);//自动打开恢复成标准启动
                            }
                        } else if (201 == status) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (proDia != null) proDia.dismiss();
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
     * Handles the five header buttons. Help and report URLs are checked with Patterns.WEB_URL,
     * which has to match the whole string, so text with spaces is rejected. The message URL is
     * only checked for null or empty, and the shop URL is passed on with no check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_details_online_help:
                Log.e(TAG, "onClick: helpUrl=" + helpUrl);
                // Null or empty gives one toast, and a non-empty value that is not a web URL gives
                // another, so the two cases can be told apart.
                if (helpUrl != null && !helpUrl.isEmpty()) {
                    if (Patterns.WEB_URL.matcher(helpUrl).matches()) {
                        Intent intentOnline = new Intent(context, WorkBenchOnlineHelpActivity.class);
                        intentOnline.putExtra("helpUrl", helpUrl);
                        startActivity(intentOnline);
                    } else {
                        Util.toastMsg("在线帮助的url地址有误，请联系管理员");
                    }
                } else {
                    Util.toastMsg("在线帮助url为空，请联系管理员");
                }
                break;
            case R.id.tv_details_msg_center:
                Log.e(TAG, "onClick: workBenchBrandModel.getMsgUrl()=" + workBenchBrandModel.getMsgUrl());
                // A missing message URL is treated as having no new messages rather than as an
                // error.
                if (workBenchBrandModel.getMsgUrl() == null || workBenchBrandModel.getMsgUrl().isEmpty()) {
                    Util.toastMsg("暂无新消息");
                } else {
                    Intent intent = new Intent(context, WorkBenchDashBoardActivity.class);
                    intent.putExtra("title", "我的消息");
                    intent.putExtra("url", workBenchBrandModel.getMsgUrl());
                    startActivity(intent);
                }
                break;
            case R.id.tv_details_report_manage:
                Log.e(TAG, "onClick: workBenchBrandModel.getManageUrl()=" + workBenchBrandModel.getManageUrl());
                // The button is visible only when the manage URL is non-empty, as set in
                // initViews; the format is checked again here before the dashboard screen opens.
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
                // Opens the shop screen with wiseShopUrl as it is at tap time, which is empty if
                // getOnlineShopUrl has not yet succeeded.
                Intent intentReport = new Intent(context, WorkBenchWiseShopActivity.class);
                intentReport.putExtra("title", "wise商城");
                intentReport.putExtra("url", wiseShopUrl);
                startActivity(intentReport);
                break;
            case R.id.tv_details_switch_brand:
                Util.toastMsg("此功能正在开发中");
                break;
        }
    }

    /**
     * 检查已安装的应用是否存在
     *
     * @param packageName 包名
     * @return true 安装，false 没安装
     */
    private boolean checkApplicationIsExist(String packageName) {
        // Null or empty names return false without asking the package manager. Otherwise a
        // NameNotFoundException means the package is absent; with GET_UNINSTALLED_PACKAGES, a
        // package uninstalled but with its data kept can also be found.
        boolean exists = false;
        if (packageName != null && !"".equals(packageName)) {
            try {
                getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                exists = true;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "checkApplication: e=" + e.toString());
                exists = false;
            }
        }
        return exists;
    }

    /**
     * 根据包名启动对应的app
     *
     * @param packageName 包名
     */
    private void openAppByPackageName(String packageName) {
        // Confirms the package exists, looks up the launcher activities declared in that package,
        // takes the first one, and starts it with an explicit component plus "phone" and "idCard"
        // extras. If the package is missing, a toast is shown and nothing starts.
        PackageInfo packageinfo = null;
        try {
            packageinfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Util.toastMsg("打开失败，应用还未安装");
        }
        // packageinfo stays null only when the lookup above threw, so this is where a missing
        // package leaves the method.
        if (packageinfo == null) {
            Util.toastMsg("打开失败，应用还未安装");
            return;
        }

        // A MAIN and LAUNCHER query restricted to the package finds its entry activity without
        // knowing the class name in advance.
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Only the first launcher activity returned is used, even if the package declares several.
        ResolveInfo resolveinfo = resolveInfoList.iterator().next();
        if (resolveinfo != null) {
            String packageNameStr = resolveinfo.activityInfo.packageName;
            String className = resolveinfo.activityInfo.name;
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);

            Log.e(TAG, "openAppByPackageName: =" + userConfig.getAccount());
            // The receiving app gets the user's phone and a fixed "yes" under "idCard".
            intent2.putExtra("phone", userConfig.getUserPhone());
            intent2.putExtra("idCard", "yes");//身份证

            // An explicit component makes the launch go straight to the resolved activity instead
            // of through a chooser.
            ComponentName cn = new ComponentName(packageNameStr, className);
            intent2.setComponent(cn);
            startActivity(intent2);
        }
    }

    /**
     * 打开下载地址
     *
     * @param menuModel 菜单模块
     */
    private void openDownloadIntent(WorkBenchMenuModel menuModel) {
        // Opens the module's download address in any app that handles VIEW on it, after checking
        // the address with Patterns.WEB_URL; a bad format or a missing handler each give their own
        // toast.
        if (Patterns.WEB_URL.matcher(menuModel.getDownloadAddress()).matches()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(menuModel.getDownloadAddress());
            intent.setData(content_url);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                //if there is web browser installed, intent can be resolved
                context.startActivity(intent);
            } else {
                Util.toastMsg("手机还未安装浏览器");
            }
        } else {
            Util.toastMsg("下载地址有误");
        }
    }

}
