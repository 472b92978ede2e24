/*
 * Shows a calendar strip and a paged list of visit-plan tasks for the selected day and task type,
 * loaded from the server. Selecting a date, switching tabs, pulling to refresh, loading more and
 * resuming all set the paging state (status_current, pageIndex, SkipCount) and then call
 * getVisitPlan. Its callback refills getdatalist and posts a message to mUIHandler, which merges
 * that page into customList according to status_current and ends the matching PullDownView
 * indicator. getHasPlanDays feeds ApiSimulator, which marks days that have plans, and a popup
 * filled by getPlanTaskType opens one of two add-task screens.
 */
package com.dorlador.app.module.dudao;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanAdapterPlan;
import com.dorlador.app.module.dudaoac.AddtaskActivity;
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

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 计划任务
 */
@InjectLayout(R.layout.fragment_visitor)
public class VisitorFragment extends BaseFragment implements PullDownView.OnPullDownListener, View.OnClickListener, OnDateSelectedListener, TitlePopup.OnItemOnClickListener {
    @InjectView(R.id.add)
    ImageView addbtn;  //添加计划图标

    @InjectView(R.id.ttitle)
    TextView title;
    @InjectView(R.id.planned_btn)
    TextView planned_btn;  //已计划任务
    @InjectView(R.id.unplanned_btn)
    TextView unplanned_btn;  //未计划任务

    @InjectView(R.id.calendarView)
    MaterialCalendarView widget;  //日历组件

    @InjectView(R.id.touch_linear)
    LinearLayout touch_linear;

    @InjectView(R.id.pull_down_view)
    PullDownView mPullDownView;   // 刷新、加载更多

    /**
     * Indicator views under the two tabs; onClick makes one visible and the other invisible to
     * show which task type is active.
     */
    @InjectView(R.id.plan1)
    View plan1;
    @InjectView(R.id.plan2)
    View plan2;

    /**
     * Besides display, onMore parses this view's text as the total row count to decide whether
     * another page exists.
     */
    @InjectView(R.id.total_tv)
    TextView total_tv;   //任务总数
    @InjectView(R.id.visited_tv)
    TextView visited_tv;   //已拜访数
    @InjectView(R.id.visiting_tv)
    TextView visiting_tv;  //拜访中数

    @InjectView(R.id.addTask_linear)
    RelativeLayout addTask_linear;  //点击弹出框


    private static final String TAG = VisitorFragment.class.getSimpleName();
    /**
     * Read by the getVisitPlan callbacks to choose which handler message to post and which
     * PullDownView indicator to end.
     */
    private int status_current = 0;   //0代表加载，1代表刷新，2代表加载更多
    private int pageIndex = 0;      //第几页
    /**
     * Server-side row offset, always recomputed as pageIndex * PAGESIZE, so page 2 skips 40 rows.
     */
    private int SkipCount = 0;
    private static final int PAGESIZE = 20;   //每页大小
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;

    private String task_status = "";
    private String visit_type = "940010";   //默认已计划任务
    /**
     * Starts as today's date with dashes turned into slashes; initDatas and onDateSelected
     * overwrite it with a year/month/day string that has no zero padding.
     */
    private String visit_day = LocalDate.now().toString().replace('-', '/');
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<VisitPlanObject> customList = new ArrayList();
    private VisitPlanAdapterPlan customAdapter;
    ListView listView;

    private TitlePopup titlePopup;
    private HashMap<String, String> hashMapType = new HashMap<String, String>();  //key是任务类型名称，values是任务类型代码

    /**
     * Holds only the rows of the latest successful response; mUIHandler copies or appends it into
     * customList.
     */
    private List<VisitPlanObject> getdatalist = new ArrayList();
    /**
     * Stays null until getHasPlanDays gets a 200 response; ApiSimulator reads it only after that
     * point.
     */
    private List<String> hasPlandays = null;

    /**
     * A single decorator instance that onDateSelected moves to the tapped day before redrawing the
     * decorators.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    /**
     * Tracks which display mode the touch_linear toggle last applied, so the next tap switches to
     * the other one.
     */
    private CalendarMode mode = CalendarMode.WEEKS;  //初始化只加载一周数据

    @Override
    protected void initViews() {
        title.setText("计划任务");

        // The popup starts empty; getPlanTaskType adds its items once the type list arrives.
        titlePopup = new TitlePopup(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.setItemOnClickListener(this);

        planned_btn.setOnClickListener(this);
        unplanned_btn.setOnClickListener(this);

        mPullDownView.setOnPullDownListener(this);

        addbtn.setVisibility(View.VISIBLE);
        addTask_linear.setOnClickListener(this);

        //初始化布局
        listView = mPullDownView.getListView();

        // The adapter gets mUIHandler as well as the list; message 123 in that handler clears the
        // list and reloads it.
        customAdapter = new VisitPlanAdapterPlan(getContext(), customList, mUIHandler);
        listView.setAdapter(customAdapter);

        //让下拉控件支持自动加载，默认预留最后1条记录来加载更多
        mPullDownView.enableAutoFetchMore(true, 1);

        // Runs asynchronously, so tapping the add area before the response arrives shows an empty
        // popup.
        getPlanTaskType();
    }

    /**
     * Created during field initialisation, so it handles messages on the thread that builds the
     * fragment; the network callbacks post here to change the list and the pull view.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reloads with the current SkipCount and leaves status_current unchanged, so the
                // reply is merged the same way as the last request.
                case 123:
                    Log.i(TAG, "visit_day = " + visit_day);
                    Log.i(TAG, "visit_type = " + visit_type);
                    customList.clear();

                    getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
                    break;

                // A first load and a refresh both replace the list contents; they differ only in
                // which PullDownView notification ends the operation.
                case WHAT_DID_LOAD_DATA: // 已加载数据
                    customList.clear();
                    if (!getdatalist.isEmpty()) {
                        customList.addAll(getdatalist);
                    }
                    customAdapter.updateData(customList);
                    //加载数据之后通知下拉布局加载完毕
                    mPullDownView.notifyDidLoad();
                    break;
                case WHAT_DID_REFRESH:   // 刷新
                    customList.clear();
                    if (!getdatalist.isEmpty()) {
                        customList.addAll(getdatalist);
                    }
                    customAdapter.updateData(customList);
                    mPullDownView.notifyDidRefresh();
                    break;
                // Load-more appends the new page to the rows already shown instead of clearing
                // them.
                case WHAT_DID_MORE:   // 加载更多
                    if (!getdatalist.isEmpty()) {
                        customList.addAll(getdatalist);
                    }
                    customAdapter.updateData(customList);
                    mPullDownView.notifyDidMore();
                    break;
            }
        }
    };

    //刷新  实现下拉刷新功能
    @Override
    public void onRefresh() {
        // Refresh always restarts from page 0, so SkipCount becomes 0.
        status_current = 1;
        pageIndex = 0;
        SkipCount = pageIndex * PAGESIZE;   //刷新之后第0页
        Log.e(TAG, "onRefresh: ======");
        getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
    }

    //加载更多 上拉刷新功能
    @Override
    public void onMore() {
        // Example: with a total of 45 and 40 rows loaded, pageIndex goes from 1 to 2 and the
        // request skips 40 rows; with 40 of 40 loaded, only the indicator is stopped.
        int totalnum = Integer.parseInt(total_tv.getText().toString().trim());
        if (totalnum > customList.size()) {   //加载更多时 首先判断返回的数据是不是小于总数
            status_current = 2;
            pageIndex++;  //第几页
            SkipCount = pageIndex * PAGESIZE;
            Log.e(TAG, "onMore: ======");
            getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
        } else {
            mPullDownView.notifyDidMore();   //通知下拉控件停止加载更多
        }
    }


    // 实现日历组件的事件
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Moves the highlight decorator to the tapped day, and invalidateDecorators makes the
        // calendar redraw with it.
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();

        int YY = date.getCalendar().get(Calendar.YEAR);   //年
        // Calendar.MONTH is zero-based, so a month index of 2 becomes 3; none of the parts is
        // zero-padded.
        int MM = date.getCalendar().get(Calendar.MONTH) + 1;  //月份加1
        int DD = date.getCalendar().get(Calendar.DATE);   //日
        String dateStr = YY + "/" + MM + "/" + DD;
        Log.i(TAG, "click dateStr = " + dateStr);

        // Empties the list at once so the previous day's rows are not shown while the new request
        // is running.
        customList.clear();
        customAdapter.updateData(customList);

        visit_day = dateStr;
        Log.i(TAG, "visit_day = " + visit_day);

        // A new date counts as a first load at page 0, so the reply replaces the list through
        // WHAT_DID_LOAD_DATA.
        status_current = 0;
        pageIndex = 0;
        SkipCount = pageIndex * PAGESIZE;
        Log.e(TAG, "onDateSelected: ======");
        getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
    }

    @Override
    protected void initDatas() {
        widget.setOnDateChangedListener(this);

        widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL);

        Calendar instance = Calendar.getInstance();
        widget.setSelectedDate(instance.getTime());

        Calendar instance1 = Calendar.getInstance();   //获取当前日期
        // The calendar range runs from January 1 of the previous year through December 31 of the
        // next year.
        instance1.set(instance1.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);

        Calendar instance2 = Calendar.getInstance();
        instance2.set(instance2.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
        widget.state().edit()
                .setMinimumDate(instance1.getTime())  //覆盖日历显示的最小日期。
                .setMaximumDate(instance2.getTime())     //覆盖日历显示的最大日期。
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit();

        // Marks today on its own single-thread executor; the task waits two seconds before the
        // decorator is added.
        new ApiSimulatorToday().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);

        //可以设置宽度高度
        widget.setTileWidthDp(50);
        widget.setTileHeightDp(38);

        //以下设置日历点击后的背景色
        int color = Color.parseColor("#1E90FF");
        widget.setSelectionColor(color);

        widget.addDecorators(oneDayDecorator);
        CalendarDay date = CalendarDay.today();    //获取当前日期

        int YY = date.getCalendar().get(Calendar.YEAR);   //年
        int MM = date.getCalendar().get(Calendar.MONTH) + 1;  //月份加1
        int DD = date.getCalendar().get(Calendar.DATE);   //日
        String dateStr = YY + "/" + MM + "/" + DD;
        // Overwrites the initial visit_day with the unpadded year/month/day form that
        // onDateSelected also builds.
        visit_day = dateStr;

        // Passes the full day string, which the service receives as its month argument.
        getHasPlanDays(visit_day);  //获取当前日期   刚开始加载

        touch_linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap switches between week and month display and keeps mode in step with
                // what was committed.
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

    /**
     * Produces a one-item list holding today after a two-second pause, then adds a
     * TodayEventDecorator on the main thread.
     */
    private class ApiSimulatorToday extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... params) {
            Calendar calendar = Calendar.getInstance();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            /*特殊标记今天的Event*/
                dates.add(CalendarDay.today());
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            // The task can finish after the fragment is detached, so it skips decorating when
            // there is no live activity or calendar.
            if (getActivity() == null || getActivity().isFinishing() || widget == null) {
                return;
            }
            widget.addDecorator(new TodayEventDecorator(calendarDays, getActivity()));
        }
    }

    //获取计划任务
    private void getVisitPlan(int PageSize, int SkipCount, String ExactDate, String TaskType) {
        Log.e(TAG, "PageSize= " + PageSize + " ; SkipCount= " + SkipCount + " ;ExactDate= " + ExactDate + "TaskType =" + TaskType);
        // The request sends the page size, offset, task type and exact day; every reply is handled
        // in the callbacks below.
        StoreService service = ZillaApi.create(StoreService.class);
        service.getVisitPlanInAndOut(true, PageSize, SkipCount, TaskType, ExactDate, new retrofit.Callback<CommonModel<VisitPlanModel>>() {
            @Override
            public void success(CommonModel<VisitPlanModel> visitPlanModelCommonModel, retrofit.client.Response response) {
                Log.e(TAG, "visitPlanModelCommonModel = " + new Gson().toJson(visitPlanModelCommonModel));
                // The body carries its own status code: 200 means data, 403 sends the user to log
                // in, and 500 or 201 show a toast.
                int status = visitPlanModelCommonModel.getStatus();

                if (200 == status) {
                    VisitPlanModel visitPlanResultModel = visitPlanModelCommonModel.getContent();   //从后台获取的数据封装在此类中
                    try {
                        // The extra field holds three counts separated by semicolons, for example
                        // "45;30;5" for total, visited and in-progress; the counts are shown only
                        // when all three parts are present.
                        String[] count = visitPlanModelCommonModel.getContent().getExtra().split(";");

                        if (null != count && 3 == count.length) {
                            if (total_tv != null && visited_tv != null && visiting_tv != null) {
                                if (!TextUtils.isEmpty(count[0])) {
                                    total_tv.setText(count[0]);  //总数
                                }
                                if (!TextUtils.isEmpty(count[1])) {
                                    visited_tv.setText(count[1]);  //已拜访
                                }
                                if (!TextUtils.isEmpty(count[2])) {
                                    visiting_tv.setText(count[2]);  //拜访中
                                }
                            }
                        }

                        // If this page plus the rows already loaded reaches the total, the
                        // load-more indicator is stopped; for example 20 new rows plus 20 loaded
                        // against a total of 40.
                        if (visitPlanResultModel.getRows() != null && customList != null && count[0] != null) {
                            if ((visitPlanResultModel.getRows().size() + customList.size()) == Integer.parseInt(count[0])) {
                                mPullDownView.notifyDidMore();   //通知下拉控件停止加载更多
                            }
                            // The previous page is dropped, so the handler sees only this
                            // response's rows, or none if the page is empty.
                            getdatalist.clear();
                            if (visitPlanResultModel.getRows().size() != 0) {
                                getdatalist.addAll(visitPlanResultModel.getRows());
                            }
                        }

                        // status_current picks the message: 0 posts a load, 2 posts more and 1
                        // posts a refresh; the handler then updates the list on its own thread.
                        if (getdatalist != null) {
                            if (status_current == 0) {
                                Message msg = mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA);
                                msg.sendToTarget();
                            } else if (status_current == 2) {
                                Message msg = mUIHandler.obtainMessage(WHAT_DID_MORE);
                                msg.sendToTarget();
                            } else if (status_current == 1) {
                                Message msg = mUIHandler.obtainMessage(WHAT_DID_REFRESH);
                                msg.sendToTarget();
                            }

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (403 == status) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);

                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(visitPlanModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(R.string.get_failure);
                if (status_current == 1) {
                    mPullDownView.notifyDidRefresh();
                } else if (status_current == 2) {
                    // Undoes the increment made in onMore so that the next load-more asks for the
                    // same page again.
                    pageIndex--;
                    mPullDownView.notifyDidMore();
                } else {
                    mPullDownView.notifyDidLoad();
                }
            }
        });
    }

    /**
     * On a 200 reply it stores the returned date strings and starts ApiSimulator to turn them into
     * calendar marks; other statuses only show a toast or open login.
     */
    private void getHasPlanDays(String month) {
        VisitorPlanService service = ZillaApi.create(VisitorPlanService.class);
        service.getHasPlanDays(month, new retrofit.Callback<CommonModel<List<String>>>() {
            @Override
            public void success(CommonModel<List<String>> commonModel, retrofit.client.Response response) {
                int status = commonModel.getStatus();
                if (200 == status) {
                    hasPlandays = commonModel.getContent();
                    new ApiSimulator().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.planned_btn:
                visit_type = "940010";
                Log.e(TAG, "click planned_btn" + visit_type);
                customList.clear();

                status_current = 0;
                pageIndex = 0;
                SkipCount = pageIndex * PAGESIZE;
                getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);

                plan1.setVisibility(View.VISIBLE);
                plan2.setVisibility(View.INVISIBLE);
                break;
            case R.id.unplanned_btn:
                visit_type = "940020";
                Log.e(TAG, "click unplanned_btn" + visit_type);
                customList.clear();

                status_current = 0;
                pageIndex = 0;
                SkipCount = pageIndex * PAGESIZE;
                getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);


                plan2.setVisibility(View.VISIBLE);
                plan1.setVisibility(View.INVISIBLE);
                break;

            case R.id.addTask_linear:
                // Shows the popup anchored to the add area; its items come from getPlanTaskType.
                titlePopup.show(v);
                break;
            default:
                break;
        }
    }

    /**
     * Parses each stored date string with the yyyy/MM/dd pattern after a two-second pause, then
     * adds red event dots for those days on the main thread.
     */
    private class ApiSimulator extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... params) {
            Calendar calendar = Calendar.getInstance();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");

            for (int i = 0; i < hasPlandays.size(); i++) {
                String dateString = hasPlandays.get(i);
                try {
                    // A string that fails to parse is printed and skipped, so one bad entry does
                    // not drop the other days.
                    Date date = df.parse(dateString);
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

            // Same guard as in ApiSimulatorToday, since the task can end after the fragment has
            // left its activity.
            if (getActivity() == null || getActivity().isFinishing() || widget == null) {
                return;
            }

            widget.addDecorator(new EventDecorator(Color.RED, calendarDays, getActivity()));
        }
    }

    @Override
    public void onResume() {
        // Each time the fragment resumes it reloads page 0 of the current day and type and fetches
        // the plan days again.
        super.onResume();

        Log.e(TAG, "onResume: ======");
        //在fragment切回时刷新布局
        status_current = 0;
        pageIndex = 0;
        SkipCount = pageIndex * PAGESIZE;
        getVisitPlan(PAGESIZE, SkipCount, visit_day, visit_type);
        getHasPlanDays(visit_day);
    }

    /**
     * Asks the type service for the list under code "30030" with an empty second argument.
     */
    private void getPlanTaskType() {  //计划任务出现的类型
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList("30030", "", new retrofit.Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, retrofit.client.Response response) {
                Log.e(TAG, "listCommonModel = " + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<CommTypeModel> commTypeModels = listCommonModel.getContent();
                    // Each subtype name becomes a popup item and a key in hashMapType; a repeated
                    // name adds a second item while its map entry keeps the later code.
                    for (CommTypeModel typeModel : commTypeModels) {
                        titlePopup.addAction(new ActionItem(getContext(), typeModel.getSubTypeName(), 0));
                        hashMapType.put(typeModel.getSubTypeName(), typeModel.getSubTypeCode());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        // A code of "940" opens AddtaskActivity with clickWhich set to "940"; any other code opens
        // OutPlanTaskAddActivity with the item's name and code.
        if ((hashMapType.get(item.mTitle)).equals("940")) {
            Intent intent = new Intent(getActivity(), AddtaskActivity.class);
            intent.putExtra("clickWhich", "940");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), OutPlanTaskAddActivity.class);
            intent.putExtra("taskTypeName", item.mTitle);
            intent.putExtra("taskTypeCode", hashMapType.get(item.mTitle));
            Log.e(TAG, "onItemClick: hashMapType.get(item.mTitle)=" + hashMapType.get(item.mTitle));
            startActivity(intent);
        }
    }
}
