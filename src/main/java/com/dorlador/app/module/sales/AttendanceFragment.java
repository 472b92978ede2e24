/*
 * Runs an attendance screen that shows a clock, today's sign-on and sign-off records, and a
 * leave/return-to-post list. A Timer posts a message to the handler each second, and the handler
 * redraws the date, time and weekday. A location client writes the latest coordinates and address
 * into shared fields every five seconds, and commitData reads them when the user clocks on or off.
 * gettoday and queryLeavePostList fetch server data through Retrofit callbacks. The returned leave
 * list decides, through setLeaveOrReturn, whether the leave button opens the leave screen or asks
 * to return.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.LiGangAdapter;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.service.SignService;
import com.dorlador.app.widget.ImageDialog.CustomDialogCommon;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * The layout is bound by the InjectLayout annotation and the view fields by InjectView, so the
 * fields below are usable only once the base class has injected them.
 */
@InjectLayout(R.layout.fragment_attendance)
public class AttendanceFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = AttendanceFragment.class.getSimpleName();
    @InjectView(R.id.onwork_btn)
    Button onwork;
    @InjectView(R.id.offwork_btn)
    Button offwork;
    @InjectView(R.id.textView24)
    TextView tv1;
    @InjectView(R.id.textView26)
    TextView tv2;
    @InjectView(R.id.singon_linear)
    LinearLayout olin;
    @InjectView(R.id.onlin)
    LinearLayout onlin;
    @InjectView(R.id.flin)
    LinearLayout flin;
    @InjectView(R.id.offlin)
    LinearLayout offlin;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.week)
    TextView week;
    @InjectView(R.id.commentSignOn_tv)
    TextView commentSignOn_tv;//签到备注
    @InjectView(R.id.commentSignOn_linear)
    LinearLayout commentSignOn_linear;
    @InjectView(R.id.img_xiaban)
    ImageView img_xiaban;
    @InjectView(R.id.img_shangban)
    ImageView img_shangban;
    @InjectView(R.id.ttitle1)
    TextView ttitle;
    @InjectView(R.id.commentSignoff_tv)
    TextView commentSignoff_tv;
    @InjectView(R.id.commentSignoff_linear)
    LinearLayout commentSignoff_linear;
    /**
     * 里岗按钮
     */
    @InjectView(R.id.ivLigang)
    ImageView ivLigang;
    /**
     * 里干人员列表
     */
    @InjectView(R.id.listLigang)
    ListView listLigang;
    /**
     * Injected by the lifecycle framework; queryLeavePostList shows it, and the success and
     * failure callbacks of both server queries dismiss it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    /**
     * 上班下班状态标致
     */
    private boolean flag = true;
    private String storeId = "";
    /**
     * Holds "longitude,latitude" with six decimals each, written by MyLocationListener; it stays
     * empty until the first fix arrives, and being static it is shared by every instance of this
     * fragment.
     */
    private static String Location = "";
    /**
     * Street address from the latest location fix, passed along with Location when punching.
     */
    String Address = "";
    private ProgressDialog proDia_commit;
    /**
     * 定位
     */
    private LocationClient mLocationClient;
    /**
     * Drives the once-per-second clock refresh; onDestroy cancels it.
     */
    Timer timer = new Timer();
    /**
     * The single space between the date and time patterns is what lets the handler split the
     * result into exactly two parts: data[0] is the date with Chinese year/month/day markers and
     * data[1] is "HH:mm".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Created once with the fragment; the handler reads its weekday on each tick but never updates
     * it.
     */
    final Calendar c = Calendar.getInstance();
    /**
     * 返岗集合
     */
    private List<LeaveBackModel> leaveBackModels;
    /**
     * Filled on every clock tick; showCheckOnDialog reads data[1] as the punch time, so it is null
     * until the first tick has run.
     */
    String[] data;
    /**
     * The Timer thread may not touch views, so it only sends message 0 here, and this handler does
     * the view updates on the thread that created it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String str = sdf.format(new Date());// 当前系统时间
                data = str.split(" ");
                // Calendar numbers days from 1 for Sunday through 7 for Saturday; the chain maps
                // each to the Chinese weekday character, so 2 becomes 一 and the label reads 星期一,
                // while 1 becomes 天 for Sunday.
                String week = String.valueOf(c.get(Calendar.DAY_OF_WEEK));// 获得当天是一周中的某天
                if ("1".equals(week)) {
                    week = "天";
                } else if ("2".equals(week)) {
                    week = "一";
                } else if ("3".equals(week)) {
                    week = "二";
                } else if ("4".equals(week)) {
                    week = "三";
                } else if ("5".equals(week)) {
                    week = "四";
                } else if ("6".equals(week)) {
                    week = "五";
                } else if ("7".equals(week)) {
                    week = "六";
                }
                // The timer keeps ticking after the views are released, so the update stops here
                // instead of dereferencing null views.
                if (date == null || time == null || AttendanceFragment.this.week == null) {
                    return;
                }
                AttendanceFragment.this.week.setText("星期" + week);
                date.setText("" + data[0]);
                time.setText("" + data[1]);
            }
        }
    };
    /**
     * Static flag set true in onResume and false in onPause.
     */
    static boolean visiable = false;

    @Override
    protected void initViews() {
        // Starts the attendance fetch, sets the title, asks for location permissions, and loads
        // the leave list, in that order; the two network calls run asynchronously.
        gettoday();
        ttitle.setText("考勤");
        getPersimmions();
        queryLeavePostList();
    }

    @Override
    protected void initDatas() {
        // queryLeavePostList's callback calls update on this adapter, so it must exist before that
        // response arrives.
        liGangAdapter = new LiGangAdapter(getActivity());
        listLigang.setAdapter(liGangAdapter);
        onwork.setOnClickListener(this);
        offwork.setOnClickListener(this);
        ivLigang.setOnClickListener(this);
        // First run is immediate (delay 0), then every 1000 ms, so the clock is filled at once and
        // refreshed each second.
        timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        /**
         * 定位
         */
        mLocationClient = new LocationClient(getActivity());
        // Requests GPS, bd09ll coordinates, full address data and a 5000 ms scan span, so the
        // listener receives a new fix about every five seconds while the client runs.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置定位结果类型
        option.setAddrType("all");
        option.setPriority(2); //设置定位优先级
        option.setProdName("LocationDemo"); //设置产品名称
        option.setScanSpan(5000);
        mLocationClient.setLocOption(option);
        mLocationClient.start();//开启定位

        // The listener is registered after start(); each fix it receives overwrites Location and
        // Address.
        mLocationClient.registerLocationListener(new MyLocationListener());
    }

    /**
     * 获取考勤信息
     */
    private void gettoday() {
        SignService loginService = ZillaApi.NormalRestAdapter.create(SignService.class);
        // The store id comes from shared preferences, with an empty string when none is stored.
        loginService.signallDuty(SharedPreferenceService.getInstance().get("StoreId", ""), new Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(final CommonModel<SignallModel> atModel, Response response) {
                loadingDialog.dismiss();
                Log.i(TAG, "考勤信息 = ???" + new Gson().toJson(atModel));
                // 200 renders the records, 403 ends the activity and opens the login screen, 500
                // shows a generic server-error toast, and 201 shows the server's own message; any
                // other status changes nothing on screen.
                final int status = atModel.getStatus();
                if (200 == status) {
                    SignallModel signallModel = atModel.getContent();
                    Log.i(TAG, "考勤信息 ====" + new Gson().toJson(signallModel));
                    // A non-empty on-duty time means the user has already signed on: the sign-on
                    // prompt area is hidden, the record area is shown, and the off-work button is
                    // enabled and restyled.
                    if (!TextUtils.isEmpty(signallModel.getOnDutyTime())) {
                        olin.setVisibility(View.GONE);
                        onlin.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(signallModel.getOnDutyComment())) {
                            commentSignOn_linear.setVisibility(View.VISIBLE);
                            commentSignOn_tv.setText(signallModel.getOnDutyComment());
                        }
                        offwork.setEnabled(true);
                        String st = signallModel.getOnDutyTime();
                        tv1.setText(st);
                        String photo = signallModel.getOnDutyPhoto();
                        // 100 dp converted to pixels for the current screen density, used for a
                        // square, center-cropped thumbnail with the camera drawable as placeholder
                        // and error image.
                        int width = DisplayUtil.dip2px(getActivity(), 100f);
                        if (StringUtils.isNotEmpty(photo)) {
                            Picasso.with(getActivity()).load(photo).resize(width, width).centerCrop().placeholder
                                    (R.drawable.camera).error(R.drawable.camera).into(img_shangban);
                        } else {
                            // With no photo URL, the camera drawable is loaded directly so the
                            // slot still shows an image.
                            Picasso.with(getActivity()).load(R.drawable.camera).into(img_shangban);
                        }
                        offwork.setBackgroundResource(R.drawable.button);
                    } else {
                        olin.setVisibility(View.VISIBLE);
                        onlin.setVisibility(View.GONE);
                    }
                    // The off-duty block mirrors the on-duty one: a recorded time swaps the prompt
                    // area flin for the record area offlin.
                    if (!TextUtils.isEmpty(signallModel.getOffDutyTime())) {
                        flin.setVisibility(View.GONE);
                        offlin.setVisibility(View.VISIBLE);
                        String str = signallModel.getOffDutyTime();
                        // Only the part after the first space is shown, so a value shaped like
                        // "date time" displays just its time.
                        String[] dd = str.split(" ");
                        String date = dd[1];
                        tv2.setText(date);
                        String photo = signallModel.getOffDutyPhoto();
                        int width = DisplayUtil.dip2px(getActivity(), 100f);
                        //photo路径为空抛出IllegalArgumentException 异常
                        if (StringUtils.isNotEmpty(photo)) {
                            Picasso.with(getActivity()).load(photo).resize(width, width).centerCrop().placeholder
                                    (R.drawable.camera).error(R.drawable.camera).into(img_xiaban);
                        }
                        if (!TextUtils.isEmpty(signallModel.getOffDutyComment())) {
                            // These views are null-checked before use because the callback can
                            // arrive after they have been released.
                            if (commentSignoff_linear != null && commentSignoff_tv != null) {
                                commentSignoff_linear.setVisibility(View.VISIBLE);
                                commentSignoff_tv.setText(signallModel.getOffDutyComment());
                            }
                        }
                    } else {
                        flin.setVisibility(View.VISIBLE);
                        offlin.setVisibility(View.GONE);
                    }
                } else if (403 == status) {
                    // The hosting activity is finished, then the login screen is started from this
                    // fragment.
                    getActivity().finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(atModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                Util.toastMsg("获取考勤信息失败，请检查网络！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both punch buttons share one dialog and differ only in the flag they set; the leave
        // button's action depends on isLeave.
        switch (v.getId()) {
            case R.id.onwork_btn:
                flag = true;
                showCheckOnDialog();
                break;
            case R.id.offwork_btn:
                flag = false;
                showCheckOnDialog();
                break;
            case R.id.ivLigang:
                // isLeave true opens DemobilizedActivity; false means the last record was a leave,
                // so a return-to-post confirmation is shown instead.
                if (isLeave) {
                    Intent i = new Intent(getActivity(), DemobilizedActivity.class);
                    startActivity(i);
                } else {
                    showReturnDialog();
                }
                break;
        }
    }


    /**
     * 上下班打卡对话框
     */
    private void showCheckOnDialog() {
        // Shows the current clock time from data[1] and a free-text comment field; the confirm
        // button passes the trimmed comment to commitData.
        CustomDialogCommon.Builder builder = new CustomDialogCommon.Builder(
                getActivity());
        builder.setTitle("考勤打卡");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.checkon_item, null);
        builder.setContentView(view);
        TextView checkonTime_tv = (TextView) view.findViewById(R.id.checkon_time);
        checkonTime_tv.setText(data[1]);
        final EditText comment_tv = (EditText) view.findViewById(R.id.checkon_comment_et);
        builder.setPositiveButton("打卡",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String comment = comment_tv.getText().toString().trim();
                        commitData(comment);
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the leave list on every resume keeps the leave button's icon and action in
        // line with changes made on other screens.
        visiable = true;
        queryLeavePostList();
    }

    @Override
    public void onPause() {
        super.onPause();
        visiable = false;
    }

    /**
     * 数据提交方法
     */
    private void commitData(final String comment) {
        // Built here but shown only from the confirmation handlers.
        proDia_commit = new ProgressDialog(getActivity());
        proDia_commit.setTitle(R.string.submittingdata);
        proDia_commit.setMessage(getString(R.string.pleasewait));
        proDia_commit.setCanceledOnTouchOutside(false);
        proDia_commit.onStart();

        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        if (storeId != null) {
            multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
        }
        if (Location != null) {
            Log.i(TAG, "传过去的...Location=" + Location);
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        if (comment != null) {
            multipartTypedOutput.addPart("Comment", new TypedString(comment));
        }

        // RxPermissions emits a single Boolean that is true only when all four requested
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean grant) throws Exception {
                        if (grant) {//获取定位权限成功
                            // Double.MIN_VALUE formatted with six decimals becomes "0.000000". The
                            // fix counts as failed when Location is empty, when it equals
                            // Double.MIN_VALUE's default string pair, or when it is the formatted
                            // pair "0.000000,0.000000". The last form is what MyLocationListener
                            // produces from such coordinates.
                            String minText = new DecimalFormat("#0.000000").format(Double.MIN_VALUE);
                            if (Location.equals("4.9E-324,4.9E-324") || Location.equals(minText + "," + minText) || TextUtils.isEmpty(Location)) {//定位产生异常
                                // On a failed fix the user can still punch with whatever Location
                                // and Address hold, or back out and try again later.
                                AlertDialog.Builder dialogFail = new AlertDialog.Builder(
                                        getActivity());
                                dialogFail.setMessage("定位异常，是否继续？");
                                dialogFail.setTitle(R.string.tip);
                                dialogFail.setPositiveButton("继续打卡",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                proDia_commit.show();
                                                if (flag) {//上班打卡
                                                    goonduty(comment, Location, Address);
                                                } else {
                                                    gooffduty(comment, Location, Address);
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                dialogFail.setNegativeButton("稍后再试",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialogFail.create().show();
                            } else {//获取定位数据正常
                                // The normal path asks for confirmation, worded for signing on or
                                // off according to flag.
                                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                                if (flag) {
                                    dialog.setMessage("您确定要上班签到？");
                                } else {
                                    dialog.setMessage("您确定要下班签到？");
                                }
                                dialog.setTitle(R.string.tip);
                                dialog.setPositiveButton(R.string.app_sure,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (flag) {
                                                    proDia_commit.show();
                                                    goonduty(comment, Location, Address);
                                                } else {
                                                    gooffduty(comment, Location, Address);
                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.setNegativeButton(R.string.app_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.create().show();
                            }
                        } else {//获取定位权限失败
                            // Shown when any of the four permissions is refused; nothing is
                            // submitted then.
                            Util.toastMsg(R.string.please_confer_app_use_location);
                        }
                    }
                });
    }

    /**
     * 下班打卡
     */
    private void gooffduty(String StoreId, String Location, String LocationAddress) {
        SignService loginService = ZillaApi.NormalRestAdapter.create(SignService.class);
    }

    /**
     * 上班打卡
     */
    private void goonduty(String Comment, String Location, String LocationAddress) {
        SignService loginService = ZillaApi.NormalRestAdapter.create(SignService.class);
    }

    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {//动态权限
            ArrayList<String> permissions = new ArrayList<>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (getActivity().checkSelfPermission(Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (getActivity().checkSelfPermission(Manifest.permission
                    .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Receives each fix from the location client and rewrites the shared Location and Address
     * fields that commitData later reads.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("\nlatitude : ");//获取纬度信息
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");//获取经度信息
            sb.append(location.getLongitude());
            DecimalFormat df = new DecimalFormat("#0.000000");
            // Six-decimal formatting keeps the string stable; for example, a longitude of 116.4
            // and a latitude of 39.9 give "116.400000,39.900000", longitude first.
            String latituded = String.valueOf(df.format(location
                    .getLatitude()));//保留6位小数
            String lontituded = String.valueOf(df.format(location
                    .getLongitude()));//保留6位小数
            Location = lontituded + "," + latituded;
            Address = location.getAddrStr();
            Log.e("Location", Location);
        }
    }

    /**
     * Asks for confirmation before returnPost; cancel simply closes the dialog.
     */
    public void showReturnDialog() {//返岗对话框
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage("您确定要返岗么？");
        dialog.setTitle(R.string.tip);
        dialog.setPositiveButton(R.string.app_sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnPost();
                    }
                });
        dialog.setNegativeButton(R.string.app_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

    /**
     * 返岗
     */
    public void returnPost() {
        // Sends two empty strings plus the stored StoreId. On status 200 the leave list is
        // reloaded, so setLeaveOrReturn flips the button back; any other status shows the server
        // message.
        SalesService loginService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String empId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + empId);
        loginService.returnPost("", "", empId, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
                    queryLeavePostList();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });

    }

    /**
     * 离岗人员列表适配器
     */
    private LiGangAdapter liGangAdapter;
    /**
     * 上次点击是离岗还是返岗
     */
    private boolean isLeave = true;

    /**
     * 查询离岗人员列表
     */
    public void queryLeavePostList() {
        // Shows the loading dialog before the request; both callback paths dismiss it.
        loadingDialog.show();
        SalesService loginService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String empId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + empId);
        loginService.queryLeavePostList(empId, new Callback<CommonModel<List<LeaveBackModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveBackModel>> commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {
                    // The server list replaces the previous one, the adapter is refreshed, and the
                    // button state is then recomputed from the new data.
                    leaveBackModels = commonModel.getContent();
                    liGangAdapter.update(leaveBackModels);
                    setLeaveOrReturn();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });

    }

    /**
     * 根据最后一条记录切换离岗/返岗状态
     */
    public void setLeaveOrReturn() {
        // Only the last record counts. If its type is "LeaveDuty", the user is off post, so
        // isLeave becomes false and the icon switches to return. Any other type sets the leave
        // state. A null or empty list leaves the current state as it was, which starts as true.
        if (leaveBackModels != null && leaveBackModels.size() > 0) {
            LeaveBackModel model = leaveBackModels.get(leaveBackModels.size() - 1);
            if (model.getStrLeavePostType().equals("LeaveDuty")) {
                isLeave = false;
                ivLigang.setImageResource(R.drawable.fangang);
            } else {
                isLeave = true;
                ivLigang.setImageResource(R.drawable.ligang);
            }
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the user granted, the location client is asked for a fresh fix right after the
        // permission dialog closes.
        mLocationClient.requestLocation();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further clock messages. The location client is stopped and
        // cleared only if it is running.
        timer.cancel();
        if (null != mLocationClient) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
                mLocationClient = null;
            }
        }
        super.onDestroy();
    }
}
