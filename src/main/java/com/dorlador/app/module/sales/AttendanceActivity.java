/*
 * Runs the daily attendance screen: staff sign on and off duty with a photo, a comment and their
 * location, and switch between leaving and returning to their post. A one-second Timer posts to
 * the UI-thread Handler, which keeps the date, time and weekday labels current and fills data,
 * which showCheckOnDialog later reads. The Baidu location client refreshes the static Location and
 * the address field every 10 seconds, and commitData sends both. The flag field links the steps:
 * onClick sets it, the photo callback uses it to choose a photo slot, and commitData uses it to
 * choose between signOnDuty and signOffDuty. signAll builds the screen from the server's record
 * for the day, and onResume reloads the leave records, which decide what the leave icon does.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DisplayUtil;
import com.dorlador.app.Util.PictureUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.LiGangAdapter;
import com.dorlador.app.module.sales.model.LeaveBackModel;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.service.SignService;
import com.dorlador.app.widget.ImageDialog.CustomDialogCommon;
import com.squareup.picasso.Picasso;
import com.sw926.imagefileselector.ImageFileSelector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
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
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_attendance)
public class AttendanceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = AttendanceActivity.class.getSimpleName();
    @InjectView(R.id.week)
    TextView week;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.time)
    TextView time;
    /**
     * Shows the sign-on time: the server value from signAll, or the device's HH:mm after
     * signOnDuty succeeds.
     */
    @InjectView(R.id.textView24)
    TextView tv1;
    /**
     * Shows the sign-off time: the server value from signAll, or the device's HH:mm after
     * signOffDuty succeeds.
     */
    @InjectView(R.id.textView26)
    TextView tv2;
    /*上班签到*/
    @InjectView(R.id.onwork_btn)
    Button onwork;
    /**
     * Enabled and given the button background only after a sign-on time is known, either from
     * signAll or from a successful signOnDuty.
     */
    @InjectView(R.id.offwork_btn)
    Button offwork;
    /**
     * Static, so it holds the foreground state of whichever instance last ran onResume (true) or
     * onPause (false).
     */
    static boolean visiable = false;
    /*上班前*/
    @InjectView(R.id.singon_linear)
    LinearLayout olin;
    /*已上班*/
    @InjectView(R.id.onlin)
    LinearLayout onlin;
    /*下班*/
    @InjectView(R.id.flin)
    LinearLayout flin;
    /*已下班*/
    @InjectView(R.id.offlin)
    LinearLayout offlin;
    /**
     * Stays hidden until signAll or signOnDuty has a sign-on comment to show.
     */
    @InjectView(R.id.commentSignOn_linear)
    LinearLayout commentSignOn_linear;
    @InjectView(R.id.commentSignOn_tv)
    TextView commentSignOn_tv;
    @InjectView(R.id.commentSignoff_linear)
    LinearLayout commentSignoff_linear;
    @InjectView(R.id.commentSignoff_tv)
    TextView commentSignoff_tv;
    private Context context;
    @InjectView(R.id.img_shangban)
    ImageView img_shangban;
    @InjectView(R.id.img_xiaban)
    ImageView img_xiaban;
    /*暂存位置信息*/
    private static String Location = "";
    private ProgressDialog proDia_commit;
    /**
     * Created and started in initDatas, stopped and set to null in onDestroy;
     * onRequestPermissionsResult asks it for a fresh fix.
     */
    private LocationClient mLocationClient;
    /**
     * Holds the two halves of the sdf output, date text at index 0 and HH:mm at index 1, and is
     * rewritten on every tick; showCheckOnDialog reads index 1, so the first tick must have run
     * first.
     */
    String[] data;
    private ImageFileSelector mImageFileSelector;
    /**
     * True for sign-on and false for sign-off; onClick sets it before the dialog opens, and the
     * photo callback and commitData read it afterwards.
     */
    private boolean flag = true;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    private String storeId = "";
    /**
     * Set only when a fix has location type code 161, so it keeps the address from an earlier fix,
     * or stays empty, when later fixes lack that code.
     */
    private String address = "";
    private ImageView iv_photo;
    /**
     * commitData copies the on or off photo path into this field, and the success handlers decode
     * it again to show the photo that was sent.
     */
    private String mCurrentPhotoPath = "";
    private String photoPath_on = "";
    private String photoPath_off = "";
    /**
     * Formats the local device time shown after a successful sign-on or sign-off.
     */
    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
    /**
     * Runs the clock ticks on its own background thread until onDestroy cancels it.
     */
    Timer timer = new Timer();
    /**
     * The single space between the date part and HH:mm is what lets split(" ") in the handler
     * yield exactly two elements.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Created once with the activity; each tick reads DAY_OF_WEEK from this same instance.
     */
    final Calendar c = Calendar.getInstance();
    /**
     * Created on the main thread, so handleMessage runs there and may touch views, which the timer
     * thread may not.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled; it is the one the timer sends.
            if (msg.what == 0) {
                String str = sdf.format(new Date());
                data = str.split(" ");
                // Calendar numbers days from 1 (Sunday) to 7 (Saturday), and each is mapped to its
                // Chinese day character; for example, 2 becomes the character for one, giving the
                // Monday label.
                String str2 = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
                if ("1".equals(str2)) {
                    str2 = "天";
                } else if ("2".equals(str2)) {
                    str2 = "一";
                } else if ("3".equals(str2)) {
                    str2 = "二";
                } else if ("4".equals(str2)) {
                    str2 = "三";
                } else if ("5".equals(str2)) {
                    str2 = "四";
                } else if ("6".equals(str2)) {
                    str2 = "五";
                } else if ("7".equals(str2)) {
                    str2 = "六";
                }
                /*防止空指针 */
                if (AttendanceActivity.this.date != null && AttendanceActivity.this.time != null && AttendanceActivity.this.week != null) {
                    week.setText("星期" + str2);
                    date.setText("" + data[0]);
                    time.setText("" + data[1]);
                    // Non-null only after showCheckOnDialog has inflated a form; from then on it
                    // also ticks the time shown in that dialog.
                    if (checkonTime_tv != null) {
                        checkonTime_tv.setText("" + data[1]);
                    }
                }
            }
        }
    };
    private List<LeaveBackModel> leaveBackModels;
    private LiGangAdapter liGangAdapter;

    @Override
    protected void initViews() {
        // Must run before getPersimmions, which calls checkSelfPermission on context.
        this.context = this;
        getPersimmions();
        // INVISIBLE still takes up layout space; signAll later switches these rows to VISIBLE or
        // GONE.
        olin.setVisibility(View.INVISIBLE);
        flin.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initDatas() {
        onwork.setOnClickListener(this);
        liGangAdapter = new LiGangAdapter(AttendanceActivity.this);
        listLigang.setAdapter(liGangAdapter);
        onwork.setOnClickListener(this);
        offwork.setOnClickListener(this);
        ivLigang.setOnClickListener(this);

        // Photos are saved at quality 70; the callback below gets the path of the captured file.
        mImageFileSelector = new ImageFileSelector(this);
        mImageFileSelector.setQuality(70);
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {
            @Override
            public void onSuccess(String file) {
                if (!TextUtils.isEmpty(file)) {
                    //最终要上传的图片，压缩后的路径
                    PictureUtil.transImage(file);
                    loadImage(file);
                    // A photo goes to the sign-on or sign-off slot according to flag when it
                    // arrives, and the other slot keeps any earlier photo until it is replaced.
                    if (flag) {
                        photoPath_on = file;//上班照片
                    } else {
                        photoPath_off = file;//下班照片
                    }
                } else {
                    Toast.makeText(context, "select image file error", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError() {
                Toast.makeText(context, "select image file error", Toast.LENGTH_LONG).show();
            }
        });
        /*定时器*/
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //发消息更新时间
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
        //启动定位
        mLocationClient = new LocationClient(context);
        // GPS is enabled, coordinates are bd09ll, and setScanSpan(10000) asks for a new fix every
        // 10 seconds.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        option.setPriority(2); // 设置定位优先级
        option.setProdName("LocationDemo"); // 设置产品线名称
        option.setScanSpan(10000); // 设置定时定位的时间间隔。单位毫秒
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                // Only fixes with location type code 161 update address; the coordinates below are
                // stored for every fix.
                if (location.getLocType() == 161) {
                    sb.append("\nAddress : ");
                    sb.append(location.getAddrStr());
                    address = location.getAddrStr();
                }
                //保留6位小数
                DecimalFormat df = new DecimalFormat("#0.000000");
                String latituded = String.valueOf(df.format(location.getLatitude()));
                String lontituded = String.valueOf(df.format(location.getLongitude()));
                Location = lontituded + "," + latituded;
                Log.i("Location", Location + " address = " + address);
            }
        });
        // Loads the server's attendance record for the day once the listeners and the clock are
        // set up.
        signAll();
    }

    /**
     * Decodes the file on a worker thread and posts the bitmap to the current dialog's preview; if
     * decoding returns null, the preview is left as it was.
     */
    private void loadImage(final String file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(file);
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_photo.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Injected by the lifecycle framework; queryLeavePostList shows it, and the callbacks there
     * and in signAll dismiss it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Fetches the record for the StoreId held in shared preferences. On 200, the sign-on and
     * sign-off sections are each drawn from whether their time is non-empty. On 403 the screen
     * closes and the login screen opens; 500 and 201 show a toast; any other status changes
     * nothing.
     */
    private void signAll() {
        /*获取考勤信息*/
        SignService signService = ZillaApi.create(SignService.class);
        signService.signallDuty(SharedPreferenceService.getInstance().get("StoreId", ""), new retrofit.Callback<CommonModel<SignallModel>>() {


            @Override
            public void success(CommonModel<SignallModel> commonModel, Response response) {
                loadingDialog.dismiss();
                Log.i(TAG, "signAll: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    SignallModel signallModel = commonModel.getContent();
                    // A non-empty sign-on time means the user has already signed on for the day.
                    if (!TextUtils.isEmpty(signallModel.getOnDutyTime())) {
                        /*上班时间不为空*/
                        olin.setVisibility(View.GONE);
                        onlin.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(signallModel.getOnDutyComment())) {
                            commentSignOn_linear.setVisibility(View.VISIBLE);
                            commentSignOn_tv.setText(signallModel.getOnDutyComment());
                        }
                        /*下班签到按钮可用*/
                        offwork.setEnabled(true);
                        String time = signallModel.getOnDutyTime();
                        tv1.setText(time);
                        String photoOnDuty = signallModel.getOnDutyPhoto();
                        // Converts 100 dp to pixels so Picasso can resize and center-crop the
                        // server photo, with the camera drawable shown while loading and on error.
                        int px = DisplayUtil.dip2px(context, 100);
                        if (StringUtils.isNotEmpty(photoOnDuty)) {
                            Picasso.with(context).load(photoOnDuty).resize(px, px).centerCrop()
                                    .placeholder(R.drawable.camera).error(R.drawable.camera).into(img_shangban);
                        }
                        offwork.setBackgroundResource(R.drawable.button);
                    } else {
                        /*上班前状态*/
                        olin.setVisibility(View.VISIBLE);
                        onlin.setVisibility(View.GONE);
                    }
                    /*是否下班了*/
                    if (!TextUtils.isEmpty(signallModel.getOffDutyTime())) {
                        flin.setVisibility(View.GONE);
                        offlin.setVisibility(View.VISIBLE);
                        String time = signallModel.getOffDutyTime();
                        tv2.setText(time);
                        String photoOffDuty = signallModel.getOffDutyPhoto();
                        int px = DisplayUtil.dip2px(context, 100);
                        if (StringUtils.isNotEmpty(photoOffDuty)) {
                            Picasso.with(context).load(photoOffDuty).resize(px, px).centerCrop()
                                    .placeholder(R.drawable.camera).error(R.drawable.camera).into(img_xiaban);
                        }
                        if (!TextUtils.isEmpty(signallModel.getOffDutyComment()) && commentSignoff_linear != null && commentSignoff_tv != null) {
                            commentSignoff_linear.setVisibility(View.VISIBLE);
                            commentSignoff_tv.setText(signallModel.getOffDutyComment());
                        }
                    } else {
                        flin.setVisibility(View.VISIBLE);
                        offlin.setVisibility(View.GONE);
                    }
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any transport failure ends with a network toast, and the layouts stay in their
                // initial state.
                loadingDialog.dismiss();
                Util.toastMsg("获取考勤信息失败，请检查网络！");
            }
        });
    }

    @InjectView(R.id.ivLigang)
    ImageView ivLigang;
    @InjectView(R.id.listLigang)
    ListView listLigang;
    /**
     * True means the icon opens DemobilizedActivity and false means it asks to return to post;
     * setLeaveOrReturn sets it from the latest leave record.
     */
    private boolean isLeave = true;

    @Override
    public void onClick(View v) {
        // The two sign buttons share one dialog, and flag is what tells the later steps which one
        // was pressed.
        switch (v.getId()) {
            case R.id.onwork_btn:
                /*签到*/
                flag = true;
                showCheckOnDialog();
                break;
            case R.id.offwork_btn:
                /*签退*/
                flag = false;
                showCheckOnDialog();
                break;
            case R.id.ivLigang:
                /*离岗与返岗*/
                if (isLeave) {
                    Intent i = new Intent(this, DemobilizedActivity.class);
                    startActivity(i);
                } else {
                    showReturnDialog();
                }
                break;
        }
    }

    /**
     * Assigns checkonTime_tv and iv_photo to this new form, so the clock ticks and photo results
     * go to the dialog now on screen; data[1] sets its starting time.
     */
    private void showCheckOnDialog() {
        CustomDialogCommon.Builder builder = new CustomDialogCommon.Builder(context);
        builder.setTitle("考勤打卡");
        View checkOnForm = LayoutInflater.from(context).inflate(R.layout.checkon_item, null);
        builder.setContentView(checkOnForm);
        checkonTime_tv = (TextView) checkOnForm.findViewById(R.id.checkon_time);
        checkonTime_tv.setText(data[1]);
        /*打卡照片*/
        iv_photo = (ImageView) checkOnForm.findViewById(R.id.iv_photo);
        // The camera opens only if the storage and camera permissions are all granted, because
        // RxPermissions request emits one Boolean that is true only when every permission is
        // granted.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(AttendanceActivity.this);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mImageFileSelector.takePhoto(AttendanceActivity.this);
                        } else {
                            Util.toastMsg(R.string.please_confer_app_use_camera);
                        }
                    }
                });
            }
        });
        /*备注信息*/
        final EditText comment_tv = (EditText) checkOnForm.findViewById(R.id.checkon_comment_et);

        // Tapping the punch button asks for confirmation first; the outer form is dismissed only
        // after the permission and location checks pass, so the user can retry without losing the
        // comment and photo.
        builder.setPositiveButton("打卡", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.confirm_daka);
                        builder.setTitle(R.string.tip);
                        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog2, int which) {

                                // getPersimmions returns false, and asks the system for
                                // permission, when either location permission is missing; an
                                // all-zero Location is also refused. An empty Location passes here
                                // but is caught below.
                                if (getPersimmions() && !"0.000000,0.000000".equals(Location)) {
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                    final String comment = comment_tv.getText().toString().trim();
                                    RxPermissions rxPermissions = new RxPermissions(AttendanceActivity.this);
                                    rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                // With a usable Location the data is sent at once;
                                                // otherwise the user is warned about the location
                                                // and can send anyway or try again later.
                                                if(!Location.equals("4.9E-324,4.9E-324") && !"".equals(Location)){
                                                    commitData(comment);
                                                    return;
                                                }
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setMessage("定位异常，是否继续？");
                                                builder.setTitle(R.string.tip);
                                                builder.setPositiveButton("继续打卡", new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int which) {
                                                        commitData(comment);
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setNegativeButton("稍后再试", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            } else {
                                                Util.toastMsg(R.string.please_confer_app_use_location);
                                            }
                                        }
                                    });
                                }else {
                                    Util.toastMsg("请允许使用GPS");
                                }
                            }
                        }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }
        );
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Set by showCheckOnDialog and refreshed by the handler on every tick.
     */
    TextView checkonTime_tv;//拍照截止时间

    @Override
    public void onResume() {
        super.onResume();
        visiable = true;
        queryLeavePostList();
    }

    @Override
    public void onPause() {
        super.onPause();
        visiable = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mImageFileSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the selector keep its own state if the activity is recreated while the camera is
        // open.
        super.onSaveInstanceState(outState);
        mImageFileSelector.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mLocationClient.requestLocation(); //请求定位
        mImageFileSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*上传数据*/
    private void commitData(final String comment) {
        // The progress dialog cannot be closed by touching outside it, and the sign handlers
        // dismiss it. The multipart body carries StoreId from preferences, Location,
        // LocationAddress, Comment and, when a photo exists for the current mode, a Photos part of
        // type image/jpg.
        proDia_commit = new ProgressDialog(context);
        proDia_commit.setTitle(R.string.submittingdata);
        proDia_commit.setMessage(getString(R.string.pleasewait));
        proDia_commit.setCanceledOnTouchOutside(false);
        proDia_commit.onStart();
        proDia_commit.show();
        Log.e(TAG, "传过去的...Location=" + Location + " address= " + address + " Comment = " + comment + " mCurrentPhotoPath = " + mCurrentPhotoPath);
        //构造网络请求
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        //提交储存Id
        if (storeId != null) {
            multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        }
        //添加位置参数
        if (Location != null) {
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        //添加位置信息
        if (address != null) {
            multipartTypedOutput.addPart("LocationAddress", new TypedString(address));
        }
        //添加备注信息
        if (comment != null) {
            multipartTypedOutput.addPart("Comment", new TypedString(comment));
        }
        // Chooses the photo that belongs to the button pressed; a sign-off sends no photo unless
        // one was taken in a sign-off dialog.
        if (flag) {
            mCurrentPhotoPath = photoPath_on;
        } else {
            mCurrentPhotoPath = photoPath_off;
        }
        /*压缩后的照片*/
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            File f = new File(mCurrentPhotoPath);
            if (f != null) {
                multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", f));
            }
        }
        // flag is still the value set by the button that opened this dialog, so it picks the
        // matching endpoint.
        if (flag) {
            /*上班签到*/
            signOnDuty(multipartTypedOutput, comment);
        } else {
            /*下班签到*/
            signOffDuty(multipartTypedOutput, comment);
        }
    }

    /**
     * On 200 the sign-off button is hidden and the after-work section shows the device time, the
     * comment and the sent photo. On 201 a toast is shown and signAll reloads the server state;
     * 403 sends the user to login, and 500 shows a toast.
     */
    private void signOffDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        //下班签到
        SignService signService = ZillaApi.create(SignService.class);
        signService.signoffDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }
                Log.e(TAG, "signoffDuty: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    offwork.setVisibility(View.GONE);
                    flin.setVisibility(View.GONE);
                    offlin.setVisibility(View.VISIBLE);
                    // Uses the device clock, not a server time; the server value appears the next
                    // time signAll runs.
                    String str = format1.format(new Date());
                    tv2.setText(str);
                    commentSignoff_linear.setVisibility(View.VISIBLE);
                    commentSignoff_tv.setText(comment);
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        //加载下班图片
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_xiaban.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();
                    }
                } else if (201 == status) {
                    // The server refused the request with a message; signAll reloads the real
                    // state so the screen matches it.
                    Util.toastMsg(commonModel.getMsg());
                    signAll();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }
                Util.toastMsg("下班签到失败,请检查您的网络！");
            }
        });

    }

    /**
     * Works like signOffDuty for sign-on; on 200 it also enables the sign-off button, which stays
     * unusable until then.
     */
    private void signOnDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        //上班签到
        SignService service = ZillaApi.create(SignService.class);
        service.signOnDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }
                Log.e(TAG, "signOnDuty commonModel: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    olin.setVisibility(View.GONE);
                    onlin.setVisibility(View.VISIBLE);
                    //拿到系统小时数
                    String str = format1.format(new Date());
                    tv1.setText(str);
                    // Sign-off becomes possible only after a successful sign-on.
                    offwork.setEnabled(true);
                    offwork.setBackgroundResource(R.drawable.button);
                    commentSignOn_linear.setVisibility(View.VISIBLE);
                    commentSignOn_tv.setText(comment);
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        //加载上班图片
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_shangban.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();
                    }
                } else if (201 == status) {
                    //已经上班
                    Util.toastMsg(commonModel.getMsg());
                  signAll();
                } else if (403 == status) {
                    //重新登录
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();

                }
                Util.toastMsg("上班签到失败，请检查您的网络！");
            }
        });
    }

    /*Android6.0上权限的获取*/
    @TargetApi(23)
    private boolean getPersimmions() {
        // This local flag hides the field of the same name. Only the two location permissions can
        // make the result false; a missing storage permission is requested but does not change it.
        // Below API 23 the result is always true.
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /*** 定位权限为必须权限，用户如果禁止，则每次进入都会申请*/
            // 定位精确位置
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                flag = false;
            }
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                flag = false;
            }
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                // The missing permissions are requested together under code 100, and the result
                // comes back through onRequestPermissionsResult.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
            }
        }
        return flag;
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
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

    public void showReturnDialog() {
        // Asks for confirmation before returnPost tells the server the user is back at post.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您确定要返岗么？");
        builder.setTitle(R.string.tip);
        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                returnPost();
            }
        })
                .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    public void returnPost() {
        // Sends two empty strings and the stored StoreId; on 200 it reloads the leave list, which
        // switches the icon back to the leave action.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        service.returnPost("", "", storeId, new Callback<CommonModel>() {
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

    public void queryLeavePostList() {
        // Shows the loading dialog until the reply arrives; on 200 it refreshes the list adapter
        // and then the icon's leave or return action.
        loadingDialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        service.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveBackModel>> listCommonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == listCommonModel.getStatus()) {
                    leaveBackModels = listCommonModel.getContent();
                    liGangAdapter.update(leaveBackModels);
                    setLeaveOrReturn();
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }

    public void setLeaveOrReturn() {
        // Only the newest (last) record counts. A type of "LeaveDuty" means the user is away, so
        // the icon switches to return. A null or empty list keeps the current isLeave and icon,
        // which start in the leave state.
        if (leaveBackModels != null && leaveBackModels.size() > 0) {
            if (leaveBackModels.get(leaveBackModels.size() - 1).getStrLeavePostType().equals("LeaveDuty")) {
                isLeave = false;
                ivLigang.setImageResource(R.drawable.fangang);
            } else {
                isLeave = true;
                ivLigang.setImageResource(R.drawable.ligang);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops the ticks to the handler, and the location client is stopped
        // and cleared so it delivers no more fixes to this screen.
        timer.cancel();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
