/*
 * Drives one overtime-request screen that either creates a new request or shows a stored one for
 * reading or approval, depending on which intent extra is present. initViews reads the extras,
 * locks the form and sets approvalId. initDatas then builds the photo grid and calls getWorkType,
 * whose success fills typeModels and items and only then calls getDetail, so setValue always has
 * the type list to match against. The date pickers report back through onDateSet using the view
 * field to know which row to fill. commit sends a multipart form to add or update a request, while
 * approve posts a status code for the record in approvalId.
 */
package com.dorlador.app.module.sales;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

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
 * Listens to photo-grid taps through onItemClick and receives picked dates through onDateSet.
 */
@InjectLayout(R.layout.activity_overtime_detail)
public class OverTimeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener {

    private static final String TAG = OverTimeDetailActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.tvHours)
    TextView tvHous;
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.editRemark)
    EditText editRemark;
    @InjectView(R.id.gridPhoto)
    GridView gridPhoto;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    /**
     * Covers the detail load and the commit requests, while loadingDialog below covers approve.
     */
    @LifeCircleInject
    LoadingDialog dialog;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    @InjectView(R.id.layout_action)
    LinearLayout layoutAction;
    @InjectView(R.id.noReason)
    EditText noReason;
    @InjectView(R.id.llReason)
    LinearLayout llReason;

    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;
    /**
     * Day precision only, shared by getDateToString and getHours, so any time of day is dropped;
     * commit appends " 00:00" to the strings it produces.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd"); //日期格式

    /**
     * Taken from whichever extra is present; when both are, the applicationModel id wins because
     * it is assigned second in initViews.
     */
    private String approvalId;

    /**
     * When non-null the form is locked, and commit would add an "Id" part and call the update
     * endpoint instead of the add endpoint.
     */
    private OverTimeModel overTimeModel;

    /**
     * The date row last clicked; onDateSet compares its id to decide whether the picked date goes
     * to the start or the end field.
     */
    private View view;

    /**
     * After getWorkType filters it, this list lines up with items, so items[i] is the value of
     * typeModels.get(i).
     */
    private List<TypeModel> typeModels;
    private String[] items;//加班类型

    /**
     * Key of the chosen type, set by showType or setValue and sent as the "OverTimeType" form
     * part.
     */
    private String OverTimeType;

    //此处为判断申请的时候能否创建图像消除按钮
    private boolean isModitify = true;

    /**
     * Approval context; its status decides whether the approve and reject buttons are shown.
     */
    private ApplicationModel applicationModel;

    /**
     * isModitify stays true only when neither extra is passed. If both are passed, both blocks run
     * and the second one decides the visibility of layoutAction. applicationModel.getStatus() must
     * be non-null here or equals throws.
     */
    @Override
    protected void initViews() {
        tvTitle.setText("加班申请");
        gridPhoto.setOnItemClickListener(this);
        overTimeModel = (OverTimeModel) getIntent().getSerializableExtra("overTimeModel");
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if (overTimeModel!=null) {
            isModitify = false;
            editRemark.setEnabled(false);
            tvHous.setEnabled(false);
            approvalId = overTimeModel.getId();
            tvCommit.setEnabled(false);
            tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            layoutAction.setVisibility(View.GONE);
        }
        Log.e(TAG, "initViews: applicationModel="+applicationModel);
        if (applicationModel!=null){
            tvTitle.setText("加班");
                isModitify = false;
                editRemark.setEnabled(false);
                tvHous.setEnabled(false);
                tvCommit.setVisibility(View.INVISIBLE);
            approvalId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()="+applicationModel.getStatus());
            // Only a pending ("未审批") application shows the action buttons.
            if (applicationModel.getStatus().equals("未审批")){
                layoutAction.setVisibility(View.VISIBLE);
            }else {
                layoutAction.setVisibility(View.GONE);
            }
            tvCommit.setEnabled(false);
            tvCommit.setTextColor(getResources().getColor(R.color.hui1));
        }
        Log.e(TAG, "initViews: approvalId="+approvalId);
    }

    /**
     * getWorkType starts the chain that ends in getDetail, so the stored detail is loaded only
     * after the overtime types arrive.
     */
    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        getWorkType();
    }

    /**
     * A cell with no picture path is the add slot, and it opens a one-photo picker under request
     * code 233 only when the form is editable. A filled cell opens a preview at the same position,
     * with a delete button only when editable.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoModel model = (PhotoModel) parent.getItemAtPosition(position);
        Log.e(TAG, "onItemClick: isModitify="+isModitify );
        if (TextUtils.isEmpty(model.getPicturePath())) {
                if (isModitify )
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, 233);
        } else {
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(!isModitify?false:true)
                    .start(OverTimeDetailActivity.this);
        }
    }

    /**
     * Item taps that change the form are ignored unless isModitify is true, while the approve
     * buttons always act.
     */
    @OnClick({R.id.btnNo,R.id.btnYes,R.id.llType,R.id.llStartTime,R.id.llEndTime,R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                // btnNo sends status code "220" and btnYes sends "210" to approve.
                approve("220");
                break;
            case R.id.btnYes:

                approve("210");
                break;
            case R.id.llType:
                if (isModitify)
                showType();
                break;
            case R.id.llStartTime:
                if (isModitify)
                showTime();
                // Assigning after showTime() is enough because onDateSet fires only later, when
                // the user confirms the picker.
                this.view = view;
                break;
            case R.id.llEndTime:
                if (isModitify)
                showTime();
                this.view = view;
                break;
            case R.id.toolbar_tv_commit:
                if (isModitify)
                commit();
                break;
        }
    }

    /**
     * Sends approvalId, the status code and the trimmed text of noReason, which may be empty. The
     * screen closes only when the server status is 200; otherwise the server message is toasted
     * and the screen stays open.
     */
    public void approve(String status){
        loadingDialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.overtimeMailApprove(approvalId, status, noReason.getText().toString().trim(),new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                if(200==commonModel.getStatus()){
                    finish();
                }else{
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
     * Request 233 is the single-photo picker, so only the first path is used and it is compressed
     * before display. Request 666 passes the returned path list to addPhotos or addPhotosNoMore
     * depending on isModitify.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                File file = new File(photos.get(0));
                dealPicture(file);
            }
        } else if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (isModitify){
                    adapter.updateData(sizeUtil.addPhotos(photos));
                }else {
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
                }
            }
        }
    }

    /**
     * Compression runs asynchronously. On success the compressed file's path goes through
     * sizeUtil.getPhotos(path) and the grid is refreshed. On error the failure is only logged, so
     * that photo never appears. String.valueOf keeps a null message from throwing.
     */
    public void dealPicture(File file) {

        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        adapter.updateData(sizeUtil.getPhotos(file.getPath()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("picture", String.valueOf(e.getMessage()).trim());
                    }
                }).launch();

    }

    TimePickerDialog mDialogAll;

    public void showTime(){
        // 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms, so the picker allows dates from one year
        // before now to one year after.
        long tenYears = 365L * 1000L * 60L * 60L * 24L;
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - tenYears)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * Formats the chosen millis as yyyy-MM-dd and writes it into the text view matching the
     * remembered row.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

        String str = getDateToString(millseconds);

        if (view.getId()==R.id.llStartTime)
            tvStartTime.setText(str);
        if (view.getId()==R.id.llEndTime)
            tvEndTime.setText(str);
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Returns "" if either date is blank. Otherwise it takes the millisecond difference, splits it
     * into whole days times 24 plus the leftover hours, and returns the double as text. For
     * example, two days apart gives 172,800,000 ms, so day is 2.0 and the result is "48.0". An end
     * one day before the start gives floor(-1.0)*24 = "-24.0". A parse failure leaves hour at 0
     * and returns "0.0".
     */
    public String getHours(){

        double oneDayMillis = 86400000;//一天的毫秒数
        double oneHourMillis = 3600000;//一小时的毫秒数

        double day;
        double hour=0;
        String result = "";

        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())
                ||TextUtils.isEmpty(tvEndTime.getText().toString().trim())){
            result="";
        }else{

            try {
                Date dateStart = sf.parse(tvStartTime.getText().toString().trim());
                Date dateEnd = sf.parse(tvEndTime.getText().toString().trim());
                long diff = dateEnd.getTime() - dateStart.getTime();

                day = diff/oneDayMillis;
                hour = Math.floor(day)*24+(diff % oneDayMillis)/ oneHourMillis;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            result = hour+"";
        }

        return result;
    }//获取相差小时

    /**
     * On a non-200 status nothing happens, so items stays unset and getDetail is never called.
     */
    public void getWorkType(){
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);

        service.GetOverWorkTypeEnum(new Callback<CommonModel<List<TypeModel>>>() {
            @Override
            public void success(CommonModel<List<TypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "listCommonModel: ="+new Gson().toJson(listCommonModel));
                if (200==listCommonModel.getStatus()){
                    typeModels = listCommonModel.getContent();

                    // Removing an entry with an empty key sets i to -1 so the loop's i++ restarts
                    // the scan at 0. Every entry left is then rechecked after each removal.
                    for (int i = 0; i <typeModels.size() ; i++) {
                        TypeModel typeModel = typeModels.get(i);
                        if (TextUtils.isEmpty(typeModel.getKey())){
                            typeModels.remove(i);
                            i=-1;
                        }
                    }

                    items = new String[typeModels.size()];
                    for (int i = 0; i < typeModels.size(); i++) {
                        items[i]=typeModels.get(i).getValue();
                    }
                    getDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });

    }//加班类型

    /**
     * Maps the tapped display value back to its key by scanning typeModels. If two entries share a
     * value, the last match's key is kept.
     */
    public void showType(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("加班类型")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        tvType.setText(items[which]);

                        for (TypeModel typeModel:
                                typeModels) {
                            if (items[which].equals(typeModel.getValue())){
                                OverTimeType = typeModel.getKey();
                            }
                        }
                    }
                });
        builder.create().show();
    }

    /**
     * The parts are built only after checkInput passes. TimeSpan is sent from the hours text as it
     * is currently shown.
     */
    public void commit(){
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        if (checkInput()){
            dialog.show();

                multipartTypedOutput.addPart("StartTime",
                        new TypedString(tvStartTime.getText().toString().trim()+" 00:00"));
                multipartTypedOutput.addPart("EndTime",
                        new TypedString(tvEndTime.getText().toString().trim()+" 00:00"));
                multipartTypedOutput.addPart("TimeSpan",
                        new TypedString(tvHous.getText().toString().trim()));
                multipartTypedOutput.addPart("OverTimeType",
                        new TypedString(OverTimeType));
                multipartTypedOutput.addPart("Reason",
                        new TypedString(editRemark.getText().toString().trim()));

                List<String> photos=sizeUtil.getPhotos();
                String photosUrls="";

                // Local paths are uploaded as "Photos" file parts. Remote paths starting with
                // "http" keep only the part after the last "/" and are joined with ";". For
                // example, ".../a.jpg" and ".../b.jpg" become "a.jpg;b.jpg;", and the trailing ";"
                // is stripped below.
                for (String path:photos){
                     if (!path.startsWith("http")) {
                         multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(path)));
                     }else{
                         path=path.substring(path.lastIndexOf("/")+1,path.length());
                         photosUrls+= path+";";
                     }
                }

                if (!TextUtils.isEmpty(photosUrls)) {
                    multipartTypedOutput.addPart("PhotosUrls", new TypedString(photosUrls.substring(0, photosUrls.length() - 1)));
                }

            // Both branches close the screen on status 200 and toast the server message in either
            // case.
            if (overTimeModel!=null){
                multipartTypedOutput.addPart("Id", new TypedString(overTimeModel.getId()));
                service.AjaxUpdateOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        dialog.dismiss();

                        Log.e(TAG, "AjaxUpdateOverTime commonModel: ="+ new Gson().toJson(commonModel));
                        if (200==commonModel.getStatus()){
                            finish();
                        }
                        Util.toastMsg(commonModel.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });
            }else {


                service.AddOverTime(multipartTypedOutput, new Callback<CommonModel>() {
                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        dialog.dismiss();

                        Log.e(TAG, "AddOverTime commonModel: =" + new Gson().toJson(commonModel));
                        if (200 == commonModel.getStatus()) {
                            finish();
                        }
                        Util.toastMsg(commonModel.getMsg());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });
            }
        }
    }

    /**
     * Checks run in order, and the first failure toasts its message and returns false. An end date
     * strictly before the start is rejected, while the same day passes. A parse error is only
     * printed and falls through to true.
     */
    public boolean checkInput(){
        boolean valid = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (TextUtils.isEmpty(tvType.getText().toString().trim())){
            Util.toastMsg("请选择加班类型");
            return valid;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())){
            Util.toastMsg("请选择开始日期");
            return valid;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())){
            Util.toastMsg("请选择结束日期");
            return valid;
        }
        if (TextUtils.isEmpty(editRemark.getText().toString().trim())){
            Util.toastMsg("请输入原因");
            return valid;
        }
        try {
            if (sdf.parse(tvEndTime.getText().toString().trim()).before(sdf.parse(tvStartTime.getText().toString().trim()))){
                Util.toastMsg("开始时间小于结束时间");
                return valid;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        valid=true;
        return valid;
    }

    /**
     * Runs only when one of the extras was passed. A non-200 status returns silently and leaves
     * the form empty.
     */
    public void getDetail(){
        if (applicationModel!=null||overTimeModel!=null){
        dialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);

        service.GetOverTimeDetail(approvalId, new Callback<CommonModel<OverTimeModel>>() {
            @Override
            public void success(CommonModel<OverTimeModel> overTimeModelCommonModel, Response response) {
                dialog.dismiss();
                Log.e(TAG, "overTimeModelCommonModel: ="+new Gson().toJson(overTimeModelCommonModel));
                if (200!=overTimeModelCommonModel.getStatus()){
                    return;
                }
                setValue(overTimeModelCommonModel.getContent());
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
        }
    }

    /**
     * Only called from getDetail after getWorkType has filled typeModels, so the type lookup has
     * data. The record's type code must be non-null or equals throws.
     */
    public void setValue(OverTimeModel timeModel){//展示详情时赋值的方法

        if (timeModel!=null){
            tvStartTime.setText(timeModel.getStrBeginTime());
            tvEndTime.setText(timeModel.getStrEndTime());
            tvHous.setText(timeModel.getWorkTime());

            OverTimeType = timeModel.getTypeCode();
            for (TypeModel typeModel :
                    typeModels) {
                if (OverTimeType.equals(typeModel.getKey())){
                    tvType.setText(typeModel.getValue());
                }
            }
            editRemark.setText(timeModel.getReason());
            // An empty photo string still splits into one empty element, which is handed to
            // sizeUtil like any other path.
            String[] photos = timeModel.getPhotos().split(";");
            Log.e(TAG, "setValue: isModitify=" + isModitify);
            if (isModitify){
                adapter.updateData(sizeUtil.addPhotos(Arrays.asList(photos)));
            }else{
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photos)));
            }
            Log.e(TAG, "setValue: vacationDetailModel.getAuditReason()=" + timeModel.getReason());

            // The reason-field rules below apply only for this position type. Later checks
            // override earlier ones: a stored approver reason is shown read-only, a pending status
            // reopens the field for input, and an overTimeModel extra hides it again.
            if (AppConstant.POSITIONTYPE_CURRENT.equalsIgnoreCase("5000420")) {
                if (timeModel.getPhotos().equalsIgnoreCase("")) {
                    gridPhoto.setVisibility(View.GONE);
                }
                if (applicationModel != null) {
                    if (applicationModel.getApproveReason() != null && !TextUtils.isEmpty(applicationModel.getApproveReason())){
                        noReason.setText(applicationModel.getApproveReason());
                        llReason.setVisibility(View.VISIBLE);
                        noReason.setEnabled(false);
                    }

                }
                if (timeModel.getStatusName().equalsIgnoreCase("未审批")) {
                    llReason.setVisibility(View.VISIBLE);
                    noReason.setEnabled(true);
                }
                if (overTimeModel!=null) {
                    llReason.setVisibility(View.GONE);
                }
            }

            // A record with status "210", the same code btnYes sends, keeps the commit button
            // disabled and greyed.
            if ("210".equals(timeModel.getStatus())){
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }
        }

    }

}
