/*
 * Lets the user add a field task of the type passed in the Intent. The user picks one detailed
 * work content for that type, a start time and an end time of day, then posts them with a remark.
 * initViews reads the type code and name. initDatas loads the content list into commTypeModels and
 * items. showType and showTime open pickers whose results land in editType, TaskDetailTypeCode,
 * editStart and editEnd. commit checks the times before sending. The shared field view records
 * which widget opened the time picker, so onDateSet knows which box to fill.
 */
package com.dorlador.app.module.dudaoac.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginActivity;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.dorlador.app.module.service.StoreService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * desc :外勤任务添加
 */
@InjectLayout(R.layout.activity_out_plan_task_add)
public class OutPlanTaskAddActivity extends BaseActivity implements OnDateSetListener {
    private static final String TAG = OutPlanTaskAddActivity.class.getSimpleName();
    private Context context;

    @LifeCircleInject
    LoadingDialog dialog;
    /**
     * Sent both with the content-list query and with the final commit. It is null when the Intent
     * has no such extra.
     */
    private String taskTypeCode;//工作内容的id

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    @InjectView(R.id.tv_add_type)
    TextView tvAddType;

    @InjectView(R.id.edit_add_start)
    EditText editStart;

    @InjectView(R.id.edit_add_end)
    EditText editEnd;

    @InjectView(R.id.edit_add_type)
    EditText editType;

    @InjectView(R.id.edit_remark)
    EditText editRemark;

    /**
     * onClick sets this to the widget that opened the time picker. onDateSet reads it to choose
     * between the start and end fields.
     */
    View view;

    TimePickerDialog mDialogAll; //日期选择器
    private String taskTypeName;

    /**
     * Times hold only hours and minutes, so both formatting and parsing work on the time of day
     * alone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

    /**
     * Replaced by the server's list on a 200 reply. It becomes null if that reply has no content,
     * which the click guards allow for.
     */
    List<CommTypeModel> commTypeModels = new ArrayList<>();//具体工作内容集合

    /**
     * Built in the same order as commTypeModels, so row i of the dialog maps to
     * commTypeModels.get(i).
     */
    private String[] items; //具体工作内容名称
    /**
     * Stays empty until the user picks a content. If they never pick one, the empty string is sent
     * as is.
     */
    private String TaskDetailTypeCode = ""; // 具体的工作内容id


    @Override
    protected void initViews() {
        context = this;

        taskTypeCode = getIntent().getStringExtra("taskTypeCode");
        taskTypeName = getIntent().getStringExtra("taskTypeName");
        Log.e(TAG, "initViews: taskTypeCode=" + taskTypeCode);
        tvTitle.setText(taskTypeName);
        tvAddType.setText(taskTypeName);

        tvCommit.setText("提交");
    }

    @Override
    protected void initDatas() {
        getTaskContentType(taskTypeCode);
    }

    /**
     * All seven clickable views share this handler. Each edit box and its lay_ row lead to the
     * same action.
     */
    @OnClick({R.id.edit_add_start, R.id.edit_add_end, R.id.edit_add_type, R.id.lay_start, R.id.lay_end,
            R.id.lay_type, R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_add_start:
                showTime();
                // The picker reports back only after the user confirms, so view is already set
                // when onDateSet reads it.
                this.view = view;
                break;
            case R.id.edit_add_end:
                showTime();
                this.view = view;
                break;
            case R.id.lay_start:
                showTime();
                this.view = view;
                break;
            case R.id.lay_end:
                showTime();
                this.view = view;
                break;
            case R.id.lay_type:
                // items is built only when the list is non-empty, so this check also keeps
                // showType from getting a null items array.
                if (commTypeModels != null && commTypeModels.size() > 0) {
                    showType();
                } else {
                    Util.toastMsg("工作内容数据为空，请联系管理员");
                }

                break;
            case R.id.edit_add_type:
                if (commTypeModels != null && commTypeModels.size() > 0) {
                    showType();
                } else {
                    Util.toastMsg("工作内容数据为空，请联系管理员");
                }
                break;
            case R.id.toolbar_tv_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * 从服务端获取数据
     *
     * @param typeCode
     */
    private void getTaskContentType(String typeCode) {
        Service service = ZillaApi.create(Service.class);
        // The constant first argument is sent with every query. The reply arrives on the callback,
        // so commTypeModels and items stay empty until it does.
        service.queryCommTypeList("30030", typeCode, new Callback<CommonModel<List<CommTypeModel>>>() {
            @Override
            public void success(CommonModel<List<CommTypeModel>> listCommonModel, Response response) {
                Log.e(TAG, "getTaskContentType listCommonModel = " + new Gson().toJson(listCommonModel));
                /**
                 status:200成功,201见Msg提示,403(HTTP_FORBIDDEN)，500（服务端异常）

                 */
                int status = listCommonModel.getStatus();
                // 201 and 500 show the server message, 403 sends the user to login, and any other
                // status is ignored.
                if (200 == status) {
                    commTypeModels = listCommonModel.getContent();
                    if (commTypeModels != null && commTypeModels.size() > 0) {
                        // A reply with three entries, for example, gives an items array of length
                        // 3 holding their subtype names in list order.
                        items = new String[commTypeModels.size()];
                        for (int i = 0; i < commTypeModels.size(); i++) {
                            items[i] = commTypeModels.get(i).getSubTypeName();
                        }
                    }

                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {//token过期
                    // The screen is closed before login opens, so it is not left behind the login
                    // screen.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }


            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request leaves commTypeModels as it was, so the type picker shows the
                // empty-data toast instead.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });
    }

    //工作内容类型选择
    public void showType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // which is the index of the tapped row. It picks both the name shown and the code stored.
        builder.setTitle("工作内容类型").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //which 参数返回的是选中的是哪一个具体条目
                editType.setText(items[which]);
                TaskDetailTypeCode = commTypeModels.get(which).getSubTypeCode();//具体的工作内容id
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    //时间选择器

    private void showTime() {
        // This is 365 days in milliseconds (31,536,000,000), so the picker allows one year on
        // either side of now.
        long tenYears = 365L * 24L * 60L * 60L * 1000L;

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

                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // The result comes back through onDateSet because setCallBack(this) registered the
        // activity.
        mDialogAll.show(getSupportFragmentManager(), "all");

    }

    /**
     * 点击提交，最终的提交
     */
    public void commit() {

        // commit sends nothing when the start is later than the end. The loading dialog is shown
        // only once the check passes.
        if (checkTime()) {
            dialog.show();
            StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
            Log.e(TAG, "commit: TaskDetailTypeCode=" + TaskDetailTypeCode);
            Log.e(TAG, "commit: taskTypeCode=" + taskTypeCode);
            Log.e(TAG, "commit: editStart.getText().toString()=" + editStart.getText().toString());
            Log.e(TAG, "commit: editEnd.getText().toString()=" + editEnd.getText().toString());
            Log.e(TAG, "commit: editRemark.getText().toString()=" + editRemark.getText().toString());
            // The arguments go in this order: detail code, type code, start, end, remark. Each is
            // the raw text of its field.
            service.commitTaskOfOutPlan(TaskDetailTypeCode, taskTypeCode, editStart.getText().toString(), editEnd.getText().toString(), editRemark.getText().toString(), new Callback<CommonModel>() {
                @Override
                public void success(CommonModel commonModel, Response response) {
                    // The dialog is dismissed first on both outcomes, so it does not stay on
                    // screen after a reply.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Log.e(TAG, "commit success: commonModel=" + new Gson().toJson(commonModel));
                    /**
                     status:200成功,201见Msg提示,403(HTTP_FORBIDDEN)，500（服务端异常）

                     */
                    int status = commonModel.getStatus();
                    // Only a 200 closes the screen. 201 and 500 leave the form filled in.
                    if (200 == status) {
                        Util.toastMsg("任务添加成功");
                        finish();
                    } else if (201 == status) {
                        Util.toastMsg(commonModel.getMsg());
                    } else if (403 == status) {//token过期
                        finish();
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else if (500 == status) {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Log.e(TAG, "failure: error=" + error.toString());
                    ZillaApi.dealNetError(error);

                }
            });
        }

    }

    /**
     * Returns false only when both times are filled and the start is later than the end. Blank
     * fields return true, and so does text that does not parse as HH:mm.
     */
    public boolean checkTime() {
        if (!TextUtils.isEmpty(editStart.getText().toString().trim()) && !TextUtils.isEmpty(editEnd.getText().toString().trim())) {
            try {
                // Both strings parse onto the same day, so this compares times of day. Start 14:00
                // and end 09:30 gives dateStart after dateEnd, and the toast appears. Equal times
                // pass because after is strict.
                Date dateStart = sdf.parse(editStart.getText().toString().trim());
                Date dateEnd = sdf.parse(editEnd.getText().toString().trim());
                Log.e(TAG, "checkTime: dateStart=" + dateStart);
                Log.e(TAG, "checkTime: dateEnd===" + dateEnd);

                if (dateStart.after(dateEnd)) {
                    Util.toastMsg("结束时间要大于开始时间,请重新选择时间");
                    return false;
                }

            } catch (ParseException e) {
                // A parse failure is only logged, then falls through to return true.
                e.printStackTrace();


            }
        }
        return true;
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Only the hour and minute of the picked instant are kept, so 9:05 becomes "09:05".
        String str = sdf.format(new Date(millseconds));
        Log.e(TAG, "onDateSet: str=" + str);

        // Each field has two triggers, its edit box and its lay_ row, so both ids are checked.
        if (view.getId() == R.id.lay_start || view.getId() == R.id.edit_add_start) {
            editStart.setText(str);
        }

        if (view.getId() == R.id.lay_end || view.getId() == R.id.edit_add_end) {
            editEnd.setText(str);
        }


    }
}
