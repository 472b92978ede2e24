/*
 * Shows a leave-application form that either creates a new request or loads an existing one, and
 * an existing one stays editable only when its status is rejected. initViews reads the optional
 * vacationModel extra and sets canModify. initDatas then starts two requests, one for the
 * remaining leave balance and one for the leave-type list. Only after the type list arrives does
 * getDetail load an existing request, because setValue needs typeModels to turn a type key into
 * its label. Date rows open a date picker whose result lands in the row remembered in view, and
 * photo cells open a picker or a preview. commit validates the form and posts it as multipart
 * data, to the update call when a request was passed in and to the add call otherwise.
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
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.sales.model.TypeModel;
import com.dorlador.app.module.sales.model.VacationDetailModel;
import com.dorlador.app.module.sales.model.VacationDurationModel;
import com.dorlador.app.module.sales.model.VacationModel;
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
 * 请假申请：新建；从请假列表点开的申请只能查看，已拒绝的可以修改后重新提交
 */
@InjectLayout(R.layout.activity_vacation_add)
public class VacationAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener {
    private static final String TAG = VacationAddActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.gridPhoto)
    GridView gridPhoto;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.tvHours)
    TextView tvHours;
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.tvRemained)
    TextView tvRemained;
    @InjectView(R.id.editRemark)
    EditText editRemark;
    /**
     * Each updateData call in this class passes a list returned by sizeUtil, and commit reads
     * sizeUtil.getPhotos for the upload.
     */
    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;

    /**
     * Date-only pattern shared by onDateSet, which writes picked dates, and checkInput, which
     * parses them back to compare start and end; commit appends " 00:00" to these strings, so both
     * fields must keep this format.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * Leave types left after entries with an empty key are removed; items holds their labels at
     * the same indexes, and showType maps a picked label index back to a key through this list.
     */
    private List<TypeModel> typeModels;
    private String[] items;
    /**
     * Key of the chosen leave type, sent in the VacationType part, while tvType shows the matching
     * label.
     */
    private String vacationType;
    /**
     * Empty for a new application; getDetail loads details only when it is non-empty.
     */
    private String vacationId = "";
    private VacationModel vacationModel;
    /**
     * True for a new form and for a rejected request; false for any other status, which makes the
     * form read-only.
     */
    private boolean canModify = true;

    @Override
    protected void initViews() {
        tvTitle.setText("请假");
        gridPhoto.setOnItemClickListener(this);

        // When no model is passed, vacationId stays empty and canModify stays true, so the form
        // creates a new request.
        vacationModel = (VacationModel) getIntent().getSerializableExtra("vacationModel");
        if (vacationModel != null) {
            vacationId = vacationModel.getId();
            // Only the rejected status keeps the form editable; for any other status the commit
            // button is disabled and set to the hui1 colour.
            if ("已拒绝".equals(vacationModel.getStatusName())) {
                canModify = true;
                editRemark.setEnabled(true);
                tvHours.setEnabled(true);
                tvCommit.setEnabled(true);
                tvCommit.setTextColor(getResources().getColor(R.color.white));
            } else {
                // The date and type rows are not disabled here; the canModify checks in onClick
                // block their actions instead.
                canModify = false;
                editRemark.setEnabled(false);
                tvHours.setEnabled(false);
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
            }
        }
        Log.e(TAG, "initViews: vacationId=" + vacationId);
    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        adapter = new PhotoAdapter(this);
        gridPhoto.setAdapter(adapter);
        adapter.updateData(sizeUtil.getPhotoModels());
        // These two requests run independently; getDetail is started from the type-list callback
        // instead of here, so that typeModels is ready when setValue maps the type key.
        getYearHoliday();
        getVacationType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoModel item = (PhotoModel) parent.getItemAtPosition(position);
        // A cell with an empty picture path opens a single-photo picker with camera, but only when
        // editable; a cell with a photo opens a preview of all photos at that position, offering
        // delete only when editable.
        if (TextUtils.isEmpty(item.getPicturePath())) {
            if (canModify)
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, 0x0E9);
        } else {
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(canModify)
                    .start(this);
        }
    }

    /**
     * Every action here is gated by canModify, so a read-only request ignores these clicks.
     */
    @OnClick({R.id.llStartTime, R.id.llEndTime, R.id.llType, R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llType:
                if (canModify)
                    showType();
                break;
            case R.id.llStartTime:
            case R.id.llEndTime:
                if (canModify)
                    showTime();
                // The clicked row is saved, even when the picker is not opened, so that onDateSet,
                // which receives no view, knows whether to fill the start date or the end date.
                this.view = view;
                break;
            case R.id.toolbar_tv_commit:
                if (canModify)
                    commit();
                break;
        }
    }

    TimePickerDialog mDialogAll;

    private View view;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first request code matches onItemClick's picker, and only the first path is used, in
        // line with its count of one; the file is compressed before it reaches the grid. The other
        // code's list goes straight to sizeUtil, through addPhotosNoMore when the form is
        // read-only.
        if (resultCode == RESULT_OK && requestCode == 0x0E9) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                dealPicture(new File(photos.get(0)));
            }
        } else if (resultCode == RESULT_OK && requestCode == 0x29A) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (canModify)
                    adapter.updateData(sizeUtil.addPhotos(photos));
                else
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
            }
        }
    }

    private void dealPicture(File file) {
        // Luban compresses the picture and reports through the listener; only the compressed
        // file's path is handed to sizeUtil, and on error the message is logged and the picture is
        // not added.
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
                        Log.e("picture", "" + e.getMessage());
                    }
                }).launch();
    }

    private void showTime() {
        // tenYears evaluates to 365 × 86,400,000 = 31,536,000,000 milliseconds, and it bounds the
        // selectable range on both sides of the current time; the dialog reports back to onDateSet
        // because this activity is its callback.
        long tenYears = 365L * 1000 * 60 * 60 * 24L;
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

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formats the picked time with sf as yyyy-MM-dd, then writes it to whichever date field
        // matches the row saved in view by onClick.
        String str = sf.format(new Date(millseconds));
        if (view.getId() == R.id.llStartTime) {
            tvStartTime.setText(str);
        }
        if (view.getId() == R.id.llEndTime) {
            tvEndTime.setText(str);
        }
    }

    /**
     * 剩余年假、调休
     */
    private void getYearHoliday() {
        // Fills tvRemained with remaining annual leave and remaining time off only when the status
        // is 200 and content is present; otherwise the text is left as it was.
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getYearHoliday(new Callback<CommonModel<VacationDurationModel>>() {
            @Override
            public void success(CommonModel<VacationDurationModel> commonModel, Response response) {
                Log.e(TAG, "getYearHoliday commonModel: =" + new Gson().toJson(commonModel));
                if (200 == commonModel.getStatus() && commonModel.getContent() != null) {
                    tvRemained.setText("剩余年假：" + commonModel.getContent().getRemainedAnnual()
                            + "  剩余调休：" + commonModel.getContent().getReaminedTakeOff());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void getVacationType() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.GetVacationTypeEnum(new Callback<CommonModel<List<TypeModel>>>() {
            @Override
            public void success(CommonModel<List<TypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "GetVacationTypeEnum listCommonModel: =" + new Gson().toJson(listCommonModel));
                if (200 == listCommonModel.getStatus()) {
                    typeModels = listCommonModel.getContent();
                    // Strips types whose key is empty; after each removal i is set to -1, so after
                    // i++ the scan restarts at index 0. For example, keys "", "A", "" become "A",
                    // "" and then just "A".
                    for (int i = 0; i < typeModels.size(); i++) {
                        if (TextUtils.isEmpty(typeModels.get(i).getKey())) {
                            typeModels.remove(i);
                            i = -1;
                        }
                    }
                    // Labels are built in the same order as typeModels, so an index chosen in
                    // showType selects the matching key.
                    items = new String[typeModels.size()];
                    for (int i = 0; i < typeModels.size(); i++) {
                        items[i] = typeModels.get(i).getValue();
                    }
                    // Called only on a 200 response, so an existing request's detail is never
                    // loaded when the type list request fails.
                    getDetail();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    //选择请假类型
    private void showType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请假类型")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is an index into items, and the same index in typeModels gives the
                        // key that commit sends.
                        tvType.setText(items[which]);
                        vacationType = typeModels.get(which).getKey();
                    }
                });
        builder.create().show();
    }

    private void commit() {
        if (checkInput()) {
            loadingDialog.show();
            SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
            MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
            // Only dates are picked, so a fixed " 00:00" time is appended to each; TimeSpan is
            // sent as the raw hours text.
            multipartTypedOutput.addPart("StartTime", new TypedString(tvStartTime.getText().toString().trim() + " 00:00"));
            multipartTypedOutput.addPart("EndTime", new TypedString(tvEndTime.getText().toString().trim() + " 00:00"));
            multipartTypedOutput.addPart("TimeSpan", new TypedString(tvHours.getText().toString().trim()));
            multipartTypedOutput.addPart("VacationType", new TypedString(vacationType));
            multipartTypedOutput.addPart("Reason", new TypedString(editRemark.getText().toString().trim()));

            String photosUrls = "";
            // Local paths are uploaded as files under the repeated Photos part. Paths starting
            // with http are not uploaded again; only the name after the last slash is kept, and
            // the names are joined with semicolons. For example, entries ending in /a.jpg and
            // /b.jpg give a.jpg;b.jpg once the trailing semicolon is cut.
            for (String s : sizeUtil.getPhotos()) {
                if (!s.startsWith("http")) {
                    multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(s)));
                } else {
                    photosUrls += s.substring(s.lastIndexOf("/") + 1) + ";";
                }
            }
            if (!TextUtils.isEmpty(photosUrls)) {
                multipartTypedOutput.addPart("PhotosUrls", new TypedString(photosUrls.substring(0, photosUrls.length() - 1)));
            }
            Callback<CommonModel> callback = new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "commit commonModel: =" + new Gson().toJson(commonModel));
                    int status = commonModel.getStatus();
                    // Status 200 closes the form, 403 opens the login screen and closes the form,
                    // 201 shows the server message and keeps the form open, and 500 shows a
                    // generic error; any other status only dismisses the loading dialog.
                    if (200 == status) {
                        Util.toastMsg(commonModel.getMsg());
                        finish();
                    } else if (403 == status) {
                        Util.toastMsg(R.string.relogin);
                        startActivity(new Intent(VacationAddActivity.this, LoginWorkBenchActivity.class));
                        finish();
                    } else if (201 == status) {
                        Util.toastMsg(commonModel.getMsg());
                    } else if (500 == status) {
                        Util.toastMsg(R.string.background_error);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loadingDialog.dismiss();
                    ZillaApi.dealNetError(error);
                }
            };
            // A passed-in model means a resubmission: its id is added and the update call is used
            // instead of the add call.
            if (vacationModel != null) {
                //reApply
                multipartTypedOutput.addPart("Id", new TypedString(vacationId));
                service.AjaxUpdateVacation(multipartTypedOutput, callback);
            } else {
                service.AddVacation(multipartTypedOutput, callback);
            }
        }
    }

    private boolean checkInput() {
        // Fields are checked in the order type, start, end, reason, and only the first empty one
        // is reported. When all are filled, an end date equal to the start passes and only an
        // earlier one fails; if either date does not parse, the stack trace is printed and the
        // check still returns true.
        if (TextUtils.isEmpty(tvType.getText().toString().trim())) {
            Util.toastMsg("请选择请假类型");
        } else if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            Util.toastMsg("请选择开始日期");
        } else if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            Util.toastMsg("请选择结束日期");
        } else if (TextUtils.isEmpty(editRemark.getText().toString().trim())) {
            Util.toastMsg("请输入原因");
        } else {
            try {
                if (sf.parse(tvEndTime.getText().toString().trim()).before(sf.parse(tvStartTime.getText().toString().trim()))) {
                    Util.toastMsg("结束日期不能早于开始日期");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void getDetail() {
        // Runs only for an existing request; the loading dialog stays up until the detail call
        // succeeds or fails.
        if (!"".equals(vacationId)) {
            loadingDialog.show();
            SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
            service.GetVacationDetail(vacationId, new Callback<CommonModel<VacationDetailModel>>() {
                @Override
                public void success(CommonModel<VacationDetailModel> commonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "GetVacationDetail commonModel: =" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        setValue(commonModel.getContent());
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
    }

    private void setValue(VacationDetailModel model) {
        if (model != null) {
            tvStartTime.setText(model.getStrBeginTime());
            tvEndTime.setText(model.getStrEndTime());
            tvHours.setText(model.getTimeAll());
            vacationType = model.getType();
            // Finds the label for the stored type key in typeModels; if no key matches, tvType
            // keeps its previous text.
            for (TypeModel typeModel : typeModels) {
                if (typeModel.getKey().equals(vacationType)) {
                    tvType.setText(typeModel.getValue());
                }
            }
            editRemark.setText(model.getRemark());
            // Photos arrive as one semicolon-separated string; the read-only variant of sizeUtil's
            // add is used when the request cannot be modified.
            List<String> photos = Arrays.asList(model.getPhotos().split(";"));
            if (canModify)
                adapter.updateData(sizeUtil.addPhotos(photos));
            else
                adapter.updateData(sizeUtil.addPhotosNoMore(photos));
        }
    }
}
