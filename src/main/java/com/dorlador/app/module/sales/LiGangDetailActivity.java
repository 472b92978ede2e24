/*
 * Lets the user pick a reason for leaving the post and submit it for the current store. initDatas
 * loads the reason options from the server and turns each into a RadioButton in rgReason. The
 * loaded list is kept so that commit can map the chosen label back to its key. Choosing an option
 * whose label contains "其他" shows the free-text row, and commit then requires that row to be
 * filled. A successful submission closes the screen; a non-200 status shows the server message,
 * and network errors go to ZillaApi.dealNetError.
 */
package com.dorlador.app.module.sales;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.model.LeaveReasonModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 离岗原因
 */
@InjectLayout(R.layout.activity_li_gang_detail)
public class LiGangDetailActivity extends BaseActivity {
    private static final String TAG = LiGangDetailActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.rgReason)
    RadioGroup rgReason;
    @InjectView(R.id.editReason)
    EditText editReason;
    @InjectView(R.id.llOther)
    LinearLayout llOther;
    private List<LeaveReasonModel> leaveReasonModels;

    @Override
    protected void initViews() {
        tvTitle.setText("离岗原因");
        // Visibility is worked out by scanning every button in order. Each unchecked or
        // non-matching button before a checked "其他" one hides the row, and the checked "其他" one
        // shows it and ends the scan. The end state therefore depends only on whether such a
        // button is checked. The cast requires every child of the group to be a RadioButton.
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.getText().toString().trim().contains("其他") && rb.isChecked()) {
                        llOther.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        llOther.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getReason();
    }

    @OnClick({R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                commit();
                break;
        }
    }

    /**
     * 动态创建RadioButton
     */
    public void setReason() {
        // Appends one button per reason in list order without removing existing buttons, so
        // calling it again would duplicate the options.
        for (int i = 0; i < leaveReasonModels.size(); i++) {
            RadioButton rb = new RadioButton(LiGangDetailActivity.this);
            rb.setText(leaveReasonModels.get(i).getValue());
            rgReason.addView(rb);
        }
    }

    /**
     * 查询离岗原因
     */
    public void getReason() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getLeavePostReason(new Callback<CommonModel<List<LeaveReasonModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveReasonModel>> listCommonModel, Response response) {
                // Only status 200 stores the list; otherwise leaveReasonModels stays null and no
                // buttons are added.
                if (200 == listCommonModel.getStatus()) {
                    leaveReasonModels = listCommonModel.getContent();
                    setReason();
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

    public void commit() {
        String selectStr = null;
        String selectCode = null;
        // Takes the trimmed label of the first checked button. If there are no buttons, for
        // example because reasons never loaded, selectStr stays null and the empty check below
        // stops before the list is read.
        for (int i = 0; i < rgReason.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rgReason.getChildAt(i);
            if (rb.isChecked()) {
                selectStr = rb.getText().toString().trim();
                break;
            }
        }
        if (TextUtils.isEmpty(selectStr)) {
            Util.toastMsg("请选择原因");
        } else if (selectStr.contains("其他") && TextUtils.isEmpty(editReason.getText().toString().trim())) {
            Util.toastMsg("请填写其他原因");
        } else {
            // Maps the label back to its key by exact match against each model's value; if nothing
            // matches, selectCode is sent as null.
            for (LeaveReasonModel leaveReasonModel : leaveReasonModels) {
                if (selectStr.equals(leaveReasonModel.getValue())) {
                    selectCode = leaveReasonModel.getKey();
                    break;
                }
            }
            SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
            // The store id comes from shared preferences, defaulting to empty when the key is
            // absent.
            String storeId = SharedPreferenceService.getInstance().get("StoreId", "");
            Log.e(TAG, "commit: storeId=" + storeId);
            Log.e(TAG, "commit: selectCode=" + selectCode);
            // The free-text reason is sent with every choice, not only with "其他".
            service.leavePost(storeId, selectCode, editReason.getText().toString().trim(), new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));
                    if (200 == commonModel.getStatus()) {
                        finish();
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
    }
}
