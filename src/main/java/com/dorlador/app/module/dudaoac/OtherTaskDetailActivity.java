/*
 * Shows one task's store details and its planned and actual timing, loaded from the server.
 * initViews reads the VisitPlanModel passed under the "taskmodel" extra, fills the store name and
 * address, hides the content rows for one task type and starts getOtherTaskDetail with the task
 * plan id. The callback branches on the status inside the response body and, for 200, hands the
 * content to updateUI, which writes the times, content types and comment into the injected views.
 * Nothing is requested when the extra is missing.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanModel;
import com.dorlador.app.module.dudaoac.model.OtherTaskDetaiModel;
import com.dorlador.app.module.service.VisitorPlanService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_othertask_detail)
public class OtherTaskDetailActivity extends BaseActivity {
    private static final String TAG = "OtherTaskDetailActivity";
    @InjectView(R.id.add1)
    TextView add1;
    @InjectView(R.id.name_tv)
    TextView name_tv;
    @InjectView(R.id.detai_tv)
    TextView detai_tv;
    @InjectView(R.id.startTime_linear)
    LinearLayout startTime_linear;
    @InjectView(R.id.startTime_tv)
    TextView startTime_tv;
    @InjectView(R.id.realStartTime_linear)
    LinearLayout realStartTime_linear;
    @InjectView(R.id.realStartTime_tv)
    TextView realStartTime_tv;
    @InjectView(R.id.endTime_linear)
    LinearLayout endTime_linear;
    @InjectView(R.id.endTime_tv)
    TextView endTime_tv;
    @InjectView(R.id.realEndTime_linear)
    LinearLayout realEndTime_linear;
    @InjectView(R.id.realEndTime_tv)
    TextView realEndTime_tv;
    @InjectView(R.id.taskConetent_linear)
    LinearLayout taskConetent_linear;
    @InjectView(R.id.realtaskConetent_linear)
    LinearLayout realtaskConetent_linear;
    @InjectView(R.id.content_tv)
    TextView content_tv;
    @InjectView(R.id.realContent_tv)
    TextView realContent_tv;
    @InjectView(R.id.comment_et)
    TextView comment_et;

    /**
     * These start as empty strings and are replaced only when the intent carries a model;
     * visitStatus and taskPlanId are written to the log below.
     */
    private String taskType = "";
    private String visitStatus = "";
    private String TaskDetailTypeCode = "";
    private String taskPlanId = "";

    @Override
    protected void initViews() {
        add1.setText("任务详情");
        // getSerializableExtra returns null when no "taskmodel" extra was put on the intent, and
        // casting null succeeds, so the null check below guards every following step.
        VisitPlanModel model = (VisitPlanModel) getIntent().getSerializableExtra("taskmodel");
        if (model != null) {
            taskType = model.getTaskType();
            taskPlanId = model.getTaskPlanId();
            visitStatus = model.getTaskStatus();
            Log.i(TAG, "结束任务 visitStatus= " + visitStatus + " taskPlanId= " + taskPlanId);

            name_tv.setText(model.getStoreName());
            // setTextSize with one float argument uses scaled-pixel units, so the store name shows
            // at 20sp whatever size the layout gives.
            name_tv.setTextSize(20);
            detai_tv.setText(model.getStoreAddress());
            comment_et.setEnabled(true);

            // Putting the literal first keeps the comparison null-safe if the model has no task
            // type; for "970" both content rows are set to GONE, so they take no space in the
            // layout.
            if ("970".equals(taskType)) {
                taskConetent_linear.setVisibility(View.GONE);
                realtaskConetent_linear.setVisibility(View.GONE);
            }
            // The request is made only inside the null check, with the model's own task plan id.
            getOtherTaskDetail(taskPlanId);
        }
    }

    @Override
    protected void initDatas() {

    }

    //获取其他任务的详情数据
    private void getOtherTaskDetail(String taskPlanId) {
        // The service is created from ZillaApi.NormalRestAdapter on each call; the request runs
        // asynchronously and Retrofit 1 delivers the Callback on the Android main thread, which
        // lets success update views directly.
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        service.getOtherTaskDetail(taskPlanId, new Callback<CommonModel<OtherTaskDetaiModel>>() {

            @Override
            public void success(CommonModel<OtherTaskDetaiModel> otherTaskDetaiModelCommonModel, Response response) {
                // This is the status inside the body's wrapper, not the HTTP code, and any value
                // other than 200, 403, 500 or 201 falls through every branch with no message.
                int status = otherTaskDetaiModelCommonModel.getStatus();
                if (200 == status) {
                    Log.i(TAG, otherTaskDetaiModelCommonModel.toString());
                    OtherTaskDetaiModel otherTaskDetaiModel = otherTaskDetaiModelCommonModel.getContent();
                    updateUI(otherTaskDetaiModel);
                } else if (403 == status) {
                    // finish only schedules this activity's destruction, so the toast and the
                    // LoginWorkBenchActivity start that follow still run from it.
                    finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(OtherTaskDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }else if (201 == status) {
                    Util.toastMsg(otherTaskDetaiModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport and conversion errors arrive here instead of success; the stack trace
                // is printed and the error is then passed to ZillaApi.dealNetError.
                error.printStackTrace();
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * A null model leaves every field as the layout set it; otherwise each value is written as is,
     * and a null string shows as empty text.
     */
    private void updateUI(OtherTaskDetaiModel model) {
        if (model != null) {
            startTime_tv.setText(model.getStartTime());
            realStartTime_tv.setText(model.getRealStartTime());
            endTime_tv.setText(model.getEndTime());
            realEndTime_tv.setText(model.getRealEndTime());
            content_tv.setText(model.getTaskPlanDetailType());
            realContent_tv.setText(model.getRealTaskPlanDetailType());
            comment_et.setText(model.getComment());
        }
    }
}
