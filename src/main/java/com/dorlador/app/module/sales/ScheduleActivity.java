/*
 * Loads, edits and submits one month's work schedule. getScheduleInMonth fetches the month's
 * details from VisitorPlanService and fills the shift rows A, B, C and the optional Q row with
 * start and end times, the leave spinner with the leave-type labels, and the calendar with one
 * decorator per group. Time fields open the TimePickerDialog, and whichTime routes its result back
 * to the right field. The choose buttons set flag and open showCalendar, whose OK button replaces
 * the schedualDate_* list picked by flag and DType_current. The commit button runs
 * commitScheduleData, which turns those date lists into CommitscheModel JSON; commitSchedules
 * posts it and reloads the month on status 200.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.model.CommitscheModel;
import com.dorlador.app.module.salesac.model.SchedualDetailModel;
import com.dorlador.app.module.salesac.model.SchedualItemModel;
import com.dorlador.app.module.salesac.model.SchedualdataModel;
import com.dorlador.app.module.salesac.model.SchedualsModel;
import com.dorlador.app.module.salesac.model.SchedulModel;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.widget.Calendar.CalendarView;
import com.dorlador.app.widget.Calendar.DateUtils;
import com.dorlador.app.widget.Timepicker.widget.WheelView;
import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.CalendarMode;
import com.dorlador.app.widget.materialcalendarview.MaterialCalendarView;
import com.dorlador.app.widget.materialcalendarview.OnDatePageChangeListener;
import com.dorlador.app.widget.materialcalendarview.decorators.OneDayDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.SchelDecorator;
import com.dorlador.app.widget.materialcalendarview.decorators.TodayEventDecorator;

import java.text.DateFormat;
import java.text.ParseException;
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
 * One activity acts as click listener for every editable view, as page-change listener for the
 * month calendar and as callback for the hour/minute picker, so all three kinds of event land on
 * the methods below.
 */
@InjectLayout(R.layout.activity_schedule)
public class ScheduleActivity extends BaseActivity implements View.OnClickListener, OnDatePageChangeListener, OnDateSetListener {

    /**
     * Tag for every Log.e call in this class.
     */
    private static final String TAG = ScheduleActivity.class.getSimpleName();
    /**
     * Main calendar on the page. Its decorators are removed and re-added from the ApiSimulator*
     * tasks; showCalendar uses a different CalendarView with the same local name.
     */
    @InjectView(R.id.calendarView)
    MaterialCalendarView calendarView;

    /**
     * Row A: schedule name label, start and end time fields that open the picker instead of a
     * keyboard, and the button that opens the date dialog with flag 1.
     */
    @InjectView(R.id.txt_schedule_type_A)
    TextView txtScheduleA;
    @InjectView(R.id.start_A)
    EditText start_A;
    @InjectView(R.id.end_A)
    EditText end_A;
    @InjectView(R.id.choose_A)
    TextView choose_A;

    /**
     * Row B, wired the same way as row A; its time fields use whichTime 3 and 4, and its button
     * uses flag 2.
     */
    @InjectView(R.id.txt_schedule_type_B)
    TextView txtScheduleB;
    @InjectView(R.id.start_B)
    EditText start_B;
    @InjectView(R.id.end_B)
    EditText end_B;
    @InjectView(R.id.choose_B)
    TextView choose_B;

    /**
     * Row C, wired the same way as row A; its time fields use whichTime 5 and 6, and its button
     * uses flag 3.
     */
    @InjectView(R.id.txt_schedule_type_C)
    TextView txtScheduleC;
    @InjectView(R.id.start_C)
    EditText start_C;
    @InjectView(R.id.end_C)
    EditText end_C;
    @InjectView(R.id.choose_C)
    TextView choose_C;

    /**
     * Row Q; its time fields use whichTime 7 and 8, and its button uses flag 5. The row is hidden
     * until a loaded month contains a detail with code "50100".
     */
    @InjectView(R.id.txt_schedule_type_Q)
    TextView txtScheduleQ;
    @InjectView(R.id.start_Q)
    EditText start_Q;
    @InjectView(R.id.end_Q)
    EditText end_Q;
    @InjectView(R.id.choose_Q)
    TextView choose_Q;

    /**
     * Leave row: choose_D opens the date dialog with flag 4, and the spinner picks which leave
     * code (DType_current) the dialog edits.
     */
    @InjectView(R.id.txt_schedule_type_D)
    TextView txtScheduleD;
    @InjectView(R.id.choose_D)
    TextView choose_D;
    @InjectView(R.id.spinner)
    Spinner spinner;
    /**
     * Registered as a click target in initViews.
     */
    @InjectView(R.id.class_linear)
    LinearLayout class_linear;

    /**
     * Divider and container of row Q. getScheduleInMonth makes them visible; no code in this class
     * hides them again.
     */
    @InjectView(R.id.line_schedule_Q)
    View lineScheduleQ;
    @InjectView(R.id.layout_schedule_Q)
    LinearLayout layoutScheduleQ;


    /**
     * Toolbar title, rewritten as the two-digit month followed by "月排班", and the commit action,
     * shown only for months that may be edited.
     */
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    /**
     * Shown while getScheduleInMonth is waiting for the server; both the success and the failure
     * callbacks dismiss it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * Scratch JSON of one group's dates. commitScheduleData overwrites it for each group just
     * before building that group's CommitscheModel.
     */
    private String SchedualItemString;
    /**
     * JSON of the whole CommitscheModel list, sent by commitSchedules.
     */
    private String SchedualMonthString;
    //自定义时间滚轮选择控件
    private WheelView hour, mins;
    /**
     * Built once in initDatas with this activity as callback, and shown by every start/end field
     * click.
     */
    TimePickerDialog mDialogHourMinute;
    /**
     * Static, so it holds the moment this class was first loaded rather than when this activity
     * was created; initViews reads the starting year, month and day from it.
     */
    static Calendar calendar = Calendar.getInstance();
    /**
     * Year of the month on display. updateUi sets it from the page, and commitScheduleData uses it
     * to build the year-month key.
     */
    public static int YY_seleceted;
    /**
     * Month on display, zero-based as in Calendar.MONTH, so March is 2. Every consumer adds 1
     * before showing or sending it.
     */
    public static int MM_seleceted;
    public static int DD_selected;
    /**
     * Which time field the next picker result goes to: 1/2 start/end A, 3/4 B, 5/6 C, 7/8 Q. 0
     * until a field is clicked, and onDateSet ignores values outside 1–8.
     */
    private int whichTime = 0;
    /**
     * Progress dialog for the submit request, created anew on each commitSchedules call.
     */
    private ProgressDialog proDia;
    /**
     * Group edited by the date dialog: 1 = A, 2 = B, 3 = C, 4 = the leave type in DType_current, 5
     * = Q. showCalendar reads it to pick the CalendarView type, and its OK button reads it again
     * to pick which list to replace.
     */
    private int flag = 0;
    /**
     * Rebuilt from scratch on each commitScheduleData call; one entry per group that is sent.
     */
    private List<CommitscheModel> commitscheModelList = new ArrayList<>();

    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    private List<SchedulModel> schedulModels = new ArrayList<>();
    private CalendarMode mode = CalendarMode.WEEKS;
    /**
     * Holds the last detail visited by the loop in getScheduleInMonth.
     */
    private SchedualDetailModel schedualDetailModel = null;
    /**
     * Every date of every group from the last load. showCalendar passes it as the dialog's
     * already-selected dates; it is rebuilt only by getScheduleInMonth, not by the dialog's OK
     * button.
     */
    ArrayList<String> mSelectedDates = new ArrayList<>();
    /**
     * Time texts read from the row fields at choose or commit time. startHH and endHH are reused
     * for whichever group commitScheduleData is currently packing.
     */
    private String startA = "", endA = "", startB = "", endB = "", startC = "", endC = "", startQ = "", endQ = "", startHH = "", endHH = "";
    /**
     * All details of the last successful load, in response order.
     */
    private List<SchedualDetailModel> schedualDetailModels = new ArrayList<>();
    /**
     * Scratch copy of the current detail's items, cleared and refilled for each detail in the load
     * loop.
     */
    private List<SchedualItemModel> schedualItemModels = new ArrayList<>();
    /**
     * Server items per group, the source of each group's decorator. Every ApiSimulator task copies
     * its list when it is constructed, so clearing these lists later does not change a task
     * already queued.
     */
    private List<SchedualItemModel> schedualItemModels_A = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_B = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_C = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_Q = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D1 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D2 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D3 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D4 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D5 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D6 = new ArrayList<>();
    private List<SchedualItemModel> schedualItemModels_D7 = new ArrayList<>();

    /**
     * Items of all groups together; the load turns it into mSelectedDates.
     */
    private List<SchedualItemModel> schedualItemModels_All = new ArrayList<>();

    /**
     * Editable "yyyy-MM-dd" date lists per group. A load fills them via getDateStr, the date
     * dialog's OK replaces them, clear() swaps in empty lists, and commitScheduleData sends them.
     * The load reassigns only groups that have items, so a group without items keeps its current
     * list.
     */
    private List<String> schedualDate_A = new ArrayList<>();
    private List<String> schedualDate_B = new ArrayList<>();
    private List<String> schedualDate_C = new ArrayList<>();
    private List<String> schedualDate_Q = new ArrayList<>();
    private List<String> schedualDate_D1 = new ArrayList<>();
    private List<String> schedualDate_D2 = new ArrayList<>();
    private List<String> schedualDate_D3 = new ArrayList<>();
    private List<String> schedualDate_D4 = new ArrayList<>();
    private List<String> schedualDate_D5 = new ArrayList<>();
    private List<String> schedualDate_D6 = new ArrayList<>();
    private List<String> schedualDate_D7 = new ArrayList<>();
    /**
     * Scratch list reused for each group's dates during commit; each fill is serialized before the
     * next clear.
     */
    private List<SchedualdataModel> schedualdatamodels = new ArrayList<>();
    /**
     * Detail behind each group code, used at commit for getSchedualMonthId. Each is set only in
     * the load loop when its code appears, so once set it keeps the last detail seen for that
     * code.
     */
    private SchedualDetailModel modelA = null, modelB = null, modelC = null, modelQ = null, modelD1 = null, modelD2 = null, modelD3 = null, modelD4 = null, modelD5 = null, modelD6 = null, modelD7 = null;
    /**
     * Spinner adapter over list; getScheduleInMonth refills list with leave labels in response
     * order and then notifies the adapter.
     */
    private ArrayAdapter<String> adapter;
    private List<String> list;
    /**
     * Leave code edited by the leave row: the spinner listener sets it, and every detail processed
     * in a load resets it to "50040".
     */
    private String DType_current = null;
    /**
     * Formats dates as "yyyy-MM"; str1 and updateUi split its output on "-" into year and
     * two-digit month.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    String Months = sdf.format(new Date());
    /**
     * Current month as "yyyy-MM", captured in initViews. It is the first load key, and commit
     * checks against it decide whether times are required.
     */
    String str1 = "";

    /**
     * Starts the page on the current month, makes the eight time fields act as buttons and enables
     * every editing control. The commit action is first set INVISIBLE and then VISIBLE further
     * down, and the later call wins.
     */
    @Override protected void initViews() {
        //获取当前日期
        YY_seleceted = calendar.get(Calendar.YEAR);
        MM_seleceted = calendar.get(Calendar.MONTH);
        DD_selected = calendar.get(Calendar.DATE);
        str1 = sdf.format(new Date());
        // Example: "yyyy-03" splits into two parts, and part [1] "03" gives the title "03月排班".
        String[] data = str1.split("-");
        tvTitle.setText(data[1] + "月排班");
        tvCommit.setVisibility(View.INVISIBLE);

        list = new ArrayList<>();

        tvCommit.setOnClickListener(this);

        // TYPE_NULL keeps the soft keyboard from opening, so a tap only reaches onClick and the
        // text changes only through the time picker or a load.
        start_A.setInputType(InputType.TYPE_NULL);
        end_A.setInputType(InputType.TYPE_NULL);
        start_B.setInputType(InputType.TYPE_NULL);
        end_B.setInputType(InputType.TYPE_NULL);
        start_C.setInputType(InputType.TYPE_NULL);
        end_C.setInputType(InputType.TYPE_NULL);
        start_Q.setInputType(InputType.TYPE_NULL);
        end_Q.setInputType(InputType.TYPE_NULL);

        start_A.setOnClickListener(this);
        end_A.setOnClickListener(this);
        start_B.setOnClickListener(this);
        end_B.setOnClickListener(this);
        start_C.setOnClickListener(this);
        end_C.setOnClickListener(this);
        start_Q.setOnClickListener(this);
        end_Q.setOnClickListener(this);

        // Opens every editing control for the starting month; updateUi disables them later for
        // months outside the current and next month.
        tvCommit.setVisibility(View.VISIBLE);
        choose_A.setEnabled(true);
        choose_B.setEnabled(true);
        choose_C.setEnabled(true);
        choose_Q.setEnabled(true);
        choose_D.setEnabled(true);
        spinner.setEnabled(true);

        class_linear.setOnClickListener(this);

        choose_A.setOnClickListener(this);
        choose_B.setOnClickListener(this);
        choose_C.setOnClickListener(this);
        choose_Q.setOnClickListener(this);
        choose_D.setOnClickListener(this);
    }

    /**
     * Sets up the leave spinner, the calendar range and the time picker, and starts the first
     * load. It relies on list having been created in initViews.
     */
    @Override protected void initDatas() {
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Default leave code, matching the label the spinner shows first when the response lists
        // that code first.
        DType_current = "50040";
        // Maps the picked label to its leave code. A label matching none of the seven branches
        // leaves the previous code in place.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = list.get(position);
                if ("本休".equals(item)) {
                    DType_current = "50040";
                } else if ("调休".equals(item)) {
                    DType_current = "50050";
                } else if ("年假".equals(item)) {
                    DType_current = "50060";
                } else if ("事假".equals(item)) {
                    DType_current = "50070";
                } else if ("病假".equals(item)) {
                    DType_current = "50080";
                } else if ("婚假".equals(item)) {
                    DType_current = "50090";
                } else if ("产假".equals(item)) {
                    DType_current = "50000";
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        calendarView.setShowOtherDates(4);
        // Opens the calendar on the month after the current one: the day is set to the 16th, then
        // one month is added.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 16);
        calendar.add(Calendar.MONTH, 1);
        Log.e(TAG, "day =====" + calendar.getTime());
        calendarView.setCurrentDate(calendar.getTime());
        // Lowest browsable date: January 1 of last year (month 0 is January).
        Calendar instance1 = Calendar.getInstance();
        instance1.set(instance1.get(Calendar.YEAR) - 1,
                0,
                1);
        // Highest browsable date: December 31 of next year, so the calendar spans three calendar
        // years.
        Calendar instance2 = Calendar.getInstance();
        instance2.set(instance2.get(Calendar.YEAR) + 1,
                Calendar.DECEMBER,
                31);
        // Switches the display to whole months; the mode field's WEEKS value is not applied here.
        calendarView.state().edit()
                .setMinimumDate(instance1.getTime())
                .setMaximumDate(instance2.getTime())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        // Adds the today marker after the task's two-second wait.
        new ApiSimulatorToday().executeOnExecutor(Executors.newSingleThreadExecutor());
        calendarView.setTileWidthDp(50);
        calendarView.setTileHeightDp(38);
        // Clears any decorators before the first load; the group tasks started by the load add
        // theirs after their own two-second waits.
        calendarView.removeDecorators();
        calendarView.setDatepageChangeListener(this);
        // The first load uses str1, so its key has a zero-padded month ("yyyy-MM"), while updateUi
        // and the reload after a commit send "YY-M" without padding.
        getScheduleInMonth(str1);
        //时间选择器
        mDialogHourMinute = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setTitleStringId("选择时间")
                .setThemeColor(getResources().getColor(R.color.kcred))
                .setCallBack(this)
                .build();
    }

    /**
     * Formats picker results as 24-hour "HH:mm".
     */
    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");

    /**
     * Formats the picked instant as "HH:mm" and writes it into the field that whichTime names.
     * Example: 9:05 picked after start_B was tapped (whichTime 3) puts "09:05" into start_B.
     */
    @Override public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String date = sf.format(new Date(millseconds));
        Log.e(TAG, "onDateSet date= " + date);
        if (1 == whichTime) {
            start_A.setText(date);
        } else if (2 == whichTime) {
            end_A.setText(date);
        } else if (3 == whichTime) {
            start_B.setText(date);
        } else if (4 == whichTime) {
            end_B.setText(date);
        } else if (5 == whichTime) {
            start_C.setText(date);
        } else if (6 == whichTime) {
            end_C.setText(date);
        } else if (7 == whichTime) {
            start_Q.setText(date);
        } else if (8 == whichTime) {
            end_Q.setText(date);
        }
    }

    /**
     * Background task that waits two seconds, then marks today on the main calendar with
     * TodayEventDecorator. The result is added on the UI thread and only if the calendar view
     * still exists.
     */
    private class ApiSimulatorToday extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            // The returned list always holds exactly one day, today.
            dates.add(CalendarDay.today());
            return dates;
        }

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new TodayEventDecorator(calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Requests one month of schedule data and rebuilds every per-group list, the leave labels and
     * the calendar decorators from the answer. The item lists, label list and mSelectedDates are
     * cleared before the request, while the schedualDate_* lists and the modelA–modelD7 references
     * are not.
     */
    private void getScheduleInMonth(String Date) {
        loadingDialog.show();
        schedualDetailModels.clear();
        schedualItemModels_All.clear();
        list.clear();
        mSelectedDates.clear();
        schedualItemModels_A.clear();
        schedualItemModels_B.clear();
        schedualItemModels_C.clear();
        schedualItemModels_Q.clear();
        schedualItemModels_D1.clear();
        schedualItemModels_D2.clear();
        schedualItemModels_D3.clear();
        schedualItemModels_D4.clear();
        schedualItemModels_D5.clear();
        schedualItemModels_D6.clear();
        schedualItemModels_D7.clear();

        // Retrofit delivers the callback below asynchronously, so this method returns before any
        // list is refilled.
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        service.getScheduleInMonth(Date, new Callback<CommonModel<SchedualsModel>>() {
            @Override
            public void success(CommonModel<SchedualsModel> listCommonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Only status 200 fills data. A null detail list in a 200 answer leaves everything
                // cleared except that the dialog is dismissed.
                if (200 == status) {
                    SchedualsModel schedualsModel = listCommonModel.getContent();
                    if (null != schedualsModel.getSchedualDetail()) {

                        // First pass only reveals row Q when code "50100" is present. It calls
                        // equals on the code itself, so every detail needs a non-null code here,
                        // while the later checks use literal.equals(code).
                        for (SchedualDetailModel detailModel : schedualsModel.getSchedualDetail()) {
                            if (detailModel.getSchedualCode().equals("50100")) {
                                layoutScheduleQ.setVisibility(View.VISIBLE);
                                lineScheduleQ.setVisibility(View.VISIBLE);
                            }
                        }

                        // Second pass over the same details: the items are copied into the scratch
                        // list, then the code picks the group they update.
                        schedualDetailModels.addAll(schedualsModel.getSchedualDetail());

                        for (int i = 0; i < schedualDetailModels.size(); i++) {
                            schedualDetailModel = schedualDetailModels.get(i);
                            String SchedualCode = schedualDetailModel.getSchedualCode();
                            Log.e(TAG, "success: name=" + schedualDetailModel.getSchedualName());
                            schedualItemModels.clear();

                            if (schedualDetailModel.getSchedualItemList() != null) {
                                schedualItemModels.addAll(schedualDetailModel.getSchedualItemList());
                            }
                            // Row A: label and times come from the server; items go into the A
                            // list, and only a non-empty list adds dates and starts the A
                            // decorator task.
                            if ("50010".equals(SchedualCode)) {
                                txtScheduleA.setText(schedualDetailModel.getSchedualName());
                                modelA = schedualDetailModel;
                                schedualItemModels_A.clear();
                                schedualItemModels_A.addAll(schedualItemModels);

                                start_A.setText(schedualDetailModel.getStartTimeHH());
                                end_A.setText(schedualDetailModel.getEndTimeHH());

                                if (null != schedualItemModels_A && schedualItemModels_A.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_A);
                                    // The task is constructed now, so its field initializer copies
                                    // the A list as it stands at this point.
                                    new ApiSimulatorA().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }


                            // Row B follows the same steps as row A.
                            if ("50020".equals(SchedualCode)) {
                                txtScheduleB.setText(schedualDetailModel.getSchedualName());
                                modelB = schedualDetailModel;

                                start_B.setText(schedualDetailModel.getStartTimeHH());
                                end_B.setText(schedualDetailModel.getEndTimeHH());

                                schedualItemModels_B.clear();
                                schedualItemModels_B.addAll(schedualItemModels);
                                if (null != schedualItemModels_B && schedualItemModels_B.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_B);
                                    new ApiSimulatorB().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            // Row C follows the same steps as row A.
                            if ("50030".equals(SchedualCode)) {
                                txtScheduleC.setText(schedualDetailModel.getSchedualName());
                                modelC = schedualDetailModel;

                                start_C.setText(schedualDetailModel.getStartTimeHH());
                                end_C.setText(schedualDetailModel.getEndTimeHH());

                                schedualItemModels_C.clear();
                                schedualItemModels_C.addAll(schedualItemModels);
                                if (null != schedualItemModels_C && schedualItemModels_C.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_C);
                                    new ApiSimulatorC().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            // Row Q follows the same steps as row A; its visibility was already
                            // set in the first pass.
                            if ("50100".equals(SchedualCode)) {
                                txtScheduleQ.setText(schedualDetailModel.getSchedualName());
                                modelQ = schedualDetailModel;

                                start_Q.setText(schedualDetailModel.getStartTimeHH());
                                end_Q.setText(schedualDetailModel.getEndTimeHH());

                                schedualItemModels_Q.clear();
                                schedualItemModels_Q.addAll(schedualItemModels);
                                if (null != schedualItemModels_Q && schedualItemModels_Q.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_Q);
                                    new ApiSimulatorQ().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            // Leave groups have no times; each one appends its label to the
                            // spinner list, so the spinner offers only the leave types present in
                            // this month, in response order.
                            if ("50040".equals(SchedualCode)) {
                                modelD1 = schedualDetailModel;
                                list.add("本休");

                                schedualItemModels_D1.clear();
                                schedualItemModels_D1.addAll(schedualItemModels);
                                if (null != schedualItemModels_D1 && schedualItemModels_D1.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D1);
                                    new ApiSimulatorD1().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            if ("50050".equals(SchedualCode)) {
                                modelD2 = schedualDetailModel;
                                list.add("调休");
                                schedualItemModels_D2.clear();
                                schedualItemModels_D2.addAll(schedualItemModels);
                                if (null != schedualItemModels_D2 && schedualItemModels_D2.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D2);
                                    new ApiSimulatorD2().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            if ("50060".equals(SchedualCode)) {
                                modelD3 = schedualDetailModel;
                                list.add("年假");
                                schedualItemModels_D3.clear();
                                schedualItemModels_D3.addAll(schedualItemModels);
                                if (null != schedualItemModels_D3 && schedualItemModels_D3.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D3);
                                    new ApiSimulatorD3().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            if ("50070".equals(SchedualCode)) {
                                modelD4 = schedualDetailModel;
                                list.add("事假");
                                schedualItemModels_D4.clear();
                                schedualItemModels_D4.addAll(schedualItemModels);
                                if (null != schedualItemModels_D4 && schedualItemModels_D4.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D4);
                                    new ApiSimulatorD4().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            if ("50080".equals(SchedualCode)) {
                                modelD5 = schedualDetailModel;
                                list.add("病假");
                                schedualItemModels_D5.clear();
                                schedualItemModels_D5.addAll(schedualItemModels);
                                if (null != schedualItemModels_D5 && schedualItemModels_D5.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D5);
                                    new ApiSimulatorD5().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            if ("50090".equals(SchedualCode)) {
                                modelD6 = schedualDetailModel;
                                list.add("婚假");
                                schedualItemModels_D6.clear();
                                schedualItemModels_D6.addAll(schedualItemModels);
                                if (null != schedualItemModels_D6 && schedualItemModels_D6.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D6);
                                    new ApiSimulatorD6().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            if ("50000".equals(SchedualCode)) {
                                modelD7 = schedualDetailModel;
                                list.add("产假");
                                schedualItemModels_D7.clear();
                                schedualItemModels_D7.addAll(schedualItemModels);
                                if (null != schedualItemModels_D7 && schedualItemModels_D7.size() > 0) {
                                    schedualItemModels_All.addAll(schedualItemModels_D7);
                                    new ApiSimulatorD7().executeOnExecutor(Executors.newSingleThreadExecutor());
                                }
                            }
                            // Runs after every detail, so after a load the leave code is "50040"
                            // until the spinner reports a selection.
                            DType_current = "50040";
                            adapter.notifyDataSetChanged();
                        }
                        Log.e(TAG, "schedualItemModels_All =" + new Gson().toJson(schedualItemModels_All));
                        // Rebuilds the already-selected dates from every item of every group,
                        // duplicates included when two groups share a date.
                        mSelectedDates.clear();
                        for (int i = 0; i < schedualItemModels_All.size(); i++) {
                            String dateString = schedualItemModels_All.get(i).getDate();
                            mSelectedDates.add(dateString);
                        }
                        // Turns each group's items into editable date strings. A group that came
                        // back empty skips its assignment and keeps its current list.
                        if (null != schedualItemModels_A && schedualItemModels_A.size() > 0) {
                            schedualDate_A = getDateStr(schedualItemModels_A);
                        }
                        if (null != schedualItemModels_B && schedualItemModels_B.size() > 0) {
                            schedualDate_B = getDateStr(schedualItemModels_B);
                        }
                        if (null != schedualItemModels_C && schedualItemModels_C.size() > 0) {
                            schedualDate_C = getDateStr(schedualItemModels_C);
                        }
                        if (null != schedualItemModels_Q && schedualItemModels_Q.size() > 0) {
                            schedualDate_Q = getDateStr(schedualItemModels_Q);
                        }

                        if (null != schedualItemModels_D1 && schedualItemModels_D1.size() > 0) {
                            schedualDate_D1 = getDateStr(schedualItemModels_D1);
                        }
                        if (null != schedualItemModels_D2 && schedualItemModels_D2.size() > 0) {
                            schedualDate_D2 = getDateStr(schedualItemModels_D2);
                        }
                        if (null != schedualItemModels_D3 && schedualItemModels_D3.size() > 0) {
                            schedualDate_D3 = getDateStr(schedualItemModels_D3);
                        }
                        if (null != schedualItemModels_D4 && schedualItemModels_D4.size() > 0) {
                            schedualDate_D4 = getDateStr(schedualItemModels_D4);
                        }
                        if (null != schedualItemModels_D5 && schedualItemModels_D5.size() > 0) {
                            schedualDate_D5 = getDateStr(schedualItemModels_D5);
                        }
                        if (null != schedualItemModels_D6 && schedualItemModels_D6.size() > 0) {
                            schedualDate_D6 = getDateStr(schedualItemModels_D6);
                        }
                        if (null != schedualItemModels_D7 && schedualItemModels_D7.size() > 0) {
                            schedualDate_D7 = getDateStr(schedualItemModels_D7);
                        }
                    }
                } else if (403 == status) {
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(ScheduleActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            // Network or conversion failure: ZillaApi.dealNetError reports it, and the page keeps
            // the cleared lists.
            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });
    }

    /**
     * Parses a "yyyy-MM-dd" string at local midnight; prints the trace and returns null when the
     * text does not match.
     */
    private static Date StringToDate(String dateStr) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Today at local midnight, found by formatting now as "yyyy-MM-dd" and parsing it back. The
     * round trip drops the time of day, so before() compares whole days: an item dated yesterday
     * counts as history, one dated today does not.
     */
    private Date getNowDate() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(new Date());
        Date dateNow = null;
        try {
            dateNow = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateNow;
    }

    /**
     * Single dispatcher for the time fields, the choose buttons and the commit action, keyed on
     * view id.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {

            // Refuses to open the picker when any loaded A item lies before today. With no loaded
            // A items the picker always opens. The check uses the server items, not dates picked
            // in the dialog since the load.
            case R.id.start_A:
                whichTime = 1;
                for (int a = 0; a < schedualItemModels_A.size(); a++) {

                    if (StringToDate(schedualItemModels_A.get(a).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_A:
                whichTime = 2;
                for (int a = 0; a < schedualItemModels_A.size(); a++) {

                    if (StringToDate(schedualItemModels_A.get(a).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;


            // Both times must be filled before row A's dates can be picked; flag is set first
            // because the dialog and its OK button read it.
            case R.id.choose_A:
                flag = 1;
                startA = start_A.getText().toString().trim();
                endA = end_A.getText().toString().trim();
                String[] datatimee = str1.split("-");
                if (TextUtils.isEmpty(startA) || TextUtils.isEmpty(endA)) {
                    Util.toastMsg("请先选择时间！");

                } else {
                    showCalendar();

                }
                break;


            // Same history check as start_A, applied to the B items.
            case R.id.start_B:
                whichTime = 3;
                for (int a = 0; a < schedualItemModels_B.size(); a++) {

                    if (StringToDate(schedualItemModels_B.get(a).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_B:
                whichTime = 4;
                for (int a = 0; a < schedualItemModels_B.size(); a++) {

                    if (StringToDate(schedualItemModels_B.get(a).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;

            // Same rule as choose_A for row B.
            case R.id.choose_B:
                flag = 2;
                startB = start_B.getText().toString().trim();
                endB = end_B.getText().toString().trim();
                if (TextUtils.isEmpty(startB) || TextUtils.isEmpty(endB)) {
                    Util.toastMsg("请先选择时间！");

                } else {
                    showCalendar();

                }

                break;

            // Same history check, applied to the C items.
            case R.id.start_C:
                whichTime = 5;
                for (int c = 0; c < schedualItemModels_C.size(); c++) {

                    if (StringToDate(schedualItemModels_C.get(c).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_C:
                whichTime = 6;
                for (int c = 0; c < schedualItemModels_C.size(); c++) {

                    if (StringToDate(schedualItemModels_C.get(c).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;

            // Same rule as choose_A for row C.
            case R.id.choose_C:
                flag = 3;
                startC = start_C.getText().toString().trim();
                endC = end_C.getText().toString().trim();
                if (TextUtils.isEmpty(startC) || TextUtils.isEmpty(endC)) {
                    Util.toastMsg("请先选择时间！");

                } else {

                    showCalendar();

                }

                break;

            // Same history check, applied to the Q items.
            case R.id.start_Q:
                whichTime = 7;
                for (int c = 0; c < schedualItemModels_Q.size(); c++) {

                    if (StringToDate(schedualItemModels_Q.get(c).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;
            case R.id.end_Q:
                whichTime = 8;
                for (int c = 0; c < schedualItemModels_Q.size(); c++) {

                    if (StringToDate(schedualItemModels_Q.get(c).getDate()).before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getSupportFragmentManager(), "hour_minute");
                break;

            // Row Q uses flag 5, because 4 already selects the leave row.
            case R.id.choose_Q:
                flag = 5;
                startQ = start_Q.getText().toString().trim();
                endQ = end_Q.getText().toString().trim();
                if (TextUtils.isEmpty(startQ) || TextUtils.isEmpty(endQ)) {
                    Util.toastMsg("请先选择时间！");

                } else {

                    showCalendar();

                }

                break;


            // Leave dates need no times. Every assignment to DType_current in this class stores a
            // non-empty code, so this check stops the dialog only while the field still holds its
            // initial null.
            case R.id.choose_D:
                flag = 4;
                if (TextUtils.isEmpty(DType_current)) {
                    Util.toastMsg("请先选择时间！");

                } else {
                    showCalendar();
                }
                break;


            // Asks for confirmation only while a network connection exists. The positive button
            // starts commitScheduleData; the negative button just closes.
            case R.id.toolbar_tv_commit:
                if (NetUtil.checkNetworkConnection(getApplicationContext())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            commitScheduleData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                } else {
                    Util.toastMsg("请检查网络！");
                    return;
                }

                break;
        }
    }

    /**
     * Checks the shift times, packs every group's dates into CommitscheModel entries and sends
     * them. The request goes out only if no time check fails first.
     */
    private void commitScheduleData() {

        String yearmonth = null;

        // Builds "YYYYMM" with a zero-padded month. Example: MM_seleceted 2 gives month 3 and the
        // year followed by "03"; MM_seleceted 10 gives the year followed by "11".
        if (MM_seleceted + 1 < 10) {
            yearmonth = YY_seleceted + "0" + (MM_seleceted + 1);
        } else {
            yearmonth = "" + YY_seleceted + (MM_seleceted + 1);
        }
            startA = start_A.getText().toString().trim();
            endA = end_A.getText().toString().trim();
            String[] datatimee = str1.split("-");
            // Times are required only when the displayed month equals str1, the month at activity
            // start, and only for a group that has dates; other months skip every time check.
            if (YY_seleceted == Integer.parseInt(datatimee[0]) && MM_seleceted + 1 == Integer.parseInt(datatimee[1])) {
                if (schedualDate_A.size() > 0) {
                    if (TextUtils.isEmpty(startA) || TextUtils.isEmpty(endA)) {
                        Util.toastMsg(R.string.time_is_null);
                        return;
                    }
                }
            }
            startB = start_B.getText().toString().trim();
            endB = end_B.getText().toString().trim();
            if (YY_seleceted == Integer.parseInt(datatimee[0]) && MM_seleceted + 1 == Integer.parseInt(datatimee[1])) {
                if (schedualDate_B.size() > 0) {
                    if (TextUtils.isEmpty(startB) || TextUtils.isEmpty(endB)) {
                        Util.toastMsg(R.string.time_is_null);
                        return;
                    }
                }
            } startC = start_C.getText().toString().trim();
            endC = end_C.getText().toString().trim();
            if (YY_seleceted == Integer.parseInt(datatimee[0]) && MM_seleceted + 1 == Integer.parseInt(datatimee[1])) {
                if (schedualDate_C.size() > 0) {

                    if (TextUtils.isEmpty(startC) || TextUtils.isEmpty(endC)) {
                        Util.toastMsg(R.string.time_is_null);
                        return;
                    }
                }
            }

            startQ = start_Q.getText().toString().trim();
            endQ = end_Q.getText().toString().trim();
            if (YY_seleceted == Integer.parseInt(datatimee[0]) && MM_seleceted + 1 == Integer.parseInt(datatimee[1])) {
                if (schedualDate_Q.size() > 0) {

                    if (TextUtils.isEmpty(startQ) || TextUtils.isEmpty(endQ)) {
                        Util.toastMsg(R.string.time_is_null);
                        return;
                    }
                }
            }

            // Entries for A, B, C and Q are added only when that group's detail was loaded and
            // carry its times. The seven leave codes are always added with empty times, so the
            // list holds between 7 and 11 entries.
            commitscheModelList.clear();
            if (modelA != null) {
                startHH = startA;
                endHH = endA;
                // The scratch list is cleared and serialized right away, so each group's JSON
                // holds only its own dates. Example: two A dates produce a JSON array of two
                // SchedualdataModel objects.
                schedualdatamodels.clear();
                for (String datea : schedualDate_A) {
                    SchedualdataModel datamodel = new SchedualdataModel();
                    datamodel.setDate(datea);
                    schedualdatamodels.add(datamodel);
                }
                SchedualItemString = new Gson().toJson(schedualdatamodels);
                Log.e(TAG, "SchedualItemStringA=" + SchedualItemString);
                CommitscheModel model1 = new CommitscheModel(yearmonth, modelA.getSchedualMonthId(), "50010", startHH, endHH, SchedualItemString);
                commitscheModelList.add(model1);
            }
            if (modelB != null) {
                startHH = startB;
                endHH = endB;
                schedualdatamodels.clear();
                for (String dateb : schedualDate_B) {
                    SchedualdataModel datamodel = new SchedualdataModel();
                    datamodel.setDate(dateb);
                    schedualdatamodels.add(datamodel);
                }
                SchedualItemString = new Gson().toJson(schedualdatamodels);
                Log.e(TAG, "SchedualItemStringB=" + SchedualItemString);
                CommitscheModel model2 = new CommitscheModel(yearmonth, modelB.getSchedualMonthId(), "50020", startHH, endHH, SchedualItemString);
                commitscheModelList.add(model2);
            }
            if (modelC != null) {
                startHH = startC;
                endHH = endC;
                schedualdatamodels.clear();
                for (String datec : schedualDate_C) {
                    SchedualdataModel datamodel = new SchedualdataModel();
                    datamodel.setDate(datec);
                    schedualdatamodels.add(datamodel);
                }
                SchedualItemString = new Gson().toJson(schedualdatamodels);
                Log.e(TAG, "SchedualItemStringC=" + SchedualItemString);
                CommitscheModel model3 = new CommitscheModel(yearmonth, modelC.getSchedualMonthId(), "50030", startHH, endHH, SchedualItemString);
                commitscheModelList.add(model3);
            }

            if (modelQ != null) {
                startHH = startQ;
                endHH = endQ;
                schedualdatamodels.clear();
                for (String datec : schedualDate_Q) {
                    SchedualdataModel datamodel = new SchedualdataModel();
                    datamodel.setDate(datec);
                    schedualdatamodels.add(datamodel);
                }
                SchedualItemString = new Gson().toJson(schedualdatamodels);
                Log.e(TAG, "SchedualItemStringQ=" + SchedualItemString);
                CommitscheModel model = new CommitscheModel(yearmonth, modelQ.getSchedualMonthId(), "50100", startHH, endHH, SchedualItemString);

                commitscheModelList.add(model);
            }

            // First leave group: packed even with no dates (an empty JSON array), using month id 0
            // when no detail for its code was loaded.
            schedualdatamodels.clear();
            for (String dated1 : schedualDate_D1) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated1);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD1=" + SchedualItemString);
            int SchedualMonthId1 = 0;
            if (modelD1 != null) {
                SchedualMonthId1 = modelD1.getSchedualMonthId();
            }
            CommitscheModel model4 = new CommitscheModel(yearmonth, SchedualMonthId1, "50040", "", "", SchedualItemString);
            commitscheModelList.add(model4);

            // Leave groups D2–D7 repeat the D1 packing with their own code and date list.
            schedualdatamodels.clear();
            for (String dated2 : schedualDate_D2) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated2);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD2=" + SchedualItemString);
            int SchedualMonthId2 = 0;
            if (modelD2 != null) {
                SchedualMonthId2 = modelD2.getSchedualMonthId();
            }
            CommitscheModel model5 = new CommitscheModel(yearmonth, SchedualMonthId2, "50050", "", "", SchedualItemString);
            commitscheModelList.add(model5);
            schedualdatamodels.clear();
            for (String dated3 : schedualDate_D3) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated3);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD3=" + SchedualItemString);
            int SchedualMonthId3 = 0;
            if (modelD3 != null) {
                SchedualMonthId3 = modelD3.getSchedualMonthId();
            }
            CommitscheModel model6 = new CommitscheModel(yearmonth, SchedualMonthId3, "50060", "", "", SchedualItemString);
            commitscheModelList.add(model6);

            schedualdatamodels.clear();
            for (String dated4 : schedualDate_D4) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated4);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD4=" + SchedualItemString);
            int SchedualMonthId4 = 0;
            if (modelD4 != null) {
                SchedualMonthId4 = modelD4.getSchedualMonthId();
            }
            CommitscheModel model7 = new CommitscheModel(yearmonth, SchedualMonthId4, "50070", "", "", SchedualItemString);
            commitscheModelList.add(model7);


            schedualdatamodels.clear();
            for (String dated5 : schedualDate_D5) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated5);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD5=" + SchedualItemString);
            int SchedualMonthId5 = 0;
            if (modelD5 != null) {
                SchedualMonthId5 = modelD5.getSchedualMonthId();
            }
            CommitscheModel model8 = new CommitscheModel(yearmonth, SchedualMonthId5, "50080", "", "", SchedualItemString);
            commitscheModelList.add(model8);


            schedualdatamodels.clear();
            for (String dated6 : schedualDate_D6) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated6);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD6=" + SchedualItemString);
            int SchedualMonthId6 = 0;
            if (modelD6 != null) {
                SchedualMonthId6 = modelD6.getSchedualMonthId();
            }
            CommitscheModel model9 = new CommitscheModel(yearmonth, SchedualMonthId6, "50090", "", "", SchedualItemString);
            commitscheModelList.add(model9);

            schedualdatamodels.clear();
            for (String dated7 : schedualDate_D7) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(dated7);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e(TAG, "SchedualItemStringD7=" + SchedualItemString);
            int SchedualMonthId7 = 0;
            if (modelD7 != null) {
                SchedualMonthId7 = modelD7.getSchedualMonthId();
            }
            CommitscheModel model0 = new CommitscheModel(yearmonth, SchedualMonthId7, "50000", "", "", SchedualItemString);
            commitscheModelList.add(model0);



            // Whole list serialized as one JSON array for the request body.
            SchedualMonthString = new Gson().toJson(commitscheModelList);
            Log.e(TAG, "SchedualMonthString=" + SchedualMonthString);

            // Leaves only the today marker on the calendar during the submit; group decorators
            // return only when the reload after a 200 answer runs their tasks again.
            calendarView.removeDecorators();
            new ApiSimulatorToday().executeOnExecutor(Executors.newSingleThreadExecutor());
            Log.e(TAG, "yearMonth = " + yearmonth);
            commitSchedules(yearmonth, SchedualMonthString);
    }

    /**
     * Shows a progress dialog that outside touches cannot dismiss, posts the year-month key with
     * the JSON, and reloads the displayed month on success.
     */
    private void commitSchedules(String yearMonth, String scheduleMonthString) {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        service.commitSchedules(yearMonth, scheduleMonthString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (null != proDia) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitSchedules success: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    // Reload key without month padding, e.g. year "-3" for MM_seleceted 2, the
                    // same form updateUi sends.
                    String date = YY_seleceted + "" + "-" + (MM_seleceted + 1);
                    Log.e(TAG, "重新加载数据,并刷新页面...");
                    getScheduleInMonth(date);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(ScheduleActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (null != proDia) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Rebuilds the item lists of A, B, C and D1–D7 from the current date strings (only the date is
     * set on each item) and starts their decorator tasks; row Q is not included. The loading
     * dialog is dismissed right after the tasks are queued, before any decorator arrives.
     */
    private void reFreshPaiBanData() {
        loadingDialog.show();
        schedualItemModels_A.clear();
        if (null != schedualDate_A) {
            for (String date : schedualDate_A) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_A.add(model);
            }
        }
        schedualItemModels_B.clear();
        if (null != schedualDate_B) {
            for (String date : schedualDate_B) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_B.add(model);
            }
        }
        schedualItemModels_C.clear();
        if (null != schedualDate_C) {
            for (String date : schedualDate_C) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_C.add(model);
            }
        }
        schedualItemModels_D1.clear();
        if (null != schedualDate_D1) {
            for (String date : schedualDate_D1) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D1.add(model);
            }
        }
        schedualItemModels_D2.clear();
        if (null != schedualDate_D2) {
            for (String date : schedualDate_D2) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D2.add(model);
            }
        }
        schedualItemModels_D3.clear();
        if (null != schedualDate_D3) {
            for (String date : schedualDate_D3) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D3.add(model);
            }
        }
        schedualItemModels_D4.clear();
        if (null != schedualDate_D4) {
            for (String date : schedualDate_D4) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D4.add(model);
            }
        }
        schedualItemModels_D5.clear();
        if (null != schedualDate_D5) {
            for (String date : schedualDate_D5) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D5.add(model);
            }
        }
        schedualItemModels_D6.clear();
        if (null != schedualDate_D6) {
            for (String date : schedualDate_D6) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D6.add(model);
            }
        }
        schedualItemModels_D7.clear();
        if (null != schedualDate_D7) {
            for (String date : schedualDate_D7) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D7.add(model);
            }
        }
        new ApiSimulatorA().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorB().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorC().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD1().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD2().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD3().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD4().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD5().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD6().executeOnExecutor(Executors.newSingleThreadExecutor());
        new ApiSimulatorD7().executeOnExecutor(Executors.newSingleThreadExecutor());
        loadingDialog.dismiss();
    }

    /**
     * Opens a dialog month picker for the group selected by flag: every day of the selected month
     * can be chosen, every loaded date starts selected, and the current group's list is handed
     * over for editing. OK copies the picker's result into that group's list; Cancel discards it.
     */
    private void showCalendar() {
        // The dialog is shown before its window content is replaced, so the custom layout is set
        // on a window that already exists.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        // 设置窗口的内容页面,calendarshow.xml文件中定义view内容
        window.setContentView(R.layout.calendarshow);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 添加动画
        window.setWindowAnimations(R.style.AnimBottom);
        // Fills mDatas with every day of the selected month before it is passed to the picker
        // below.
        initData();
        Button ok = (Button) window.findViewById(R.id.true_btn);
        Button cancel = (Button) window.findViewById(R.id.cancle_btn);
        final TextView mTextSelectMonth = (TextView) window.findViewById(R.id.txt_select_month);

        // Final local picker, read later by the OK listener; it shadows the calendarView field.
        final CalendarView calendarView = (CalendarView) window.findViewById(R.id.calendarView);
        Log.e(TAG, "可选日期=" + new Gson().toJson(mDatas));
        calendarView.setOptionalDate(mDatas);
        Log.e(TAG, "已选择日期 =" + new Gson().toJson(mSelectedDates));
        calendarView.setSelectedDates(mSelectedDates);
        // Type codes passed to the picker: 1, 2 and 3 for A, B and C, 55 for Q, and 4 to 10 for
        // the leave codes in spinner order. Leave types fall through to no type when DType_current
        // matches none of them.
        if (1 == flag) {
            calendarView.setType_current(1);
            calendarView.setDatas_currentType(schedualDate_A);
        } else if (2 == flag) {
            calendarView.setType_current(2);
            calendarView.setDatas_currentType(schedualDate_B);
        } else if (3 == flag) {
            calendarView.setType_current(3);
            calendarView.setDatas_currentType(schedualDate_C);
        } else if (5 == flag) {
            calendarView.setType_current(55);
            calendarView.setDatas_currentType(schedualDate_Q);
        } else if (4 == flag) {
            if ("50040".equals(DType_current)) {
                calendarView.setType_current(4);
                calendarView.setDatas_currentType(schedualDate_D1);
            } else if ("50050".equals(DType_current)) {
                calendarView.setType_current(5);
                calendarView.setDatas_currentType(schedualDate_D2);
            } else if ("50060".equals(DType_current)) {
                calendarView.setType_current(6);
                calendarView.setDatas_currentType(schedualDate_D3);
            } else if ("50070".equals(DType_current)) {
                calendarView.setType_current(7);
                calendarView.setDatas_currentType(schedualDate_D4);
            } else if ("50080".equals(DType_current)) {
                calendarView.setType_current(8);
                calendarView.setDatas_currentType(schedualDate_D5);
            } else if ("50090".equals(DType_current)) {
                calendarView.setType_current(9);
                calendarView.setDatas_currentType(schedualDate_D6);
            } else if ("50000".equals(DType_current)) {
                calendarView.setType_current(10);
                calendarView.setDatas_currentType(schedualDate_D7);
            }
        }
        calendarView.setOnClickDate(new CalendarView.OnClickListener() {
            @Override
            public void onClickDateListener(int year, int month, int day) {
            }
        });
        Log.e(TAG, "showCalendar: calendarView.getDate()=" + calendarView.getDate());
        mTextSelectMonth.setText(calendarView.getDate());
        // Replaces the chosen group's list with the picker's getModels result. mSelectedDates and
        // the main calendar's decorators stay as they are until the next load.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    schedualDate_A.clear();
                    schedualDate_A.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =1  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 2) {
                    schedualDate_B.clear();
                    schedualDate_B.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =2  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 3) {
                    schedualDate_C.clear();
                    schedualDate_C.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =3  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    Log.e(TAG, "flag =3  schedualDate_C=" + new Gson().toJson(schedualDate_C));
                } else if (flag == 5) {
                    schedualDate_Q.clear();
                    schedualDate_Q.addAll(calendarView.getModels());
                    Log.e(TAG, "flag =5  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    Log.e(TAG, "flag =5  schedualDate_Q=" + new Gson().toJson(schedualDate_Q));
                } else if (flag == 4) {
                    if ("50040".equals(DType_current)) {
                        schedualDate_D1.clear();
                        schedualDate_D1.addAll(calendarView.getModels());
                        Log.e(TAG, "flag =4    ..D1  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50050".equals(DType_current)) {
                        schedualDate_D2.clear();
                        schedualDate_D2.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D2  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50060".equals(DType_current)) {
                        schedualDate_D3.clear();
                        schedualDate_D3.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D3  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50070".equals(DType_current)) {
                        schedualDate_D4.clear();
                        schedualDate_D4.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D4 mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50080".equals(DType_current)) {
                        schedualDate_D5.clear();
                        schedualDate_D5.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D5  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50090".equals(DType_current)) {
                        schedualDate_D6.clear();
                        schedualDate_D6.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D6  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    } else if ("50000".equals(DType_current)) {
                        schedualDate_D7.clear();
                        schedualDate_D7.addAll(calendarView.getModels());
                        Log.e(TAG, "flag = 4 .. D7  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    }
                }
                dialog.cancel();
            }

        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * Swaps every schedualDate_* field for a new empty list instead of clearing it in place, so a
     * list object already handed elsewhere keeps its old contents.
     */
    public void clear() {
        schedualDate_A = new ArrayList<>();
        schedualDate_B = new ArrayList<>();
        schedualDate_C = new ArrayList<>();
        schedualDate_Q = new ArrayList<>();
        schedualDate_D1 = new ArrayList<>();
        schedualDate_D2 = new ArrayList<>();
        schedualDate_D3 = new ArrayList<>();
        schedualDate_D4 = new ArrayList<>();
        schedualDate_D5 = new ArrayList<>();
        schedualDate_D6 = new ArrayList<>();
        schedualDate_D7 = new ArrayList<>();
    }

    private List<String> mDatas;
    /**
     * Builds one "year-month-day" string for each day of the selected month, with month and day
     * formatted by DateUtils.getNumerical. Example: MM_seleceted 1 means month 2, so the loop runs
     * from day 1 to DateUtils.MonthDays(year, 2).
     */
    private void initData() {
        mDatas = new ArrayList<>();
        int mCurYear = YY_seleceted;
        int mCurMonth = (MM_seleceted + 1);
        Log.e(TAG, "initData: mCurYear=" + mCurYear);
        Log.e(TAG, "initData: mCurMonth=" + mCurMonth);
        int days = DateUtils.MonthDays(mCurYear, mCurMonth);
        for (int i = 1; i <= days; i++) {
            String datas = String.valueOf(mCurYear) + "-" + DateUtils.getNumerical(mCurMonth) + "-" + DateUtils.getNumerical(i);
            mDatas.add(datas);
        }
    }


    /**
     * Copies each item's date string in order, keeping duplicates; an empty list gives an empty
     * result.
     */
    private ArrayList<String> getDateStr(List<SchedualItemModel> list) {
        ArrayList<String> dates = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            String dateString = list.get(i).getDate();
            dates.add(dateString);
        }

        return dates;

    }

    /**
     * Empties the date lists first so the previous month's picks cannot be sent for the new month,
     * then refreshes the page for the newly shown month.
     */
    @Override public void onDatePageSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {
        clear();
        updateUi(date);
    }

    /**
     * Records the shown month, updates the title, decides whether editing is allowed and loads
     * that month. Editing is allowed only for the current month and the next one.
     */
    private void updateUi(CalendarDay date) {
        Log.e(TAG, "date = " + date.toString());
        int YY = date.getCalendar().get(Calendar.YEAR);
        int MM = date.getCalendar().get(Calendar.MONTH) + 1;
        YY_seleceted = date.getCalendar().get(Calendar.YEAR);
        MM_seleceted = date.getCalendar().get(Calendar.MONTH);
        DD_selected = date.getCalendar().get(Calendar.DATE);
        // Pads the title month to two digits: 3 becomes "03月排班", 11 stays "11月排班".
        if(MM<10){
        tvTitle.setText("0" + MM + "月排班");
         }else {
            tvTitle.setText( MM + "月排班");
        }
        // Load key "YY-M" with no padding, e.g. year "-3".
        String dateStr2 = YY + "-" + MM;

        // Next month is found by adding one month to now and splitting its "yyyy-MM" text; year
        // and month are both compared, so from December the editable next month is January of the
        // following year.
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.MONTH, 1);
        Date lastMonth = ca.getTime();
        String[] data = sdf.format(lastMonth).split("-");
        String[] todaydata = sdf.format(new Date()).split("-");
        Log.e(TAG, "year =" + data[0] + " month =" + data[1]);

        // The next month and the current month get the same enabled state; every other month hides
        // commit and disables all fields, buttons and the spinner.
        if (YY == Integer.parseInt(data[0]) && MM == Integer.parseInt(data[1])) {
            tvCommit.setVisibility(View.VISIBLE);
            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);
            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);
            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);
            start_Q.setEnabled(true);
            end_Q.setEnabled(true);
            choose_Q.setEnabled(true);
            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        } else if (YY == Integer.parseInt(todaydata[0]) && MM == Integer.parseInt(todaydata[1])) {
            tvCommit.setVisibility(View.VISIBLE);
            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);
            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);
            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);
            start_Q.setEnabled(true);
            end_Q.setEnabled(true);
            choose_Q.setEnabled(true);
            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
            start_A.setEnabled(false);
            end_A.setEnabled(false);
            choose_A.setEnabled(false);
            start_B.setEnabled(false);
            end_B.setEnabled(false);
            choose_B.setEnabled(false);
            start_C.setEnabled(false);
            end_C.setEnabled(false);
            choose_C.setEnabled(false);
            start_Q.setEnabled(false);
            end_Q.setEnabled(false);
            choose_Q.setEnabled(false);
            choose_D.setEnabled(false);
            spinner.setEnabled(false);
        }
        // Load starts after the controls are set; its results arrive later through the Retrofit
        // callback.
        getScheduleInMonth(dateStr2);
    }


    /**
     * Decorator task for code "50000". It copies the D7 items when constructed, waits two seconds
     * off the UI thread, turns each "yyyy-MM-dd" date into a CalendarDay and adds a SchelDecorator
     * labelled "产假".
     */
    private class ApiSimulatorD7 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD7 = new ArrayList<>(schedualItemModels_D7);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // A date that fails to parse is printed and skipped, so the decorator covers only the
            // readable dates.
            for (int i = 0; i < itemsD7.size(); i++) {
                String dateString = itemsD7.get(i).getDate();
                try {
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

        /**
         * Runs on the UI thread and only decorates while the calendar view exists.
         */
        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("产假", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for code "50090", built like the D7 task from a copy of the D6 items,
     * labelled "婚假".
     */
    private class ApiSimulatorD6 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD6 = new ArrayList<>(schedualItemModels_D6);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsD6.size(); i++) {
                String dateString = itemsD6.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("婚假", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for code "50080", built from a copy of the D5 items, labelled "病假".
     */
    private class ApiSimulatorD5 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD5 = new ArrayList<>(schedualItemModels_D5);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsD5.size(); i++) {
                String dateString = itemsD5.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("病假", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for code "50070", built from a copy of the D4 items, labelled "事假".
     */
    private class ApiSimulatorD4 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD4 = new ArrayList<>(schedualItemModels_D4);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsD4.size(); i++) {
                String dateString = itemsD4.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("事假", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for code "50060", built from a copy of the D3 items, labelled "年假".
     */
    private class ApiSimulatorD3 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD3 = new ArrayList<>(schedualItemModels_D3);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsD3.size(); i++) {
                String dateString = itemsD3.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("年假", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for code "50050", built from a copy of the D2 items, labelled "调休".
     */
    private class ApiSimulatorD2 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD2 = new ArrayList<>(schedualItemModels_D2);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsD2.size(); i++) {
                String dateString = itemsD2.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("调休", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for code "50040", built from a copy of the D1 items, labelled "本休".
     */
    private class ApiSimulatorD1 extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsD1 = new ArrayList<>(schedualItemModels_D1);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsD1.size(); i++) {
                String dateString = itemsD1.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator("本休", calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for row Q, built from a copy of the Q items. Its label is read from the Q
     * name field when the result is posted, two seconds after the load set that name.
     */
    private class ApiSimulatorQ extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsQ = new ArrayList<>(schedualItemModels_Q);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            for (int i = 0; i < itemsQ.size(); i++) {
                String dateString = itemsQ.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                // Uses the schedule name shown in row Q at posting time, not a fixed label.
                calendarView.addDecorator(new SchelDecorator(txtScheduleQ.getText().toString(), calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for row C, built from a copy of the C items; labelled with the C name field's
     * text at posting time.
     */
    private class ApiSimulatorC extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsC = new ArrayList<>(schedualItemModels_C);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsC.size(); i++) {
                String dateString = itemsC.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator(txtScheduleC.getText().toString(), calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for row B, built from a copy of the B items; labelled with the B name field's
     * text at posting time.
     */
    private class ApiSimulatorB extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsB = new ArrayList<>(schedualItemModels_B);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsB.size(); i++) {
                String dateString = itemsB.get(i).getDate();
                try {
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

        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator(txtScheduleB.getText().toString(), calendarDays, getApplicationContext()));
            }
        }
    }

    /**
     * Decorator task for row A, built from a copy of the A items; labelled with the A name field's
     * text at posting time.
     */
    private class ApiSimulatorA extends AsyncTask<Void, Void, List<CalendarDay>> {
        private final List<SchedualItemModel> itemsA = new ArrayList<>(schedualItemModels_A);

        @Override protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);
            ArrayList<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Unparseable dates are printed and left out.
            for (int i = 0; i < itemsA.size(); i++) {
                String dateString = itemsA.get(i).getDate();
                try {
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

        /**
         * Runs on the UI thread after the wait and adds the A marks only while the calendar view
         * exists.
         */
        @Override protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);

            if (calendarView != null) {
                calendarView.addDecorator(new SchelDecorator(txtScheduleA.getText().toString(), calendarDays, getApplicationContext()));
            }
        }
    }

}
