/*
 * Shows one leave application passed in through the Intent and lets the user approve or reject it.
 * Startup runs as a chain: initDatas fetches the leave type list, that request's success callback
 * then fetches the application detail, and setValue fills the views, turning the detail's type
 * code into a name through the fetched list. The photo grid, its adapter and the full-screen
 * preview all read the same PhotoSizeUtil. Either action button posts the decision with the typed
 * reason and, on a 200 status, hands both back to the caller via setResult and closes the screen.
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
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.model.VacationDetailModel;
import com.dorlador.app.module.sales.service.SalesService;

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

@InjectLayout(value = R.layout.activity_vacation_detail_approve)
public class VacationDetailAndApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Tag for the Log.e calls that dump the incoming status and the detail response.
     */
    private static final String TAG = VacationDetailAndApproveActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.txt_vacation_type)
    TextView txtType;
    @InjectView(R.id.txt_store_name)
    TextView txtStoreName;
    @InjectView(R.id.txt_time_start)
    TextView txtTimeStart;
    @InjectView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @InjectView(R.id.txt_hours)
    TextView txtHours;
    @InjectView(R.id.txt_remark)
    TextView txtRemark;
    @InjectView(R.id.grid_photo)
    GridView gridPhoto;
    @InjectView(R.id.layout_action)
    LinearLayout layoutAction;
    @InjectView(R.id.edit_reject_reason)
    EditText editRejectReason;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Item passed in by the launching screen under "applicationModel". When it is absent,
     * vacationId stays empty, the action bar keeps its layout visibility and getDetail does
     * nothing.
     */
    private ApplicationModel applicationModel;

    /**
     * Type code from the detail response, matched against each entry's sub type code to pick the
     * type name shown.
     */
    private String vacationType;
    private String vacationId="";

    /**
     * Holds the photo list that both the grid adapter and the preview in onItemClick read, so they
     * show the same pictures in the same order.
     */
    private PhotoSizeUtil sizeUtil;
    private PhotoAdapter adapter;
    //vacationType
    private List<CommTypeModel> commTypeModels;
    /**
     * Filled after the type list loads and aligned by index with commTypeModels: each slot holds
     * the sub type name of the kept entry at the same position.
     */
    private String[] items;

    @Override
    protected void initViews() {
        txtTitle.setText("请假");

        gridPhoto.setOnItemClickListener(this);

        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if(applicationModel != null){
            vacationId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()="+applicationModel.getStatus());
            // The approve/reject bar shows only for the two pending status names compared here;
            // any other status hides it.
            if(applicationModel.getStatus().equals("未审批") || applicationModel.getStatus().equals("审批中")){
                layoutAction.setVisibility(View.VISIBLE);
            }else {
                layoutAction.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void initDatas() {
        sizeUtil = new PhotoSizeUtil();
        // The adapter first gets whatever photo models sizeUtil starts with; setValue replaces
        // them once the detail arrives.
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        // Starts the load chain. The detail is requested only from this call's success callback,
        // so the type list is in place when setValue maps the type code.
        getVacationType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a viewer on sizeUtil's photos at the tapped index, with the delete button turned
        // off because this screen only displays the application.
        PhotoPreview.builder()
                .setPhotos(sizeUtil.getPhotos())
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .start(this);
    }

    @OnClick({R.id.btn_reject, R.id.btn_agree})
    void onClick(View view){
        // The reject button sends "220" and the agree button sends "210" as the new status; any
        // other view id does nothing.
        switch (view.getId()){
            case R.id.btn_reject:
                approveVacation("220");
                break;
            case R.id.btn_agree:
                approveVacation("210");
                break;
        }
    }

    public void approveVacation(final String status){
        loadingDialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // Both buttons send the trimmed reason field, so agreeing while the field holds text also
        // sends that text.
        service.vacationMailApprove(vacationId, status,editRejectReason.getText().toString().trim(),new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();

                // Only a 200 status closes the screen, returning RESULT_OK with the sent status
                // and the trimmed reason as extras. Any other status leaves the screen open and
                // shows the server's message.
                if (200 == commonModel.getStatus()) {
                    Intent result = new Intent();
                    result.putExtra("status",status);
                    result.putExtra("reason",editRejectReason.getText().toString().trim());
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is dismissed in both callbacks, so a failed call does not leave it
                // showing.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
    /**
     * 获取请假类型列表
     */
    private void getVacationType() {
        Service service = ZillaApi.create(Service.class);
        service.queryCommTypeList("30000","", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listResult, Response response) {
                // A non-200 status leaves commTypeModels as it was, yet getDetail still runs;
                // setValue then skips the name lookup if the list was never set.
                if (200 == listResult.getStatus()) {
                    commTypeModels = listResult.getContent();
                    // drop entries without a sub type code and rescan from the start
                    for(int i=0;i<commTypeModels.size();i++){
                        CommTypeModel commTypeModel = commTypeModels.get(i);
                        if(TextUtils.isEmpty(commTypeModel.getSubTypeCode())){
                            commTypeModels.remove(i);
                            i=-1;
                        }
                    }
                    items = new String[commTypeModels.size()];
                    for(int i=0;i<commTypeModels.size();i++){
                        items[i] = commTypeModels.get(i).getSubTypeName();
                    }
                }
                // Reached only on a successful response, so a network failure on the type request
                // stops the chain and the detail is never requested.
                getDetail();
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void getDetail() {
        // Matches initViews: without an application there is no id to request.
        if(applicationModel != null){
            loadingDialog.show();

            SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
            service.GetVacationDetail(vacationId,new Callback<CommonModel<VacationDetailModel>>() {
                @Override
                public void success(CommonModel<VacationDetailModel> vacationDetailModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "vacationDetailModelCommonModel: ="+new Gson().toJson(vacationDetailModelCommonModel));
                    if (200 == vacationDetailModelCommonModel.getStatus()) {
                        setValue(vacationDetailModelCommonModel.getContent());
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

    private void setValue(VacationDetailModel vacationDetailModel) {
        if(vacationDetailModel != null) {
            vacationType = vacationDetailModel.getType();
            if(commTypeModels != null) {
                for(CommTypeModel commTypeModel : commTypeModels){
                    // Every entry is checked, so if two entries share the code the later name is
                    // the one shown. With no match, txtType keeps its layout text.
                    if(vacationType.equals(commTypeModel.getSubTypeCode())){
                        txtType.setText(commTypeModel.getSubTypeName());
                    }
                }
            }
            txtStoreName.setText(vacationDetailModel.getStoreName());
            txtTimeStart.setText(vacationDetailModel.getStrBeginTime());
            txtTimeEnd.setText(vacationDetailModel.getStrEndTime());
            txtHours.setText(vacationDetailModel.getTimeAll());
            txtRemark.setText(vacationDetailModel.getRemark());

            // Photos arrive as one ";"-separated string, so "a.jpg;b.jpg" becomes two entries. An
            // empty string still splits into one empty entry, which is why the grid is hidden by
            // testing the raw string rather than the entry count.
            String[] photos = vacationDetailModel.getPhotos().split(";");
            adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photos)));
            if(vacationDetailModel.getPhotos().equalsIgnoreCase("")){
                gridPhoto.setVisibility(View.GONE);
            }else {
                gridPhoto.setVisibility(View.VISIBLE);
            }

            // Both pending status names keep the reason field editable. The second one also shows
            // any earlier approve reason from applicationModel, with the cursor placed after it;
            // any other status shows that reason read-only.
            if(vacationDetailModel.getStatusName().equals("未审批")) {
                editRejectReason.setEnabled(true);
            }else if(vacationDetailModel.getStatusName().equals("审批中")) {
                editRejectReason.setEnabled(true);
                // applicationModel is non-null here because getDetail only runs when it is set.
                if(!TextUtils.isEmpty(applicationModel.getApproveReason())) {
                    editRejectReason.setText(applicationModel.getApproveReason());
                    editRejectReason.setSelection(applicationModel.getApproveReason().length());
                }
            }else {
                if(!TextUtils.isEmpty(applicationModel.getApproveReason())) {
                    editRejectReason.setText(applicationModel.getApproveReason());
                }
                editRejectReason.setEnabled(false);
            }
        }
    }

}
