/*
 * Shows one store's attendance records for a chosen month in a RecyclerView. The store id comes
 * from the launching intent, and the month starts as the current one. Tapping the month label
 * opens a year-month picker; each pick updates the label and reloads the list. Every load shows a
 * loading dialog and calls SignService with the store id and the month string. It then handles the
 * server status: list data, re-login, server error, or the server's own message.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.AttendanceRecordAdapter;
import com.dorlador.app.module.sales.model.AttendanceRecordListModel;
import com.dorlador.app.module.sales.model.AttendanceRecordModel;
import com.dorlador.app.module.service.SignService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 驻店考勤：考勤记录
 */
@InjectLayout(R.layout.activity_attendance_records)
public class AttendanceRecordsActivity extends BaseActivity implements OnDateSetListener {
    private static final String TAG = AttendanceRecordsActivity.class.getSimpleName();

    private TextView tvTitle;
    private TextView txtMonth;//考勤月份
    private RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog dialog;

    private Context context;
    private String storeId;
    private String attendanceMonth;
    /**
     * The same year-month string is both shown in the label and sent as the query month, so the
     * displayed month and the requested month never differ.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
    private AttendanceRecordAdapter adapter;

    @Override
    protected void initViews() {
        context = this;
        tvTitle = (TextView) findViewById(R.id.toolbar_tv_title);
        txtMonth = (TextView) findViewById(R.id.txt_attendance_month);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        tvTitle.setText("考勤记录");
        // Read once here and reused for every request; if the extra is missing, the value stays
        // null.
        storeId = getIntent().getStringExtra("storeId");
        attendanceMonth = sf.format(new Date());
        txtMonth.setText(attendanceMonth);
        txtMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate();
            }
        });
        // The adapter starts empty and is filled only by setNewData after a successful load.
        adapter = new AttendanceRecordAdapter(new ArrayList<AttendanceRecordModel>());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getAttendanceRecord();
    }

    private void showDate() {
        // 60 * 60 * 24 * 365 * 1000 = 31,536,000,000 ms, computed in long arithmetic so it cannot
        // overflow an int. The picker therefore spans the last 365 days up to now and offers no
        // future month.
        long oneYears = 60L * 60L * 24L * 365L * 1000L;
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择月份")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - oneYears)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "all");
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Only the year and month of the picked instant are kept, so any day within a month
        // produces the same query.
        attendanceMonth = sf.format(new Date(millseconds));
        txtMonth.setText(attendanceMonth);
        getAttendanceRecord();
    }

    /**
     * 查询门店当月的考勤记录
     */
    private void getAttendanceRecord() {
        // The dialog is shown before every request and dismissed in both the success and the
        // failure callback.
        dialog.show();
        SignService service = ZillaApi.create(SignService.class);
        service.getAttendanceRecord(storeId, attendanceMonth, new Callback<CommonModel<AttendanceRecordListModel>>() {
            @Override
            public void success(CommonModel<AttendanceRecordListModel> commonModel, Response response) {
                Log.e(TAG, "getAttendanceRecord success: =" + new Gson().toJson(commonModel));
                dialog.dismiss();
                int status = commonModel.getStatus();
                if (200 == status) {
                    List<AttendanceRecordModel> models = commonModel.getContent().getAttendanceList();
                    // A missing or empty list is replaced with an empty one, so setNewData clears
                    // any rows left over from the month shown before.
                    if (models == null || models.isEmpty()) {
                        Util.toastMsg("暂无数据");
                        models = new ArrayList<>();
                    }
                    adapter.setNewData(models);
                } else if (403 == status) {
                    // A 403 status shows the re-login prompt, opens the login screen and closes
                    // this one.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else {
                    // Any status not handled above shows the message the server sent.
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
