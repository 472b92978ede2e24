/*
 * Shows a store's name, number and address taken from the launching Intent and lets the user
 * confirm leaving the store. initViews fills the header views and wires the 完成 button to a
 * confirmation dialog whose positive button calls leavetime with the visit plan id. leavetime
 * shows a progress dialog and sends the leave request through VisitorService, then dismisses the
 * dialog and either closes the screen, opens login or shows a message. A separate date-time slider
 * dialog records a picked time into leaveTime.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.service.VisitorService;
import com.dorlador.app.widget.DateSlider.dateslider.DateSlider;
import com.dorlador.app.widget.DateSlider.dateslider.DateTimeSlider;
import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * Function: 离店
 */
@InjectLayout(R.layout.activity_leavestore)
public class LeaveStoreActivity extends BaseActivity {
    @InjectView(R.id.storename_tv)
    TextView storename_tv;
    @InjectView(R.id.storeno_tv)
    TextView storeno_tv;
    @InjectView(R.id.storeaddress_tv)
    TextView storeaddress_tv;

    @InjectView(R.id.add1)
    TextView add1;
    @InjectView(R.id.addTask)
    TextView addTask;
    /**
     * Each string starts empty, but initViews replaces it with an Intent extra, which is null when
     * the launcher did not supply that key.
     */
    private String sname = "";
    private String saddress = "";
    private String StoreId = "";
    private String sPlanId = "";
    private String StoreNo = "";
    private String leaveTime = "";
    /**
     * Dialog id that onCreateDialog recognizes for the date-time slider.
     */
    private static final int DATETIMESELECTOR_ID = 1;
    private Date date_now;
    /**
     * A new dialog is created on each leavetime call, and both Retrofit callbacks dismiss it.
     */
    private ProgressDialog proDia;

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        // StoreId and StoreNo both read the storeNo extra, and the views must already be injected
        // before setText runs below.
        Intent intent = getIntent();
        sname = intent.getStringExtra("storeName");
        StoreId = intent.getStringExtra("storeNo");
        saddress = intent.getStringExtra("saddress");
        StoreNo = intent.getStringExtra("storeNo");
        sPlanId = intent.getStringExtra("visitPlanId");
        Log.i("LeaveStoreActivity", "sPlanId =" + sPlanId);
        storename_tv.setText(sname);
        storeno_tv.setText(StoreNo);
        storeaddress_tv.setText(saddress);


        add1.setText("门店拜访");
        addTask.setVisibility(View.VISIBLE);
        addTask.setText("完成");
        // Leaving only starts after the user confirms; the negative button just closes the dialog
        // without sending a request.
        addTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LeaveStoreActivity.this);
                builder.setMessage("您确定离店?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leavetime(sPlanId);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });


    }

    /**
     * Formatting the current time with a minutes-only pattern and parsing it back drops seconds
     * and milliseconds, so 10:42:37.5 becomes 10:42:00.000; the result is also kept in date_now.
     */
    public Date getNowDate() {
        String formatStr = "yyyy/MM/dd HH:mm";
        DateFormat sdf = new SimpleDateFormat(formatStr);
        String dateStr = sdf.format(new java.util.Date());
        try {
            date_now = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i("leave", "now time = " + date_now);
        return date_now;
    }

    /**
     * Parses text in the yyyy/MM/dd HH:mm pattern; on a ParseException the stack trace is printed
     * and null is returned, so callers must check for null.
     */
    public static Date StringToDate(String dateStr) {
        String formatStr = "yyyy/MM/dd HH:mm";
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
     * 初始化data
     */
    @Override
    protected void initDatas() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        sdf.format(new Date()).split(" ");
    }

    /**
     * Creates the date-time picker dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        Calendar calendar = Calendar.getInstance();
        // Only DATETIMESELECTOR_ID yields a dialog, which opens at the current time and is
        // anchored to the bottom centre of the screen; any other id returns null.
        switch (id) {
            case DATETIMESELECTOR_ID:
                dialog = new DateTimeSlider(this, mDateTimeSetListener, calendar);

                dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * A callback received when the user sets the date in the dialog.
     */
    private DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {
        @Override
        public void onDateSet(DateSlider view, Calendar selectedDate) {
            // Integer division rounds the picked minute down to a multiple of
            // TimeLabeler.MINUTEINTERVAL; with an interval of 5, minute 38 gives 38/5 = 7 and 7*5
            // = 35.
            int minute = (int) (selectedDate.get(Calendar.MINUTE) / TimeLabeler.MINUTEINTERVAL) * TimeLabeler.MINUTEINTERVAL;
            String time_better2 = String.format("%tY年%tb%te日 %tH:%02d", selectedDate, selectedDate, selectedDate, selectedDate, minute);
            String day = String.format("%tY/%tb/%te", selectedDate, selectedDate, selectedDate, selectedDate);
            Log.i("+++", "time_better2 = " + time_better2);

            // %tb yields the locale's abbreviated month name, so any 月 in it is swapped for a
            // slash; here the result is only stored and logged.
            leaveTime = day.replace('月', '/');
            Log.i("+++", "leaveTime = " + leaveTime);

        }

    };
    /**
     * The progress dialog cannot be closed by touching outside it, so it stays up until one of the
     * two callbacks below dismisses it.
     */
    private void leavetime(String VisitPlanId){
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在离店");
        proDia.setMessage("请耐心等待......");
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        Log.i("离店", "VisitPlanId=" + VisitPlanId + "LeaveTime= ");
        VisitorService vs = ZillaApi.NormalRestAdapter.create(VisitorService.class);
        // Retrofit runs the request asynchronously and then calls success or failure, so leavetime
        // returns before any response arrives.
        vs.leaveStore(VisitPlanId, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel model, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Status 200 closes the screen, 403 closes it and opens the login screen, 201
                // shows the server's message and 500 a generic error; any other status leaves the
                // screen open with no message.
                int status = model.getStatus();
                if (200 == status) {
                    Util.toastMsg("您已离店！");
                    LeaveStoreActivity.this.finish();
                } else if (403 == status) {
                    LeaveStoreActivity.this.finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(LeaveStoreActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // After a network or conversion failure the user stays on this screen and can tap
                // 完成 again; ZillaApi.dealNetError also receives the error.
                Util.toastMsg("未成功离店，请检查您的网络！");
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }
}
