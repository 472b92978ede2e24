/*
 * Runs a store attendance screen where a user clocks in and out with a photo, a comment and a
 * location fix, and marks leaving or returning to a post. At start it loads today's clock-in and
 * clock-out state and the leave-post list from the server, starts a one-second clock timer and
 * starts periodic location updates. A clock button sets the shared flag, opens a form dialog, and
 * after confirmation and permission checks commitData builds a multipart request that goes to the
 * clock-in or clock-out endpoint. The location listener, the image selector callback and the form
 * share the static Location string, the address and photo path fields, and the dialog views kept
 * as fields.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

@InjectLayout(R.layout.fragment_attendance)
public class ReportsalesFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag for the sign-status and submit logs.
     */
    private static final String TAG = ReportsalesFragment.class.getSimpleName();
    /**
     * True while the clock-in form is active and false for clock-out; the image callback uses it
     * to choose which photo path to fill, and commitData uses it to pick that path and the
     * endpoint.
     */
    private boolean flag = true;
    /**
     * Stays empty here; commitData only checks it for null, and the store id it sends comes from
     * shared preferences.
     */
    private String storeId = "";
    /**
     * Street address from the last location fix of the listener's accepted type; it keeps its
     * previous value when a fix lacks one, and is sent as LocationAddress.
     */
    private String address = "";
    /**
     * Photo path chosen in commitData; the sign success callbacks read it later to show the
     * submitted photo.
     */
    private String mCurrentPhotoPath = "";
    /**
     * Path of the photo taken while flag was true, sent with a clock-in.
     */
    private String photoPath_on = "";
    /**
     * Path of the photo taken while flag was false, sent with a clock-out.
     */
    private String photoPath_off = "";
    /**
     * Takes camera photos; its results arrive through onActivityResult and its state moves through
     * the save and restore hooks below.
     */
    private ImageFileSelector mImageFileSelector;
    /**
     * Progress dialog shown while a clock request runs; both sign callbacks dismiss it on success
     * and failure.
     */
    private ProgressDialog proDia_commit;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;

    @InjectView(R.id.textView24)
    TextView tv1;
    @InjectView(R.id.textView26)
    TextView tv2;
    @InjectView(R.id.onlin)
    LinearLayout onlin;
    @InjectView(R.id.offlin)
    LinearLayout offlin;
    @InjectView(R.id.onwork_btn)
    Button onwork;
    @InjectView(R.id.offwork_btn)
    Button offwork;
    @InjectView(R.id.ttitle1)
    TextView ttitle;
    @InjectView(R.id.singon_linear)
    LinearLayout olin;
    @InjectView(R.id.flin)
    LinearLayout flin;
    @InjectView(R.id.img_xiaban)
    ImageView img_xiaban;
    @InjectView(R.id.img_shangban)
    ImageView img_shangban;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.week)
    TextView week;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.ivLigang)
    ImageView ivLigang;
    @InjectView(R.id.listLigang)
    ListView listLigang;
    /**
     * Lists the leave and return entries fetched by queryLeavePostList.
     */
    private LiGangAdapter liGangAdapter;
    /**
     * Formats the local time shown after a successful clock-in or clock-out, e.g. a phone clock at
     * 9:05 gives 09:05.
     */
    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
    /**
     * Location client built in initDatas and stopped in onDestroy; onRequestPermissionsResult asks
     * it for a new fix.
     */
    private LocationClient mLocationClient;
    /**
     * Fires every second from initDatas and is cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Date and time pattern whose single space lets the handler split it into a date part and an
     * HH:mm part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * Read once when the fragment is built, so the weekday label comes from that moment while the
     * date and time come from a fresh Date on each tick.
     */
    final Calendar c = Calendar.getInstance();
    /**
     * Latest split of the clock string: index 0 is the date part and index 1 the HH:mm part;
     * showCheckOnDialog reads index 1 for the form's time.
     */
    String[] data;
    /**
     * Static "longitude,latitude" text with six decimals from the last fix, empty until the first
     * one arrives; the clock confirmation checks it before submitting.
     */
    private static String Location = "";
    /**
     * Static, so it is shared by every instance; it is true between onResume and onPause.
     */
    static boolean visiable = false;
    // 考勤备注名
    @InjectView(R.id.commentSignOn_tv)
    TextView commentSignOn_tv;
    @InjectView(R.id.commentSignoff_tv)
    TextView commentSignoff_tv;
    // 考勤备注联系的父类布局
    @InjectView(R.id.commentSignOn_linear)
    LinearLayout commentSignOn_linear;
    @InjectView(R.id.commentSignoff_linear)
    LinearLayout commentSignoff_linear;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * Last list from queryLeavePostList; setLeaveOrReturn reads only its final entry.
     */
    private List<LeaveBackModel> leaveBackModels;
    /**
     * Starts true; while true the post icon opens DemobilizedActivity, and while false it asks
     * whether to return to the post.
     */
    private boolean isLeave = true;//离岗
    /**
     * Runs on the main thread and gets message 0 from the timer thread each second, so the labels
     * are only changed on the thread that owns them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String dateTime = sdf.format(new Date());
                data = dateTime.split(" ");
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the chain maps each
                // number to the Chinese weekday character that follows the prefix set below.
                String weekDay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
                if ("1".equals(weekDay)) {
                    weekDay = "天";
                } else if ("2".equals(weekDay)) {
                    weekDay = "一";
                } else if ("3".equals(weekDay)) {
                    weekDay = "二";
                } else if ("4".equals(weekDay)) {
                    weekDay = "三";
                } else if ("5".equals(weekDay)) {
                    weekDay = "四";
                } else if ("6".equals(weekDay)) {
                    weekDay = "五";
                } else if ("7".equals(weekDay)) {
                    weekDay = "六";
                }
                // The view fields can be null while no view is bound, so labels are only written
                // when all three exist.
                if (date != null && time != null && week != null) {
                    week.setText("星期" + weekDay);
                    date.setText(data[0] + "");
                    time.setText(data[1] + "");
                    // This time label exists only after showCheckOnDialog has built the clock
                    // form, so the form's time keeps pace with the clock.
                    if (checkonTime_tv != null) {
                        checkonTime_tv.setText(data[1] + "");
                    }
                }

            }

        }
    };
    private ImageView iv_photo;
    TextView checkonTime_tv;

    /**
     * Starts the location permission check early and hides both sign entry layouts until signAll
     * reports which ones are still open.
     */
    @Override
    protected void initViews() {
        ttitle.setText("考勤");

        getPersimmions();
        olin.setVisibility(View.INVISIBLE);
        flin.setVisibility(View.INVISIBLE);

    }

    /**
     * Wires the list and the click handlers, sets up the photo selector, the one-second clock, the
     * location client, and then asks the server for today's sign state.
     */
    @Override
    protected void initDatas() {
        liGangAdapter = new LiGangAdapter(getActivity());
        listLigang.setAdapter(liGangAdapter);
        onwork.setOnClickListener(this);
        offwork.setOnClickListener(this);
        ivLigang.setOnClickListener(this);


        // Photos from the selector are handled in onSuccess, which stores the path in the on or
        // off slot according to flag at the moment the photo returns.
        mImageFileSelector = new ImageFileSelector(getContext());
        mImageFileSelector.setQuality(70);
        mImageFileSelector.setCallback(new ImageFileSelector.Callback() {
            @Override
            public void onSuccess(String file) {
                // An empty path is treated as a failed selection and only shows the error toast,
                // leaving both stored paths as they were.
                if (!TextUtils.isEmpty(file)) {
                    // The file is processed by PictureUtil before it is previewed and later
                    // uploaded.
                    PictureUtil.transImage(file);
                    loadImage(file);
                    if (flag) {
                        photoPath_on = file;
                    } else {
                        photoPath_off = file;
                    }
                } else {
                    Toast.makeText(getContext(), "select image file error", Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onError() {
                Toast.makeText(getContext(), "select image file error", Toast.LENGTH_LONG).show();
            }
        });

        // No delay and a 1000 ms period, so the labels fill at once and then change every second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        // 定位
        mLocationClient = new LocationClient(getActivity());
        // Asks for a GPS fix with full address data and a new fix every 10000 ms.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置坐标类型
        option.setAddrType("all");
        option.setPriority(2); // 设置优先级，网络
        option.setProdName("LocationDemo");
        option.setScanSpan(10000);
        mLocationClient.setLocOption(option);
        // The listener is registered after start, so fixes are only handled once it is attached.
        mLocationClient.start();
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude());
                // Only fixes of this type update the address; other fixes still update the
                // coordinates below.
                if (location.getLocType() == 161) {
                    sb.append("\nAddress : ");
                    sb.append(location.getAddrStr());
                    address = location.getAddrStr();
                }
                // 保留6为小数
                DecimalFormat df = new DecimalFormat("#0.000000");
                // Formats to six decimals, e.g. longitude 116.4 and latitude 39.9 give
                // "116.400000,39.900000", longitude first.
                String latituded = String.valueOf(df.format(location.getLatitude()));
                String lontituded = String.valueOf(df.format(location.getLongitude()));
                Location = lontituded + "," + latituded;
                Log.i("Location", Location + " address = " + address);

            }

        });
        // Fetches today's state, which decides whether each clock form is shown or its recorded
        // result.
        signAll();
    }

    /**
     * 加载图片
     */
    private void loadImage(final String picPath) {
        // Decodes the file off the main thread and posts the bitmap to the form's preview only
        // when decoding succeeds, so an unreadable file leaves the preview unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                if (bitmap != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_photo.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }


    // 获取信息分块加载
    private void signAll() {
        // Sends the stored StoreId; on 200 each half of the screen shows either the recorded time,
        // photo and comment, or the open clock form. A 403 closes the screen and opens the login
        // screen, 500 and 201 only toast, and other codes change nothing.
        SignService signService = ZillaApi.create(SignService.class);
        signService.signallDuty(SharedPreferenceService.getInstance().get("StoreId", ""), new Callback<CommonModel<SignallModel>>() {
            @Override
            public void success(CommonModel<SignallModel> commonModel, Response response) {
                loadingDialog.dismiss();
                Log.i(TAG, "signAll: commonModel=" + new Gson().toJson(commonModel));
                int code = commonModel.getStatus();
                if (200 == code) {
                    SignallModel signall = commonModel.getContent();

                    // A non-empty clock-in time means the user has clocked in, which also turns on
                    // the clock-out button.
                    if (!TextUtils.isEmpty(signall.getOnDutyTime())) {
                        olin.setVisibility(View.GONE);
                        onlin.setVisibility(View.VISIBLE);
                        // 加载签到备注
                        if (!TextUtils.isEmpty(signall.getOnDutyComment())) {
                            commentSignOn_linear.setVisibility(View.VISIBLE);
                            commentSignOn_tv.setText(signall.getOnDutyComment());
                        }
                        offwork.setEnabled(true);
                        String timeShang = signall.getOnDutyTime();
                        tv1.setText(timeShang);
                        String img_url = signall.getOnDutyPhoto();
                        // Photos load as a 100 dp square, centre-cropped, with the camera drawable
                        // both while loading and on error.
                        int width = DisplayUtil.dip2px(getActivity(), 100);
                        if (StringUtils.isNotEmpty(img_url)) {
                            Picasso.with(getActivity()).load(img_url).resize(width, width).centerCrop().placeholder(R.drawable.camera).error(R.drawable.camera).into(img_shangban);
                        }
                        offwork.setBackgroundResource(R.drawable.button);

                    } else {
                        olin.setVisibility(View.VISIBLE);
                        onlin.setVisibility(View.GONE);
                    }
                    // Same choice for clock-out, separate from the clock-in result, so each half
                    // can be in either state.
                    if (!TextUtils.isEmpty(signall.getOffDutyTime())) {
                        flin.setVisibility(View.GONE);
                        offlin.setVisibility(View.VISIBLE);
                        String timeXia = signall.getOffDutyTime();
                        tv2.setText(timeXia);
                        String img_url = signall.getOffDutyPhoto();
                        int width = DisplayUtil.dip2px(getActivity(), 100);
                        if (StringUtils.isNotEmpty(img_url)) {
                            Picasso.with(getActivity()).load(img_url).resize(width, width).centerCrop().placeholder(R.drawable.camera).error(R.drawable.camera).into(img_xiaban);
                        }
                        // 加载下班备注
                        if (!TextUtils.isEmpty(signall.getOffDutyComment()) && commentSignoff_linear != null && commentSignoff_tv != null) {
                            commentSignoff_linear.setVisibility(View.VISIBLE);
                            commentSignoff_tv.setText(signall.getOffDutyComment());
                        }


                    } else {
                        flin.setVisibility(View.VISIBLE);
                        offlin.setVisibility(View.GONE);
                    }
                } else if (403 == code) {
                    // The screen is finished before the login screen starts, so going back does
                    // not return to this screen.
                    getActivity().finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == code) {
                    Util.toastMsg(R.string.background_error);
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // The failure path also dismisses the loading dialog so it does not stay open
                // after a network error.
                loadingDialog.dismiss();
                Util.toastMsg("获取考勤信息失败，请检查网络！");
            }
        });


    }

    /**
     * Both clock buttons share one form and differ only in the flag set before it opens; the post
     * icon's action depends on isLeave.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.onwork_btn:
                flag = true;
                showCheckOnDialog();
                break;
            case R.id.offwork_btn:
                flag = false;
                showCheckOnDialog();
                break;
            case R.id.ivLigang:
                if (isLeave) {
                    Intent intent = new Intent(getActivity(), DemobilizedActivity.class);
                    startActivity(intent);
                } else {
                    showReturnDialog();
                }
                break;

        }
    }

    // 考勤点击按钮弹出的dialog
    private void showCheckOnDialog() {
        // Builds the clock form and keeps its time label and photo view in fields so the handler
        // and loadImage can reach them after this method returns.
        CustomDialogCommon.Builder builder = new CustomDialogCommon.Builder(getActivity());
        builder.setTitle("考勤打卡");
        View checkOnForm = LayoutInflater.from(getActivity()).inflate(R.layout.checkon_item, null);
        builder.setContentView(checkOnForm);

        checkonTime_tv = (TextView) checkOnForm.findViewById(R.id.checkon_time);
        // Uses the latest split clock value; index 1 is the HH:mm part.
        checkonTime_tv.setText(data[1]);
        // 添加照片
        iv_photo = (ImageView) checkOnForm.findViewById(R.id.iv_photo);
        // Asks for storage and camera access each time the photo is tapped and opens the camera
        // only when all are granted.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mImageFileSelector.takePhoto(ReportsalesFragment.this);
                        } else {
                            // 未授权
                            Util.toastMsg(R.string.please_confer_app_use_camera);
                        }
                    }
                });

            }
        });

        // 备注
        final EditText comment_tv = (EditText) checkOnForm.findViewById(R.id.checkon_comment_et);
        // Clocking takes two confirmations: this button opens a second dialog, and only its
        // confirm button goes on to submit.
        builder.setPositiveButton("打卡",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog,
                                        int which) {
                        // Its confirm handler first rechecks the location permissions and the
                        // six-decimal location string; if either check fails it only toasts and
                        // returns, otherwise it closes the form, reads the trimmed comment,
                        // requests location access and submits.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage(R.string.confirm_daka);
                        builder.setTitle(R.string.tip);
                        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog2, int which) {
                                // 如果没有开启GPS，Location则为0.000000,0.000000
                                if (!getPersimmions() || "0.000000,0.000000".equals(Location)) {
                                    Util.toastMsg("请允许使用GPS");
                                    return;
                                }
                                // 点击进行打卡
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The comment is read before the asynchronous permission request
                                // so the callbacks use the text as it was when confirmed.
                                final String comment = comment_tv.getText().toString().trim();
                                RxPermissions rxPermissions = new RxPermissions(getActivity());
                                rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                                        // A location that is empty or equals the literal checked
                                        // here does not block the clock; the user is asked whether
                                        // to submit anyway or try later.
                                        if (aBoolean) {
                                            //   获取到定位开着的
                                            if (!Location.equals("4.9E-324,4.9E-324")
                                                    && !"".equals(Location)) {
                                                commitData(comment);
                                            } else {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                builder.setMessage("定位异常，是否继续？");
                                                builder.setTitle(R.string.tip);
                                                builder.setPositiveButton("继续打卡", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {


                                                        commitData(comment);

                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setNegativeButton("稍后再试", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.create().show();
                                            }


                                        } else {
                                            Util.toastMsg("请选择允许使用GPS");
                                        }
                                    }
                                });

                            }
                        }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Only the form is shown here; nothing is submitted until both confirmations pass.
        builder.create().show();
    }

    /**
     * Refreshes the leave-post list each time the screen returns, so the post icon matches the
     * server after DemobilizedActivity closes.
     */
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


    /**
     * Passes camera results to the selector, which then calls the onSuccess or onError callback
     * set in initDatas.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mImageFileSelector.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Lets the selector save its own state with the fragment's state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mImageFileSelector.onSaveInstanceState(outState);
    }

    /**
     * Gives the selector back the state it saved, so a photo result can still be handled after the
     * fragment is recreated.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mImageFileSelector.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 提交数据
     */
    private void commitData(String comment) {
        // Shows a progress dialog that a touch outside cannot close; the sign callbacks dismiss
        // it.
        proDia_commit = new ProgressDialog(getActivity());
        proDia_commit.setTitle(R.string.submittingdata);
        proDia_commit.setMessage(getString(R.string.pleasewait));

        proDia_commit.setCanceledOnTouchOutside(false);
        proDia_commit.onStart();
        proDia_commit.show();
        Log.e(TAG, "传过去的...Location=" + Location + " address= " + address + " Comment = " + comment + " mCurrentPhotoPath = " + mCurrentPhotoPath);

        // Each text part is added only when its value is non-null; the StoreId part is sent from
        // shared preferences.
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        if (storeId != null) {
            multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        }
        if (Location != null) {
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        if (address != null) {
            multipartTypedOutput.addPart("LocationAddress", new TypedString(address));
        }
        if (comment != null) {
            multipartTypedOutput.addPart("Comment", new TypedString(comment));
        }
        // The path taken for the active form is stored in mCurrentPhotoPath so the success
        // callback can show the same file afterwards.
        if (flag) {
            mCurrentPhotoPath = photoPath_on;
        } else {
            mCurrentPhotoPath = photoPath_off;
        }
        // The photo is optional; with no path the request goes without a Photos part.
        if (!TextUtils.isEmpty(this.mCurrentPhotoPath)) {
            File photoFile = new File(this.mCurrentPhotoPath);
            if (photoFile != null) {
                multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", photoFile));
            }
        }
        // The same multipart body goes to the endpoint that matches flag.
        if (flag) {
            signOnDuty(multipartTypedOutput, comment);
        } else {
            signoffDuty(multipartTypedOutput, comment);
        }
    }

    // 下班打卡
    private void signoffDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        // On 200 the clock-out button is hidden and the result shows the local phone time, not a
        // server time, with the comment as sent. Codes 201, 403 and 500 get the same handling as
        // in signAll.
        SignService signService = ZillaApi.create(SignService.class);
        signService.signoffDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }
                Log.e(TAG, "signoffDuty: commonModel=" + new Gson().toJson(commonModel));
                int code = commonModel.getStatus();
                if (200 == code) {
                    Util.toastMsg(commonModel.getMsg());
                    offwork.setVisibility(View.GONE);
                    flin.setVisibility(View.GONE);
                    offlin.setVisibility(View.VISIBLE);
                    // The time shown is formatted as HH:mm from the current local Date.
                    String timeXia = format1.format(new Date());
                    tv2.setText(timeXia);
                    // 加载下班备注
                    commentSignoff_linear.setVisibility(View.VISIBLE);
                    commentSignoff_tv.setText(comment);


                    // Decodes the submitted photo off the main thread and shows it in the
                    // clock-out image.
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_xiaban.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();

                    }
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == code) {
                    getActivity().finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);

                } else if (500 == code) {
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

    // 上班打卡
    private void signOnDuty(MultipartTypedOutput multipartTypedOutput, final String comment) {
        // On 200 the clock-in result shows the local time and comment, and the clock-out button
        // turns on with its active background. Other codes and failures get the same handling as
        // clock-out.
        SignService service = ZillaApi.create(SignService.class);
        service.signOnDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia_commit != null) {
                    proDia_commit.dismiss();
                }
                int code = commonModel.getStatus();
                if (200 == code) {
                    Util.toastMsg(commonModel.getMsg());
                    olin.setVisibility(View.GONE);
                    onlin.setVisibility(View.VISIBLE);
                    String timeShang = format1.format(new Date());
                    tv1.setText(timeShang);
                    offwork.setEnabled(true);
                    offwork.setBackgroundResource(R.drawable.button);

                    // 加载上班备注
                    commentSignOn_linear.setVisibility(View.VISIBLE);
                    commentSignOn_tv.setText(comment);


                    // Shows the submitted clock-in photo, decoded off the main thread.
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        img_shangban.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        }).start();

                    }
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());

                } else if (403 == code) {
                    getActivity().finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(getActivity(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == code) {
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

    /**
     * On API 23 and up, collects the fine location, coarse location and storage permissions not
     * yet granted and requests them together with request code 100. It returns false only when a
     * location permission is missing, so a missing storage permission still returns true; below
     * API 23 it always returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean getPersimmions() {
        boolean isGranted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                isGranted = false;
            }
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                isGranted = false;
            }
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissions.size() > 0) {
                //有权限没有通过，需要申请
                requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
                return isGranted;
            }
        }
        return isGranted;
    }

    /**
     * Returns true when the permission is held or a rationale should be shown; otherwise it adds
     * the permission to the list and returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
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
     * Each permission result asks the location client for a new fix and is passed on to the
     * selector so it can handle its own requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mLocationClient.requestLocation();
        mImageFileSelector.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for confirmation before returnPost sends the return-to-post request.
     */
    public void showReturnDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("您确定要返岗么？");
        builder.setTitle(R.string.tip);
        builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                returnPost();
            }
        });
        builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //返岗
    public void returnPost() {
        // Sends the stored StoreId with two empty strings; on 200 it reloads the list, which sets
        // the icon and isLeave from the server, and otherwise toasts the server message.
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
        // Shows the loading dialog that both callbacks here dismiss; signAll's callbacks dismiss
        // the same dialog.
        loadingDialog.show();

        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        Log.e(TAG, "commit: storeId=" + storeId);
        service.queryLeavePostList(storeId, new Callback<CommonModel<List<LeaveBackModel>>>() {

            @Override
            public void success(CommonModel<List<LeaveBackModel>> listCommonModel, Response response) {
                loadingDialog.dismiss();

                // Only a 200 replaces the stored list and updates the adapter and the icon; other
                // codes keep the old list and only toast.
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

    /**
     * Uses the last entry as the current state: a "LeaveDuty" type means the user is off post, so
     * the icon switches to fangang and a tap asks to return. Any other type sets ligang and a tap
     * opens DemobilizedActivity. A null or empty list leaves the icon and isLeave unchanged.
     */
    public void setLeaveOrReturn() {
        if (leaveBackModels != null) {
            if (leaveBackModels.size() > 0) {
                if (leaveBackModels.get(leaveBackModels.size() - 1).getStrLeavePostType().equals("LeaveDuty")) {
                    isLeave = false;
                    ivLigang.setImageResource(R.drawable.fangang);
                } else {
                    isLeave = true;
                    ivLigang.setImageResource(R.drawable.ligang);
                }
            }
        }

    }

    /**
     * Stops the clock timer and removes pending handler messages so no tick reaches views that are
     * gone. The location client is stopped only if it has started.
     */
    @Override
    public void onDestroy() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null&&mLocationClient.isStarted()) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
