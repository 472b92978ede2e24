/*
 * Collects a same-day task application (start time, end time, optional detail type and remark) and
 * posts it to the server. initViews reads the "clickWhich" extra into TaskTypeCode, sets the
 * labels and wires the clicks. getTaskType uses that code, so initViews must run before initDatas,
 * which loads the spinner's detail types. Tapping a time row sets whichTime and opens the
 * TimeSlider dialog, whose listener validates the choice and writes "HH时mm分" text. Submitting asks
 * for confirmation, then commitData rebuilds the times from that text, checks their order and
 * hands them to commitOtherNew.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.TaskTypeAdapter;
import com.dorlador.app.module.model.TaskTypeModel;
import com.dorlador.app.module.service.SystemParamService;
import com.dorlador.app.widget.DateSlider.dateslider.DateSlider;
import com.dorlador.app.widget.DateSlider.dateslider.TimeSlider;
import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_conference_apply)
public class ConferenceApplyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ConferenceApplyActivity";
    /**
     * Dialog id that onClick passes to showDialog and that onCreateDialog matches to build the
     * time slider.
     */
    private static final int TIMESELECTOR_ID = 1;
    @InjectView(R.id.add1)
    TextView title;
    @InjectView(R.id.addTask)
    TextView mCompleteBtn;
    @InjectView(R.id.taskType_tv)
    TextView taskType_tv;
    @InjectView(R.id.startTime_linear)
    LinearLayout startTime_linear;
    @InjectView(R.id.startTime_tv)
    TextView startTime_tv;
    @InjectView(R.id.endTime_linear)
    LinearLayout endTime_linear;
    @InjectView(R.id.endTime_tv)
    TextView endTime_tv;
    @InjectView(R.id.spinner_linear)
    LinearLayout spinner_linear;
    @InjectView(R.id.taskType_spinner)
    Spinner taskType_spinner;
    @InjectView(R.id.comment_et)
    EditText comment_et;
    private ProgressDialog proDia;
    private TaskTypeAdapter taskTypeAdapter;

    /**
     * Set from the intent extra; it is null when the extra is absent, so the comparisons below
     * call equals on the literals to avoid a NullPointerException.
     */
    private String TaskTypeCode = "";
    /**
     * Shared flag: 1 means the dialog is editing the start time, 2 the end time, 0 that nothing
     * has been picked yet; onClick sets it before opening the dialog and mTimeSetListener reads
     * it.
     */
    private int whichTime = 0;
    private List<TaskTypeModel> tasklist = null;
    /**
     * Stays empty until the spinner reports a selection, and is sent as-is on submit.
     */
    private String TaskDetailTypeCode = "";
    private String cityId = "";


    @Override
    protected void initViews() {
        mCompleteBtn.setText("提交");

        TaskTypeCode = getIntent().getStringExtra("clickWhich");
        Log.i(TAG, "TaskTypeCode =" + TaskTypeCode);
        // A null or unlisted code matches no branch, so the labels keep their layout text; the
        // "940" branch sets only the type label, not the title.
        if ("940".equals(TaskTypeCode)) {
            taskType_tv.setText("巡店");
        } else if ("920".equals(TaskTypeCode)) {
            taskType_tv.setText("文案");
            title.setText("文案");
        } else if ("930".equals(TaskTypeCode)) {
            taskType_tv.setText("零星");
            title.setText("零星");
        } else if ("910".equals(TaskTypeCode)) {
            taskType_tv.setText("会议");
            title.setText("会议");
        } else if ("950".equals(TaskTypeCode)) {
            taskType_tv.setText("出差");
            title.setText("出差");
        } else if ("960".equals(TaskTypeCode)) {
            taskType_tv.setText("休假");
            title.setText("休假");
        } else if ("970".equals(TaskTypeCode)) {
            taskType_tv.setText("招聘");
            title.setText("招聘");
            // Only this code hides the detail-type spinner.
            spinner_linear.setVisibility(View.GONE);
        }


        startTime_linear.setOnClickListener(this);
        endTime_linear.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        startTime_tv.setHint(getResources().getString(R.string.please_input_starttime));
        endTime_tv.setHint(getResources().getString(R.string.please_input_endtime));

        // The request is asynchronous; its callback arrives later on the main thread, by which
        // time the adapter below exists for updateData to fill.
        getTaskType(TaskTypeCode);
        tasklist = new ArrayList<>();
        taskTypeAdapter = new TaskTypeAdapter(this, tasklist);
        taskType_spinner.setAdapter(taskTypeAdapter);
        taskType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the parameter code of whichever detail type is currently chosen.
                TaskTypeModel model = (TaskTypeModel) taskTypeAdapter.getItem(position);
                TaskDetailTypeCode = model.getParameterCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime_linear:
                whichTime = 1;
                // Activity.showDialog caches the dialog per id, so onCreateDialog and its Calendar
                // run only on the first tap; later taps reuse that slider.
                showDialog(TIMESELECTOR_ID);
                break;
            case R.id.endTime_linear:
                whichTime = 2;
                showDialog(TIMESELECTOR_ID);
                break;

            // Validation happens only after the user confirms, inside commitData.
            case R.id.addTask:
                //判断空事件，弹出确认提示框,弹框提交数据
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.confirm_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commitData();
                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                break;
        }
    }

    //提交


    private void commitData() {
        // The time texts are empty until a valid time is chosen, or after the listener clears them
        // on a bad choice.
        if (TextUtils.isEmpty(startTime_tv.getText().toString().trim())) {
            Util.toastMsg(R.string.please_input_starttime);
        } else if (TextUtils.isEmpty(endTime_tv.getText().toString().trim())) {
            Util.toastMsg(R.string.please_input_endtime);
        } else {

            // Only hours and minutes are picked, so both times are placed on today's date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            String str = sdf.format(new Date());
            //拼接上今天的日期
            String start_hour = startTime_tv.getText().toString().trim().replace("时", ":").replace("分","");
            String startTime = str + " " + start_hour;
            String end_hour = endTime_tv.getText().toString().trim().replace("时", ":").replace("分","");
            String endTime = str + " " + end_hour;

            Log.i(TAG, "startTime=" + startTime + "    endTime=" + endTime + " TaskTypeCode=" + TaskTypeCode
                    + " TaskDetailTypeCode=" + TaskDetailTypeCode + " cityId=" + cityId);

            // Takes the part after the space and splits it on the colon, e.g. "09:30" becomes
            // ["09", "30"].
            String[] startTimeArray = startTime.substring(startTime.indexOf(" ") + 1).split(":");
            String[] endTimeArray = endTime.substring(endTime.indexOf(" ") + 1).split(":");


            if (startTimeArray != null && endTimeArray != null) {
                // The texts are written only by mTimeSetListener via %tR, so each part is a
                // two-digit number.
                int startTimeHour = Integer.parseInt(startTimeArray[0]);
                int endTimeHour = Integer.parseInt(endTimeArray[0]);
                int startTimeMinute = Integer.parseInt(startTimeArray[1]);
                int endTimeMinute = Integer.parseInt(endTimeArray[1]);
                // Compares hours first, then minutes: 10:00 to 09:45 is rejected on the hour,
                // 09:30 to 09:30 is rejected because equal minutes fail, and 09:30 to 10:00
                // passes.
                if (startTimeHour > endTimeHour) {
                    Util.toastMsg("开始时间晚于结束时间,请重新选择任务时间!");
                } else if (startTimeHour == endTimeHour) {
                    if (startTimeMinute >= endTimeMinute) {
                        Util.toastMsg("开始时间不早于结束时间,请重新选择任务时间!");

                    } else {
                        String remark = comment_et.getText().toString().trim();
                        Log.i(TAG, "startTime = " + startTime + "  endTime =" + endTime + " TaskTypeCode = " + TaskTypeCode
                                + " TaskDetailTypeCode = " + TaskDetailTypeCode + " remark= " + remark);
                        // Both accepted branches submit the same way.
                        commitOtherNew(startTime, endTime, TaskTypeCode, TaskDetailTypeCode, remark);
                    }
                } else {
                    String remark = comment_et.getText().toString().trim();
                    Log.i(TAG, "startTime = " + startTime + "  endTime =" + endTime + " TaskTypeCode = " + TaskTypeCode
                            + " TaskDetailTypeCode = " + TaskDetailTypeCode + " remark= " + remark);
                    commitOtherNew(startTime, endTime, TaskTypeCode, TaskDetailTypeCode, remark);
                }
            }

        }
    }


    /**
     * 获取任务类型列表
     */
    private void getTaskType(String typeCode) {
        // A new service proxy is created for each request.
        SystemParamService service = ZillaApi.NormalRestAdapter.create(SystemParamService.class);

        service.getTaskType(typeCode, new Callback<CommonModel<List<TaskTypeModel>>>() {
            @Override
            public void success(CommonModel<List<TaskTypeModel>> listCommonModel, Response response) {
                // 200 fills the spinner, 403 sends the user to log in again, 201 shows the
                // server's message and 500 a generic error; any other status does nothing visible.
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // A null content list leaves the adapter showing its previous data even though
                    // the field becomes null.
                    tasklist = listCommonModel.getContent();
                    if (tasklist != null) {
                        taskTypeAdapter.updateData(tasklist);
                    }
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(ConferenceApplyActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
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

    /**
     * 提交任务申请
     */
    private void commitOtherNew(String StartTime, String EndTime, String TaskTypeCode, String TaskDetailTypeCode, String Comment) {
        // A new progress dialog is shown for each submit and is dismissed in both callbacks.
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        SystemParamService service = ZillaApi.NormalRestAdapter.create(SystemParamService.class);

        service.commitOtherNew(StartTime, EndTime, TaskTypeCode, TaskDetailTypeCode, Comment, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    // The screen closes only on success; with 201 or 500 it stays open so the user
                    // can adjust and resubmit.
                    finish();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(ConferenceApplyActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Network or conversion failures keep the form filled in.
                Util.toastMsg(R.string.submit_failure);

            }
        });
    }


    /**
     * 开始结束时间选择处理回调
     */
    private DateSlider.OnDateSetListener mTimeSetListener = new DateSlider.OnDateSetListener() {
        @Override
        public void onDateSet(DateSlider view, Calendar selectedDate) {
            int i = selectedDate.get(Calendar.MINUTE) / TimeLabeler.MINUTEINTERVAL;
            int minute = i * TimeLabeler.MINUTEINTERVAL;
            String time_better2 = String.format("%tY年%tm月%te日 %tH时%02d", selectedDate, selectedDate, selectedDate, selectedDate, minute);
            // Only the date part of time_better2 is kept; the time comes from %tR below.
            String selectDate = time_better2.substring(0, time_better2.indexOf(" "));
            // %tR gives 24-hour "HH:MM", so 14:05 becomes " 14时05分", the same text later shown in
            // the field.
            String selectTime = String.format(" %tR分", selectedDate).replace(":", "时");
            String compareTime = selectDate + " " + selectTime;
            Log.i("+++", "compareTime = " + compareTime);
            if (whichTime == 1) {
                // getNowDate drops seconds, so a start in the current minute is not counted as
                // earlier than now.
                if (StringToDate(compareTime).before(getNowDate())) {
                    Util.toastMsg("开始时间必须在当前时间之后,请重新选择！");
                    startTime_tv.setText("");
                    startTime_tv.setHint(R.string.please_input_starttime);
                } else {
                    startTime_tv.setText(String.format(" %tR分", selectedDate).replace(":", "时"));
                }

            } else if (whichTime == 2) {
                // Puts the current start text on the selected date so that it can be compared with
                // the chosen end time.
                String beginDate_time = selectDate + " " + startTime_tv.getText().toString().trim();
                Date beginDate = StringToDate(beginDate_time);
                // StringToDate returns null when the start field cannot be parsed, typically when
                // no start time has been picked; the end field is left unchanged.
                if (beginDate == null) {
                    Util.toastMsg(R.string.please_input_starttime);
                    return;
                }
                // Since after() is false for equal times, an end equal to the start is rejected
                // too.
                if (StringToDate(compareTime).after(beginDate) == false) {
                    Util.toastMsg("结束时间必须在开始时间之后,请重新选择！");
                    endTime_tv.setText("");
                    endTime_tv.setHint(R.string.please_input_endtime);
                } else {
                    endTime_tv.setText(String.format(" %tR分", selectedDate).replace(":", "时"));
                }
            }


        }

    };

    /**
     * 获取当前时间
     */
    public Date getNowDate() {
        // Formats the current time with a minute-precision pattern and parses it back, truncating
        // seconds and milliseconds.
        Date date_now = null;
        String formatStr = "yyyy年MM月dd日 HH时mm分";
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
     * 时间字符串转成Date
     */
    public static Date StringToDate(String dateStr) {
        String formatStr = "yyyy年MM月dd日 HH时mm分";
        DateFormat sdf = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 弹窗时间选择器
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Current time as the slider's starting value; because showDialog caches the dialog, it is
        // captured only on first creation.
        Calendar c = Calendar.getInstance();
        Dialog d = null;
        switch (id) {
            // datetimepicker
            case TIMESELECTOR_ID:
                d = new TimeSlider(this, mTimeSetListener, c, 1);
                break;
        }
        // Any id other than TIMESELECTOR_ID yields null.
        return d;
    }
}
