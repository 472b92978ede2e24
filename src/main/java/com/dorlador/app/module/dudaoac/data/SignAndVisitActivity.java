/*
 * Runs a store-visit check-in screen: it marks the store on a Baidu map, tracks the device's
 * position and heading, and asks the server whether that position lies inside the store's valid
 * area. initViews prepares the map layer and location client, then initDatas reads the store from
 * the intent, draws its marker and starts locating once location permission is held. Each location
 * fix updates the map and address texts, rebuilds the Location string and fires an area check that
 * sets isInArea. Tapping the sign button builds a multipart form from Location, the plan id, the
 * store address and the optional photo in commitPath, then submits it at once or after a
 * confirmation dialog when outside the area. A background thread ticks once a second through
 * mHandler to show the current time on the sign button.
 */
package com.dorlador.app.module.dudaoac.data;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.GlideRoundTransform;
import com.dorlador.app.Util.PictureUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.service.UploadImageService;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 拜访签到
 */
@InjectLayout(R.layout.activity_sign_visit)
public class SignAndVisitActivity extends BaseActivity implements SensorEventListener {

    private static final String TAG = SignAndVisitActivity.class.getSimpleName();

    @InjectView(R.id.btnSign)
    Button btnSign;
    @InjectView(R.id.tvReload)
    TextView tvReload;
    @InjectView(R.id.ivReload)
    ImageView ivReload;
    @InjectView(R.id.tvAddress1)
    TextView tvAddress1;
    @InjectView(R.id.tvAddress2)
    TextView tvAddress2;
    @InjectView(R.id.ivPhoto)
    ImageView ivPhoto;
    @InjectView(R.id.mapView)
    MapView mMapView;
    @InjectView(R.id.editComment)
    EditText editComment;

    /**
     * Shown while a photo is compressed and while the check-in is submitted; the network and
     * compression callbacks dismiss it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    BaiduMap mBaiduMap;

    /**
     * Registered with the location client in initViews; it receives every fix the client delivers.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Previous orientation reading, used by onSensorChanged to skip changes of one degree or less.
     */
    private Double lastX = 0.0;
    /**
     * Latest heading, latitude, longitude and accuracy are kept so a sensor update can rebuild the
     * map's location data without a new fix.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    /**
     * "longitude,latitude" of the latest fix; stays empty until the first fix, and while empty
     * initCommit leaves the Location part out of the form.
     */
    private String Location = "";
    private String address = "";
    /**
     * Path of the photo to upload; empty means no photo. Set from the camera result, then replaced
     * by the compressed file's path, and removed from the gallery after a successful check-in.
     */
    private String commitPath = "";
    LocationClient mLocClient;
    private MyLocationData locData;
    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    /**
     * True until a fix has centred the map; the relocate button sets it back so the next fix
     * recentres.
     */
    boolean isFirstLoc = true;
    private String StoreId = "";
    private String StoreName = "";
    private String VisitPlanId = "";
    private String Address = "";
    private String StoreNo = "";
    /**
     * Set only from the server's area check; false until that answer arrives, so an early tap on
     * the sign button leads to the confirmation dialog.
     */
    boolean isInArea = false;
    private float direction;
    /**
     * Store position from the "Latitude" extra, expected as "longitude,latitude".
     */
    private String storeLocation;

    /**
     * Request code that marks camera results in onActivityResult.
     */
    public static final int SELECT_CAMER = 1002;
    /**
     * Target file for the camera; it is kept in the instance state because the activity can be
     * recreated while the camera app is in front.
     */
    private String photoPath;
    private TimeThread timeThread;

    @Override
    protected void initViews() {
        // Starts the clock shown on the sign button; onDestroy interrupts it.
        timeThread = new TimeThread();
        timeThread.start();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//获取传感器管理服务
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MapStatus.Builder builder1 = new MapStatus.Builder();
        // Overlook 0 keeps the map in a flat top-down view.
        builder1.overlook(0);
        mBaiduMap = mMapView.getMap();
        //设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener is registered here, but the client only starts in startLocation, after the
        // location permission check in initDatas.
        mLocClient.registerLocationListener(myListener);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        VisitPlanId = intent.getStringExtra("sPlanId");
        storeLocation = intent.getStringExtra("Latitude");
        Log.e(TAG, "storeLocation =" + storeLocation);
        StoreName = intent.getStringExtra("sname");
        Address = intent.getStringExtra("saddress");
        StoreId = intent.getStringExtra("StoreId");
        StoreNo = intent.getStringExtra("StoreNo");
        Log.i(TAG, "StoreName = " + StoreName + "Address= " + Address + " VisitPlanId= " + VisitPlanId
                + "StoreId=  " + StoreId + "StoreNo= " + StoreNo);
        // Splits the store position, e.g. "116.40,39.91" gives longitude 116.40 and latitude
        // 39.91; any other number of parts skips the store marker.
        String[] split = storeLocation.split(",");
        if (split.length == 2) {
            String longitude = split[0];//经度
            String latitude = split[1];//纬度
            // LatLng takes latitude first, so the two parts are passed in reverse of their order
            // in the string.
            LatLng ll = new LatLng(Double.parseDouble(latitude),
                    Double.parseDouble(longitude));
            //定义Maker坐标点
            BitmapDescriptor iconLoc = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_loc_store);
            MarkerOptions ooA = new MarkerOptions().position(ll).icon(iconLoc);

            // Clears any earlier overlays so only the store marker remains before locating begins.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(ooA);
            Log.e(TAG, "setValue: latitude=" + latitude);
            Log.e(TAG, "setValue: longitude=" + longitude);
        }
        // Locating starts only when both location permissions are held or granted; on denial no
        // fix arrives, so Location stays empty and isInArea stays false.
        if (PermissionsUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    //用户授予了定位权限，开始定位
                    Log.e(TAG, "permissionGranted: 用户授予了使用定位的权限");
                    startLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @OnClick({R.id.rlStartLocation, R.id.ivPhoto, R.id.btnSign})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlStartLocation:
                // requestLocation asks for one new fix, and resetting isFirstLoc makes that fix
                // recentre the map.
                reload();
                isFirstLoc = true;
                break;
            case R.id.ivPhoto:
                takePhoto();
                break;
            case R.id.btnSign://提交签到
                initCommit();
                break;
            default:
                break;
        }
    }

    /**
     * Same permission pattern as locating: the camera opens at once if allowed, only after a grant
     * otherwise, and nothing happens on denial.
     */
    public void takePhoto() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    startCamera();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, Manifest.permission.CAMERA);
        }
    }

    public void startCamera() {
        // Names the file by capture time to the second, so two photos taken within the same second
        // would share one file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        photoPath = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + sdf.format(new Date()) + ".jpg";
        File photoFile = new File(photoPath);
        // Creates the SFA folder on external storage the first time it is needed.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= 24) {
            contentUri = FileProvider.getUriForFile(this, "com.core.sfa.always.online.fileProvider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        // The camera writes straight to photoPath; the result arrives in onActivityResult under
        // SELECT_CAMER with no image data needed.
        startActivityForResult(intent, SELECT_CAMER);
        Log.e(TAG, "startCamera: ====================");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onRestoreInstanceState so the camera result still finds its file after
        // recreation.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 carries a picked-photo list under "SELECTED_PHOTOS": an empty list
        // restores the placeholder and clears commitPath, otherwise the first photo is shown and
        // used.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            Log.e(TAG, "onActivityResult: data=" + data.getDataString());
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos.size() == 0) {
                    ivPhoto.setImageResource(R.drawable.takephoto);
                    ivPhoto.setBackgroundColor(Color.parseColor("#E4E5E7"));
                    commitPath = "";
                } else {
                    Glide.with(this).load(photos.get(0)).transform(new GlideRoundTransform(this, 5)).into(ivPhoto);
                    commitPath = photos.get(0);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CAMER) {
            //相机返回的数据
            Log.e(TAG, "onActivityResult: photoPath =" + photoPath);
            // commitPath is set to the original photo first, so a submit during compression, or
            // after it fails, still sends the uncompressed file.
            if (!TextUtils.isEmpty(photoPath)) {
                commitPath = photoPath;
                loadingDialog.show("图片压缩中，请稍后");
                Log.e(TAG, "onActivityResult: ==============");
                dealPicture(new File(photoPath));
            }
        }
    }

    /**
     * Luban compresses the photo off the main thread and reports through the listener below.
     */
    private void dealPicture(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                            Glide.with(SignAndVisitActivity.this).load(file).transform(new GlideRoundTransform(SignAndVisitActivity.this, 5)).into(ivPhoto);

                        }
                        // From here the upload uses the compressed copy instead of the camera's
                        // original.
                        commitPath = file.getPath();
                        Log.e(TAG, "dealPicture onSuccess: commitPath=" + commitPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                        // On failure the original photo path set before compression remains in
                        // commitPath.
                        loadingDialog.dismiss();
                    }
                }).launch();
    }

    private void uploadImage2(MultipartTypedOutput multipartTypedOutput) {
        UploadImageService service = ZillaApi.create(UploadImageService.class);
        service.signIn2(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                int status = commonModel.getStatus();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //删除本地存储的照片
                PictureUtil.galleryDeletePic(SignAndVisitActivity.this, commitPath);
                if (200 == status) {
                    Util.toastMsg("签到成功！");
                    Intent intent = new Intent(SignAndVisitActivity.this, MonthreportActivity.class);
                    intent.putExtra("Storename", StoreName);
                    intent.putExtra("Storeaddress", Address);
                    intent.putExtra("taskId", VisitPlanId);
                    intent.putExtra("StoreId", StoreId);
                    intent.putExtra("Storeno", StoreNo);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {//无效的TokenID
                    finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(SignAndVisitActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                Util.toastMsg("签到失败，请检查您的网络！");
            }
        });
    }

    /**
     * Builds the check-in form: TaskPlanId, Location and Address are added only when non-empty,
     * while Photos is always present, as a file part when commitPath names an existing file and as
     * an empty string otherwise.
     */
    private void initCommit() {
        final MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        Log.e(TAG, "initCommit: TaskPlanId=" + VisitPlanId);
        Log.e(TAG, "initCommit: Location=" + Location);
        // Address here is the store address from the intent, not the street address of the current
        // fix.
        Log.e(TAG, "initCommit: Address=" + Address);
        Log.e(TAG, "initCommit: commitPath=" + commitPath);
        if (!TextUtils.isEmpty(VisitPlanId)) {
            multipartTypedOutput.addPart("TaskPlanId", new TypedString(VisitPlanId));
        }
        if (!TextUtils.isEmpty(Location)) {
            multipartTypedOutput.addPart("Location", new TypedString(Location));
        }
        if (!TextUtils.isEmpty(Address)) {
            multipartTypedOutput.addPart("Address", new TypedString(Address));
        }
        if (TextUtils.isEmpty(commitPath)) {
            multipartTypedOutput.addPart("Photos", new TypedString(""));
        } else {
            File f = new File(commitPath);
            Log.e(TAG, "initCommit: f=" + f);
            if (f != null && f.exists()) {
                multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", f));
            } else {
                multipartTypedOutput.addPart("Photos", new TypedString(""));
            }
        }
        // Inside the area the form goes straight to signAndVisit; outside it, the user must
        // confirm first, and no dialog is built once the activity is finishing.
        if (isInArea) {
            loadingDialog.show("数据提交中");
            signAndVisit(multipartTypedOutput);
        } else if (!isFinishing()) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this).setTitle("温馨提醒").setMessage("当前所在位置超出门店有效范围，是否继续拜访签到?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadingDialog.show("数据提交中");
                            signAndVisit(multipartTypedOutput);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialogBuilder.create().show();
        }
    }

    /**
     * Posts StoreId and Location to the area check; on status 200 the content is read as JSON and
     * its IsCorrectArea flag becomes isInArea.
     */
    private void isInArea(MultipartTypedOutput multipartTypedOutput) {
        final UploadImageService service = ZillaApi.create(UploadImageService.class);
        service.isInValidArea(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "success: commonModel.getContent().toString()=" + new Gson().toJson(commonModel));
                if (200 == commonModel.getStatus()) {
                    try {
                        // getContent() is turned back into text and parsed again to read the flag.
                        JSONObject object = new JSONObject(commonModel.getContent().toString());
                        // optBoolean yields false when IsCorrectArea is missing, so an answer
                        // without the flag counts as out of area.
                        isInArea = object.optBoolean("IsCorrectArea");
                        Log.e(TAG, "success: isInArea=" + isInArea);
                        // Inside the area the store's name and address replace the street texts
                        // just written by the location fix.
                        if (isInArea) {
                            tvAddress1.setText(StoreName);
                            tvAddress2.setText(Address);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other status shows the server message and leaves isInArea at its
                    // previous value.
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error);
            }
        });
    }

    /**
     * Submits the check-in. Status 200 deletes the local photo, opens MonthreportActivity with the
     * store details and closes this screen; 201 shows the server message; 403 closes this screen
     * and opens login; 500 shows a generic error; other statuses only dismiss the dialog.
     */
    private void signAndVisit(MultipartTypedOutput multipartTypedOutput) {
        UploadImageService service = ZillaApi.create(UploadImageService.class);
        service.signIn2(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                int status = commonModel.getStatus();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (200 == status) {
                    //删除本地存储的照片
                    PictureUtil.galleryDeletePic(SignAndVisitActivity.this, commitPath);
                    Util.toastMsg("签到成功！");
                    Intent intent = new Intent(SignAndVisitActivity.this, MonthreportActivity.class);
                    intent.putExtra("Storename", StoreName);
                    intent.putExtra("Storeaddress", Address);
                    intent.putExtra("taskId", VisitPlanId);
                    intent.putExtra("StoreId", StoreId);
                    intent.putExtra("Storeno", StoreNo);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {//无效的TokenID
                    finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(SignAndVisitActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Network failures leave commitPath and the form state untouched, so tapping the
                // sign button again rebuilds and resends the form.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
                Util.toastMsg("签到失败，请检查您的网络！");
            }
        });
    }

    /**
     * Swaps the reload text for a spinning icon; the next fix in MyLocationListener restores the
     * text and stops the spin.
     */
    public void reload() {
        Animation circle_anim = AnimationUtils.loadAnimation(this, R.anim.ciecle);  //加载动画
        LinearInterpolator interpolator = new LinearInterpolator();  //匀速
        circle_anim.setInterpolator(interpolator); //设置匀速旋转
        if (circle_anim != null) {
            tvReload.setVisibility(View.GONE);
            ivReload.setVisibility(View.VISIBLE);
            ivReload.startAnimation(circle_anim);
        }
        mLocClient.requestLocation();
    }

    public void startLocation() {
        LocationClientOption option = new LocationClientOption();
        // Turns GPS on as a location source alongside the others the client uses.
        option.setOpenGps(true);
        // Results come in bd09ll, so the Location string sent to the server carries coordinates of
        // that type.
        option.setCoorType("bd09ll");//设置定位结果类型  bd09ll bd09
        // A span of 0 asks for no repeating timer, so further fixes come from reload's
        // requestLocation.
        option.setScanSpan(0);//设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false);// 可选，设置是否需要设备方向结果
        option.setLocationNotify(false);// 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即设置为true
        option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, the X value is the azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // For example lastX 10.4 and x 11.2 differ by 0.8, so nothing is redrawn; lastX still
        // moves to 11.2, so slow drift in small steps never updates the heading.
        if (Math.abs(x - lastX) > 1.0) {
            //得到传感器返回的方向
            mCurrentDirection = (int) x;
            // Reuses the stored position and accuracy so only the heading changes on the map.
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Handles each location fix: updates the map and address texts, rebuilds Location, shows a
     * bubble with the street and address, starts an area check and centres the map on the first
     * fix.
     */
    public class MyLocationListener implements BDLocationListener {
        //定位请求回调函数
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) return;
            // Stores the fix so later sensor updates can redraw it with a new heading.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(mCurrentDirection).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            tvAddress1.setText(location.getStreet());
            tvAddress2.setText(location.getAddrStr());
            // Ends the reload animation started by reload().
            tvReload.setVisibility(View.VISIBLE);
            ivReload.clearAnimation();
            ivReload.setVisibility(View.GONE);

            // Built longitude first, e.g. longitude 116.4 and latitude 39.9 give "116.4,39.9", the
            // same order as storeLocation.
            Location = mCurrentLon + "," + mCurrentLat;
            Log.e(TAG, "onReceiveLocation: Location=" + Location);
            // 自定义地图上的气泡效果
            LayoutInflater inflater = LayoutInflater.from(SignAndVisitActivity.this);
            // The bubble layout is drawn into a bitmap and shown 60 pixels above the fix's point.
            View view = inflater.inflate(R.layout.item_mapview_marker,null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_map_marker_name);
            TextView tvAddress = (TextView) view.findViewById(R.id.tv_map_marker_address);
            tvName.setText(location.getStreet());
            tvAddress.setText(location.getAddrStr());
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(view),
                    ll, -60, null);
            mBaiduMap.showInfoWindow(mInfoWindow);

            // Each fix starts a new area check, so isInArea follows the latest position reported
            // to the server.
            final MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            multipartTypedOutput.addPart("StoreId", new TypedString(StoreId));
            multipartTypedOutput.addPart("Location", new TypedString(Location));
            isInArea(multipartTypedOutput);

            // Only the first fix after start or after the relocate button moves the camera, to
            // zoom 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    @Override
    public void onPause() {
        // MapView must receive the activity's pause and resume calls to manage its rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Interrupting breaks the thread's sleep, and the thread then returns and ends.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        // Drops clock messages still queued so none reach the button after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Stops the location client so no further fixes are requested for this screen.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Setting mMapView to null makes MyLocationListener ignore any fix that arrives late.
        mMapView = null;
        super.onDestroy();
    }

    /**
     * Posts a message with what = 1 each second; sleeping comes first, so the first time appears
     * one second after start, and an interrupt ends the loop.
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
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    long sysTime = System.currentTimeMillis();
                    // Formats the current time, e.g. "09:05:07", which becomes the button text
                    // "09:05:07 签到".
                    CharSequence sysTimeStr = DateFormat.format("HH:mm:ss", sysTime);
                    if (btnSign != null){
                        btnSign.setText(sysTimeStr + " 签到");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
