/*
 * Shows staff visit checks for one chosen date, either as a paged details list (a staff header
 * followed by that person's store visits) or as a paged summary list with totals, switched by a
 * ViewSwitcher. initDatas first loads the position list, and only a 200 response to that request
 * sets the default position id and asks for the first details page. Each filter change (calendar
 * date, typed name, chosen position, visit-type tab) resets paging and then queries whichever tab
 * is active. Per-tab regain flags decide whether a response replaces the list behind a loading
 * dialog or appends a load-more page, and skip counts advance by pageSize on each load-more.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.model.UserPositionModel;
import com.dorlador.app.module.sales.adapter.VisitCheckDetailsAdapter;
import com.dorlador.app.module.sales.adapter.VisitCheckSummaryAdapter;
import com.dorlador.app.module.sales.model.VisitCheckDetailsSection;
import com.dorlador.app.module.sales.model.VisitCheckDetailsStoreModel;
import com.dorlador.app.module.sales.model.VisitCheckDetailsUserModel;
import com.dorlador.app.module.sales.model.VisitCheckSummaryCommModel;
import com.dorlador.app.module.sales.model.VisitCheckSummaryModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDateSelectedListener;
import com.dorlador.app.widget.materialcalendarview.decorators.DateClickedTextDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.TodayEventDecorator;
import com.dorlador.app.widget.view.UnderLineTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The activity listens for calendar date clicks and for the position dialog, so both callbacks
 * feed the same reset-and-query flow.
 */
@InjectLayout(R.layout.activity_user_visit_check)
public class UserVisitCheckActivity extends BaseActivity implements OnDateSelectedListener, ShowTypeDialog.OnDialogClickListener {
    /**
     * Tag for the Log.e calls that trace the query parameters and the responses.
     */
    private static final String TAG = UserVisitCheckActivity.class.getSimpleName();
    @InjectView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    @InjectView(R.id.txt_visit_check_user_position)
    TextView txtVisitUserPosition;
    @InjectView(R.id.edit_visit_check_user_name)
    EditText editVisitUserName;
    @InjectView(R.id.calendarView)
    MaterialCalendarView calendarView;
    @InjectView(R.id.txt_visit_check_details)
    TextView txtVisitCheckDetails;
    @InjectView(R.id.txt_visit_check_details_all)
    UnderLineTextView txtDetailsAll;
    @InjectView(R.id.txt_visit_check_details_planned)
    UnderLineTextView txtDetailsPlanned;
    @InjectView(R.id.txt_visit_check_details_unplanned)
    UnderLineTextView txtDetailsUnplanned;
    @InjectView(R.id.recycler_view_details)
    RecyclerView recyclerViewDetails;
    @InjectView(R.id.txt_visit_check_summary)
    TextView txtVisitCheckSummary;
    @InjectView(R.id.txt_visit_check_summary_count)
    TextView txtSummaryTotalCount;
    @InjectView(R.id.txt_visit_check_summary_percent)
    TextView txtSummaryReachPercent;
    @InjectView(R.id.recycler_view_summary)
    RecyclerView recyclerViewSummary;
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    /**
     * Shown only when a query replaces a list, and dismissed in both success and failure
     * callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private Context context;
    /**
     * Holds the last clicked date; onDateSelected updates it and then calls invalidateDecorators
     * so the calendar redraws.
     */
    private DateClickedTextDecorator dateClickedTextDecorator = new DateClickedTextDecorator();
    /**
     * Starts empty and is replaced by the server list, which gets a placeholder entry with an
     * empty id at index 0.
     */
    private List<UserPositionModel> userPositionModels = new ArrayList<>();
    /**
     * Names kept in the same order as userPositionModels; onDialogClickListener maps a chosen name
     * back to its id by comparing names.
     */
    private List<String> positionNames = new ArrayList<>();
    /**
     * Produces yyyy-MM-dd strings, the form sent as visitDate to both queries.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set to today in initViews, which matches the calendar's initial selection.
     */
    private String visitDate;//拜访日期
    private String userName = "";//人员姓名
    /**
     * Null until the position response arrives; the empty string stands for the placeholder
     * choice.
     */
    private String userPositionId;//职位ID
    private boolean isDetailsTab = true;//当前是否是明细选项卡
    /**
     * Only the details query sends this value; the summary query has no type parameter.
     */
    private String taskType = "0";//拜访类型：0全部，940010计划，940020计划外
    private VisitCheckDetailsAdapter adapterDetails;
    private VisitCheckSummaryAdapter adapterSummary;
    /**
     * Passed to the details adapter at creation and to setNewData whenever the details list is
     * cleared.
     */
    private List<VisitCheckDetailsSection> detailsEmptySections = new ArrayList<>();
    private List<VisitCheckSummaryModel> summaryEmptyModels = new ArrayList<>();
    /**
     * Used both as the page size sent to the server and as the step added to a skip count, so
     * successive load-more requests skip 0, 5, 10 and so on; a page with fewer rows than this ends
     * load-more.
     */
    private int pageSize = 5;//RecyclerView每页条上限
    /**
     * Offset of the next details page; every filter change resets it to 0.
     */
    private int skipCountDetails = 0;//RecyclerView当前宿略数目，默认为0
    private int skipCountSummary = 0;//RecyclerView当前宿略数目，默认为0
    /**
     * When true, the next response replaces the list and the loading dialog is shown; only the
     * load-more runnables set it to false, so their pages are appended.
     */
    private boolean isRegainDetails = true;//明细列表是否重新刷新
    private boolean isRegainSummary = true;//汇总列表是否重新刷新

    @Override
    protected void initViews() {
        // Kept for the anonymous callbacks, which need an activity Context for toasts and intents.
        context = this;
        txtTitle.setText("人员拜访核查");
        editVisitUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: s=" + s.toString());
                // Runs after every edit, so each typed or deleted character sends a new query with
                // the current text.
                userName = s.toString();
                // Both tabs are reset, so the tab that is not showing also starts from its first
                // page when it loads next.
                isRegainDetails = true;
                isRegainSummary = true;
                skipCountDetails = 0;
                skipCountSummary = 0;
                if (isDetailsTab) {
                    getUserVisitCheckDetailsData();
                } else {
                    getUserVisitCheckSummaryData();
                }
            }
        });

        // Makes the first query use today's date, matching setSelectedDate below.
        visitDate = dateFormat.format(new Date());
        // One seventh of the screen width per tile, so a seven-day row spans the full width.
        calendarView.setTileWidth(DisplayUtil.getMobileWidth(context) / 7);
        calendarView.setTileHeightDp(44);
        Log.e(TAG, "initViews: Width=" + calendarView.getTileWidth());
        Log.e(TAG, "initViews: Height=" + calendarView.getTileHeight());
        Log.e(TAG, "initViews: MobileWidth=" + DisplayUtil.getMobileWidth(context));
        calendarView.addDecorators(dateClickedTextDecorator);
        calendarView.setOnDateChangedListener(this);
        calendarView.setHeaderTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        calendarView.setDateTextAppearance(R.style.TextAppearance_AppCompat_Medium);
        // 设置选中的时间
        calendarView.setSelectedDate(Calendar.getInstance());
        // 设置今天的样式
        new CalendarViewDecoratorToday().executeOnExecutor(Executors.newSingleThreadExecutor());

        // Details list uses two layouts, one for staff header sections and one for store sections,
        // both backed by detailsEmptySections at first.
        recyclerViewDetails.setHasFixedSize(true);
        //设置布局管理器
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(context));
        adapterDetails = new VisitCheckDetailsAdapter(R.layout.item_visit_check_details, R.layout.item_visit_check_details_header, detailsEmptySections);
        recyclerViewDetails.setAdapter(adapterDetails);
        //上拉加载更多
        adapterDetails.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerViewDetails.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: skipCountDetails=" + skipCountDetails);
                        skipCountDetails = skipCountDetails + pageSize;
                        isRegainDetails = false;
                        getUserVisitCheckDetailsData();
                    }
                }, 500);
            }
        }, recyclerViewDetails);

        recyclerViewSummary.setHasFixedSize(true);
        //设置布局管理器
        recyclerViewSummary.setLayoutManager(new LinearLayoutManager(context));
        // Only the summary list gets the divider decoration.
        recyclerViewSummary.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        adapterSummary = new VisitCheckSummaryAdapter(summaryEmptyModels);
        recyclerViewSummary.setAdapter(adapterSummary);
        //上拉加载更多
        adapterSummary.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerViewSummary.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: skipCountSummary=" + skipCountSummary);
                        skipCountSummary = skipCountSummary + pageSize;
                        isRegainSummary = false;
                        getUserVisitCheckSummaryData();
                    }
                }, 500);
            }
        }, recyclerViewSummary);
    }

    @Override
    protected void initDatas() {
        // Only positions are requested here; the first details query is sent from that response,
        // once userPositionId has been set.
        getUserPositionData();
    }

    /**
     * Tab clicks switch the ViewSwitcher, reset only that tab's paging and recolor the two tab
     * labels; type clicks reset details paging, clear the details list and query again.
     */
    @OnClick({R.id.txt_visit_check_user_position, R.id.txt_visit_check_details, R.id.txt_visit_check_summary, R.id.txt_visit_check_details_all, R.id.txt_visit_check_details_planned, R.id.txt_visit_check_details_unplanned})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_visit_check_user_position://选择职位
                showPositionSelectDialog();
                break;
            case R.id.txt_visit_check_details://明细
                isDetailsTab = true;
                isRegainDetails = true;
                skipCountDetails = 0;
                // Child 0 holds the details views and child 1 the summary views.
                viewSwitcher.setDisplayedChild(0);
                txtVisitCheckDetails.setTextColor(getResources().getColor(R.color.white));
                txtVisitCheckDetails.setBackgroundColor(getResources().getColor(R.color.kcred));
                txtVisitCheckSummary.setTextColor(getResources().getColor(R.color.black));
                txtVisitCheckSummary.setBackgroundColor(getResources().getColor(R.color.white));
                getUserVisitCheckDetailsData();
                break;
            case R.id.txt_visit_check_summary://汇总
                isDetailsTab = false;
                isRegainSummary = true;
                skipCountSummary = 0;
                viewSwitcher.setDisplayedChild(1);
                txtVisitCheckDetails.setTextColor(getResources().getColor(R.color.black));
                txtVisitCheckDetails.setBackgroundColor(getResources().getColor(R.color.white));
                txtVisitCheckSummary.setTextColor(getResources().getColor(R.color.white));
                txtVisitCheckSummary.setBackgroundColor(getResources().getColor(R.color.kcred));
                getUserVisitCheckSummaryData();
                break;
            case R.id.txt_visit_check_details_all: //全部
                taskType = "0";
                isRegainDetails = true;
                skipCountDetails = 0;
                // Clears the old rows right away so the previous type's results are not shown
                // while the new query runs.
                adapterDetails.setNewData(detailsEmptySections);
                getUserVisitCheckDetailsData();
                txtDetailsAll.setUnderLineColor(getResources().getColor(R.color.kcred));
                // A color value of 0 is fully transparent, which hides the underline of the tabs
                // that are not selected.
                txtDetailsPlanned.setUnderLineColor(0);
                txtDetailsUnplanned.setUnderLineColor(0);
                txtDetailsAll.setTextColor(getResources().getColor(R.color.kcred));
                txtDetailsPlanned.setTextColor(Color.BLACK);
                txtDetailsUnplanned.setTextColor(Color.BLACK);
                break;
            case R.id.txt_visit_check_details_planned: //计划
                taskType = "940010";
                isRegainDetails = true;
                skipCountDetails = 0;
                adapterDetails.setNewData(detailsEmptySections);
                getUserVisitCheckDetailsData();
                txtDetailsAll.setUnderLineColor(0);
                txtDetailsPlanned.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtDetailsUnplanned.setUnderLineColor(0);
                txtDetailsAll.setTextColor(Color.BLACK);
                txtDetailsPlanned.setTextColor(getResources().getColor(R.color.kcred));
                txtDetailsUnplanned.setTextColor(Color.BLACK);
                break;
            case R.id.txt_visit_check_details_unplanned://计划外
                taskType = "940020";
                isRegainDetails = true;
                skipCountDetails = 0;
                adapterDetails.setNewData(detailsEmptySections);
                getUserVisitCheckDetailsData();
                txtDetailsAll.setUnderLineColor(0);
                txtDetailsPlanned.setUnderLineColor(0);
                txtDetailsUnplanned.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtDetailsAll.setTextColor(Color.BLACK);
                txtDetailsPlanned.setTextColor(Color.BLACK);
                txtDetailsUnplanned.setTextColor(getResources().getColor(R.color.kcred));
                break;
        }
    }

    //日历点击监听
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Turns the clicked day into the yyyy-MM-dd string the queries send.
        visitDate = dateFormat.format(date.getDate());
        Log.e(TAG, "onDateSelected: visitDate=" + visitDate);
        dateClickedTextDecorator.setDate(date.getDate());
        // Resets paging on both tabs, then queries only the active one.
        isRegainDetails = true;
        isRegainSummary = true;
        skipCountDetails = 0;
        skipCountSummary = 0;
        if (isDetailsTab) {
            getUserVisitCheckDetailsData();
        } else {
            getUserVisitCheckSummaryData();
        }
        widget.invalidateDecorators();
    }

    //下拉框点击监听
    @Override
    public void onDialogClickListener(int position, String string) {
        // The dialog returns a display name; the loop sets the id of every entry with that name,
        // so the last match wins, and if no name matches the previous id is kept.
        txtVisitUserPosition.setText(string);
        for (UserPositionModel typeModel : userPositionModels) {
            if (typeModel.getPositionName().equals(string)) {
                userPositionId = typeModel.getId();
            }
        }
        isRegainDetails = true;
        isRegainSummary = true;
        skipCountDetails = 0;
        skipCountSummary = 0;
        if (isDetailsTab) {
            getUserVisitCheckDetailsData();
        } else {
            getUserVisitCheckSummaryData();
        }
    }

    //显示职位下拉框
    private void showPositionSelectDialog() {
        // Builds the dialog from positionNames and registers this activity to receive the chosen
        // name.
        ShowTypeDialog dialog = new ShowTypeDialog(this, "职位类型", false, 18);
        dialog.showDialog(positionNames);
        dialog.setOnDialogClickListener(this);
    }

    //获取职位数据
    private void getUserPositionData() {
        // Positions come from a separate Service interface, not the VisitorPlanService used for
        // the visit queries.
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        service.queryUserPositionData(new Callback<CommonModel<List<UserPositionModel>>>() {
            @Override
            public void success(final CommonModel<List<UserPositionModel>> listCommonModel, final Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Only a 200 status loads positions and triggers the first details query; any
                // other status does neither.
                if (200 == status) {
                    userPositionModels = listCommonModel.getContent();
                    if (null != userPositionModels && !userPositionModels.isEmpty()) {
                        // Drops entries whose id is empty; after a removal i becomes -1, so the
                        // loop starts again from index 0. For example, [A, B(""), C("")] removes
                        // B, restarts, then removes C.
                        for (int i = 0; i < userPositionModels.size(); i++) {
                            UserPositionModel positionModel = userPositionModels.get(i);
                            if (TextUtils.isEmpty(positionModel.getId())) {
                                userPositionModels.remove(i);
                                i = -1;
                            }
                        }

                        // The placeholder is inserted after filtering, so its empty id survives,
                        // and it becomes the default selection and the first dialog choice.
                        UserPositionModel positionModel = new UserPositionModel();
                        positionModel.setPositionName("请选择");
                        positionModel.setId("");
                        userPositionModels.add(0, positionModel);
                        txtVisitUserPosition.setText(userPositionModels.get(0).getPositionName());
                        userPositionId = userPositionModels.get(0).getId();
                        // Names are appended to positionNames, keeping them in line with
                        // userPositionModels.
                        for (UserPositionModel typeModel : userPositionModels) {
                            positionNames.add(typeModel.getPositionName());
                        }
                    } else {
                        // With no positions the id is the empty string, and details are still
                        // queried below.
                        Util.toastMsg("职位数据为空，请联系管理员");
                        txtVisitUserPosition.setText("请选择");
                        userPositionId = "";
                    }
                    getUserVisitCheckDetailsData();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    //查询人员拜访核查（明细）
    private void getUserVisitCheckDetailsData() {
        // Fresh loads show the loading dialog; load-more pages rely on the adapter's own loading
        // footer.
        if (isRegainDetails) {
            loadingDialog.show("正在加载数据");
        }
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        Log.e(TAG, "getUserVisitCheckDetailsData: visitDate=" + visitDate);
        Log.e(TAG, "getUserVisitCheckDetailsData: userName=" + userName);
        Log.e(TAG, "getUserVisitCheckDetailsData: userPositionId=" + userPositionId);
        Log.e(TAG, "getUserVisitCheckDetailsData: taskType=" + taskType);
        Log.e(TAG, "getUserVisitCheckDetailsData: pageSize=" + pageSize);
        Log.e(TAG, "getUserVisitCheckDetailsData: skipCountDetails=" + skipCountDetails);
        // Details are requested with date, name, position id, visit type, page size and the
        // current skip count.
        service.getUserVisitCheckDetails(visitDate, userName, userPositionId, taskType, true, pageSize, skipCountDetails, new Callback<CommonModel<List<VisitCheckDetailsUserModel>>>() {
            @Override
            public void success(final CommonModel<List<VisitCheckDetailsUserModel>> detailsUserModel, final Response response) {
                Log.e(TAG, "success: modelCommonModel=" + new Gson().toJson(detailsUserModel));
                // Dismissed before the status is checked, so no status path leaves the dialog
                // showing.
                loadingDialog.dismiss();
                int status = detailsUserModel.getStatus();
                if (200 == status) {
                    List<VisitCheckDetailsUserModel> detailsUserModels = detailsUserModel.getContent();
                    if (null != detailsUserModels && !detailsUserModels.isEmpty()) {
                        Log.e(TAG, "success: detailsUserModels.size()=" + detailsUserModels.size());
                        // A short page, for example 3 rows when pageSize is 5, ends load-more; a
                        // full page of 5 allows one more request, and if that returns empty the
                        // else branch below ends load-more.
                        if (detailsUserModels.size() < pageSize) {
                            adapterDetails.loadMoreEnd(false);
                        } else {
                            adapterDetails.loadMoreComplete();
                        }

                        // Flattens each staff entry into a header section followed by one section
                        // per store, so two staff with 3 and 1 stores give 6 sections.
                        List<VisitCheckDetailsSection> sections = new ArrayList<>();
                        for (VisitCheckDetailsUserModel checkDetailsUserModel : detailsUserModels) {
                            //用户头
                            VisitCheckDetailsSection detailsSectionHeader = new VisitCheckDetailsSection(true, "", checkDetailsUserModel);
                            sections.add(detailsSectionHeader);
                            //拜访门店列表
                            List<VisitCheckDetailsStoreModel> detailsStoreModels = checkDetailsUserModel.getPersionTaskPlanDetail();
                            for (VisitCheckDetailsStoreModel detailsStoreModel : detailsStoreModels) {
                                //门店
                                sections.add(new VisitCheckDetailsSection(detailsStoreModel));
                            }
                        }
                        // Replaces the list for a fresh query and appends the sections for a
                        // load-more page.
                        if (isRegainDetails) {
                            adapterDetails.setNewData(sections);
                        } else {
                            adapterDetails.addData(sections);
                        }
                    } else {
                        // An empty fresh result shows a toast and clears the list; an empty
                        // load-more page only ends load-more.
                        if (isRegainDetails) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            adapterDetails.setNewData(detailsEmptySections);
                        } else {
                            adapterDetails.loadMoreEnd(false);
                        }
                    }
                } else if (403 == status) {
                    // Status 403 shows the relogin message, opens the login screen and finishes
                    // this activity.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    // Statuses 201 and 500 show the server message; any other status changes
                    // nothing on screen.
                    Util.toastMsg(detailsUserModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(detailsUserModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures also dismiss the dialog before the error is handled.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    //查询人员拜访核查（汇总）
    private void getUserVisitCheckSummaryData() {
        if (isRegainSummary) {
            loadingDialog.show("正在加载数据");
        }
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        Log.e(TAG, "getUserVisitCheckSummaryData: visitDate=" + visitDate);
        Log.e(TAG, "getUserVisitCheckSummaryData: userName=" + userName);
        Log.e(TAG, "getUserVisitCheckSummaryData: userPositionId=" + userPositionId);
        // Summary queries send the same filters as details except the visit type, together with
        // pageSize and the summary skip count.
        service.getUserVisitCheckSummary(visitDate, userName, userPositionId, true, pageSize, skipCountSummary, new Callback<CommonModel<VisitCheckSummaryCommModel>>() {
            @Override
            public void success(final CommonModel<VisitCheckSummaryCommModel> summaryCommModel, final Response response) {
                Log.e(TAG, "success: modelCommonModel=" + new Gson().toJson(summaryCommModel));
                loadingDialog.dismiss();
                int status = summaryCommModel.getStatus();
                if (200 == status) {
                    // Totals and percentage are set before the list is checked, so they update
                    // even when the page is empty.
                    txtSummaryTotalCount.setText(summaryCommModel.getContent().getHasDoneAll());
                    txtSummaryReachPercent.setText(summaryCommModel.getContent().getHasDonePert());
                    List<VisitCheckSummaryModel> summaryModels = summaryCommModel.getContent().getVisitCheckSummaryList();
                    if (null != summaryModels && !summaryModels.isEmpty()) {
                        Log.e(TAG, "success: summaryModels.size()=" + summaryModels.size());
                        // Same paging rule as details: fewer than pageSize rows ends load-more.
                        if (summaryModels.size() < pageSize) {
                            adapterSummary.loadMoreEnd(false);
                        } else {
                            adapterSummary.loadMoreComplete();
                        }

                        // Replaces the summary list for a fresh query and appends for a load-more
                        // page.
                        if (isRegainSummary) {
                            adapterSummary.setNewData(summaryModels);
                        } else {
                            adapterSummary.addData(summaryModels);
                        }
                    } else {
                        if (isRegainSummary) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            // Clears the summary list with a new empty list instead of
                            // summaryEmptyModels.
                            adapterSummary.setNewData(new ArrayList<VisitCheckSummaryModel>());
                        } else {
                            adapterSummary.loadMoreEnd(false);
                        }
                    }
                } else if (403 == status) {
                    // Status 403 sends the user to the login screen, as in the details query.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(summaryCommModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(summaryCommModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Dismisses the dialog on network failure, as in the details query.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    // 日历今天的样式
    private class CalendarViewDecoratorToday extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                // The two-second pause on the background thread means the today marker shows about
                // two seconds after initViews.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();// 获取系统日期
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<CalendarDay>();
            // The returned list holds only today's CalendarDay.
            dates.add(CalendarDay.today());
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // The decorator is added only if calendarView is not null when the task completes.
            if (calendarView != null) {
                calendarView.addDecorator(new TodayEventDecorator(calendarDays, context));
            }
        }
    }

}
