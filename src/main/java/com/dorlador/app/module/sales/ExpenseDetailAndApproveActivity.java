/*
 * Shows one expense claim, passed in as an ApplicationModel extra, and lets the user agree to it
 * or reject it. initViews reads the extra and shows the action bar only for two status values.
 * initDatas then starts two separate requests, one for the category types and one for the claim
 * detail. Either reply can arrive first, so setTypeValue and setDetailValue each push the
 * reimburse list into the list adapter when the other side is already there. Agree and reject both
 * post the decision with the reason text, and on a 200 status the activity returns status and
 * reason to its caller and finishes.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.sales.adapter.ExpenseDetailApproveAdapter;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;
import com.dorlador.app.module.sales.model.ExpenseModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_expense_detail_approve)
public class ExpenseDetailAndApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = ExpenseDetailAndApproveActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.txt_time_start)
    TextView txtTimeStart;
    @InjectView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @InjectView(R.id.txt_store_name)
    TextView txtStoreName;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.grid_photo)
    GridView gridPhoto;
    @InjectView(R.id.layout_action)
    LinearLayout layoutAction;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    @InjectView(R.id.edit_reject_reason)
    EditText editRejectReason;

    /**
     * Category list from getExpenseType; setTypeValue prunes entries with an empty sub-type code
     * from this same list after handing it to the adapter.
     */
    private List<CommTypeModel> commTypeModels;
    private ExpenseDetailApproveAdapter expenseAdapter;
    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;
    /**
     * Gets the sub-type names of the remaining categories, appended on each successful type reply
     * and never cleared.
     */
    List<String> strs = new ArrayList<String>();

    /**
     * Stays empty when the intent carries no applicationModel; getDetail is skipped in that case.
     */
    private String expenseId = "";
    private ApplicationModel applicationModel;
    /**
     * Set only by setDetailValue, so setTypeValue can still apply the reimburse list when the
     * detail reply came first.
     */
    private ExpenseModel expenseModel;

    @Override
    protected void initViews() {
        txtTitle.setText("报销");
        gridPhoto.setOnItemClickListener(this);
        // The extra key must match the one used by the activity that starts this screen.
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if (null != applicationModel) {
            expenseId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()=" + applicationModel.getStatus());
            // Only these two status strings keep the agree/reject bar visible, and any other value
            // hides it; getStatus is dereferenced without a null check.
            if (applicationModel.getStatus().equals("未审批") || applicationModel.getStatus().equals("审批中")) {
                layoutAction.setVisibility(View.VISIBLE);
            } else {
                layoutAction.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        // The photo adapter is attached here, before getDetail runs, because setDetailValue later
        // calls adapter.updateData on it.
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        getExpenseType();
        getDetail();
    }

    /**
     * Agree sends "210" and reject sends "220". Both go through approveExpense with the same
     * reason text, so a reason typed before agreeing is sent too.
     */
    @OnClick({R.id.btn_agree, R.id.btn_reject})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                approveExpense("210");
                break;
            case R.id.btn_reject:
                approveExpense("220");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the grid's photos at the tapped position with deleting turned off, so viewing
        // never changes the photo list.
        PhotoPreview.builder()
                .setPhotos(sizeUtil.getPhotos())
                .setCurrentItem(position).setShowDeleteButton(false)
                .start(this);
    }

    private void getExpenseType() {
        //请求接口，获取费用类目的部分数据，
        Service service = ZillaApi.create(Service.class);
        // Asks for the type list with code "30010" and an empty second argument; a reply whose
        // status is not 200 is ignored without any message.
        service.queryCommTypeList("30010", "", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                if (200 == listCommonModel.getStatus()) {
                    commTypeModels = listCommonModel.getContent();
                    setTypeValue();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void setTypeValue() {
        // A new adapter is built from commTypeModels on every successful reply, before the pruning
        // loop below runs.
        listView.setAdapter(expenseAdapter = new ExpenseDetailApproveAdapter(this, commTypeModels));
        // One blank row is added first; if the detail has already arrived, its reimburse list is
        // then passed to update.
        expenseAdapter.add(new ExpenseListModel());
        if (null != expenseModel && null != expenseModel.getReimburseList()) {
            expenseAdapter.update(expenseModel.getReimburseList());
        }
        //从类目数据中，移除无数据的子类选项。此判断条件为，子类编码
        for (int h = 0; h < commTypeModels.size(); h++) {
            CommTypeModel commTypeModel = commTypeModels.get(h);
            if (TextUtils.isEmpty(commTypeModel.getSubTypeCode())) {
                commTypeModels.remove(h);
                h = -1;
            }
        }
        for (CommTypeModel typeModel : commTypeModels) {
            strs.add(typeModel.getSubTypeName());
        }
    }

    private void approveExpense(final String status) {
        loadingDialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // The reason is read from the edit box here and again in the callback, so the result
        // carries the text present when the reply arrives.
        service.reimburseMailApprove(expenseId, status, editRejectReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                Log.e(TAG, "reimburseMailApprove: commonModel =" + new Gson().toJson(commonModel));
                // On 200 the caller receives "status" and "reason" extras with RESULT_OK; any
                // other status shows the server message and the screen stays open.
                if (200 == commonModel.getStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("status", status);
                    intent.putExtra("reason", editRejectReason.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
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

    private void getDetail() {
        // Without applicationModel no request is sent and the loading dialog is never shown.
        if (null != applicationModel) {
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
                    ZillaApi.dealNetError(error);
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void setDetailValue(ExpenseModel model) {
        // A null content object leaves the screen unchanged.
        if (null != model) {
            expenseModel = model;
            txtTimeStart.setText(model.getStrStartTime());
            txtTimeEnd.setText(model.getStrEndTime());
            txtStoreName.setText(model.getStoreName());
            // The adapter is null until the type reply arrives; in that case setTypeValue applies
            // the list later from expenseModel.
            if (null != model.getReimburseList() && null != expenseAdapter) {
                if (null != model) {
                    expenseAdapter.update(model.getReimburseList());
                }
            }
            // Photo URLs are separated by ";", so "a.jpg;b.jpg" yields two entries. An empty
            // string yields one empty entry, and the check below then hides the grid.
            String[] photoList = model.getPhotos().split(";");
            adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photoList)));
            Log.e(TAG, "setValue: applicationModel.getApproveReason()=" + applicationModel.getApproveReason());
            Log.e(TAG, "setValue: expenseModel.getStatus()=" + model.getStatus());
            //查看报销详情，或审批详情
            if(model.getPhotos().equalsIgnoreCase("")){
                gridPhoto.setVisibility(View.GONE);
            }else{
                gridPhoto.setVisibility(View.VISIBLE);
            }
            // The first status leaves the reason editable and empty. The second keeps it editable,
            // prefills the earlier reason and puts the cursor at its end. Every other status shows
            // the earlier reason read-only.
            if (applicationModel.getStatus().equals("未审批")) {
                editRejectReason.setEnabled(true);
            } else if (applicationModel.getStatus().equals("审批中")){
                editRejectReason.setEnabled(true);
                if(!TextUtils.isEmpty(applicationModel.getApproveReason())){
                    editRejectReason.setText(applicationModel.getApproveReason());
                    editRejectReason.setSelection(applicationModel.getApproveReason().length());
                }
            } else {
                if (!TextUtils.isEmpty(applicationModel.getApproveReason())) {
                    editRejectReason.setText(applicationModel.getApproveReason());
                }
                editRejectReason.setEnabled(false);
            }
        }
    }
}
