/*
 * Shows a screen for choosing a reason for leaving a post. initDatas sets the toolbar text and
 * starts getReason, which fetches reason models from SalesService and adds one RadioButton per
 * model to rgReason. The radio group's change listener shows the free-text area llOther only while
 * the "其他" button is checked. The commit click handler reads the checked button's text, validates
 * it, then looks for the model whose value matches that text. Reason texts are the link between
 * buttons and models, so each radio button's label must equal its model's getValue().
 */
package com.dorlador.app.module.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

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
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_demobilized)
public class DemobilizedActivity extends BaseActivity {
    private static final String TAG = DemobilizedActivity.class.getSimpleName();

    @InjectView(R.id.rgReason)
    RadioGroup rgReason;
    @InjectView(R.id.editReason)
    EditText editReason;
    @InjectView(R.id.llOther)
    LinearLayout llOther;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    private List<LeaveReasonModel> leaveReasonModels;

    @Override
    protected void initViews() {
        // The reason buttons are added later, when the fetch succeeds, so the listener has to scan
        // the group's children at event time rather than keep references to them.
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each child that is not a checked "其他" hides llOther, and the loop stops at a
                // checked "其他" after showing it. For children [A, 其他] with 其他 checked, h=0 hides
                // llOther and h=1 shows it and breaks, so llOther ends up visible.
                for (int h = 0; h < group.getChildCount(); h++) {
                    RadioButton rb = (RadioButton) group.getChildAt(h);
                    String detial = rb.getText().toString().trim();
                    if (detial.equals("其他") && rb.isChecked()) {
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
        // The title and commit texts are set in code because the toolbar views are shared ids
        // reused by several screens.
        tvTitle.setText("离岗原因");
        tvCommit.setText("提交");
        tvCommit.setClickable(true);
        getReason();
    }

    @OnClick(R.id.toolbar_tv_commit)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                commit();
                break;
        }
    }


    /**
     * Relies on leaveReasonModels having been set by getReason's success path. Buttons are
     * appended in list order with no id set by this code.
     */
    public void setReason() {
        for (int h = 0; h < this.leaveReasonModels.size(); h++) {
            RadioButton rb = new RadioButton(this);
            rb.setText(this.leaveReasonModels.get(h).getValue());
            this.rgReason.addView(rb);
        }
    }

    /**
     * The request is asynchronous, so rgReason stays empty until success runs. Any non-200 status
     * shows the server message and adds no buttons.
     */
    public void getReason() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getLeavePostReason(new Callback<CommonModel<List<LeaveReasonModel>>>() {
            @Override
            public void success(CommonModel<List<LeaveReasonModel>> listCommonModel, Response response) {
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

    /**
     * Finds the text of the first checked button, or leaves selectStr null when none is checked.
     */
    public void commit() {
        String selectStr = null;
        for (int h = 0; h < this.rgReason.getChildCount(); h++) {
            RadioButton rb = (RadioButton) this.rgReason.getChildAt(h);
            if (rb.isChecked()) {
                selectStr = rb.getText().toString().trim();
                break;
            }
        }
        // TextUtils.isEmpty treats both null, meaning nothing is checked, and a blank label as
        // missing.
        if (TextUtils.isEmpty(selectStr)) {
            Util.toastMsg("请选择原因");
        }else{
            // Only the "其他" choice needs the typed reason; any other choice passes with editReason
            // empty.
            if(selectStr.equals("其他") && TextUtils.isEmpty(editReason.getText().toString().trim())){
                Util.toastMsg("请填写其他原因");
            }else{
                String key= null;
                // Matches on the trimmed button text, so the first model with an equal value
                // supplies the key.
                for(LeaveReasonModel leaveReasonModel: leaveReasonModels){
                    if(selectStr.equals(leaveReasonModel.getValue())){
                         key = leaveReasonModel.getKey();
                         break;
                    }
                }

            }
        }
    }


}
