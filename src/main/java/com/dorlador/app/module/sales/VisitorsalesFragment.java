/*
 * Runs a monthly shift-scheduling screen. It loads one month's schedule from VisitorPlanService,
 * sorts the details by schedule code into ten groups, lets the user edit each group's times and
 * dates, and posts the whole month back. Three groups (50010, 50020, 50030) carry a start and end
 * time, set through one shared hour-minute picker. Seven more (50040 to 50090, and 50000) carry
 * only dates and are reached through the spinner. Each group keeps an item list from the server
 * and a parallel list of date strings, and one background task per group turns its item list into
 * marks on the month calendar. Paging the calendar empties the date lists, reloads that month and
 * allows editing only for the current and next month; a commit builds one entry per group,
 * serialises them with Gson and reloads on success.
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
import android.view.ViewGroup;
import android.view.Window;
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
import com.dorlador.app.common.BaseFragment;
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

@InjectLayout(R.layout.fragment_visitorsales)
public class VisitorsalesFragment extends BaseFragment implements View.OnClickListener, OnDatePageChangeListener, OnDateSetListener {

    private static final String TAG = "paiban";
    /**
     * Month calendar on the main screen. It is the only target of the decorators added by the
     * ApiSimulator tasks, and its page changes drive reloading through onDatePageSelected.
     */
    @InjectView(R.id.calendarView3)
    MaterialCalendarView widget;


    @InjectView(R.id.ttitle)
    TextView ttitle;

    /**
     * Start and end time fields of the three timed groups. initViews gives them TYPE_NULL input so
     * no keyboard opens. Their text is written only by a month load or by onDateSet, and
     * commitsche reads it back when building the payload.
     */
    @InjectView(R.id.start_A)
    EditText start_A;
    @InjectView(R.id.end_A)
    EditText end_A;
    /**
     * The choose_ views open the date dialog for group A, B or C, or for the untimed group
     * selected in the spinner. Each click sets flag before showcalendar runs.
     */
    @InjectView(R.id.choose_A)
    TextView choose_A;
    @InjectView(R.id.start_B)
    EditText start_B;
    @InjectView(R.id.end_B)
    EditText end_B;
    @InjectView(R.id.choose_B)
    TextView choose_B;
    @InjectView(R.id.start_C)
    EditText start_C;
    @InjectView(R.id.end_C)
    EditText end_C;
    @InjectView(R.id.choose_C)
    TextView choose_C;
    @InjectView(R.id.choose_D)
    TextView choose_D;


    /**
     * Chooses which untimed group choose_D edits. Its listener in initDatas turns the selected
     * label into DType_current.
     */
    @InjectView(R.id.spinner)
    Spinner spinner;


    @InjectView(R.id.commit_tv)
    TextView commit_tv;
    /**
     * A tap on this layout toggles the month calendar between week and month display in onClick.
     */
    @InjectView(R.id.class_linear)
    LinearLayout class_linear;
    /**
     * Spinner labels. They are filled in initViews and wrapped by the adapter in initDatas, so
     * initViews must run before initDatas.
     */
    private List<String> list;
    /**
     * Set by the six time-field clicks: 1 and 2 are start and end of A, 3 and 4 are those of B, 5
     * and 6 are those of C. onDateSet reads it to choose which field receives the picked time, and
     * a value of 0 writes to no field.
     */
    private int whichTime = 0; //点击了哪一个栏目的时间的button
    /**
     * Records which choose_ view opened the date dialog: 1, 2 or 3 for A, B or C, and 4 for the
     * spinner group. The dialog's OK handler reads it to choose the date list to overwrite.
     */
    private int flag = 0;  //A、B、C是否点击
    /**
     * Rebuilt on each commit with one entry per group, then serialised as the month payload.
     */
    private List<CommitscheModel> commitscheModelList = new ArrayList<CommitscheModel>();

    /**
     * Progress dialog shown by update while the commit request runs. A new one is created on each
     * call.
     */
    private ProgressDialog proDia;

    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    private List<SchedulModel> schedulModels = new ArrayList<>();

    /**
     * Tracks the display mode chosen through the class_linear toggle. onClick decides the next
     * mode from this field, not from the widget's state.
     */
    private CalendarMode mode = CalendarMode.WEEKS;
    /**
     * The detail currently being sorted in the load loop, reassigned for each entry.
     */
    private SchedualDetailModel schedualDetailModel = null;
    /**
     * Every date of every group from the last load. It is handed to the date dialog as
     * already-selected days, and only getSchedualInMonth fills it.
     */
    ArrayList<String> mSelectedDates = new ArrayList<String>();

    private String emptyText = "";
    /**
     * Trimmed copies of the time fields, refreshed from the EditTexts by the choose_ clicks and by
     * commitsche. startHH and endHH hold the pair for the entry commitsche is currently building.
     */
    private String startA = "";
    private String endA = "";
    private String startB = "";
    private String endB = "";
    private String startC = "";
    private String endC = "";
    private String startHH = "";
    private String endHH = "";
    /**
     * Raw detail entries of the last loaded month, cleared at the start of each load.
     */
    private List<SchedualDetailModel> schedualDetailModels = new ArrayList<SchedualDetailModel>();
    /**
     * Scratch list reused for each detail in the load loop. It is cleared, filled from that
     * detail, then copied into the matching group list with addAll, so no group list holds a
     * reference to it.
     */
    private List<SchedualItemModel> schedualItemModels = new ArrayList<SchedualItemModel>();
    /**
     * Per-group item lists. A to C belong to the timed codes 50010 to 50030, and D1 to D7 to
     * 50040, 50050, 50060, 50070, 50080, 50090 and 50000. Each ApiSimulator task reads exactly one
     * of these lists to draw marks, and reFreshPaiBanData can rebuild them from the date lists.
     */
    private List<SchedualItemModel> schedualItemModels_A = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_B = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_C = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D1 = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D2 = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D3 = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D4 = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D5 = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D6 = new ArrayList<SchedualItemModel>();
    private List<SchedualItemModel> schedualItemModels_D7 = new ArrayList<SchedualItemModel>();
    /**
     * Union of all group items from the last load, used only to fill mSelectedDates.
     */
    private List<SchedualItemModel> schedualItemModels_All = new ArrayList<SchedualItemModel>();
    /**
     * Per-group date strings, the editable side of each group. After a load they are filled from
     * the item lists, the date dialog's OK button overwrites them, clear empties them on a page
     * change, and commitsche reads them to build the payload.
     */
    private List<String> schedualDate_A = new ArrayList<String>();
    private List<String> schedualDate_B = new ArrayList<String>();
    private List<String> schedualDate_C = new ArrayList<String>();
    private List<String> schedualDate_D1 = new ArrayList<String>();
    private List<String> schedualDate_D2 = new ArrayList<String>();
    private List<String> schedualDate_D3 = new ArrayList<String>();
    private List<String> schedualDate_D4 = new ArrayList<String>();
    private List<String> schedualDate_D5 = new ArrayList<String>();
    private List<String> schedualDate_D6 = new ArrayList<String>();
    private List<String> schedualDate_D7 = new ArrayList<String>();
    /**
     * Scratch list for one group's dates during commitsche. It is cleared before each group and
     * serialised into SchedualItemString.
     */
    private List<SchedualdataModel> schedualdatamodels = new ArrayList<SchedualdataModel>();

    private String SchedualItemString;

    /**
     * Last detail received for each code. commitsche sends a timed group only when its model is
     * set. It always sends the untimed groups, using month id 0 when their model is null.
     */
    private SchedualDetailModel modelA = null;
    private SchedualDetailModel modelB = null;
    private SchedualDetailModel modelC = null;
    private SchedualDetailModel modelD1 = null;
    private SchedualDetailModel modelD2 = null;
    private SchedualDetailModel modelD3 = null;
    private SchedualDetailModel modelD4 = null;
    private SchedualDetailModel modelD5 = null;
    private SchedualDetailModel modelD6 = null;
    private SchedualDetailModel modelD7 = null;
    /**
     * JSON of commitscheModelList, sent by update.
     */
    private String SchedualMonthString;
    /**
     * Code of the untimed group chosen in the spinner. initDatas sets it to 50040 before any
     * selection, so choose_D has a target from the start.
     */
    private String DType_current = null;
    /**
     * Static, so it is created once when the class loads. initViews reads year, month and day from
     * this single instance, not from a new Calendar on each call.
     */
    static Calendar calendar = Calendar.getInstance();
    /**
     * Year, zero-based month and day of the month being viewed. As static fields they are shared
     * by every instance of the fragment. initViews sets them from calendar and updateUi from the
     * paged date, and commitsche, update and initData derive their month strings from them.
     */
    public static int YY_seleceted;//当前年
    public static int MM_seleceted;//当前月
    public static int DD_selected;//当前日
    /**
     * Year-month formatter. initViews and updateUi split its output on the hyphen into a year part
     * and a month part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    String Months = sdf.format(new Date());
    /**
     * Year-month string taken in initViews. Its month part drives the title, the first load and
     * the required-time check in commitsche.
     */
    String currentDateStr = "";

    /**
     * Injected through LifeCircleInject. It is shown while a month loads and dismissed first thing
     * in both load callbacks.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private static boolean needUpdate = false;


    /**
     * Fills the static date fields, sets the title from the month part of currentDateStr, adds the
     * spinner labels and routes clicks on every control to onClick. The time fields get TYPE_NULL
     * input, so tapping one goes through onClick to the picker instead of a keyboard. For example,
     * a currentDateStr whose month part is 07 splits into two parts, and the title text begins
     * with 07.
     */
    @Override
    protected void initViews() {
        YY_seleceted = calendar.get(Calendar.YEAR);//当前年
        MM_seleceted = calendar.get(Calendar.MONTH);//当前月
        DD_selected = calendar.get(Calendar.DATE);//当前日
        currentDateStr = sdf.format(new Date());

        String[] data = currentDateStr.split("-");
        ttitle.setText(data[1] + "月排班");
        commit_tv.setVisibility(View.INVISIBLE);
        list = new ArrayList<>();
        list.add("本休");
        list.add("调休");
        list.add("年假");
        list.add("事假");
        list.add("病假");
        list.add("婚假");
        list.add("产假");

        commit_tv.setOnClickListener(this);

        start_A.setInputType(InputType.TYPE_NULL);
        end_A.setInputType(InputType.TYPE_NULL);
        start_B.setInputType(InputType.TYPE_NULL);
        end_B.setInputType(InputType.TYPE_NULL);
        start_C.setInputType(InputType.TYPE_NULL);
        end_C.setInputType(InputType.TYPE_NULL);

        start_A.setOnClickListener(this);
        end_A.setOnClickListener(this);
        start_B.setOnClickListener(this);
        end_B.setOnClickListener(this);
        start_C.setOnClickListener(this);
        end_C.setOnClickListener(this);

        commit_tv.setVisibility(View.VISIBLE);

        choose_A.setEnabled(true);//可以点击
        choose_B.setEnabled(true);
        choose_C.setEnabled(true);
        choose_D.setEnabled(true);
        spinner.setEnabled(true);

        class_linear.setOnClickListener(this);
        choose_A.setOnClickListener(this);
        choose_B.setOnClickListener(this);
        choose_C.setOnClickListener(this);
        choose_D.setOnClickListener(this);
    }

    /**
     * Binds the spinner, configures the calendar widget and its range, starts the first month load
     * and builds the time picker. It uses list, so initViews must already have run. The time
     * fields can show a picker only after this method has built mDialogHourMinute.
     */
    @Override
    protected void initDatas() {

        //将可选内容与ArrayAdapter连接起来
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);

        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        // This default matches the first spinner entry, so DType_current has a value even if
        // onItemSelected never fires.
        DType_current = "50040";

        //添加事件Spinner事件监听
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Maps the label at the chosen position to its code by comparing the trimmed label
            // with each of the seven entries added in initViews. A label outside those entries
            // leaves DType_current unchanged. Position 0 gives 50040 and position 6 gives 50000.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String selected = adapter.getItem(position);
                String item = selected.trim();
                if ("本休".equals(item) == true) {
                    DType_current = "50040";
                } else if ("调休".equals(item) == true) {
                    DType_current = "50050";
                } else if ("年假".equals(item) == true) {
                    DType_current = "50060";
                } else if ("事假".equals(item) == true) {
                    DType_current = "50070";
                } else if ("病假".equals(item) == true) {
                    DType_current = "50080";
                } else if ("婚假".equals(item) == true) {
                    DType_current = "50090";
                } else if ("产假".equals(item) == true) {
                    DType_current = "50000";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        widget.setShowOtherDates(7);
        // Opens the calendar on the 16th of next month. The day is set first and then one month is
        // added, so in December the year rolls over to January of the next year.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, 16);
        instance.add(Calendar.MONTH, 1);

        Log.i(TAG, "day =====" + instance.getTime());
        widget.setCurrentDate(instance.getTime());

        //可选范围：去年1月1日至明年12月31日
        Calendar instance1 = Calendar.getInstance();
        instance1.set(instance1.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
        Calendar instance2 = Calendar.getInstance();
        instance2.set(instance2.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);

        // Minimum and maximum bound the paging range. The display mode set here stays in effect
        // until class_linear is tapped.
        widget.state().edit()
                .setMinimumDate(instance1.getTime())
                .setMaximumDate(instance2.getTime())
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        widget.setTileWidthDp(50);
        widget.setTileHeightDp(38);
        // Clears any marks before the page listener is attached. Marks come back only through the
        // ApiSimulator tasks that the load starts.
        widget.removeDecorators();
        widget.setDatepageChangeListener(this);


        // The first load uses the zero-padded year-month string from initViews. updateUi and
        // update build their month without padding.
        getSchedualInMonth(currentDateStr);

        // One hour-minute picker is shared by all six time fields. Its callback is onDateSet,
        // which routes the result by whichTime.
        mDialogHourMinute = new TimePickerDialog.Builder()
                .setType(Type.HOURS_MINS)
                .setThemeColor(getResources().getColor(R.color.kcred))
                .setCallBack(this)
                .build();
    }


    private WheelView hour;
    private WheelView mins;
    /**
     * Every day of the viewed month as text. initData rebuilds it each time the date dialog opens,
     * and it is passed as the dialog's optional dates.
     */
    private List<String> mDatas;
    TimePickerDialog mDialogHourMinute;

    /**
     * Formats the picked instant as HH:mm and writes it into the time field selected by whichTime.
     * Only hours and minutes reach the field, because the format drops the date part of
     * millseconds.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String text = getDateToString(millseconds);
        Log.i("Time", "lala= " + text);

        if (1 == whichTime) {
            start_A.setText(text);
        } else if (2 == whichTime) {
            end_A.setText(text);
        } else if (3 == whichTime) {
            start_B.setText(text);
        } else if (4 == whichTime) {
            end_B.setText(text);
        } else if (5 == whichTime) {
            start_C.setText(text);
        } else if (6 == whichTime) {
            end_C.setText(text);
        }
    }

    /**
     * Holds today's midnight as computed by the last getNowDate call.
     */
    private Date date_now;
    /**
     * Hour-minute formatter for picked times, using the device's default time zone.
     */
    SimpleDateFormat sf = new SimpleDateFormat("HH:mm");

    /**
     * For example, an instant at 7:05 in the morning local time becomes 07:05, and 7:05 in the
     * evening becomes 19:05.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Loads one month of schedules and spreads them across the group lists, the time fields and
     * the calendar marks. It clears the item lists and then sends the request. On status 200 it
     * sorts each detail by code, starts one marking task per non-empty group, collects all dates
     * into mSelectedDates and copies each non-empty group's dates into its schedualDate list. A
     * group that comes back empty keeps its old date list, which is why onDatePageSelected empties
     * the lists first.
     */
    private void getSchedualInMonth(String Date) {
        loadingDialog.show();
        // Only the item lists are cleared here. The schedualDate lists and the stored models keep
        // their contents until they are overwritten.
        schedualDetailModels.clear();
        schedualItemModels_All.clear();

        mSelectedDates.clear();

        schedualItemModels_A.clear();
        schedualItemModels_B.clear();
        schedualItemModels_C.clear();
        schedualItemModels_D1.clear();
        schedualItemModels_D2.clear();
        schedualItemModels_D3.clear();
        schedualItemModels_D4.clear();
        schedualItemModels_D5.clear();
        schedualItemModels_D6.clear();
        schedualItemModels_D7.clear();


        // Retrofit 1 style callback; on Android, success and failure run on the main thread, so
        // the views can be set directly inside them.
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        service.getScheduleInMonth(Date, new Callback<CommonModel<SchedualsModel>>() {
            @Override
            public void success(CommonModel<SchedualsModel> listCommonModel, Response response) {
                loadingDialog.dismiss();
                Log.i("schedulmodel", new Gson().toJson(listCommonModel.getContent()));
                // Only status 200 changes data. 403 opens the login screen and closes the host
                // activity, 500 and 201 show the server message, and any other status is ignored.
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    SchedualsModel schedualsModel = listCommonModel.getContent();
                    // A null detail list leaves every list empty from the clearing above and
                    // starts no marking task.
                    if (schedualsModel.getSchedualDetail() != null) {

                        schedualDetailModels.addAll(schedualsModel.getSchedualDetail()) ;

                        int i;
                        // Codes are checked with separate if statements, so each detail lands in
                        // at most one group and a detail with an unlisted code is skipped. If two
                        // details share a code, the later one replaces the model and the group
                        // list, but the All list keeps both and two marking tasks start.
                        for (i = 0; i < schedualDetailModels.size(); i++) {
                            schedualDetailModel = schedualDetailModels.get(i);
                            String code = schedualDetailModel.getSchedualCode();
                            // Cleared for each detail. The null check below leaves it empty for a
                            // detail without items, so that group ends up empty.
                            schedualItemModels.clear();

                            if (schedualDetailModel.getSchedualItemList() != null) {
                                schedualItemModels.addAll(schedualDetailModel.getSchedualItemList());
                            }
                            if ("50010".equals(code)) {
                                modelA = schedualDetailModel;
                                Log.i("A", new Gson().toJson(schedualItemModels));
                                schedualItemModels_A.clear();
                                schedualItemModels_A.addAll(schedualItemModels);
                                // The time fields of the timed groups are overwritten from the
                                // server on every load, including any time picked but not yet
                                // committed.
                                start_A.setText(schedualDetailModel.getStartTimeHH());
                                end_A.setText(schedualDetailModel.getEndTimeHH());
                                if(schedualItemModels_A != null && schedualItemModels_A.size()>0){
                                    Log.i("paiban","schedualItemModels_A = "+new Gson().toJson(schedualItemModels_A));
                                    schedualItemModels_All.addAll(schedualItemModels_A);
                                    // Each marking task gets its own single-thread executor, so
                                    // the groups' tasks run side by side instead of waiting in
                                    // line on AsyncTask's shared serial executor. Each task reads
                                    // its group list after a two-second pause.
                                    new ApiSimulatorA().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }

                            }
                            if ("50020".equals(code)) {
                                modelB = schedualDetailModel;
                                start_B.setText(schedualDetailModel.getStartTimeHH());
                                end_B.setText(schedualDetailModel.getEndTimeHH());
                                schedualItemModels_B.clear();
                                schedualItemModels_B.addAll(schedualItemModels);
                                Log.i("B", new Gson().toJson(schedualItemModels_B));
                                if(schedualItemModels_B != null && schedualItemModels_B.size()>0){
                                    Log.i("paiban","schedualItemModels_B = "+new Gson().toJson(schedualItemModels_B));
                                    schedualItemModels_All.addAll(schedualItemModels_B);
                                    new ApiSimulatorB().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50030".equals(code)) {
                                modelC = schedualDetailModel;
                                start_C.setText(schedualDetailModel.getStartTimeHH());
                                end_C.setText(schedualDetailModel.getEndTimeHH());
                                schedualItemModels_C.clear();
                                schedualItemModels_C.addAll(schedualItemModels);
                                for(int j=0;j<schedualItemModels_C.size();j++) {}
                                if(schedualItemModels_C != null && schedualItemModels_C.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_C);
                                    new ApiSimulatorC().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50040".equals(code)) {
                                modelD1 = schedualDetailModel;
                                schedualItemModels_D1.clear();
                                schedualItemModels_D1.addAll(schedualItemModels);
                                if(schedualItemModels_D1 != null && schedualItemModels_D1.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D1);
                                    new ApiSimulatorD1().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50050".equals(code)) {
                                modelD2 = schedualDetailModel;
                                schedualItemModels_D2.clear();
                                schedualItemModels_D2.addAll(schedualItemModels);
                                if(schedualItemModels_D2 != null && schedualItemModels_D2.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D2);
                                    new ApiSimulatorD2().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50060".equals(code)) {
                                modelD3 = schedualDetailModel;
                                schedualItemModels_D3.clear();
                                schedualItemModels_D3.addAll(schedualItemModels);
                                if(schedualItemModels_D3 != null && schedualItemModels_D3.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D3);
                                    new ApiSimulatorD3().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50070".equals(code)) {
                                modelD4 = schedualDetailModel;
                                schedualItemModels_D4.clear();
                                schedualItemModels_D4.addAll(schedualItemModels);
                                if(schedualItemModels_D4 != null && schedualItemModels_D4.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D4);
                                    new ApiSimulatorD4().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50080".equals(code)) {
                                modelD5 = schedualDetailModel;
                                schedualItemModels_D5.clear();
                                schedualItemModels_D5.addAll(schedualItemModels);
                                if(schedualItemModels_D5 != null && schedualItemModels_D5.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D5);
                                    new ApiSimulatorD5().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50090".equals(code)) {
                                modelD6 = schedualDetailModel;
                                schedualItemModels_D6.clear();
                                schedualItemModels_D6.addAll(schedualItemModels);
                                if(schedualItemModels_D6 != null && schedualItemModels_D6.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D6);
                                    new ApiSimulatorD6().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                            if ("50000".equals(code)) {
                                modelD7 = schedualDetailModel;
                                schedualItemModels_D7.clear();
                                schedualItemModels_D7.addAll(schedualItemModels);
                                if(schedualItemModels_D7 != null && schedualItemModels_D7.size()>0){
                                    schedualItemModels_All.addAll(schedualItemModels_D7);
                                    new ApiSimulatorD7().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
                                }
                            }
                        }
                        Log.i("paiban", "lalalall   schedualItemModels_All =" + new Gson().toJson(schedualItemModels_All));
                        // Rebuilt from the All list so the date dialog shows every group's days as
                        // already taken.
                        mSelectedDates.clear();
                        for(i=0; i < schedualItemModels_All.size(); i++){
                            String dateString = schedualItemModels_All.get(i).getDate();
                            mSelectedDates.add(dateString);
                        }

                        // The group lists were cleared at the start, so a non-empty one here holds
                        // only this load's items. getDateStr returns a new list, which replaces
                        // the old reference.
                        if (schedualItemModels_A != null && schedualItemModels_A.size() > 0) {
                            schedualDate_A = getDateStr(schedualItemModels_A);
                        }
                        if (schedualItemModels_B != null && schedualItemModels_B.size() > 0) {
                            schedualDate_B = getDateStr(schedualItemModels_B);
                        }
                        if (schedualItemModels_C != null && schedualItemModels_C.size() > 0) {
                            schedualDate_C = getDateStr(schedualItemModels_C);
                        }
                        if (schedualItemModels_D1 != null && schedualItemModels_D1.size() > 0) {
                            schedualDate_D1 = getDateStr(schedualItemModels_D1);
                        }
                        if (schedualItemModels_D2 != null && schedualItemModels_D2.size() > 0) {
                            schedualDate_D2 = getDateStr(schedualItemModels_D2);
                        }
                        if (schedualItemModels_D3 != null && schedualItemModels_D3.size() > 0) {
                            schedualDate_D3 = getDateStr(schedualItemModels_D3);
                        }
                        if (schedualItemModels_D4 != null && schedualItemModels_D4.size() > 0) {
                            schedualDate_D4 = getDateStr(schedualItemModels_D4);
                        }
                        if (schedualItemModels_D5 != null && schedualItemModels_D5.size() > 0) {
                            schedualDate_D5 = getDateStr(schedualItemModels_D5);
                        }
                        if (schedualItemModels_D6 != null && schedualItemModels_D6.size() > 0) {
                            schedualDate_D6 = getDateStr(schedualItemModels_D6);
                        }
                        if (schedualItemModels_D7 != null && schedualItemModels_D7.size() > 0) {
                            schedualDate_D7 = getDateStr(schedualItemModels_D7);
                        }

                    }
                } else if (403 == status) {
                    // The login screen is started before the host activity finishes, so login
                    // remains the visible screen.
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else if (500 == status) {
                    // 500 and 201 only show the server's message, leaving the lists as this load
                    // left them.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and conversion errors go to ZillaApi.dealNetError. The item lists stay
                // as cleared above, so no marking task starts for this month.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * Parses a yyyy-MM-dd string to local midnight. When the text does not parse, it prints the
     * stack trace and returns null. For example, a string whose day is 05 gives that day at 00:00.
     */
    private static Date StringToDate(String dateStr) {
        Date date = null;
        String formatStr = "yyyy-MM-dd";
        DateFormat sdf = new SimpleDateFormat(formatStr);
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats now as yyyy-MM-dd and parses it back, which drops the time of day, so today's date
     * compares equal to a parsed date for today. The result is also stored in date_now, and if
     * parsing fails the previous date_now is returned.
     */
    private Date getNowDate() {
        String formatStr = "yyyy-MM-dd";
        DateFormat sdf = new SimpleDateFormat(formatStr);
        String dateStr = sdf.format(new Date());
        try {
            date_now = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("leave", "now time = " + date_now);
        return date_now;
    }

    /**
     * Single dispatcher for every control set up in initViews. A time field records whichTime,
     * refuses editing when any date of its group lies before today, and otherwise shows the shared
     * picker. A choose_ view records flag and opens the date dialog. commit_tv asks for
     * confirmation and then runs commitsche.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.class_linear:
                //每周一次显示
                if (mode.equals(CalendarMode.MONTHS)) {
                    // The mode field decides the next mode, so each branch changes the field
                    // together with the widget state.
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
                break;
            case R.id.start_A:
                whichTime = 1;
                // A date equal to today is not before today's midnight, so a group whose earliest
                // date is today can still be edited. A single earlier date anywhere in the group
                // blocks both time fields of that group.
                for (int i = 0; i < schedualItemModels_A.size(); i++) {
                    Date date = StringToDate(schedualItemModels_A.get(i).getDate());
                    if (date.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                // The tag names the picker in the fragment manager; all six fields reuse the same
                // tag and the same dialog instance.
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.end_A:
                whichTime = 2;
                for (int i = 0; i < schedualItemModels_A.size(); i++) {
                    Date date = StringToDate(schedualItemModels_A.get(i).getDate());
                    if (date.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.choose_A:

                flag = 1;
                startA = start_A.getText().toString().trim();
                endA = end_A.getText().toString().trim();
                String[] data = currentDateStr.split("-");
                // Both times must be present before dates can be chosen, so a timed group cannot
                // gain days without a start and an end.
                if (TextUtils.isEmpty(startA) || TextUtils.isEmpty(endA)) {
                    Util.toastMsg("请先选择时间！");
                } else {
                    showcalendar();
                }
                break;
            case R.id.start_B:
                // Same check as group A, against group B's item dates.
                whichTime = 3;
                for (int i = 0; i < schedualItemModels_B.size(); i++) {
                    Date date = StringToDate(schedualItemModels_B.get(i).getDate());
                    if (date.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.end_B:
                whichTime = 4;
                for (int i = 0; i < schedualItemModels_B.size(); i++) {
                    Date date = StringToDate(schedualItemModels_B.get(i).getDate());
                    if (date.before(getNowDate())) {
                        Util.toastMsg("无法修改历史时间！");
                        return;
                    }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.choose_B:
                flag = 2;
                startB = start_B.getText().toString().trim();
                endB = end_B.getText().toString().trim();
                String[] data1 = currentDateStr.split("-");
                // Group B needs its own start and end before its dates can be picked.
                if (TextUtils.isEmpty(startB) || TextUtils.isEmpty(endB)) {
                    Util.toastMsg("请先选择时间！");
                } else {
                    showcalendar();
                }
                break;
            case R.id.start_C:
                // Same check as group A, against group C's item dates.
                whichTime = 5;
                for (int i = 0; i < schedualItemModels_C.size(); i++) {
                    Date date = StringToDate(schedualItemModels_C.get(i).getDate());
                        if (date.before(getNowDate())) {
                            Util.toastMsg("无法修改历史时间！");
                            return;
                        }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.end_C:
                whichTime = 6;
                for (int i = 0; i < schedualItemModels_C.size(); i++) {
                    Date date = StringToDate(schedualItemModels_C.get(i).getDate());
                        if (date.before(getNowDate())) {
                            Util.toastMsg("无法修改历史时间！");
                            return;
                        }
                }
                mDialogHourMinute.show(getFragmentManager(), "hour_minute");
                break;
            case R.id.choose_C:
                flag = 3;
                startC = start_C.getText().toString().trim();
                endC = end_C.getText().toString().trim();
                String[] data2 = currentDateStr.split("-");

                // Group C needs its own start and end before its dates can be picked.
                if (TextUtils.isEmpty(startC) || TextUtils.isEmpty(endC)) {
                    Util.toastMsg("请先选择时间！");
                } else {
                    showcalendar();
                }
                break;
            case R.id.choose_D:
                flag = 4;

                // DType_current is assigned in initDatas before any click, so this check passes as
                // long as that default stays in place. The dialog then edits whichever untimed
                // group the spinner currently selects.
                if (TextUtils.isEmpty(DType_current)) {
                    Util.toastMsg("请先选择时间！");
                } else {
                    if ("50040".equals(DType_current)) {

                    } else if ("50050".equals(DType_current)) {

                    } else if ("50050".equals(DType_current)) {

                    }
                    showcalendar();
                }
                break;
            case R.id.commit_tv:
                // The network check happens before the confirmation dialog, and commitsche runs
                // only from the positive button.
                if (NetUtil.checkNetworkConnection(getActivity())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitsche();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                } else {
                    Util.toastMsg("请检查网络！");
                }
                break;
        }
    }

    /**
     * Parses two HH:mm strings and compares them through Calendar. It returns negative, zero or
     * positive when time1 is earlier than, equal to or later than time2; for example, 08:30
     * against 17:00 gives a negative value. If a string fails to parse, the message is printed and
     * any Calendar not yet set keeps the instant it was created.
     */
    private int compareTime(String time1, String time2) {
        DateFormat df = new SimpleDateFormat("HH:mm");

        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        try {
            c1.setTime(df.parse(time1));
            c2.setTime(df.parse(time2));
        } catch (ParseException e) {
            System.err.println("格式不正确");
        }
        return c1.compareTo(c2);
    }


    /**
     * Validates the timed groups, builds one CommitscheModel per group and passes the JSON to
     * update. A timed group needs both times only when the viewed month equals the month in
     * currentDateStr and the group has dates, and the first group that fails stops the commit.
     * Timed groups are included only if their model was loaded, while all seven untimed groups are
     * always sent, so the payload holds between seven and ten entries.
     */
    private void commitsche() {
        String yearmonth;
        // yearmonth is the year followed by a two-digit month with no separator. With MM_seleceted
        // 8 the month is 9 and is written as 09; with MM_seleceted 10 it is 11 and is appended
        // unchanged.
        if (MM_seleceted + 1 < 10) {
            yearmonth = YY_seleceted + "0" + (MM_seleceted + 1);
        } else {
            yearmonth = "" + YY_seleceted + (MM_seleceted + 1);
        }

        startA = start_A.getText().toString().trim();
        endA = end_A.getText().toString().trim();

        String[] datatimee = currentDateStr.split("-");
        // The year and month from currentDateStr are parsed to int, so a padded 07 compares equal
        // to MM_seleceted plus one, which is 7.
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
            // The check applies only when group B has dates; a group with no dates may be
            // committed with blank times.
            if (schedualDate_B.size() > 0) {
                if (TextUtils.isEmpty(startB) || TextUtils.isEmpty(endB)) {
                    Util.toastMsg(R.string.time_is_null);
                    return;
                }
            }
        }


        startC = start_C.getText().toString().trim();
        endC = end_C.getText().toString().trim();
        if (YY_seleceted == Integer.parseInt(datatimee[0]) && MM_seleceted + 1 == Integer.parseInt(datatimee[1])) {
            if (schedualDate_C.size() > 0) {
                if (TextUtils.isEmpty(startC) || TextUtils.isEmpty(endC)) {
                    Util.toastMsg(R.string.time_is_null);
                    return;
                }
            }
        }



        // Cleared so a second commit does not resend the entries of the first.
        commitscheModelList.clear();
        if (modelA != null) {
            startHH = startA;
            endHH = endA;
            schedualdatamodels.clear();
            for (String datea : schedualDate_A) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(datea);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e("SchedualItemStringA", SchedualItemString);
            // A timed entry carries the month id from the loaded model and the times just read
            // from the fields, not the times loaded from the server.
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
            Log.e("SchedualItemStringB", SchedualItemString);
            CommitscheModel model2 = new CommitscheModel(yearmonth, modelB.getSchedualMonthId(), "50020", startHH, endHH, SchedualItemString);
            commitscheModelList.add(model2);
        }
        if (modelC != null) {
            startHH = startC;
            endHH = endC;
            schedualdatamodels.clear();
            Log.i(TAG,"提交时候：schedualDate_C = "+new Gson().toJson(schedualDate_C));
            for (String datec : schedualDate_C) {
                SchedualdataModel datamodel = new SchedualdataModel();
                datamodel.setDate(datec);
                schedualdatamodels.add(datamodel);
            }
            SchedualItemString = new Gson().toJson(schedualdatamodels);
            Log.e("SchedualItemStringC", SchedualItemString);
            CommitscheModel model3 = new CommitscheModel(yearmonth, modelC.getSchedualMonthId(), "50030", startHH, endHH, SchedualItemString);
            commitscheModelList.add(model3);
        }

        // Untimed entries are built even when they have no dates; an empty list serialises to an
        // empty JSON array. A group with no loaded model is sent with month id 0 and empty times.
        schedualdatamodels.clear();
        for (String dated1 : schedualDate_D1) {
            SchedualdataModel datamodel = new SchedualdataModel();
            datamodel.setDate(dated1);
            schedualdatamodels.add(datamodel);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e("SchedualItemStringD1", SchedualItemString);
        int SchedualMonthId1 = 0;
        if (modelD1 != null) {
            SchedualMonthId1 = modelD1.getSchedualMonthId();
        }
        CommitscheModel model4 = new CommitscheModel(yearmonth, SchedualMonthId1, "50040", "", "", SchedualItemString);
        commitscheModelList.add(model4);

        schedualdatamodels.clear();
        for (String dated2 : schedualDate_D2) {
            SchedualdataModel datamodel = new SchedualdataModel();
            datamodel.setDate(dated2);
            schedualdatamodels.add(datamodel);
        }
        SchedualItemString = new Gson().toJson(schedualdatamodels);
        Log.e("SchedualItemStringD2", SchedualItemString);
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
        Log.e("SchedualItemStringD3", SchedualItemString);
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
        Log.e("SchedualItemStringD3", SchedualItemString);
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
        Log.e("SchedualItemStringD5", SchedualItemString);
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
        Log.e("SchedualItemStringD3", SchedualItemString);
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
        Log.e("SchedualItemStringD3", SchedualItemString);
        int SchedualMonthId7 = 0;
        if (modelD7 != null) {
            SchedualMonthId7 = modelD7.getSchedualMonthId();
        }
        CommitscheModel model0 = new CommitscheModel(yearmonth, SchedualMonthId7, "50000", "", "", SchedualItemString);
        commitscheModelList.add(model0);

        // The whole list becomes one JSON string, sent as a single field together with yearmonth.
        SchedualMonthString = new Gson().toJson(commitscheModelList);
        Log.e("SchedualMonthString", SchedualMonthString);
        // All marks are removed before the request, and ApiSimulatorToday puts back only today's
        // mark. The group marks return when a successful update reloads the month.
        widget.removeDecorators();
        new ApiSimulatorToday().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        Log.i(TAG, "yearmonth  lalalalal  111111111111    = " + yearmonth);
        update(yearmonth, SchedualMonthString);

    }

    /**
     * Shows a modal progress dialog, posts the month string and, on status 200, reloads the same
     * month so the marks and lists reflect what the server stored. Statuses 201 and 500 show the
     * server message, and 403 closes the host and opens login. In each of these cases the date
     * lists stay as edited.
     */
    private void update(String YearMonth, String SchedualMonthString) {
        proDia = new ProgressDialog(getActivity());
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        // Touching outside does not close the dialog; both callbacks dismiss it, each after
        // checking for null.
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        service.commitSchedules(YearMonth, SchedualMonthString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());

                    // The month is built without padding here, for example 3 rather than 03, in
                    // the same format as updateUi.
                    String date = YY_seleceted + "-" + (MM_seleceted + 1);
                    Log.i(TAG,"重新加载数据,并刷新页面...");
                    getSchedualInMonth(date);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    // The host is finished first and login is started afterwards.
                    // getSchedualInMonth's 403 branch takes the same steps in the opposite order.
                    getActivity().finish();
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    //按已选日期重新绘制日历标记
    private void reFreshPaiBanData() {
        // Rebuilds each group's item list from its date list, with only the date set on each new
        // item, and starts all ten marking tasks. The loading dialog is dismissed right after the
        // tasks are started, not when they finish, so the marks appear about two seconds later.
        loadingDialog.show();

        schedualItemModels_A.clear();
        if (schedualDate_A != null) {
            for (String date : schedualDate_A) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_A.add(model);
            }
        }

        schedualItemModels_B.clear();
        if (schedualDate_B != null) {
            for (String date : schedualDate_B) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_B.add(model);
            }
        }

        schedualItemModels_C.clear();
        if (schedualDate_C != null) {
            for (String date : schedualDate_C) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_C.add(model);
            }
        }

        schedualItemModels_D1.clear();
        if (schedualDate_D1 != null) {
            for (String date : schedualDate_D1) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D1.add(model);
            }
        }

        schedualItemModels_D2.clear();
        if (schedualDate_D2 != null) {
            for (String date : schedualDate_D2) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D2.add(model);
            }
        }

        schedualItemModels_D3.clear();
        if (schedualDate_D3 != null) {
            for (String date : schedualDate_D3) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D3.add(model);
            }
        }

        schedualItemModels_D4.clear();
        if (schedualDate_D4 != null) {
            for (String date : schedualDate_D4) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D4.add(model);
            }
        }

        schedualItemModels_D5.clear();
        if (schedualDate_D5 != null) {
            for (String date : schedualDate_D5) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D5.add(model);
            }
        }

        schedualItemModels_D6.clear();
        if (schedualDate_D6 != null) {
            for (String date : schedualDate_D6) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D6.add(model);
            }
        }

        schedualItemModels_D7.clear();
        if (schedualDate_D7 != null) {
            for (String date : schedualDate_D7) {
                SchedualItemModel model = new SchedualItemModel();
                model.setDate(date);
                schedualItemModels_D7.add(model);
            }
        }


        // Each task reads its group list after its pause, so the lists rebuilt above must not be
        // changed before the tasks wake.
        new ApiSimulatorA().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorB().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorC().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD1().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD2().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD3().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD4().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD5().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD6().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        new ApiSimulatorD7().executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        loadingDialog.dismiss();
    }

    /**
     * Opens a dialog holding a CalendarView for the group selected by flag, and passes it the
     * month's days, the days already taken and the group's current dates. OK copies the view's
     * models into that group's date list, and cancel discards the changes. Neither button redraws
     * the main calendar or updates mSelectedDates, so edits appear as marks only after a commit
     * and reload.
     */
    private void showcalendar() {

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        // show comes before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.show();
        final Window window = dialog.getWindow();

        window.setContentView(R.layout.calendarshow);

        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setWindowAnimations(R.style.AnimBottom);//设置窗口弹出动画

        // mDatas is rebuilt before it is passed to setOptionalDate below, because the viewed month
        // may have changed since the last dialog.
        initData();
        Button ok = (Button) window.findViewById(R.id.true_btn);
        Button cancel = (Button) window.findViewById(R.id.cancle_btn);
        TextView mTextSelectMonth = (TextView) window.findViewById(R.id.txt_select_month);
        final CalendarView calendarView = (CalendarView) window.findViewById(R.id.calendarView);

        Log.i("可选日期=" , new Gson().toJson(mDatas));
        calendarView.setOptionalDate(mDatas);
        Log.i("已选择日期 =" , new Gson().toJson(mSelectedDates));


        // mSelectedDates comes from the last load, not from edits made in earlier dialogs.
        calendarView.setSelectedDates(mSelectedDates);


        // Type numbers run from 1 to 3 for the timed groups and from 4 to 10 for the untimed codes
        // in spinner order. Each type is passed together with the group's own date list object.
        if (1 == flag) {
            calendarView.setType_current(1);
            calendarView.setDatas_currentType(schedualDate_A);
        } else if (2 == flag) {
            calendarView.setType_current(2);
            calendarView.setDatas_currentType(schedualDate_B);
        } else if (3 == flag) {
            calendarView.setType_current(3);
            calendarView.setDatas_currentType(schedualDate_C);

        } else if (4 == flag) {
            if ("50040".equals(DType_current) == true) {
                calendarView.setType_current(4);
                calendarView.setDatas_currentType(schedualDate_D1);

            } else if ("50050".equals(DType_current) == true) {
                calendarView.setType_current(5);
                calendarView.setDatas_currentType(schedualDate_D2);

            } else if ("50060".equals(DType_current) == true) {
                calendarView.setType_current(6);
                calendarView.setDatas_currentType(schedualDate_D3);

            } else if ("50070".equals(DType_current) == true) {
                calendarView.setType_current(7);
                calendarView.setDatas_currentType(schedualDate_D4);
            } else if ("50080".equals(DType_current) == true) {
                calendarView.setType_current(8);
                calendarView.setDatas_currentType(schedualDate_D5);
            } else if ("50090".equals(DType_current) == true) {
                calendarView.setType_current(9);
                calendarView.setDatas_currentType(schedualDate_D6);

            } else if ("50000".equals(DType_current) == true) {
                calendarView.setType_current(10);
                calendarView.setDatas_currentType(schedualDate_D7);
            }
        }

        calendarView.setOnClickDate(new CalendarView.OnClickListener() {
            @Override
            public void onClickDateListener(int year, int month, int day) {

            }
        });

        Log.e(TAG, "showcalendar: calendarView.getDate()=" + calendarView.getDate());
        // The month label shows whatever text getDate returns.
        mTextSelectMonth.setText(calendarView.getDate());
        //确定
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The branch chosen here matches the one chosen when the dialog opened, because
                // both read flag and DType_current. Clearing before addAll replaces the group's
                // dates instead of merging them, so days deselected in the dialog are dropped.
                if (flag == 1) {
                    schedualDate_A.clear();
                    schedualDate_A.addAll(calendarView.getModels());
                    Log.i("paiban", "flag =1  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                } else if (flag == 2) {
                    schedualDate_B.clear();
                    schedualDate_B.addAll(calendarView.getModels());
                    Log.i("paiban", "flag =2  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                } else if (flag == 3) {
                    schedualDate_C.clear();
                    schedualDate_C.addAll(calendarView.getModels());
                    Log.i("paiban", "flag =3  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));
                    Log.i("paiban", "flag =3  schedualDate_C=" + new Gson().toJson(schedualDate_C));
                } else if (flag == 4) {
                    if ("50040".equals(DType_current)) {
                        schedualDate_D1.clear();
                        schedualDate_D1.addAll(calendarView.getModels());
                        Log.i("paiban", "flag =4    ..D1  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    } else if ("50050".equals(DType_current)) {
                        schedualDate_D2.clear();
                        schedualDate_D2.addAll(calendarView.getModels());
                        Log.i("paiban", "flag = 4 .. D2  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    } else if ("50060".equals(DType_current)) {
                        schedualDate_D3.clear();
                        schedualDate_D3.addAll(calendarView.getModels());
                        Log.i("paiban", "flag = 4 .. D3  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    } else if ("50070".equals(DType_current)) {
                        schedualDate_D4.clear();
                        schedualDate_D4.addAll(calendarView.getModels());
                        Log.i("paiban", "flag = 4 .. D4 mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    } else if ("50080".equals(DType_current)) {
                        schedualDate_D5.clear();
                        schedualDate_D5.addAll(calendarView.getModels());
                        Log.i("paiban", "flag = 4 .. D5  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    } else if ("50090".equals(DType_current)) {
                        schedualDate_D6.clear();
                        schedualDate_D6.addAll(calendarView.getModels());
                        Log.i("paiban", "flag = 4 .. D6  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    } else if ("50000".equals(DType_current)) {
                        schedualDate_D7.clear();
                        schedualDate_D7.addAll(calendarView.getModels());
                        Log.i("paiban", "flag = 4 .. D7  mSelectedDates=" + new Gson().toJson(calendarView.getSelectedDates()));

                    }
                }
                dialog.cancel();
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    /**
     * Gives every date list a new empty ArrayList instead of clearing the old one, so list objects
     * already handed to a CalendarView are left as they were. It runs on a page change before the
     * reload, so a month that lacks a group leaves that group empty instead of keeping the
     * previous month's days.
     */
    public void clear() {
        schedualDate_A = new ArrayList<>();
        schedualDate_B = new ArrayList<>();
        schedualDate_C = new ArrayList<>();
        schedualDate_D1 = new ArrayList<>();
        schedualDate_D2 = new ArrayList<>();
        schedualDate_D3 = new ArrayList<>();
        schedualDate_D4 = new ArrayList<>();
        schedualDate_D5 = new ArrayList<>();
        schedualDate_D6 = new ArrayList<>();
        schedualDate_D7 = new ArrayList<>();
    }

    /**
     * Fills mDatas with one string per day of the viewed month. The count comes from
     * DateUtils.MonthDays, and the month and day parts go through DateUtils.getNumerical, joined
     * with hyphens after the year. MM_seleceted is zero-based, so one is added before both calls.
     */
    private void initData() {
        mDatas = new ArrayList<>();

        int mCurYear = YY_seleceted;
        int mCurMonth = MM_seleceted + 1;
        int days = DateUtils.MonthDays(mCurYear, mCurMonth);
        for (int i = 1; i <= days; i++) {
            String datas = String.valueOf(mCurYear) + "-" +
                    DateUtils.getNumerical(mCurMonth) + "-" +
                    DateUtils.getNumerical(i);
            mDatas.add(datas);
        }
    }

    /**
     * Copies the date of each item, in order, into a new list. Duplicate and null dates are kept
     * as they are.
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
     * Runs when the month calendar pages. It empties the date lists before updateUi reloads,
     * because the load refills only the groups that come back non-empty.
     */
    @Override
    public void onDatePageSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date) {
        clear();
        updateUi(date);
    }

    /**
     * Stores the paged year, month and day in the static fields, retitles the screen, decides
     * whether editing is allowed and reloads that month. Editing and the commit button are enabled
     * only for next month and the current month, both taken from the clock at the moment of
     * paging.
     */
    private void updateUi(CalendarDay date) {
        Log.i("paiban", "date = " + date.toString());
        int YY = date.getCalendar().get(Calendar.YEAR);
        // Calendar months are zero-based, so MM is the calendar month plus one, while MM_seleceted
        // keeps the zero-based value.
        int MM = date.getCalendar().get(Calendar.MONTH) + 1;
        YY_seleceted = date.getCalendar().get(Calendar.YEAR);
        MM_seleceted = date.getCalendar().get(Calendar.MONTH);
        DD_selected = date.getCalendar().get(Calendar.DATE);
        ttitle.setText(MM + "月排班");
        String dateStr2 = YY + "-" + (MM);

        Log.e("date", "datestr2" + dateStr2);

        Calendar ca = Calendar.getInstance();    //得到日历
        ca.setTime(new Date());//把当前时间赋给日历
        // Adding one month to the current instant rolls December into January of the next year.
        // For example, on any day of month 12, data holds the next year and 01, and paging to
        // month 1 of that year enables editing.
        ca.add(Calendar.MONTH, 1);      //设置为下1月
        Date lastMonth = ca.getTime(); //得到下一个月
        String[] data = sdf.format(lastMonth).split("-");
        String[] todaydata = sdf.format(new Date()).split("-");

        Log.e("paiban", "year =" + data[0] + " month =" + data[1]);

        // Both strings are parsed to int, so a padded 01 compares equal to MM.
        if(YY==Integer.parseInt(data[0]) && MM==Integer.parseInt(data[1])){
            commit_tv.setVisibility(View.VISIBLE);

            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);

            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);

            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);
            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        }else if (YY == Integer.parseInt(todaydata[0]) && MM == Integer.parseInt(todaydata[1])) {
            commit_tv.setVisibility(View.VISIBLE);

            start_A.setEnabled(true);
            end_A.setEnabled(true);
            choose_A.setEnabled(true);

            start_B.setEnabled(true);
            end_B.setEnabled(true);
            choose_B.setEnabled(true);

            start_C.setEnabled(true);
            end_C.setEnabled(true);
            choose_C.setEnabled(true);
            choose_D.setEnabled(true);
            spinner.setEnabled(true);
        } else {
            // Every other month is read-only: the commit button hides and all inputs, the spinner
            // included, are disabled. The month is still loaded and marked.
            commit_tv.setVisibility(View.INVISIBLE);

            start_A.setEnabled(false);
            end_A.setEnabled(false);
            choose_A.setEnabled(false);

            start_B.setEnabled(false);
            end_B.setEnabled(false);
            choose_B.setEnabled(false);

            start_C.setEnabled(false);
            end_C.setEnabled(false);
            choose_C.setEnabled(false);
            choose_D.setEnabled(false);
            spinner.setEnabled(false);
        }
        // The month is sent without padding, for example 3 rather than 03.
        getSchedualInMonth(dateStr2);
    }

    /**
     * Marks only today's date, after a two-second pause, through TodayEventDecorator. commitsche
     * starts it right after removing all decorators.
     */
    private class ApiSimulatorToday extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            // Adding zero months leaves the calendar at the current instant, and the calendar
            // plays no part in the result.
            calendar.add(Calendar.MONTH, 0);

            //仅仅标记今天日期
            ArrayList<CalendarDay> dates = new ArrayList<>();
            dates.add(CalendarDay.today());

            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // The fragment may have been detached during the pause, so nothing is drawn without a
            // live activity, which the decorator also needs as its context.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {

                widget.addDecorator(new TodayEventDecorator(calendarDays, getActivity()));
            }
        }
    }


    /**
     * Marks the dates of the 50000 group. Like every group task, it sleeps two seconds, parses
     * each item date as yyyy-MM-dd on the worker thread, turns it into a CalendarDay and adds one
     * SchelDecorator carrying the group code. A date that fails to parse is printed and skipped,
     * so one bad item does not drop the others.
     */
    private class ApiSimulatorD7 extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // The group list is read when the task runs, after the pause, so it reflects the list
            // at that moment rather than when the task was started.
            for (int i = 0; i < schedualItemModels_D7.size(); i++) {
                String dateString = schedualItemModels_D7.get(i).getDate();
                try {
                    Date date = df.parse(dateString);
                    // One Calendar is reused for every item, and each CalendarDay is built right
                    // after its own setTime call.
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
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                // addDecorator adds to the decorators already on the widget; only initDatas and
                // commitsche remove them.
                widget.addDecorator(new SchelDecorator("50000", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same pause, parse and decorate steps as the 50000 task, applied to the 50090 group list.
     */
    private class ApiSimulatorD6 extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_D6.size(); i++) {
                String dateString = schedualItemModels_D6.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50090", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same steps, applied to the 50080 group list.
     */
    private class ApiSimulatorD5 extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_D5.size(); i++) {
                String dateString = schedualItemModels_D5.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50080", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same steps, applied to the 50070 group list.
     */
    private class ApiSimulatorD4 extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_D4.size(); i++) {
                String dateString = schedualItemModels_D4.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50070", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same steps, applied to the 50060 group list.
     */
    private class ApiSimulatorD3 extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_D3.size(); i++) {
                String dateString = schedualItemModels_D3.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50060", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same steps, applied to the 50050 group list.
     */
    private class ApiSimulatorD2 extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_D2.size(); i++) {
                String dateString = schedualItemModels_D2.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50050", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Same steps, applied to the 50040 group list, which is also the spinner's default group.
     */
    private class ApiSimulatorD1 extends AsyncTask<Void, Void, List<CalendarDay>> {
        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_D1.size(); i++) {
                String dateString = schedualItemModels_D1.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50040", calendarDays, getActivity()));
            }
        }
    }

    /**
     * Marks the dates of the timed 50030 group with the same pause, parse and decorate steps as
     * the untimed tasks.
     */
    private class ApiSimulatorC extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_C.size(); i++) {
                String dateString = schedualItemModels_C.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50030",
                        calendarDays, getActivity()));
            }
        }
    }

    /**
     * Marks the dates of the timed 50020 group in the same way.
     */
    private class ApiSimulatorB extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_B.size(); i++) {
                String dateString = schedualItemModels_B.get(i).getDate();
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

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50020",
                        calendarDays, getActivity()));
            }
        }
    }

    /**
     * Marks the dates of the timed 50010 group in the same way.
     */
    private class ApiSimulatorA extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            //设置为正数向后查询，负数向前
            calendar.add(Calendar.MONTH, 0);

            List<CalendarDay> dates = new ArrayList<>();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < schedualItemModels_A.size(); i++) {
                String dateString = schedualItemModels_A.get(i).getDate();
                try {
                    Date date = df.parse(dateString);
                    calendar.setTime(date);

                    CalendarDay day = CalendarDay.from(calendar);
                    dates.add(day);
                } catch (Exception ex) {
                    // An unparseable date prints its message and is skipped, and the remaining
                    // dates are still marked.
                    System.out.println(ex.getMessage());
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> calendarDays) {
            super.onPostExecute(calendarDays);
            // Drawing is skipped when the activity is gone or finishing, as in every other marking
            // task.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (widget != null) {
                widget.addDecorator(new SchelDecorator("50010",
                        calendarDays, getActivity()));
            }
        }
    }


}
