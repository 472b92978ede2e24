/*
 * Lets the user end a visit-plan task. It shows the store from the VisitPlanModel passed in the
 * "taskmodel" extra and loads the subtypes for that task's type into a spinner. After a
 * confirmation dialog, it posts the plan id, the chosen subtype code and the trimmed comment to
 * the server. taskType and taskPlanId are filled in initViews and read later by initDatas and
 * commitData. Both network calls read the status code from the response body: 200 means success,
 * 403 sends the user back to login, 201 shows the server's message and 500 shows a generic error.
 * A time-slider dialog is also wired to start-time and end-time rows through onClick.
 */
package com.dorlador.app.module.dudaoac;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.TaskTypeAdapter;
import com.dorlador.app.module.dudaoac.Adapter.VisitPlanModel;
import com.dorlador.app.module.model.TaskTypeModel;
import com.dorlador.app.module.service.SystemParamService;
import com.dorlador.app.module.service.VisitorPlanService;
import com.dorlador.app.widget.DateSlider.dateslider.DateSlider;
import com.dorlador.app.widget.DateSlider.dateslider.TimeSlider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_finish_conference)
public class FinishConferenceActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Log tag used for the traces in initViews and commitData.
     */
    private final static String TAG = "FinishConference";
    @InjectView(R.id.add1) TextView add1;
    @InjectView(R.id.finishBtn) Button finishBtn;
    @InjectView(R.id.name_tv) TextView name_tv;
    @InjectView(R.id.detai_tv) TextView detai_tv;
    @InjectView(R.id.spiner_linear) LinearLayout spiner_linear;
    @InjectView(R.id.taskType_spinner) Spinner taskType_spinner;
    @InjectView(R.id.comment_et)
    EditText comment_et;

    /**
     * Shown while the finishOther request is pending; both its success and failure callbacks
     * dismiss it before doing anything else.
     */
    private ProgressDialog proDia; //网络连接提示
    private int whichTime = 0;//1：选择开始时间，2：选择结束时间
    /**
     * Task type from the intent model; it is sent as the type code when loading subtypes, and
     * "970" hides the subtype row.
     */
    private String taskType = "";
    private String visitStatus = "";
    /**
     * Code of the spinner's selected subtype; it stays an empty string until onItemSelected runs
     * and is passed unchanged to finishOther.
     */
    private String TaskDetailTypeCode = "";
    /**
     * Identifies the plan being finished; it stays empty if the intent carried no model.
     */
    private String taskPlanId = "";
    private List<TaskTypeModel> tasklist = null;
    private TaskTypeAdapter taskTypeAdapter;

    @Override
    protected void initViews() {
        add1.setText("结束任务");
        // Without a "taskmodel" extra every field keeps its empty-string default, so both the
        // subtype request and the finish request go out with empty codes.
        VisitPlanModel model = (VisitPlanModel)getIntent().getSerializableExtra("taskmodel");
        if(model!=null){
            taskType = model.getTaskType();
            taskPlanId = model.getTaskPlanId();
            visitStatus = model.getTaskStatus();
            Log.i(TAG, "结束任务 visitStatus= " + visitStatus + " taskType = " + taskType);
            name_tv.setText(model.getStoreName());
            name_tv.setTextSize(20f);
            detai_tv.setText(model.getStoreAddress());

            // Putting the constant first means a null task type compares false instead of
            // throwing.
            if("970".equals(taskType)){
                //任务类型为970时隐藏任务细分类别的选择
                spiner_linear.setVisibility(View.GONE);
            }
        }

        // The dialog's positive button calls commitData, which is the only path to the finish
        // request; the negative button just closes the dialog.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FinishConferenceActivity.this);
                builder.setMessage(R.string.finish_task_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                commitData();

                            }
                        });
                builder.setNegativeButton(R.string.app_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

    }

    @Override
    protected void initDatas() {
        // The request is asynchronous and Retrofit delivers its callback on the main thread after
        // this method returns, so the adapter created below already exists when success calls
        // updateData.
        getTaskType(taskType);
        tasklist = new ArrayList<TaskTypeModel>();
        taskTypeAdapter = new TaskTypeAdapter(this,tasklist);
        taskType_spinner.setAdapter(taskTypeAdapter);
        // Each selection overwrites TaskDetailTypeCode, so the code that gets sent is whatever row
        // the spinner shows when the user confirms.
        taskType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TaskTypeModel taskTypeModel = (TaskTypeModel) taskTypeAdapter.getItem(position);
                TaskDetailTypeCode = taskTypeModel.getParameterCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void commitData(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String realTime = sdf.format(new Date());
        // Surrounding whitespace is removed, so a comment made only of spaces is sent as an empty
        // string.
        String comment = comment_et.getText().toString().trim();
        Log.i(TAG,"finish task : taskPlanId = "+taskPlanId+"  TaskDetailTypeCode = "+TaskDetailTypeCode+" comment = "+comment);

        finishOther(taskPlanId,TaskDetailTypeCode,comment);
    }

    //获取结束任务的任务列表
    private void getTaskType(String typeCode){
        SystemParamService service = ZillaApi.NormalRestAdapter.create(SystemParamService.class);
        service.getTaskType(typeCode,new Callback<CommonModel<List<TaskTypeModel>>>() {
            @Override
            public void success(CommonModel<List<TaskTypeModel>> listCommonModel, Response response) {
                // Status values come from the response body: 200 loads the list, 403 closes this
                // screen and opens login, 201 shows the server's message, 500 shows a generic
                // error, and any other value is ignored.
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    tasklist = listCommonModel.getContent();
                    // Null content leaves the adapter showing its earlier, initially empty, list.
                    if (tasklist != null) {
                        taskTypeAdapter.updateData(tasklist);
                    }
                } else if (403 == status) {
                    finish();
                    //认证无效
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(FinishConferenceActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the spinner keeps its current items and the error is handed
                // to dealNetError.
                error.printStackTrace();
                ZillaApi.dealNetError(error);
            }
        });
    }

    //结束其他任务；RealTaskDetailTypeCode，任务细分类别,对应上面的spiner
    private void finishOther(String TaskPalnId,String RealTaskDetailTypeCode,String comment){
            // A new progress dialog is created for each submission and cannot be closed by tapping
            // outside it, so the user waits until the server answers.
            proDia = new ProgressDialog(FinishConferenceActivity.this);
            proDia.setTitle(R.string.submittingdata);
            proDia.setMessage(getString(R.string.pleasewait));
            proDia.setCanceledOnTouchOutside(false);// 设置无法通过点击外部关闭
            proDia.onStart(); // 开始
            proDia.show();
        VisitorPlanService service = ZillaApi.NormalRestAdapter.create(VisitorPlanService.class);
        service.finishOther(TaskPalnId, RealTaskDetailTypeCode, comment, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                // The dialog is dismissed first so it is gone whether this screen then finishes or
                // stays open.
                if(proDia != null ) { proDia.dismiss();}
                int status = commonModel.getStatus();
                // On 200 and 403 the activity closes, and 403 also opens login; on 500 and 201 the
                // screen stays open, so the user can confirm again.
                if(200 == status){
                    Util.toastMsg("成功结束！");
                    finish();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg("请重新登录!");
                    Intent intent = new Intent(FinishConferenceActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                } else if(201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(proDia != null ) { proDia.dismiss();}
                error.printStackTrace();
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * Receives the Calendar picked in the TimeSlider that onCreateDialog builds.
     */
    private DateSlider.OnDateSetListener mTimeSetListener =
            new DateSlider.OnDateSetListener() {
                public void onDateSet(DateSlider view,Calendar selectedDate) {
                }
            };

    private static final int TIMESELECTOR_ID = 1;
     @Override
     protected Dialog onCreateDialog(int id) {
         Calendar c = Calendar.getInstance();
         TimeSlider d = null;
         switch (id) {
             case TIMESELECTOR_ID:
                 d = new TimeSlider(this, mTimeSetListener, c, 1);
                 break;
         }
         return d;

     }

    @Override
    public void onClick(View v) {
        // Both time rows open the same dialog, and whichTime records which row was tapped before
        // it is shown.
        switch (v.getId()){
            case R.id.startTime_linear:
                whichTime=1;
                showDialog(TIMESELECTOR_ID);
                break;
            case R.id.endTime_linear:
                whichTime =2;
                showDialog(TIMESELECTOR_ID);
                break;
        }
    }
}
