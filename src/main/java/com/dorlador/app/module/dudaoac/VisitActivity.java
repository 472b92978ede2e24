/*
 * Shows the visit-plan tasks for one day under a calendar that switches between week and month
 * view, and loads them from a remote service in pages of 20. Picking a date, switching between the
 * two task-type tabs, pulling to refresh, reaching the end of the list and resuming the screen all
 * reset or advance the paging fields, then call getVisitPlan. The reply fills getdatalist and
 * posts a message to mUIHandler, which copies that page into the adapter's list. A second request
 * fetches the days that have plans, and background tasks turn those days and today into calendar
 * decorators. The plus button opens a popup of task types, loaded from a type-list request, and
 * each item leads to one of two add-task screens.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanAdapterPlan;
import com.dorlador.app.module.dudaoac.data.OutPlanTaskAddActivity;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.VisitPlanModel;
import com.dorlador.app.module.dudaoac.model.VisitPlanObject;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.widget.PopUpWindow.ActionItem;
import com.dorlador.app.widget.PopUpWindow.TitlePopup;
import com.dorlador.app.widget.PullDownView.PullDownView;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.CalendarMode;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDateSelectedListener;
import com.dorlador.app.widget.materialcalendarview.decorators.EventDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.OneDayDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.TodayEventDecorator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.joda.time.LocalDate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/*
 *计划任务的Activity
 */

@InjectLayout(R.layout.activity_visit)
public class VisitActivity extends BaseActivity implements
        PullDownView.OnPullDownListener, OnClickListener,
        OnDateSelectedListener, TitlePopup.OnItemOnClickListener {
    private static final String TAG = VisitActivity.class.getSimpleName();
    /**
     * Message codes for mUIHandler. getVisitPlan's callback picks one from status_current, so 0, 1
     * and 2 must keep matching that field's load, refresh and more states.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;

    /**
     * 一页的大小
     */
    private static final int PAGESIZE = 20;
    /**
     * 当前的加载状态：0 加载，1 刷新，2 更多
     */
    private int status_current = 0;
    /**
     * 获取第几页的数据
     */
    private int pageIndex = 0;
    /**
     * 跳过数据的数量
     */
    private int SkipCount = 0;

    /**
     * Taken from the pull-down view in initViews rather than injected, because the list lives
     * inside that widget.
     */
    ListView listView;
    private Context context;
    private TitlePopup titlePopup;
    /**
     * 任务状态
     */
    private String task_status = "";
    /*
    * 拜访日期
    * */
    private String visit_day = LocalDate.now().toString().replace('-', '/');
    private VisitPlanAdapterPlan customAdapter;
    /**
     * Rows currently shown, built up from every page loaded for the current date and type. The
     * same instance is handed to the adapter, so clearing it here also empties what the adapter
     * holds.
     */
    private List<VisitPlanObject> customList = new ArrayList<>();
    /**
     * Staging list holding only the most recently fetched page. The success callback clears and
     * refills it before posting to the handler, and the handler then copies it into customList.
     */
    private List<VisitPlanObject> getdatalist = new ArrayList<>();

    /**
     * Maps a popup item's title (the sub-type name) to its sub-type code. getPlanTaskType fills it
     * and onItemClick looks titles up in it, so if two types share a name the later code wins.
     */
    private HashMap<String, String> hashMapType = new HashMap<>();
    /**
     * Stays null until getHasPlanDays succeeds. ApiSimulator, which reads it, is only started
     * after it has been assigned.
     */
    private List<String> hasPlandays = null;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_img_add)
    ImageView imgAdd;
    @InjectView(R.id.planned_btn)
    TextView planned_btn;
    @InjectView(R.id.unplanned_btn)
    TextView unplanned_btn;
    @InjectView(R.id.calendarView)
    MaterialCalendarView widget;
    @InjectView(R.id.touch_linear)
    LinearLayout touch_linear;
    @InjectView(R.id.pull_down_view)
    PullDownView mPullDownView;
    @InjectView(R.id.plan1)
    View plan1;
    @InjectView(R.id.plan2)
    View plan2;
    @InjectView(R.id.total_tv)
    TextView total_tv;
    @InjectView(R.id.visited_tv)
    TextView visited_tv;
    @InjectView(R.id.visiting_tv)
    TextView visiting_tv;

    //拜访类型
    private String visit_type = "940010";

    /**
     * A single decorator instance that onDateSelected moves to each newly picked date, so only one
     * day carries its highlight.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    /**
     * Tracks the display mode that touch_linear toggles. It starts at WEEKS to match the mode set
     * in initDatas.
     */
    private CalendarMode mode = CalendarMode.WEEKS;

    /**
     * 刷新UI
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is constructed on the main thread, so all
            // of these adapter and pull-down updates run on the UI thread.
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    // Load and refresh replace the list with the new page rather than appending to
                    // it.
                    customList.clear();
                    if (!getdatalist.isEmpty()) {
                        customList.addAll(getdatalist);
                    }
                    customAdapter.updateData(customList);
                    if (null != mPullDownView) {
                        mPullDownView.notifyDidLoad();
                    }
                    break;
                case WHAT_DID_REFRESH:
                    customList.clear();
                    if (!getdatalist.isEmpty()) {
                        customList.addAll(getdatalist);
                    }
                    customAdapter.updateData(customList);
                    if (null != mPullDownView) {
                        mPullDownView.notifyDidRefresh();
                    }
                    break;
                case WHAT_DID_MORE:
                    // More appends without clearing. For example, 20 shown rows plus a 20-row page
                    // gives 40.
                    if (!getdatalist.isEmpty()) {
                        customList.addAll(getdatalist);
                    }
                    customAdapter.updateData(customList);
                    if (null != mPullDownView) {
                        mPullDownView.notifyDidMore();
                    }
                    break;
                // The adapter receives this handler in initViews. Code 123 re-requests the current
                // date and type at the current SkipCount and leaves status_current unchanged, so
                // the reply replaces or appends the rows according to the last load kind.
                case 123:
                    Log.i(TAG, "visit_day = " + visit_day);
                    Log.i(TAG, "visit_type = " + visit_type);
                    customList.clear();
                    getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
                    break;
            }
        }
    };

    /*
    * 初始化view
    * */
    @Override
    protected void initViews() {
        tvTitle.setText("计划任务");
        context = this;
        titlePopup = new TitlePopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(this);
        planned_btn.setOnClickListener(this);
        unplanned_btn.setOnClickListener(this);
        mPullDownView.setOnPullDownListener(this);
        imgAdd.setOnClickListener(this);
        // The adapter is built over customList itself, so handler updates pass the same list back
        // through updateData.
        listView = mPullDownView.getListView();
        customAdapter = new VisitPlanAdapterPlan(context, customList, mUIHandler);
        listView.setAdapter(customAdapter);

        mPullDownView.enableAutoFetchMore(true, 1);
        // Popup items are added only when the type-list reply arrives, so opening the popup before
        // then shows no entries.
        getPlanTaskType();
    }

    /*
    * 刷新
    * */
    @Override
    public void onRefresh() {
        // Status 1 makes the reply post WHAT_DID_REFRESH, which clears the old rows before adding
        // the first page.
        status_current = 1;
        /*
        * 0:跳过多少条数据
        * */
        pageIndex = 0;
        SkipCount = 0;
        Log.e(TAG, "onRefresh: ======");
        getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
    }

    /*
    * 更多
    * */
    @Override
    public void onMore() {

        // The total comes from total_tv, which the previous success callback set from the first
        // field of the server's extra string. It must hold a plain integer because
        // Integer.parseInt reads it. For example, a total of 45 with 40 rows shown gives pageIndex
        // 2 and SkipCount 40. With all 45 rows shown, notifyDidMore ends the fetch and no request
        // is sent.
        int totalnum = Integer.parseInt(total_tv.getText().toString().trim());
        if (totalnum > customList.size()) {

            status_current = 2;
            pageIndex++;
            SkipCount = pageIndex * PAGESIZE;
            Log.e(TAG, "onMore: ======");
            getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
        } else {
            mPullDownView.notifyDidMore();
        }

    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        //If you change a decorate, you need to invalidate decorators
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();

        // Calendar.MONTH counts from zero, hence the +1. The string is not zero-padded: month 3,
        // day 5 ends in /3/5. The initial visit_day from LocalDate would be /03/05, which is why
        // initDatas overwrites it in this same form.
        int YY = date.getCalendar().get(Calendar.YEAR);
        int MM = date.getCalendar().get(Calendar.MONTH) + 1;
        int DD = date.getCalendar().get(Calendar.DAY_OF_MONTH);
        String dateStr = (YY + "/" + MM + "/" + DD).toString();
        Log.i(TAG, "click dateStr = " + dateStr);
        // Clears both the list and the adapter right away, so the previous date's rows disappear
        // before the reply arrives.
        customList.clear();
        customAdapter.updateData(customList);
        visit_day = dateStr;
        Log.i(TAG, "visit_day = " + visit_day);
        // Status 0 makes the reply post WHAT_DID_LOAD_DATA, which replaces the rows with the first
        // page for the new date.
        status_current = 0;
        pageIndex = 0;
        SkipCount = pageIndex * PAGESIZE;
        Log.e(TAG, "onDateSelected: ======");
        getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
    }

    /*
    * 初始化数据
    * */
    @Override
    protected void initDatas() {
        widget.setOnDateChangedListener(this);
        widget.setShowOtherDates(7);

        Calendar instance = Calendar.getInstance();
        widget.setSelectedDate(instance.getTime());

        Calendar instance1 = Calendar.getInstance();
        // The selectable range runs from January 1 of the previous year to December 31 of the next
        // year, three calendar years in total.
        instance1.set(instance1.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);

        Calendar instance2 = Calendar.getInstance();
        instance2.set(instance2.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);

        widget.state().edit()
                .setMinimumDate(instance1.getTime())
                .setMaximumDate(instance2.getTime())
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();

        //Set decor
        new ApiSimulatorToday().executeOnExecutor(Executors.newSingleThreadExecutor());

        widget.setTileWidthDp(50);
        widget.setTileHeightDp(38);


        int color = Color.parseColor("#1E90FF");
        widget.setSelectionColor(color);
        widget.addDecorators(oneDayDecorator);

        // Rebuilds today's date in the unpadded year/month/day form, so the first requests send
        // the same format that onDateSelected produces.
        CalendarDay date = CalendarDay.today();
        int YY = date.getCalendar().get(Calendar.YEAR);
        int MM = date.getCalendar().get(Calendar.MONTH) + 1;
        int DD = date.getCalendar().get(Calendar.DAY_OF_MONTH);
        String dateStr = (YY + "/" + MM + "/" + DD).toString();
        visit_day = dateStr;

        // Called with the full day string held in visit_day. On success it starts ApiSimulator to
        // mark the days that have plans.
        getHasPlanDays(visit_day);

        touch_linear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between week and month view, and mode records which one is
                // showing for the next tap.
                if (mode.equals(CalendarMode.MONTHS)) {
                    mode = CalendarMode.WEEKS;
                    widget.state().edit()
                            .setCalendarDisplayMode(CalendarMode.WEEKS)
                            .commit();
                } else {
                    mode = CalendarMode.MONTHS;
                    widget.state().edit()
                            .setCalendarDisplayMode(CalendarMode.MONTHS)
                            .commit();
                }
            }
        });

    }

    /*
    * 获取计划任务数据
    * */
    private void getVisitPlan(int PageSize, int SkipCount, String ExactDate, String TaskType) {

        // Sends true, the page size, the skip count, the type code and the date to the service,
        // then handles the reply asynchronously. status_current is read when the reply arrives,
        // not when the request is sent, so the reply is treated according to the most recent load
        // kind.
        Log.e(TAG, "PageSize= " + PageSize + " ; SkipCount= " + SkipCount + " ;ExactDate= " + ExactDate
                + "TaskType =" + TaskType);
        // A new service proxy is created on every call.
        StoreService service = ZillaApi.create(StoreService.class);
        service.getVisitPlanInAndOut(true, PageSize, SkipCount, TaskType, ExactDate,
                new Callback<CommonModel<VisitPlanModel>>() {
                    @Override
                    public void success(CommonModel<VisitPlanModel> visitPlanModelCommonModel, Response response) {
                        Log.e(TAG, "visitPlanModelCommonModel = " + new Gson().toJson(visitPlanModelCommonModel));
                        // Branches on the status carried in the response body, not on the HTTP
                        // status.
                        int status = visitPlanModelCommonModel.getStatus();
                        if (200 == status) {
                            VisitPlanModel visitPlanResultModel = visitPlanModelCommonModel.getContent();
                            try {
                                // extra is expected to be three ';'-separated counts: total,
                                // visited, visiting. For example, "45;12;3" sets the three
                                // counters. Any other number of parts leaves all counters as they
                                // were, and an empty part leaves its counter unchanged.
                                String[] count = visitPlanModelCommonModel.getContent().getExtra().split(";");
                                if (null != count && 3 == count.length && null != total_tv
                                        && null != visited_tv && null != visiting_tv) {
                                    if (!TextUtils.isEmpty(count[0])) {
                                        total_tv.setText(count[0]);
                                    }
                                    if (!TextUtils.isEmpty(count[1])) {
                                        visited_tv.setText(count[1]);
                                    }
                                    if (!TextUtils.isEmpty(count[2])) {
                                        visiting_tv.setText(count[2]);
                                    }
                                }
                                //                            判断假如后置拉后的条数加上已有的数据等于该页面返回的条目需要将加载更多去掉，
                                // 否者该按钮会一直存在
                                if (null != visitPlanResultModel.getRows() && null != customList
                                        && null != count[0]) {
                                    // If the rows shown plus this page equal the total,
                                    // notifyDidMore ends the more state. For example, 40 shown
                                    // plus 5 returned equals 45.
                                    if (visitPlanResultModel.getRows()
                                            .size() + customList.size() == Integer.parseInt(count[0])) {
                                        mPullDownView.notifyDidMore();//相当于移除加载更多按钮
                                    }
                                    getdatalist.clear();
                                    if (0 != visitPlanResultModel.getRows().size()) {
                                        getdatalist.addAll(visitPlanResultModel.getRows());
                                    }
                                }

                                if (null != getdatalist) {
                                    // Maps the current load kind to the matching handler message.
                                    // The handler then applies the page and notifies the pull-down
                                    // view.
                                    if (status_current == 0) {
                                        Message msg = mUIHandler
                                                .obtainMessage(WHAT_DID_LOAD_DATA);
                                        msg.sendToTarget();
                                    } else if (status_current == 2) {
                                        Message msg = mUIHandler.obtainMessage(WHAT_DID_MORE);
                                        msg.sendToTarget();
                                    } else if (status_current == 1) {
                                        Message msg = mUIHandler
                                                .obtainMessage(WHAT_DID_REFRESH);
                                        msg.sendToTarget();
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else if (403 == status) {
                            // On 403 this screen closes and the login screen opens.
                            VisitActivity.this.finish();
                            Util.toastMsg("请重新登录!");
                            Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (201 == status) {
                            // 201 carries a message from the server, which is shown as is.
                            Util.toastMsg(visitPlanModelCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Util.toastMsg(R.string.get_failure);
                        if (null != mPullDownView) {
                            if (status_current == 1) {
                                mPullDownView.notifyDidRefresh();
                            } else if (status_current == 2) {
                                // A failed more request undoes the page increment, so the next
                                // onMore asks for the same page again. That onMore also recomputes
                                // SkipCount.
                                pageIndex--;
                                mPullDownView.notifyDidMore();
                            } else {
                                mPullDownView.notifyDidLoad();
                            }
                        }
                    }
                });
    }


    /*
    * 获取有计划的日期
    * */
    private void getHasPlanDays(String month) {

        // Each call creates a service proxy. On success it stores the day list and starts
        // ApiSimulator on a new single-thread executor.
        VisitorPlanService service = ZillaApi.create(VisitorPlanService.class);
        service.getHasPlanDays(month, new Callback<CommonModel<List<String>>>() {
            @Override
            public void success(CommonModel<List<String>> commonModel, Response response) {
                int status = commonModel.getStatus();
                if (200 == status) {

                    hasPlandays = commonModel.getContent();
                    new ApiSimulator().executeOnExecutor(Executors.newSingleThreadExecutor());

                } else if (403 == status) {
                    // Unlike getVisitPlan, a 403 here opens the login screen without finishing
                    // this activity.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(R.string.get_failure);
            }
        });
    }

    /*
    * 点击事件
    * 计划内
    * 计划外
    * 添加
    * */
    @Override
    public void onClick(View v) {
        // Both tab buttons set visit_type and the shared AppConstant.VISITPLAN_CURRENT to the same
        // code, reset paging to the first page and reload. They then show the underline view for
        // the chosen tab and hide the other.
        switch (v.getId()) {
            case R.id.planned_btn:
                visit_type = "940010";
                AppConstant.VISITPLAN_CURRENT = "940010";
                Log.e(TAG, "click planned_btn" + visit_type);
                // Only the backing list is cleared here. The adapter is refreshed when the reply's
                // handler message arrives.
                customList.clear();
                status_current = 0;
                pageIndex = 0;
                SkipCount = pageIndex * PAGESIZE;
                getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
                plan1.setVisibility(View.VISIBLE);
                plan2.setVisibility(View.INVISIBLE);
                break;
            //计划外
            case R.id.unplanned_btn:
                visit_type = "940020";
                AppConstant.VISITPLAN_CURRENT = "940020";
                Log.e(TAG, "click unplanned_btn" + visit_type);
                customList.clear();
                status_current = 0;
                pageIndex = 0;
                SkipCount = pageIndex * PAGESIZE;
                getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
                plan2.setVisibility(View.VISIBLE);
                plan1.setVisibility(View.INVISIBLE);
                break;
            case R.id.toolbar_img_add://加号
                //弹出选择类型界面
                titlePopup.show(v);
                break;
            default:
                break;
        }
        Log.e(TAG, "onClick: AppConstant.VISITPLAN_CURRENT=" + AppConstant.VISITPLAN_CURRENT);
    }

    /*
    * 刷新界面
    * */
    @Override
    public void onResume() {
        // Runs every time the activity resumes, including on return from an add-task screen. It
        // reloads the first page for the current date and type, and the days that have plans.
        super.onResume();
        Log.e(TAG, "onResume: ======");
        status_current = 0;
        pageIndex = 0;
        SkipCount = 0;
        getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
        getHasPlanDays(visit_day);
    }

    private void getPlanTaskType() {
        final Service service = ZillaApi.create(Service.class);
        // Each entry in the successful reply becomes one popup item and one map entry. This
        // request is only made from initViews, so the items are added once per activity instance.
        service.queryCommTypeList("30030", "",
                new Callback<CommonModel<List<CommTypeModel>>>() {
                    @Override
                    public void success(CommonModel<List<CommTypeModel>> listCommonModel,
                                        Response response) {
                        Log.e(TAG, "listCommonModel = " + new Gson().toJson(listCommonModel));
                        int status = listCommonModel.getStatus();
                        if (200 == status) {
                            List<CommTypeModel> commTypeModels = listCommonModel.getContent();
                            for (CommTypeModel typeModel : commTypeModels) {
                                // The popup title and the map key are the same sub-type name,
                                // which is what lets onItemClick find the code from the clicked
                                // item.
                                titlePopup.addAction(new ActionItem(context, typeModel
                                        .getSubTypeName(), 0));
                                hashMapType.put(typeModel.getSubTypeName(), typeModel
                                        .getSubTypeCode());
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Util.toastMsg(R.string.get_failure);
                        // Passes the error to ZillaApi's shared network-error handling after the
                        // toast.
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }


    @Override
    public void onItemClick(ActionItem item, int position) {
        // The code is found by the clicked title. Code "940" opens AddtaskActivity with clickWhich
        // set to "940". Any other code opens OutPlanTaskAddActivity with the type name and code as
        // extras.
        if (hashMapType.get(item.mTitle).equals("940")) {
            Intent intent = new Intent(context, AddtaskActivity.class);
            intent.putExtra("clickWhich", "940");
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, OutPlanTaskAddActivity.class);
            intent.putExtra("taskTypeName", item.mTitle);
            intent.putExtra("taskTypeCode", hashMapType.get(item.mTitle));
            Log.e(TAG, "onItemClick: hashMapType.get(item.mTitle)=" + hashMapType.get(item.mTitle));
            startActivity(intent);
        }
    }

    /*
        *设置当前的天数
        * */
    private class ApiSimulatorToday extends AsyncTask<Void, Void, List<CalendarDay>> {

        /**
         * Waits two seconds on the background thread, then returns a one-element list holding
         * today.
         */
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            ArrayList<CalendarDay> dates = new ArrayList<>();

            CalendarDay day = CalendarDay.today();
            dates.add(day);
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // onPostExecute runs on the main thread. The widget check matters because the task
            // finishes after a delay.
            if (null != widget) {
                widget.addDecorator(new TodayEventDecorator(calendarDays, context));
            }
        }
    }

    /**
     * 标记有计划的日期
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {

        /**
         * Waits two seconds, then turns each string in hasPlandays into a CalendarDay using the
         * yyyy/MM/dd pattern. Entries that fail to parse are printed and skipped, so the result
         * can be shorter than the input.
         */
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            ArrayList<CalendarDay> dates = new ArrayList<>();
            // SimpleDateFormat also accepts single-digit month and day fields, so both /3/5 and
            // /03/05 parse.
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            for (int i = 0; i < hasPlandays.size(); i++) {
                String dateString = hasPlandays.get(i);
                try {
                    Date date = df.parse(dateString);
                    // One Calendar instance is reused, and each parsed date is set on it just
                    // before it is converted.
                    calendar.setTime(date);
                    CalendarDay day = CalendarDay.from(calendar);
                    dates.add(day);
                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (null != widget) {
                // Marks every parsed plan day with a red EventDecorator. This runs on the main
                // thread after the background work.
                widget.addDecorator(new EventDecorator(Color.RED, calendarDays, context));
            }
        }
    }


}
