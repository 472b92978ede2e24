/*
 * Attendance screen that, on every resume, asks the server whether the daily exercise entry should
 * be visible and fetches today's sign-in record for the stored store id. The fetched SignallModel
 * is kept in a field that both the click handler and setValue read. setValue derives the shift
 * label and the scheduleOn/scheduleOff times from it, then fills the on-duty and off-duty panels.
 * Clicks open the daily exercise screen, or the detail screen with a title and the model. A 403
 * status closes every activity and opens the login workbench.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.service.SignService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 新的考勤界面
 */
@InjectLayout(value = R.layout.activity_attendance_new)
public class AttendanceNewActivity extends BaseActivity {

    @InjectView(R.id.layShang)
    LinearLayout layShang;
    @InjectView(R.id.layXia)
    LinearLayout layXia;
    @InjectView(R.id.tvNoSing)
    TextView tvNoSign;
    @InjectView(R.id.tvSign)
    TextView tvSign;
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
    TextView tvTimeArea;
    @InjectView(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @InjectView(R.id.img_attendance_day_exercise)//日常练习
    ImageView imgDayExercise;
    private static final String TAG = AttendanceNewActivity.class.getSimpleName();


    /**
     * Stays null until the first response with status 200 arrives, then is replaced on each
     * resume; the click handler and setValue both read it.
     */
    private SignallModel signallModel; //考勤日历个人信息
    /**
     * Filled only by setValue from the part of the scheduling time before "~"; keeps its previous
     * value when the scheduling time is null or empty.
     */
    private String scheduleOn = "";  //上班
    /**
     * Part of the scheduling time after "~"; an empty value makes setValue fall back to the shift
     * label or a plain "下班时间" text.
     */
    private String scheduleOff = ""; //下班

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {

        // The store name is read once from shared preferences with an empty default, so it is not
        // refreshed on resume the way the sign data is.
        tvStoreAddress.setText(SharedPreferenceService.getInstance().get("StoreName", ""));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both requests run on every resume, so returning from the detail screen shows the updated
        // record; their callbacks are asynchronous and can arrive in either order.
        getShowDayExercise();
        getSignInfo();
    }

    @OnClick({R.id.img_attendance_day_exercise, R.id.ivShangUpdate, R.id.ivXiaUpdate, R.id.laySign})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_attendance_day_exercise: //日常练习

                Intent i = new Intent(this, AttendanceDayExerciseActivity.class);
                startActivity(i);
                break;
            case R.id.ivShangUpdate:
                //假如下班了，就不能再更新考勤时间了
                if (signallModel.getOffDutyId() == 0) {
                    Intent i1 = new Intent(this, AttendanceDetailActivity.class);
                    i1.putExtra("title", "上班签到");
                    i1.putExtra("signallModel", signallModel);
                    startActivity(i1);
                } else {
                    Util.toastMsg("当前已经超过更新考勤时间");
                }
                break;
            // The off-duty update opens the detail screen with no state check and passes whatever
            // model is currently held.
            case R.id.ivXiaUpdate:
                Intent i2 = new Intent(this, AttendanceDetailActivity.class);
                i2.putExtra("title", "下班签到");
                i2.putExtra("signallModel", signallModel);
                startActivity(i2);
                break;
            case R.id.laySign: //上班输入备注
                // Clicks on the sign area are ignored until getSignInfo has stored a model.
                if (signallModel == null) {
                    break;
                }
                // The server value 0 blocks signing until the daily exercise is done; any other
                // value goes on to the detail screen.
                if (signallModel.getIsCanSign() == 0) {  //上班签到之前做每日一练 1:可以上班签到 0：不能上班签到
                    Toast.makeText(this, "请先完成每日一练，再上班签到", Toast.LENGTH_SHORT).show();
                } else {
                    // The title comes from the sign button text, which setValue changes to "下班签到"
                    // once an on-duty record exists, so this one button starts either the on-duty
                    // or the off-duty sign.
                    TextView tv = (TextView) view.findViewById(R.id.tvSign);
                    Intent i3 = new Intent(this, AttendanceDetailActivity.class);
                    i3.putExtra("title", tv.getText().toString().trim());
                    i3.putExtra("signallModel", signallModel);
                    startActivity(i3);
                }


                break;
        }
    }


    /**
     * 判断每日一练是否展示出来了
     */
    private void getShowDayExercise() {
        SignService service = ZillaApi.create(SignService.class);
        service.isShowDayExercise(new Callback<CommonModel<String>>() {
            @Override
            public void success(CommonModel<String> stringCommonModel, Response response) {
                // Logs the whole response as JSON at error level.
                Log.e(TAG, "success: stringCommonModel=" + new Gson().toJson(stringCommonModel));
                String showDayStatus = stringCommonModel.getContent();
//                判断是否需要显示每日练习的状态
                if (!TextUtils.isEmpty(showDayStatus) && showDayStatus.equals("1")) {
                    imgDayExercise.setVisibility(View.VISIBLE);
                } else {
                    imgDayExercise.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                imgDayExercise.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 考勤等打卡
     */
    public void getSignInfo() {
        SignService service = ZillaApi.create(SignService.class);
        // The store id comes from shared preferences with an empty default.
        service.signallDuty(SharedPreferenceService.getInstance().get("StoreId", ""), new Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(CommonModel<SignallModel> signallModelCommonModel, Response response) {
                // With status 200 the model is stored, but it is rendered only when the activity
                // is not finishing, because the callback can arrive after the user has left the
                // screen.
                if (200 == signallModelCommonModel.getStatus()) {
                    Log.e(TAG, "success: signalModelCommonModel=" + new Gson().toJson(signallModelCommonModel));
                    signallModel = signallModelCommonModel.getContent();
                    Log.e(TAG, "success: isFinishing=" + isFinishing());
                    if (!isFinishing()) {
                        setValue();
                    }
                } else if (403 == signallModelCommonModel.getStatus()) {
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(AttendanceNewActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    // Any other status only shows the server's message, and the previous model and
                    // views stay as they were.
                    Util.toastMsg(signallModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the error is handed to the shared handler and the screen is
                // not updated.
                ZillaApi.dealNetError(error);

            }
        });
    }

    /**
     * Expects signallModel to be non-null. It derives the shift label, splits the scheduled times,
     * and then fills the on-duty panel and the off-duty panel in that order.
     */
    public void setValue() {
        //转换班次类型
        String scheduleType = "";
        // When classes is null or empty, scheduleType stays "" and tvTimeArea keeps its old text;
        // later labels then fall back to the plain on-duty and off-duty wording.
        if (signallModel.getClasses() != null && !signallModel.getClasses().isEmpty()) {
            // Codes D1 to D7 map to rest and leave labels; any other code is shown exactly as
            // received.
            switch (signallModel.getClasses()) {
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
                default:
                    scheduleType = signallModel.getClasses();
                    break;
            }

            if (tvTimeArea != null) {
                //是休息就不要后面的时间段.显示休息
                if (signallModel.getSchedulingTime() == null || signallModel.getSchedulingTime().equals("休息")) {
                    tvTimeArea.setText(scheduleType);
                } else {
                    tvTimeArea.setText(scheduleType + "  " + signallModel.getSchedulingTime());
                }

            }

        }

        if (signallModel.getSchedulingTime() != null && !signallModel.getSchedulingTime().isEmpty()) {
//            SchedulingTime: "8:00:00 ~ 17:00:00",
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
        //先判断上班签到之后才能下班签到
        if (signallModel.getOnDutyId() != 0) {//要显示上班或者下班布局
            if (layShang != null) {
                layShang.setVisibility(View.VISIBLE);
            }
            if (tvNoSign != null) {
                tvNoSign.setVisibility(View.GONE);
            }
            //设置上班签到板块的时间
            String temp;

            // Example: on-duty time "08:01:00" with scheduleOn "8:00:00 " gives "打卡时间 08:01:00
            // (上班时间8:00:00 )". With no scheduled start it shows the shift label in brackets, or
            // the plain on-duty wording when there is no label.
            if (scheduleOn.isEmpty()) {
                if (scheduleType.equals("")) {
                    temp = "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间）";
                } else {
                    temp = "打卡时间 " + signallModel.getOnDutyTime() + " (" + scheduleType + ")";
                }

            } else {
                temp = "打卡时间 " + signallModel.getOnDutyTime() + " (上班时间" + scheduleOn + ")";
            }


            tvShangTime.setText(temp);//“打卡时间 13:26:16 （上班时间）  ”

            tvShangMemo.setText("备注:" + signallModel.getOnDutyComment());
            tvShangAddress.setText(signallModel.getOnDutyAddress());
            //下班签到
            tvSign.setText("下班签到");
            if (!TextUtils.isEmpty(signallModel.getOnDutyPhoto())) {
                // The photo URL is loaded with a rounding transform given the value 5.
                Glide.with(this).load(signallModel.getOnDutyPhoto()).transform(new GlideRoundTransform(this, 5)).into(ivShang);
                ivShang.setVisibility(View.VISIBLE);

            } else {
                ivShang.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(signallModel.getOnDutyComment())) {
                tvShangMemo.setVisibility(View.VISIBLE);
            } else {
                tvShangMemo.setVisibility(View.GONE);
            }
            // 上班照片和备注都不显示的时候，相应地显示和隐藏上班签到照片、备注所在的区域
            if (ivShang.getVisibility() == View.GONE && tvShangMemo.getVisibility() == View.GONE) {
                layShangPhoto.setVisibility(View.GONE);
            } else {
                layShangPhoto.setVisibility(View.VISIBLE);
            }
            //有了上班签到才显示下班
            tvXiaTime.setVisibility(View.VISIBLE);
            layXiaCircle.setVisibility(View.VISIBLE);
            // The off-duty area shows only its circle and time line; the detail block stays hidden
            // until an off-duty record exists.
            layXiaDetail.setVisibility(View.GONE);//默认一开始只显示上班不显示下班布局
            layXia.setVisibility(View.VISIBLE);

        }

        // A non-zero off-duty id hides the sign button, so no further sign can start from this
        // screen, and it fills and shows the off-duty details.
        if (signallModel.getOffDutyId() != 0) {
            layXia.setVisibility(View.VISIBLE);
            laySign.setVisibility(View.GONE);//隐藏下班
            String temp;
            // Follows the same labelling rule as the on-duty time, using scheduleOff and the
            // off-duty time.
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
                Glide.with(this).load(signallModel.getOffDutyPhoto()).transform(new GlideRoundTransform(this, 5)).into(ivXia);
                ivXia.setVisibility(View.VISIBLE);
            } else {
                ivXia.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(signallModel.getOffDutyComment())) {
                tvXiaMemo.setVisibility(View.VISIBLE);
            } else {
                tvXiaMemo.setVisibility(View.GONE);
            }
            // 下班照片和备注都不显示的时候，相应地显示和隐藏下班签到照片、备注所在的区域
            if (ivXia.getVisibility() == View.GONE && tvXiaMemo.getVisibility() == View.GONE) {
                layXiaPhoto.setVisibility(View.GONE);
            } else {
                layXiaPhoto.setVisibility(View.VISIBLE);
            }
            layXiaDetail.setVisibility(View.VISIBLE);
        } else {

            // Without an off-duty record the line shows the planned end instead, for example "下班时间
            // 17:00:00" with the leading space kept from the split.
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
            if (tvXiaTime != null) {
                tvXiaTime.setText(temp);//“下班时间20:00”
            }

        }

    }
}
