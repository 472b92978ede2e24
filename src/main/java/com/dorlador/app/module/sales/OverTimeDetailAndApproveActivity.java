/*
 * Shows one overtime application passed in by intent and lets the user approve or reject it.
 * initViews reads the ApplicationModel extra and shows the action layout only for two status
 * values. initDatas sets up the photo grid and starts a chain of requests: the type list is
 * fetched first, and its success callback then fetches the detail. Because of that order, setValue
 * can map the detail's type code to a display name. Tapping a photo opens a read-only preview, and
 * the two buttons post a status code with the reason text, returning both to the caller on
 * success.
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
import com.dorlador.app.module.sales.model.OverTimeModel;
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

@InjectLayout(R.layout.activity_overtime_detail_approve)
public class OverTimeDetailAndApproveActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private final static String TAG = OverTimeDetailAndApproveActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.txt_overtime_type)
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
    @InjectView(R.id.edit_reject_reason)
    EditText editRejectReason;
    @InjectView(R.id.layout_action)
    LinearLayout layoutAction;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Set from the extra's id in initViews and sent with both the detail and the approve requests.
     */
    private String overTimeId = "";
    /**
     * Holds only entries with a non-empty sub type code. It stays null if the type request returns
     * a non-200 status, and setValue then leaves the type text unset.
     */
    private List<CommTypeModel> commTypeModels;
    private ApplicationModel applicationModel;
    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;
    private String overTimeType;
    private String[] items;

    @Override
    protected void initViews() {
        txtTitle.setText("加班");
        gridPhoto.setOnItemClickListener(this);
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        if (applicationModel != null) {
            overTimeId = applicationModel.getId();
            Log.e(TAG, "initViews: applicationModel.getStatus()="+ applicationModel.getStatus());
            // Only these two status values show the approve/reject layout; any other value hides
            // it. The status is dereferenced directly, so the extra must carry one. Without an
            // extra, visibility stays as the layout sets it.
            if( applicationModel.getStatus().equals("未审批")||applicationModel.getStatus().equals("审批中")){
                layoutAction.setVisibility(View.VISIBLE);
            }else {
                layoutAction.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initDatas() {
        // sizeUtil holds the photo list shared by the grid adapter and the preview. The adapter is
        // filled with its starting models before any detail arrives.
        sizeUtil = new PhotoSizeUtil();
        gridPhoto.setAdapter(adapter = new PhotoAdapter(this));
        adapter.updateData(sizeUtil.getPhotoModels());
        // Starts the request chain; getDetail runs only from this request's success callback.
        getOverTimeType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Previews the paths kept in sizeUtil, opening at the tapped position, with no delete
        // button offered.
        PhotoPreview.builder()
                .setPhotos(sizeUtil.getPhotos())
                .setCurrentItem(position)
                .setShowDeleteButton(false)
                .start(this);
    }

    @OnClick({R.id.btn_reject, R.id.btn_agree})
    void onClick(View v) {
        // Reject sends status code "220" and agree sends "210". The same reason text goes with
        // either.
        switch (v.getId()) {
            case R.id.btn_reject:
                approveOverTime("220");
                break;
            case R.id.btn_agree:
                approveOverTime("210");
                break;
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks. On status 200 the activity returns
     * RESULT_OK with the sent status and the reason, then finishes. The reason is re-read from the
     * field when the response arrives. Any other status toasts the server message and keeps the
     * screen open.
     */
    private void approveOverTime(final String status){
        loadingDialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.overtimeMailApprove(overTimeId, status, editRejectReason.getText().toString().trim(), new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                if (200 == commonModel.getStatus()) {
                    Intent data = new Intent();
                    data.putExtra("status",status);
                    data.putExtra("reason",editRejectReason.getText().toString().trim());
                    setResult(RESULT_OK,data);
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

    private void getOverTimeType() {
        Service service = ZillaApi.create(Service.class);
        // Asks for the type list under code "30020" with an empty second argument. getDetail runs
        // after any server response, 200 or not. After a network failure it does not run, so the
        // detail is never loaded.
        service.queryCommTypeList("30020", "", new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {

                if (200 == listCommonModel.getStatus()) {
                    commTypeModels = listCommonModel.getContent();
                    // Drops entries with an empty sub type code. After each removal i is set to
                    // -1, so the loop increment restarts the scan at 0. Example: codes [A, "", B,
                    // ""] give [A, B] after two restarts. No element shifted into a removed slot
                    // is skipped.
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        CommTypeModel typeModel = commTypeModels.get(i);
                        if ( TextUtils.isEmpty(typeModel.getSubTypeCode()) ) {
                            commTypeModels.remove(i);
                            i=-1;
                        }
                    }
                    // items holds the sub type names in the same order as the filtered list.
                    items = new String[commTypeModels.size()];
                    for (int i = 0; i < commTypeModels.size(); i++) {
                        items[i] = commTypeModels.get(i).getSubTypeName();
                    }

                }
                getDetail();
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    private void getDetail() {
        // Without the intent extra there is no id, so nothing is fetched and the views keep their
        // layout text.
        if (applicationModel != null) {
            loadingDialog.show();
            SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
            service.GetOverTimeDetail(overTimeId, new Callback<CommonModel<OverTimeModel>>() {

                @Override
                public void success(CommonModel<OverTimeModel> overTimeModelCommonModel, Response response) {
                    loadingDialog.dismiss();
                    Log.e(TAG, "overTimeModelCommonModel: =" + new Gson().toJson(overTimeModelCommonModel));
                    // A non-200 response only dismisses the dialog; the views stay unfilled.
                    if (200 == overTimeModelCommonModel.getStatus()) {
                        setValue(overTimeModelCommonModel.getContent());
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

    private void setValue(OverTimeModel timeModel) {
        if (timeModel != null) {
            // The type view shows the name whose sub type code matches the detail's code. If none
            // matches, txtType keeps its previous text.
            overTimeType = timeModel.getTypeCode();
            if (commTypeModels != null) {
                for (CommTypeModel typeModel : commTypeModels) {
                    if (overTimeType.equals(typeModel.getSubTypeCode())) {
                        txtType.setText(typeModel.getSubTypeName());
                    }
                }
            }
            txtStoreName.setText(timeModel.getStoreName());
            txtTimeStart.setText(timeModel.getStrBeginTime());
            txtTimeEnd.setText(timeModel.getStrEndTime());
            txtHours.setText(timeModel.getWorkTime());
            txtRemark.setText(timeModel.getReason());
            // Photos arrive as one ';'-separated string, e.g. "a.jpg;b.jpg" gives two paths for
            // addPhotosNoMore. An empty string still splits into one empty entry, which is why the
            // grid is hidden below in that case.
            String[] photos = timeModel.getPhotos().split(";");
            adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photos)));
// 图片
            if (timeModel.getPhotos().equalsIgnoreCase("")) {
                gridPhoto.setVisibility(View.GONE);
            } else {
                gridPhoto.setVisibility(View.VISIBLE);
            }
            // The first check uses the detail's status name and the second the intent's status;
            // both keep the reason editor editable. In the second state a saved reason is
            // prefilled with the cursor at its end. In any other state a saved reason is shown and
            // the editor is disabled.
            if (timeModel.getStatusName().equals("未审批")) {
                editRejectReason.setEnabled(true);
            } else if (applicationModel.getStatus().equals("审批中")) {
                editRejectReason.setEnabled(true);
                if (!TextUtils.isEmpty(applicationModel.getApproveReason())) {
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
