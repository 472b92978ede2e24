/*
 * Builds and submits a reimbursement request made of a date range, a list of expense rows and
 * photos, sent as one multipart form. initViews reads the category and any existing request from
 * the intent; an existing request whose status is not 已拒绝 makes the screen read-only through
 * isFinish. initDatas sets up the photo grid and fetches the expense types, and only when those
 * arrive is the row adapter built and, for an existing request, its detail fetched and filled in,
 * so rows, type names and detail all depend on that order. commit validates through checkInput,
 * then posts either a new request or, with an Id part, an update.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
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
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.sales.adapter.ExpenseAdapter;
import com.dorlador.app.module.sales.model.ExpenseListModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.io.File;
import java.math.BigDecimal;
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
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 报销申请：起止日期、费用明细（类型、金额、明细、备注、附件）、照片；
 * 从报销列表点开的申请只能查看，已拒绝的可以修改后重新提交
 */
@InjectLayout(R.layout.activity_expense_add)
public class ExpenseAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnDateSetListener {
    private static final String TAG = ExpenseAddActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.txt_time_start)
    TextView txtTimeStart;
    @InjectView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.txt_add_expense)
    TextView txtAddExpense;
    @InjectView(R.id.grid_photo)
    GridView gridPhoto;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Expense subtypes from the server, pruned in setTypeValue to those with a subtype code; a
     * position in the type dialog indexes this list and strs alike.
     */
    private List<CommTypeModel> commTypeModels;
    private ExpenseAdapter expenseAdapter;
    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;
    /**
     * Subtype names in the same order as commTypeModels, so the position the dialog returns also
     * picks the matching code.
     */
    List<String> strs = new ArrayList<String>();

    /**
     * One day format serves both ways: onDateSet formats picked days with it and checkInput parses
     * the field text back with it, while commit appends " 00:00" to the same text.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    private String reimbursementCategory;
    /**
     * Stays empty for a new request; for an existing one it is used to fetch the detail and is
     * sent as the Id part on resubmission.
     */
    private String expenseId = "";
    private ExpenseModel expenseModel;
    //只能查看
    private boolean isFinish = false;
    /**
     * The date field last tapped, kept so onDateSet knows whether to fill the start or the end.
     */
    private View view;

    @Override
    protected void initViews() {
        txtTitle.setText("报销");
        gridPhoto.setOnItemClickListener(this);
        reimbursementCategory = getIntent().getStringExtra("ReimbursementCategory");
        expenseModel = (ExpenseModel) getIntent().getSerializableExtra("expenseModel");
        if (null != expenseModel) {
            expenseId = expenseModel.getId();
            // Only a rejected request stays editable; any other status, including null, disables
            // and greys the commit button, hides the add-row link, and through isFinish blocks
            // date picking, photo picking and photo deletion, and is handed to the row adapter.
            if (!"已拒绝".equals(expenseModel.getStatus())) {
                isFinish = true;
                tvCommit.setEnabled(false);
                tvCommit.setTextColor(getResources().getColor(R.color.hui1));
                txtAddExpense.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        // The grid starts from sizeUtil's photo models; every later change goes through sizeUtil
        // and the result is pushed with updateData.
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        // Types must load first: their success builds expenseAdapter in setTypeValue and then
        // calls getDetail, which fills that adapter.
        getExpenseType();
    }

    @OnClick({R.id.txt_time_start, R.id.txt_time_end, R.id.txt_add_expense, R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            // Both date fields share one picker; the tapped view is stored so the callback writes
            // to it.
            case R.id.txt_time_start:
            case R.id.txt_time_end:
                if (!isFinish) {
                    this.view = view;
                    showTime();
                }
                break;
            case R.id.txt_add_expense:
                // expenseAdapter is null until the types have loaded, so a tap before then does
                // nothing.
                if (null != expenseAdapter) {
                    expenseAdapter.add(new ExpenseListModel());
                }
                break;
            case R.id.toolbar_tv_commit:
                if (!isFinish)
                    commit();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item with an empty path is the add slot, which opens a one-photo picker under request
        // 0x0E9 when editable; a real photo opens a preview of all stored paths at the tapped
        // position, with deletion only when editable.
        PhotoModel item = (PhotoModel) parent.getItemAtPosition(position);
        if (TextUtils.isEmpty(item.getPicturePath())) {
            if (!isFinish)
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this, 0x0E9);
        } else {
            PhotoPreview.builder()
                    .setPhotos(sizeUtil.getPhotos())
                    .setCurrentItem(position)
                    .setShowDeleteButton(!isFinish)
                    .start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single picked photo goes through compression before it is added; a result without data
        // is ignored for both request codes.
        if (resultCode == RESULT_OK && requestCode == 0x0E9) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first path is read, in line with the picker's limit of one photo.
                dealPicture(new File(photos.get(0)));
            }
        } else if (resultCode == RESULT_OK && requestCode == 0x29A) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (!isFinish)
                    adapter.updateData(sizeUtil.addPhotos(photos));
                else
                    adapter.updateData(sizeUtil.addPhotosNoMore(photos));
            }
        }
    }

    private void dealPicture(File file) {
        // Luban compresses off the calling flow; on success the compressed file's path is added
        // through sizeUtil and the grid refreshed, while on error the photo is dropped with just a
        // log line.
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
        // 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms, so the picker spans one year on either
        // side of now and opens on the current day.
        long tenYears = 365L * 1000 * 60 * 60 * 24L;
        new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - tenYears)
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build()
                .show(getSupportFragmentManager(), "all");
    }

    /**
     * Writes the chosen day into whichever date field opened the picker, formatted by sf so
     * checkInput can parse it back.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        ((TextView) view).setText(sf.format(new Date(millseconds)));
    }

    private void getExpenseType() {
        //费用类目
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList("30010", "", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                // Only a 200 status goes on to build the rows and load the detail; any other
                // status shows the server message and leaves expenseAdapter null, which keeps the
                // add link and commit inert.
                if (200 == listCommonModel.getStatus()) {
                    commTypeModels = listCommonModel.getContent();
                    setTypeValue();
                    getDetail();
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void setTypeValue() {
        //从类目数据中，移除无子类编码的选项
        for (int h = 0; h < commTypeModels.size(); h++) {
            if (TextUtils.isEmpty(commTypeModels.get(h).getSubTypeCode())) {
                commTypeModels.remove(h);
                h = -1;
            }
        }
        // strs is built from the pruned list, so name i in the dialog lines up with
        // commTypeModels.get(i).
        for (CommTypeModel typeModel : commTypeModels) {
            strs.add(typeModel.getSubTypeName());
        }
        listView.setAdapter(expenseAdapter = new ExpenseAdapter(this, commTypeModels, isFinish));
        expenseAdapter.setOnTypeClickListener(new ExpenseAdapter.onTypeClickListener() {
            @Override
            public void onTypeClickListener(final TextView view, final ExpenseListModel model) {
                ShowTypeDialog dialog = new ShowTypeDialog(ExpenseAddActivity.this);
                dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClickListener(int position, String str) {
                        view.setText(str);
                        model.setTypeCode(commTypeModels.get(position).getSubTypeCode());
                        expenseAdapter.notifyDataSetChanged();
                    }
                });
                dialog.showDialog(strs);
            }
        });
        // A new request starts with one empty row; an existing one gets its rows later from
        // getDetail.
        if (null == expenseModel) {
            expenseAdapter.add(new ExpenseListModel());
        }
    }

    private void commit() {
        // Nothing is sent before the types have loaded and the adapter exists.
        if (null == expenseAdapter) {
            return;
        }
        // A null total means checkInput has already shown the reason.
        BigDecimal total = checkInput();
        if (null == total) {
            return;
        }
        loadingDialog.show();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        // Both dates are sent as the picked day text with a fixed " 00:00" time appended.
        multipartTypedOutput.addPart("StartTime", new TypedString(txtTimeStart.getText().toString().trim() + " 00:00"));
        multipartTypedOutput.addPart("EndTime", new TypedString(txtTimeEnd.getText().toString().trim() + " 00:00"));
        multipartTypedOutput.addPart("StoreId", new TypedString(SharedPreferenceService.getInstance().get("StoreId", "")));
        multipartTypedOutput.addPart("ReimbursementCategory", new TypedString(reimbursementCategory));
        // toPlainString keeps exponent notation out of the form; a cost typed as 1E3 is sent as
        // 1000.
        multipartTypedOutput.addPart("TotalCost", new TypedString(total.toPlainString()));
        // The rows travel as a single JSON string part built from the adapter's current models.
        multipartTypedOutput.addPart("ReimburseListString", new TypedString(new Gson().toJson(expenseAdapter.getExpenseModels())));
        String photosUrls = "";
        // Local paths are uploaded as files, each under a repeated Photos part; a path starting
        // with http is already on the server, so only its last segment is kept, and remote paths
        // ending in x.jpg and y.jpg become "x.jpg;y.jpg" once the trailing separator is cut.
        for (String s : sizeUtil.getPhotos()) {
            if (!s.startsWith("http")) {
                multipartTypedOutput.addPart("Photos", new TypedFile("image/*", new File(s)));
            } else {
                photosUrls += s.substring(s.lastIndexOf("/") + 1) + ";";
            }
        }
        if (!TextUtils.isEmpty(photosUrls)) {
            // The part is sent only when at least one remote photo exists, with the final ';'
            // removed.
            multipartTypedOutput.addPart("PhotosUrls", new TypedString(photosUrls.substring(0, photosUrls.length() - 1)));
        }
        Callback<CommonModel> callback = new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "commit commonModel =" + new Gson().toJson(commonModel));
                // 200 closes the screen after the message, 403 sends the user to log in again and
                // closes this screen, 201 and 500 only show a message and keep the form, and any
                // other status shows nothing.
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    finish();
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    startActivity(new Intent(ExpenseAddActivity.this, LoginWorkBenchActivity.class));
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
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // Reaching here with an existing request means it was rejected; it is resubmitted as an
        // update carrying its Id, while a new request is added.
        if (null != expenseModel) {
            //reApply
            multipartTypedOutput.addPart("Id", new TypedString(expenseId));
            service.updaetReimburse(multipartTypedOutput, callback);
        } else {
            service.addReimburse(multipartTypedOutput, callback);
        }
    }

    /**
     * @return 报销总金额，填写不全时为 null
     */
    private BigDecimal checkInput() {
        // Checks run in screen order and stop at the first problem, each with its own message, so
        // the user fixes one thing at a time.
        String start = txtTimeStart.getText().toString().trim();
        String end = txtTimeEnd.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            Util.toastMsg("请选择开始日期");
            return null;
        }
        if (TextUtils.isEmpty(end)) {
            Util.toastMsg("请选择结束日期");
            return null;
        }
        // If either date fails to parse, the failure is only logged and the order check is
        // skipped.
        try {
            // Equal days pass; only an end strictly before the start is refused.
            if (sf.parse(end).before(sf.parse(start))) {
                Util.toastMsg("结束日期不能早于开始日期");
                return null;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no rows the loop is skipped and the total stays zero.
        BigDecimal total = BigDecimal.ZERO;
        // Each row needs a type; its cost goes through new BigDecimal, so null or non-numeric text
        // throws a RuntimeException and stops submission, while costs "12.5" and "7" give a total
        // of 19.5.
        for (ExpenseListModel model : expenseAdapter.getExpenseModels()) {
            if (TextUtils.isEmpty(model.getTypeCode())) {
                Util.toastMsg("请选择报销类型");
                return null;
            }
            try {
                total = total.add(new BigDecimal(model.getCost()));
            } catch (RuntimeException e) {
                Util.toastMsg("请输入报销金额");
                return null;
            }
        }
        return total;
    }

    private void getDetail() {
        // Only an existing request has a detail to load; the loading dialog covers the call and is
        // closed on both outcomes.
        if (null != expenseModel) {
            loadingDialog.show();
            SalesService service = ZillaApi.create(SalesService.class);
            service.getReimburseDetail(expenseId, new Callback<CommonModel<ExpenseModel>>() {
                @Override
                public void success(CommonModel<ExpenseModel> commonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "getReimburseDetail commonModel =" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        setDetailValue(commonModel.getContent());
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

    /**
     * Fills the date texts, replaces the rows only when the server sent a list, and splits the
     * ';'-joined photo string into entries, then adds them in the way that matches the mode.
     */
    private void setDetailValue(ExpenseModel model) {
        if (null != model) {
            txtTimeStart.setText(model.getStrStartTime());
            txtTimeEnd.setText(model.getStrEndTime());
            if (null != model.getReimburseList()) {
                expenseAdapter.update(model.getReimburseList());
            }
            // "a.jpg;b.jpg" yields two entries, while an empty string yields a single empty entry
            // that is passed on like the others.
            List<String> photos = Arrays.asList(model.getPhotos().split(";"));
            if (!isFinish)
                adapter.updateData(sizeUtil.addPhotos(photos));
            else
                adapter.updateData(sizeUtil.addPhotosNoMore(photos));
        }
    }
}
