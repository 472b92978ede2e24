/*
 * Shows the current store's attendance for the day: a live clock, the shift label and time, and
 * the on-duty and off-duty check-in records. A background thread sends a message every second to a
 * handler, which redraws the clock. On every resume the screen reads the store name from shared
 * preferences and fetches the sign-in record for the stored store id. A successful response is
 * kept in signallModel and rendered by setValue. Taps on the update icons or the sign button open
 * AttendanceDetailActivity with a title and the cached record.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.service.SignService;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 考勤
 */
@InjectLayout(R.layout.activity_attendance_new)
public class AttendanceNewFragment extends BaseFragment {

    private static final String TAG = AttendanceNewFragment.class.getSimpleName();

    /**
     * Assigned only when the sign-in request returns status 200; setValue renders it and onClick
     * passes it to the detail screen.
     */
    private SignallModel signallModel;

    /**
     * Activity captured in initViews; used to build intents and the Glide round-corner transform.
     */
    private Context context;
    //当前时间
    @InjectView(R.id.tvTime)
    TextView tvTime;

    //上班处理
    @InjectView(R.id.layShang)
    LinearLayout layShang;

    //下班处理
    @InjectView(R.id.layXia)
    LinearLayout layXia;

    /**
     * Shown in place of the on-duty section while there is no on-duty record.
     */
    @InjectView(R.id.tvNoSing)
    TextView tvNoSign;

    //按钮 上下班
    @InjectView(R.id.tvSign)
    TextView tvSign;
    /**
     * Sign button container; hidden once an off-duty record exists, because both check-ins are
     * then done.
     */
    @InjectView(R.id.laySign)
    LinearLayout laySign;

    @InjectView(R.id.tvShangTime)
    TextView tvShangTime;

    @InjectView(R.id.tvShangAddress)
    TextView tvShangAddress;

    @InjectView(R.id.tvShangMemo)
    TextView tvShangMemo;

    @InjectView(R.id.tvXiaTime)
    TextView tvXiaTime;

    @InjectView(R.id.tvXiaAdress)
    TextView tvXiaAdress;

    @InjectView(R.id.tvXiaMemo)
    TextView tvXiaMemo;

    @InjectView(R.id.ivShang)
    ImageView ivShang;

    @InjectView(R.id.ivXia)
    ImageView ivXia;

    @InjectView(R.id.layShangPhoto)
    LinearLayout layShangPhoto;

    @InjectView(R.id.layXiaPhoto)
    LinearLayout layXiaPhoto;

    @InjectView(R.id.layXiaCircle)
    LinearLayout layXiaCircle;

    @InjectView(R.id.layXiaDetail)
    LinearLayout layXiaDetail;

    @InjectView(R.id.tvTimeArea)
    TextView tvTimeArea;//排班

    @InjectView(R.id.tvStoreAddress)
    TextView tvStoreAddress;

    /**
     * Start and end of the shift, parsed from schedulingTime; for example "09:00~18:00" gives
     * "09:00" and "18:00". If schedulingTime is null or empty they keep their earlier values,
     * because setValue assigns them only when that text is present.
     */
    private String scheduleOn = "";
    private String scheduleOff = "";
    /**
     * Started in initViews and interrupted in onDestroy.
     */
    private TimeThread timeThread;

    @Override
    protected void initViews() {
        context = getActivity();
        timeThread = new TimeThread();
        // The first clock tick arrives about one second after start, because the thread sleeps
        // before each post.
        timeThread.start();
    }

    @Override
    public void onDestroy() {
        // The interrupt makes the thread's sleep throw, which ends its loop; removing queued
        // messages drops ticks already posted.
        timeThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~`");
        // Re-read on every resume together with a fresh fetch, so the header and records reflect
        // the stored values each time the screen returns.
        tvStoreAddress.setText(SharedPreferenceService.getInstance().get("StoreName", ""));//门店名称
        getSignInfo();
    }

    @OnClick({R.id.ivShangUpdate, R.id.laySign, R.id.ivXiaUpdate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShangUpdate:
                // An on-duty update is allowed only while no off-duty record exists (id 0);
                // otherwise a toast refuses it.
                if (signallModel.getOffDutyId() == 0) {
                    Intent i = new Intent(context, AttendanceDetailActivity.class);
                    i.putExtra("title", "上班签到");
                    i.putExtra("signallModel", signallModel);
                    startActivity(i);
                } else {
                    Util.toastMsg("当前已经超过更新考勤时间");
                }
                break;
            // Unlike the on-duty case, the off-duty update is opened without checking any record
            // id.
            case R.id.ivXiaUpdate:
                Intent i = new Intent(context, AttendanceDetailActivity.class);
                i.putExtra("title", "下班签到");
                i.putExtra("signallModel", signallModel);
                startActivity(i);
                break;
            case R.id.laySign:
                // The detail title comes from the button's current text, which setValue sets to
                // the on-duty or off-duty sign label, so the detail screen gets the matching
                // action.
                TextView tv = (TextView) view.findViewById(R.id.tvSign);
                // Reuses the variable declared in the earlier case, since all cases of a switch
                // share one scope.
                i = new Intent(context, AttendanceDetailActivity.class);
                i.putExtra("title", tv.getText().toString().trim());
                i.putExtra("signallModel", signallModel);
                startActivity(i);
                break;
        }
    }

    /**
     * 获取签到信息
     */
    public void getSignInfo() {
        SignService service = ZillaApi.create(SignService.class);
        // The stored store id defaults to "" when none is saved.
        service.signallDuty(SharedPreferenceService.getInstance().get("StoreId", ""), new retrofit.Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(CommonModel<SignallModel> signallModelCommonModel, Response response) {
                // Only a body status of 200 counts as success; other statuses toast the server
                // message, and transport errors go to failure.
                if (200 == signallModelCommonModel.getStatus()) {
                    Log.e(TAG, "success: getSignInfo=" + new Gson().toJson(signallModelCommonModel));
                    signallModel = signallModelCommonModel.getContent();
                    // The record is stored before this check, so a response that arrives after the
                    // activity is gone still updates the field but leaves the views alone.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    setValue();
                } else {
                    Util.toastMsg(signallModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * Fills every section from signallModel, so it must run after that field is set; the shift
     * label is worked out first because both time labels below fall back to it.
     */
    public void setValue() {
        //计算班次
        String scheduleType = "";
        //有班次  计算
        if (signallModel.getClasses() != null && !signallModel.getClasses().isEmpty()) {
            // A, B and C are kept as shift codes, and D1 to D7 map to leave labels; any other code
            // leaves scheduleType empty.
            switch (signallModel.getClasses()) {
                case "A":
                case "B":
                case "C":
                    scheduleType = signallModel.getClasses();
                    break;
                case "D1":
                    scheduleType = "本休";
                    break;
                case "D2":
                    scheduleType = "调休";
                    break;
                case "D3":
                    scheduleType = "年假";
                    break;
                case "D4":
                    scheduleType = "事假";
                    break;
                case "D5":
                    scheduleType = "病假";
                    break;
                case "D6":
                    scheduleType = "婚假";
                    break;
                case "D7":
                    scheduleType = "产假";
                    break;
            }
            // A working shift shows its code plus the scheduled time, for example "B
            // 09:00~18:00"; a leave type shows only its label, and an unknown code clears the
            // text.
            if(scheduleType.equals("A")||scheduleType.equals("B")||scheduleType.equals("C")){
                if(tvTimeArea !=null) {
                    tvTimeArea.setText(scheduleType + "  " + signallModel.getSchedulingTime());
                }
            }else{
                if(tvTimeArea !=null) {
                    tvTimeArea.setText(scheduleType);
                }
            }
        }
        //排班表计算出上下班时间
        if (signallModel.getSchedulingTime() != null && !signallModel.getSchedulingTime().isEmpty()) {
            // Any result other than exactly two parts clears both times; for example "09:00" gives
            // one part, so scheduleOn and scheduleOff become "".
            String[] onAndOrOff = signallModel.getSchedulingTime().split("~");
            if (onAndOrOff.length == 2) {
                scheduleOn = onAndOrOff[0];
                scheduleOff = onAndOrOff[1];
            } else {
                scheduleOn = "";
                scheduleOff = "";
            }
        }

        Log.e(TAG, "setValue: scheduleOn=" + scheduleOn);
        Log.e(TAG, "setValue: scheduleOff=" + scheduleOff);

        //上班状态
        if (signallModel.getOnDutyId() != 0) {
            if (layShang != null) {
                layShang.setVisibility(View.VISIBLE);
            }
            if (tvNoSign != null) {
                tvNoSign.setVisibility(View.GONE);
            }
            String temp;
            // The label uses the scheduled start if known, else the shift label, else the generic
            // word. For example, onDutyTime "08:55" with scheduleOn "09:00" gives "打卡时间 08:55
            // (上班时间09:00)".
            if (scheduleOn.isEmpty()) {
                if (scheduleType.equals("")) {
                    temp = "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间）";
                } else {
                    temp = "打卡时间 " + signallModel.getOnDutyTime() + " (" + scheduleType + ")";
                }
            } else {
                temp = "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间" + scheduleOn + ")";
            }
            tvShangTime.setText(temp);
            tvShangMemo.setText("备注:" + signallModel.getOnDutyComment());
            tvShangAddress.setText(signallModel.getOnDutyAddress());

            // After an on-duty check-in the button switches to off-duty sign-in, and the off-duty
            // section shows its circle with the expected time; the details stay hidden until an
            // off-duty record exists.
            tvSign.setText("下班签到");//显示下班签到
            tvXiaTime.setVisibility(View.VISIBLE);
            layXiaCircle.setVisibility(View.VISIBLE);
            layXiaDetail.setVisibility(View.GONE);
            layXia.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(signallModel.getOnDutyPhoto())) {
                Glide.with(this).load(signallModel.getOnDutyPhoto()).transform(new GlideRoundTransform(context, 5)).into(ivShang);
                ivShang.setVisibility(View.VISIBLE);
            } else {
                ivShang.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signallModel.getOnDutyComment())) {
                tvShangMemo.setVisibility(View.VISIBLE);
            } else {
                tvShangMemo.setVisibility(View.GONE);
            }

            // Reads the visibilities set just above, so this must come after them; the row hides
            // only when both the photo and the memo are hidden.
            if (ivShang.getVisibility() == View.GONE && tvShangMemo.getVisibility() == View.GONE) {
                layShangPhoto.setVisibility(View.GONE);
            } else {
                layShangPhoto.setVisibility(View.VISIBLE);
            }
        } else {
            // With no on-duty record, the screen hides the on-duty section, shows the not-signed
            // text and labels the button for on-duty sign-in.
            layShang.setVisibility(View.GONE);
            tvNoSign.setVisibility(View.VISIBLE);
            tvSign.setText("上班签到");
        }


        //下班
        if (signallModel.getOffDutyId() != 0) {
            layXia.setVisibility(View.VISIBLE);
            laySign.setVisibility(View.GONE);
            String temp;
            // Same fallback order as the on-duty label, using the scheduled end time.
            if (scheduleOff.isEmpty()) {
                if (scheduleType.equals("")) {
                    temp = "打卡时间 " + signallModel.getOffDutyTime() + " (下班时间）";
                } else {
                    temp = "打卡时间 " + signallModel.getOffDutyTime() + " (" + scheduleType + ")";
                }
            } else {
                temp = "打卡时间 " + signallModel.getOffDutyTime() + " (下班时间" + scheduleOff + ")";
            }
            tvXiaTime.setText(temp);
            tvXiaMemo.setText("备注:" + signallModel.getOffDutyComment());
            tvXiaAdress.setText(signallModel.getOffDutyAddress());

            if (!TextUtils.isEmpty(signallModel.getOffDutyPhoto())) {
                Glide.with(this).load(signallModel.getOffDutyPhoto()).transform(new GlideRoundTransform(context, 5)).into(ivXia);
                ivXia.setVisibility(View.VISIBLE);
            } else {
                ivXia.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(signallModel.getOffDutyComment())) {
                tvXiaMemo.setVisibility(View.VISIBLE);
            } else {
                tvXiaMemo.setVisibility(View.GONE);
            }
            if (ivXia.getVisibility() == View.GONE && tvXiaMemo.getVisibility() == View.GONE) {
                layXiaPhoto.setVisibility(View.GONE);
            } else {
                layXiaPhoto.setVisibility(View.VISIBLE);
            }
            layXiaDetail.setVisibility(View.VISIBLE);
        } else {
            // When the user has checked in on duty but not off duty, the circle shows the expected
            // end, for example "下班时间18:00", or else the shift label.
            if (signallModel.getOnDutyId() != 0) {
                String temp;
                if (scheduleOff.isEmpty()) {
                    if (scheduleType.equals("")) {
                        temp = "下班时间";
                    } else {
                        temp = scheduleType;
                    }
                } else {
                    temp = "下班时间" + scheduleOff;
                }
                tvXiaTime.setText(temp);
            } else {
                // With neither record, the screen hides the off-duty section and shows the sign
                // button.
                layXia.setVisibility(View.GONE);
                laySign.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loops until interrupted, posting a message with what = 1 after each one-second sleep; an
     * interrupt during the sleep returns and ends the thread.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    return;
                }
            } while (true);
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs there rather than on TimeThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    long sysTime = System.currentTimeMillis();
                    // Formats the current time as 24-hour hours:minutes:seconds, for example
                    // "14:05:09".
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                    // The null check skips the update when the view is not bound.
                    if (tvTime != null) {
                        tvTime.setText(sysTimeStr); //更新时间
                    }

                    break;
                default:
                    break;
            }
        }
    };

}
