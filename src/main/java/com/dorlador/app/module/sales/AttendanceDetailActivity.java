/*
 * Lets the user check in or out of duty at a store, with a map view of their position, an optional
 * comment and an optional photo. initViews sets up the map and the location client, and initDatas
 * fills the screen from the passed record and starts locating once permission is granted. Each
 * location fix updates the map, the address labels and the shared Location string, then asks the
 * server whether that point lies in the store's valid area, which sets isInArea. commit builds a
 * multipart form from these values and either sends it straight away or first asks the user to
 * confirm an out-of-range check-in. A background thread ticks once per second so the sign button
 * shows the current clock time.
 */
package com.dorlador.app.module.sales;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.model.SignallModel;
import com.dorlador.app.module.service.SignService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.iwf.photopicker.PhotoPreview;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * Layout resource supplied through the annotation; the InjectView fields below refer to view ids
 * in that layout.
 */
@InjectLayout(R.layout.activity_attendance_detail)
public class AttendanceDetailActivity extends BaseActivity implements SensorEventListener {
    private static final String TAG = AttendanceDetailActivity.class.getSimpleName();
    /**
     * Request code for the camera capture; onActivityResult tests the literal 1002, which equals
     * this value.
     */
    public static final int SELECT_CAMER = 1002;
    @InjectView(R.id.mapView)
    MapView mMapView;
    @InjectView(R.id.tvReload)
    TextView tvReload;
    @InjectView(R.id.ivReload)
    ImageView ivReload;
    @InjectView(R.id.tvAddress1)
    TextView tvAddress1;
    @InjectView(R.id.tvAddress2)
    TextView tvAddress2;
    @InjectView(R.id.editComment)
    EditText editComment;
    @InjectView(R.id.ivPhoto)
    ImageView ivPhoto;
    @InjectView(R.id.btnSign)
    Button btnSign;
    /**
     * Compared against the on-duty title string to choose the on-duty fields, endpoint and dialog
     * type; any other value, including null, takes the off-duty branch everywhere.
     */
    private String title;
    public MyLocationListener myListener = new MyLocationListener();
    private float direction;
    private MyLocationData locData;
    /**
     * Last orientation reading, used to skip map updates when the heading moves by 1 degree or
     * less.
     */
    private Double lastX = 0.0;

    /**
     * Direction, latitude, longitude and accuracy are kept here so that a sensor event can rebuild
     * the location data with the latest fix, and a fix can reuse the latest direction.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    BaiduMap mBaiduMap;
    private String address = "";
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    LocationClient mLocClient;

    /**
     * Photo to submit: a local compressed file path, a remote URL taken from the record (it starts
     * with http), or empty for no photo. setValue and dealPicture set it, and onActivityResult
     * clears it when the photo is removed.
     */
    private String commitPath = "";

    /**
     * Latest fix as "longitude,latitude", sent with both the area check and the sign request. It
     * is empty until the first fix, and because it is static it is shared by all instances and
     * keeps its value after the activity closes.
     */
    private static String Location = "";

    @LifeCircleInject
    LoadingDialog loadingDialog;

    private SensorManager mSensorManager;
    /**
     * Target file of the camera capture, saved in the instance state so it is still known when the
     * camera result arrives after the activity has been recreated.
     */
    private String photoPath;
    private SignallModel signallModel;
    private TimeThread timeThread;

    @Override
    protected void initViews() {
        // Started first; it posts through mHandler, which is a field initialised at construction,
        // so the handler already exists.
        timeThread = new TimeThread();
        timeThread.start();
        title = getIntent().getStringExtra("title");
        // May be null when no earlier record is passed, and initDatas checks for this before
        // filling the screen.
        signallModel = (SignallModel) getIntent().getSerializableExtra("signallModel");
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //初始化地图动画方式，包括动画效果，缩放比例等
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // A status with only overlook 0 set flattens the map view without moving its centre.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);//设置俯视角度，否则地图将从立体视角观察地图的视图
        //获取地图实例
        mBaiduMap = mMapView.getMap();
        //设置定位图层的显示方式
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //设置定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // 注册定位监听
        mLocClient.registerLocationListener(myListener);
    }


    @Override
    protected void initDatas() {
        //判断是否有签到数据
        if (signallModel != null) {
            // Runs before locating starts, so the stored comment, photo and store marker are
            // visible at once.
            setValue();
        }
        // Locating starts only with both location permissions. If the user denies them, no fix
        // arrives, isInArea stays false and commit will show the out-of-range confirmation.
        if (PermissionsUtil.hasPermission(AttendanceDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            PermissionsUtil.requestPermission(AttendanceDetailActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Log.e(TAG, "permissionGranted: 用户授予了使用定位的权限");
                    startLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }

    }

    @OnClick({R.id.rlStartLocation, R.id.ivPhoto, R.id.btnSign})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlStartLocation://开始定位
                reload();
                // Set after the refresh request so that the next fix centres and zooms the map
                // again.
                isFirstLoc = true;//点击重新定位需要更新地址信息
                break;
            case R.id.ivPhoto:
                takePhoto();
                break;
            case R.id.btnSign:
                commit();
                break;
        }
    }

    /**
     * 上班下班的时候需要设置一些内容
     */
    public void setValue() {
        // The on-duty title reads the on-duty comment and photo; every other title reads the
        // off-duty pair.
        if ("上班签到".equals(title)) {
            Log.e(TAG, "setValue: signallModel.getOnDutyComment()=" + signallModel.getOnDutyComment());
            editComment.setText(signallModel.getOnDutyComment());
            commitPath = signallModel.getOnDutyPhoto();
            // The photo loads into the thumbnail only when the record holds a non-null URL.
            if (commitPath != null) {
                Glide.with(this).load(signallModel.getOnDutyPhoto()).transform(new GlideRoundTransform(this, 5)).into(ivPhoto);
            }
        } else {
            editComment.setText(signallModel.getOffDutyComment());
            commitPath = signallModel.getOffDutyPhoto();
            if (commitPath != null) {
                Glide.with(this).load(signallModel.getOffDutyPhoto()).transform(new GlideRoundTransform(this, 5)).into(ivPhoto);
            }
        }

        //显示门店的位置
        if (signallModel.getStoreLatlng() != null && !signallModel.getStoreLatlng().isEmpty()) {
            // The stored text is "longitude,latitude", while LatLng takes latitude first. For
            // example, "121.47,31.23" becomes LatLng(31.23, 121.47). Any other number of parts
            // skips the marker, and each part must parse as a double.
            String[] latLong = signallModel.getStoreLatlng().split(",");
            if (latLong.length == 2) {
                String longitude = latLong[0];//经度
                String latitude = latLong[1];//纬度

                LatLng ll = new LatLng(Double.parseDouble(latitude),
                        Double.parseDouble(longitude));
                BitmapDescriptor iconLoc = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_loc_store);
                OverlayOptions ooA = new MarkerOptions().position(ll).icon(iconLoc);
                // Clears all earlier overlays so that only one store marker remains.
                mBaiduMap.clear();
                mBaiduMap.addOverlay(ooA);
                Log.e(TAG, "setValue: latitude=" + latitude);
                Log.e(TAG, "setValue: longitude=" + longitude);
            }
        } else {
            Log.e(TAG, "setValue: signallModel.getStoreLatlng()=" + signallModel.getStoreLatlng());
        }
    }

    /**
     * 跳转到拍照
     */
    public void takePhoto() {
        Log.e(TAG, "takePhoto: signallModel=" + signallModel);
        RxPermissions rxPermissions = new RxPermissions(this);
        // The consumer receives true only when all three permissions are granted, and a toast is
        // shown otherwise.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //请求权限成功
                    if ("上班签到".equals(title)) {
                        // This checks the record's photo, not commitPath, so a photo just taken
                        // but not yet submitted still opens the camera again on the next tap. A
                        // stored photo opens the preview instead.
                        if (signallModel == null || signallModel.getOnDutyPhoto() == null || TextUtils.isEmpty(signallModel.getOnDutyPhoto())) {
                            //进入照相界面选择照片
                            startCamera();
                        } else {
                            //进入图片预览查看照片
                            ArrayList<String> photos = new ArrayList<>();
                            photos.add(signallModel.getOnDutyPhoto());
                            PhotoPreview.builder()
                                    .setPhotos(photos)
                                    .setCurrentItem(0)
                                    .start(AttendanceDetailActivity.this);
                        }
                    } else {
                        if (signallModel == null || signallModel.getOffDutyPhoto() == null || TextUtils.isEmpty(signallModel.getOffDutyPhoto())) {
                            //进入照相界面选择照片
                            startCamera();
                        } else {
                            //进入图片预览查看照片
                            ArrayList<String> photos = new ArrayList<>();
                            photos.add(signallModel.getOffDutyPhoto());
                            PhotoPreview.builder()
                                    .setPhotos(photos)
                                    .setCurrentItem(0)
                                    .start(AttendanceDetailActivity.this);
                        }
                    }
                } else {
                    Util.toastMsg(R.string.please_confer_app_use_camera);
                }
            }
        });

    }

    /**
     * 开始照相
     */
    public void startCamera() {
        // The file is named by local time to the second and placed in an SFA folder on external
        // storage.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        photoPath = Environment.getExternalStorageDirectory().getPath()
                + "/SFA/" + sdf.format(new Date()) + ".jpg";
        File photoFile = new File(photoPath);
        // Creates the folder first so the camera app has a directory to write the image into.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24, file URIs may not be handed to other apps, so a content URI from the
        // FileProvider is passed; older versions use the plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(
                    AttendanceDetailActivity.this, "com.core.sfa.always.online.fileProvider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // The result returns to onActivityResult, which compresses the file at photoPath.
        startActivityForResult(intent, SELECT_CAMER);
    }

    /**
     * 重新加载位置信息
     */
    public void reload() {
        // Swaps the "reload" text for a spinning icon; onReceiveLocation restores both when the
        // next fix arrives.
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.ciecle);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            tvReload.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            ivReload.startAnimation(circle_anim);
        }
        // startLocation sets a scan span of 0, so the client does not repeat on its own and each
        // refresh must be asked for here.
        mLocClient.requestLocation();
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // This coordinate type matches the map's own coordinates, so the location data and the
        // info window line up with the map.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        option.setIsNeedAddress(true);// 是否需要地址信息，默认为无地址
        option.setIsNeedLocationDescribe(true);// 是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setNeedDeviceDirect(false);// 设置是否需要返回位置的手机那朝向的方向
        option.setLocationNotify(false);// 设置是否当卫星定位有效时按照1S1次频率输出卫星定位结果
        option.setIgnoreKillProcess(true);//设置定位SDK内部是一个Service，并放到了独立进程。设置是否在Service Kill后结束定位
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false);//设置是否收集Crash信息，默认收集，即参数为false
        // Options must be set before start, which begins delivering fixes to myListener.
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, the first value is the heading in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Small jitter is ignored. For example, 90.0 followed by 90.4 does nothing, while 90.0
        // followed by 92.0 redraws the arrow at 92 using the last fix's position and accuracy.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * Sleeps one second, then posts message 1 to the handler. An interrupt, sent from onDestroy,
     * makes sleep throw, and the thread then returns and ends. If the interrupt arrives between
     * sleeps, the flag stays set and the next sleep throws at once.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            } while (true);
        }
    }

    /**
     * 提交数据
     */
    public void commit() {
        // Stays visible until a sign callback finishes or the user cancels the out-of-range
        // confirmation.
        loadingDialog.show("数据提交中");
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // The store id comes from shared preferences, with an empty default.
        multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        multipartTypedOutput.addPart("Location", new TypedString(Location));
        // The address label holds the address from the location SDK, or the stored store address
        // when the last area check was positive.
        multipartTypedOutput.addPart("LocationAddress", new TypedString(tvAddress2.getText().toString().trim()));
        multipartTypedOutput.addPart("Comment", new TypedString(editComment.getText().toString().trim()));

        Log.e(TAG, "commit: commitPath=" + commitPath);
        Log.e(TAG, "commit: tvAddress2=" + tvAddress2.getText().toString().trim());

        // A local file is uploaded as Photos. An http URL sends only the part after the last slash
        // as PhotosUrls, so ".../img/a.jpg" sends "a.jpg". No photo sends an empty PhotosUrls.
        if (!TextUtils.isEmpty(commitPath)) {
            if (!commitPath.startsWith("http")) {
                multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(commitPath)));
            } else {
                String photoName = commitPath.substring(commitPath.lastIndexOf("/") + 1, commitPath.length());
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(photoName));
            }
        } else {
            multipartTypedOutput.addPart("PhotosUrls", new TypedString(""));
        }


        // DutyId is sent only when the record carries a non-zero id for this side.
        if ("上班签到".equals(title)) {
            if (signallModel != null && signallModel.getOnDutyId() != 0) {
                multipartTypedOutput.addPart("DutyId", new TypedString(signallModel.getOnDutyId() + ""));
            }
            // Reflects the most recent answered area check, and is false before any check has
            // answered.
            if (isInArea) {
                signOnDuty(multipartTypedOutput);
            } else {
                // The confirmation is skipped while the activity is finishing, because a dialog
                // cannot be shown on a closing window.
                if (!isFinishing()) {
                    isSureAttendance(multipartTypedOutput, 0);
                }
            }
        } else {
            if (signallModel != null && signallModel.getOffDutyId() != 0) {
                multipartTypedOutput.addPart("DutyId", new TypedString(signallModel.getOffDutyId() + ""));
            }
            if (isInArea) {
                signOffDuty(multipartTypedOutput);
            } else {
                if (!isFinishing()) {
                    isSureAttendance(multipartTypedOutput, 1);
                }
            }
        }
    }

    /**
     * 签退
     *
     * @param multipartTypedOutput
     */
    private void signOffDuty(MultipartTypedOutput multipartTypedOutput) {
        // Sends the off-duty form; both callbacks close the loading dialog.
        SignService signService = ZillaApi.create(SignService.class);
        signService.signoffDuty(multipartTypedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonWarpMode, Response response) {
                loadingDialog.dismiss();
                //删除文件
                File imgFile = new File(commitPath);
                Log.e(TAG, "signOffDuty success: commitPath=" + commitPath);
                // The short-circuit means a delete is tried only for status 200 or 403. For a URL
                // or an empty path, delete finds no file and returns false, which is only logged.
                boolean delOK = (200 == commonWarpMode.getStatus() || 403 == commonWarpMode.getStatus()) && imgFile.delete();
                Log.e(TAG, "signOffDuty success: delOK=" + delOK);
                // 200 closes this screen. 403 closes every activity and opens the login screen.
                // Any other status shows the server message and leaves the form as it is.
                if (200 == commonWarpMode.getStatus()) {
                    finish();
                } else if (403 == commonWarpMode.getStatus()) {
                    Util.toastMsg(commonWarpMode.getMsg());
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(AttendanceDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    Util.toastMsg(commonWarpMode.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                // Network and HTTP errors go to ZillaApi.dealNetError.
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * 上班签到
     *
     * @param multipartTypedOutput
     */
    private void signOnDuty(MultipartTypedOutput multipartTypedOutput) {
        // Same flow as signOffDuty, sent to the on-duty endpoint.
        SignService service = ZillaApi.create(SignService.class);
        service.signOnDuty(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonWarpMode, Response response) {
                loadingDialog.dismiss();
                //删除文件
                File imgFile = new File(commitPath);
                Log.e(TAG, "signOnDuty success: commitPath=" + commitPath);
                // The file is deleted under the same condition as in signOffDuty: status 200 or
                // 403.
                boolean delOK = (200 == commonWarpMode.getStatus() || 403 == commonWarpMode.getStatus()) && imgFile.delete();
                Log.e(TAG, "signOnDuty success: delOK=" + delOK);
                if (200 == commonWarpMode.getStatus()) {
                    //上班签到成功
                    finish();
                } else if (403 == commonWarpMode.getStatus()) {
                    Util.toastMsg(commonWarpMode.getMsg());
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(AttendanceDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    Util.toastMsg(commonWarpMode.getMsg());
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
     * Written only by a successful area check and read by commit.
     */
    boolean isInArea = false;//是否在指定的区域范围
    /**
     * True at start and after a manual refresh; the next fix uses it once to centre the map.
     */
    boolean isFirstLoc = true;

    /**
     * Asks the server whether the posted location is inside the store's area. With status 200, the
     * content is parsed for IsCorrectArea, and optBoolean gives false when the key is missing. A
     * true answer replaces the SDK street and address just shown with the stored store name and
     * address.
     */
    private void isInValidArea(MultipartTypedOutput multipartTypedOutput) {
        SignService signService = ZillaApi.create(SignService.class);
        signService.isInArea(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonWarpMode, Response response) {
                loadingDialog.dismiss();
                if (200 == commonWarpMode.getStatus()) {
                    //请求成功，解析是否在门店的有效区域
                    Log.e(TAG, "isInValidArea success: =" + commonWarpMode.toString());
                    try {
                        // If parsing fails, the error is only printed and isInArea keeps its
                        // previous value.
                        JSONObject object = new JSONObject(commonWarpMode.getContent().toString());
                        isInArea = object.optBoolean("IsCorrectArea");
                        if (isInArea) {
                            tvAddress1.setText(SharedPreferenceService.getInstance().get("StoreName", ""));
                            tvAddress2.setText(SharedPreferenceService.getInstance().get("StoreAddress", ""));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (403 == commonWarpMode.getStatus()) {
                    Util.toastMsg(commonWarpMode.getMsg());
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(AttendanceDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    Util.toastMsg(commonWarpMode.getMsg());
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
     * type 0 signs on duty and any other value signs off. Confirming submits the already built
     * form while the loading dialog stays up until the callback. Cancelling closes both dialogs
     * and sends nothing.
     */
    private void isSureAttendance(final MultipartTypedOutput multipartTypedOutput, final int type) {
        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(AttendanceDetailActivity.this)
                .setTitle("温馨提醒")
                .setMessage("超出考勤有效范围，是否继续打卡?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Log.e(TAG, "onClick: type=" + type);

                        if (type == 0) {
                            //打卡上班
                            signOnDuty(multipartTypedOutput);
                        } else {
                            //打卡下班
                            signOffDuty(multipartTypedOutput);
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        loadingDialog.dismiss();
                    }
                });
        dialogBuilder.create().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path across recreation while the camera app is in front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored before onActivityResult uses it for the capture result.
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666 carries the preview result as SELECTED_PHOTOS. An empty list means the photo
        // was removed.
        if (resultCode == RESULT_OK && requestCode == 666) {
            Log.e(TAG, "onActivityResult: data=" + (data != null ? data.getDataString() : null));
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // 图片列表空时表示删除了
                if (photos.size() == 0) {
                    // Resets the thumbnail and clears both the record's photo and commitPath.
                    // Commit then sends an empty PhotosUrls, and the next tap opens the camera.
                    ivPhoto.setImageResource(R.drawable.takephoto);
                    ivPhoto.setBackgroundColor(Color.parseColor("#E4E5E7"));
                    if ("上班签到".equals(title)) {
                        signallModel.setOnDutyPhoto("");
                    } else {
                        signallModel.setOffDutyPhoto("");
                    }
                    commitPath = "";
                } else {
                    // Otherwise the first remaining photo is shown again, unless the activity is
                    // closing.
                    if (!isFinishing()) {
                        //重新加载图片
                        Glide.with(this).load(photos.get(0)).transform(new GlideRoundTransform(this, 5)).into(ivPhoto);
                    }
                }

            }
        } else if (resultCode == RESULT_OK && requestCode == 1002) {
            //处理图片
            Log.e(TAG, "onActivityResult: photoPath=" + photoPath);
            // A capture result with a known path is compressed, and the loading dialog waits for
            // compression to finish.
            if (!TextUtils.isEmpty(photoPath)) {
                loadingDialog.show("图片压缩中，请稍后");
                dealPicture(new File(photoPath));
            }
        }
    }

    /**
     * 处理照片
     *
     * @param file
     */
    private void dealPicture(File file) {
        // On success, the compressed file becomes commitPath; it is uploaded by commit and deleted
        // after a 200 or 403 reply. On error, only a log entry is written, and commitPath keeps
        // its previous value.
        Luban.with(AttendanceDetailActivity.this)
                .load(file)                     //传入要压缩的图片
                .setCompressListener(new OnCompressListener() {          //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!isFinishing()) {
                            Glide.with(AttendanceDetailActivity.this).load(file).transform(new GlideRoundTransform(AttendanceDetailActivity.this, 5)).into(ivPhoto);
                        }
                        commitPath = file.getPath();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                        loadingDialog.dismiss();
                    }
                }).launch();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after onDestroy has set mMapView to null are ignored.
            if (location == null || mMapView == null) {
                return;
            }
            // 已经定位成功
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            //显示地址信息
            tvAddress1.setText(location.getStreet());
            tvAddress2.setText(location.getAddrStr());
            tvReload.setVisibility(View.VISIBLE);
            ivReload.clearAnimation();
            ivReload.setVisibility(View.GONE);

            // Uses the same longitude-first order as the store coordinates. For example, longitude
            // 121.47 and latitude 31.23 give "121.47,31.23".
            Location = mCurrentLon + "," + mCurrentLat;
            Log.e(TAG, "onReceiveLocation: Location=" + Location);

            //显示位置信息
            View view = LayoutInflater.from(AttendanceDetailActivity.this).inflate(R.layout.item_mapview_marker, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_map_marker_name);
            TextView tvAddress = (TextView) view.findViewById(R.id.tv_map_marker_address);
            tvName.setText(location.getStreet());
            tvAddress.setText(location.getAddrStr());
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view), ll, -60, null);

            mBaiduMap.showInfoWindow(mInfoWindow);


            //判断是否在有效区域
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
            multipartTypedOutput.addPart("Location", new TypedString(Location));
            //网络请求
            isInValidArea(multipartTypedOutput);
            // Only the first fix after start or a refresh centres the map on the user at zoom
            // level 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    /**
     * Created during construction on the main thread, so messages from TimeThread are handled on
     * the UI thread where the button can be changed.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Builds the button text from the current time, so "08:30:05" becomes
                    // "08:30:05 签到".
                    long sysTime = System.currentTimeMillis();
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                    // Guards against the button field being null when a tick arrives.
                    if (btnSign != null) {
                        btnSign.setText(sysTimeStr + " 签到");
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // The map view is told about pause, resume and destroy so it follows the activity
        // lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Ends the clock thread and drops queued ticks, so the handler receives no more updates
        // after destroy.
        timeThread.interrupt();
        mHandler.removeCallbacksAndMessages(null);
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //销毁地图
        mMapView.onDestroy();
        // Setting this to null makes any later onReceiveLocation call return at its first check.
        mMapView = null;
        super.onDestroy();
    }
}
