/*
 * Runs a daily exercise screen: a user header from UserConfig with a Glide-loaded avatar, a list
 * of topics fetched from SignService for the saved user and store IDs, and submission of the
 * chosen answers. initViews sets up the views and an empty adapter, and initDatas then starts
 * getExerciseData. Tapping commit goes through onClick, which checks that every topic is answered
 * and asks for confirmation. collectData then turns the answers into JSON, and commitData posts it
 * and reloads on success. In either request, status 403 closes all activities and opens
 * LoginWorkBenchActivity, and loadingDialog is shown before each call and dismissed in both
 * callbacks.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.AttendanceDayExerciseAdapter;
import com.dorlador.app.module.sales.model.DayExerciceTopicCommitModel;
import com.dorlador.app.module.sales.model.DayExerciceTopicModel;
import com.dorlador.app.module.sales.model.DayExerciseModel;
import com.dorlador.app.module.service.SignService;
import com.dorlador.app.module.workbench.UserConfig;
import com.dorlador.app.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.lifecircle.exit.AppManager;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 每日一练
 */
@InjectLayout(R.layout.activity_attendance_day_exercise)
public class AttendanceDayExerciseActivity extends BaseActivity {
    private static final String TAG = AttendanceDayExerciseActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.txt_brand_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_details_user_no)
    TextView tvUserNo;
    @InjectView(R.id.tv_details_user_position)
    TextView tvUserPosition;
    @InjectView(R.id.img_brand_icon)
    RoundImageView imgIcon;
    @InjectView(R.id.recycler_view_exercise)
    RecyclerView recyclerView;
    /**
     * This is not among the fields the view injector sets, and nothing in this class assigns it,
     * yet both service calls show it before sending.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    @InjectView(R.id.rb_exercise_options)
    RadioGroup rbOptions;


    private UserConfig userConfig;
    private Context context;
    /**
     * userId and storeId are read once in initViews and sent unchanged with both the load and the
     * commit requests.
     */
    private String userId;
    private String storeId;
    /**
     * The adapter's items hold each topic's chosen answer, and onClick and collectData read those
     * answers back through getData.
     */
    private AttendanceDayExerciseAdapter exerciseAdapter;

    @Override
    protected void initViews() {
        context = this;
        userConfig = new UserConfig(context);
        // Commit stays hidden until a load reports the exercise as not yet submitted; INVISIBLE
        // keeps the toolbar layout from shifting.
        tvCommit.setVisibility(View.INVISIBLE);
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        tvTitle.setText("每日一练");
        tvUserName.setText(userConfig.getUserName());
        tvUserNo.setText(userConfig.getUserNo());
        tvUserPosition.setText(userConfig.getUserPosition());
        // The photo is decoded as a bitmap and only set on imgIcon once onResourceReady fires, so
        // the icon keeps its layout image until then.
        Glide.with(context).load(userConfig.getThemePhotoPath()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imgIcon.setImageBitmap(resource);
            }
        });
        // This listener only logs the checked ID; it changes no answer and no adapter data.
        rbOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                Log.e(TAG, "onCheckedChanged: i=" + i);
            }
        });
        // The adapter starts with an empty list; getExerciseData replaces it with the fetched
        // topics.
        exerciseAdapter = new AttendanceDayExerciseAdapter(new ArrayList<DayExerciceTopicModel>(), false);
        recyclerView.setAdapter(exerciseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }


    @Override
    protected void initDatas() {
        getExerciseData();
    }


    @OnClick(R.id.toolbar_tv_commit)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                List<DayExerciceTopicModel> topicModels = exerciseAdapter.getData();
                // Stops at the first topic whose answer is null or empty, shows the toast and
                // opens no dialog. An empty topic list passes straight through to the confirm
                // dialog.
                for (DayExerciceTopicModel topicModel : topicModels) {
                    if (TextUtils.isEmpty(topicModel.getChooseAnswer())) {
                        Toast.makeText(this, "请答完所有题目后再提交", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Nothing is sent until the positive button calls collectData; the negative button
                // only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.confirm_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        collectData();
                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();// 显示对话框
                break;

        }
    }

    /**
     * Maps each topic, in adapter order, to a commit model carrying topicId, chooseAnswer as
     * answerValue and chooseAnswerDetail as answerDetail. Gson then serializes the list as one
     * JSON array, so two answered topics become a two-object array string.
     */
    private void collectData() {
        List<DayExerciceTopicCommitModel> commitModels = new ArrayList<>();
        for (DayExerciceTopicModel exerciceTopicModel : exerciseAdapter.getData()) {
            Log.e(TAG, "onClick: getChooseAnswer()=======" + exerciceTopicModel.getChooseAnswer());
            Log.e(TAG, "onClick: getChooseAnswerDetail()=" + exerciceTopicModel.getChooseAnswerDetail());
            DayExerciceTopicCommitModel dayExerciceTopicCommitModel = new DayExerciceTopicCommitModel();
            dayExerciceTopicCommitModel.setTopicId(exerciceTopicModel.getTopicId());
            dayExerciceTopicCommitModel.setAnswerValue(exerciceTopicModel.getChooseAnswer());
            dayExerciceTopicCommitModel.setAnswerDetail(exerciceTopicModel.getChooseAnswerDetail());
            commitModels.add(dayExerciceTopicCommitModel);
        }
        Gson gson = new Gson();
        String data = gson.toJson(commitModels);
        Log.e(TAG, "onClick: data=" + data);
        commitData(data);
    }

    /**
     * @desc 获取题目相关数据
     */
    private void getExerciseData() {

        loadingDialog.show("数据加载中");
        // The list is cleared before the request, so topics from an earlier load are not shown
        // while the new ones are fetched.
        exerciseAdapter.setNewData(new ArrayList<DayExerciceTopicModel>());
        SignService service = ZillaApi.create(SignService.class);
        service.getDayExerciseData(userId, storeId, new Callback<CommonModel<DayExerciseModel>>() {
            @Override
            public void success(CommonModel<DayExerciseModel> dayExerciseModelCommonModel, Response response) {
                Gson gson = new Gson();
                Log.e(TAG, "dayExerciseModelCommonModel: =" + gson.toJson(dayExerciseModelCommonModel));
                // The dialog is dismissed before the status check so it closes on every response
                // branch.
                loadingDialog.dismiss();
                int Status = dayExerciseModelCommonModel.getStatus();
                if (200 == Status) {
                    List<DayExerciceTopicModel> exerciceTopic = dayExerciseModelCommonModel.getContent().getExerciceTopic();
                    // A null or empty topic list only shows a toast and an empty list, and leaves
                    // the commit button's visibility as it was.
                    if (exerciceTopic == null || exerciceTopic.size() == 0) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        exerciseAdapter.setNewData(new ArrayList<DayExerciceTopicModel>());
                    } else {
                        exerciseAdapter.setNewData(exerciceTopic);
                        // A submitType of 1 means already submitted: commit is hidden and the
                        // adapter shows answers. Any other value, for example 0, shows commit and
                        // hides answers.
                        boolean hasCommit = dayExerciseModelCommonModel.getContent().getSubmitType() == 1;
                        Log.e(TAG, "success: hasCommit=" + hasCommit);
                        tvCommit.setVisibility(hasCommit ? View.INVISIBLE : View.VISIBLE);
                        exerciseAdapter.setShowAnswer(hasCommit);
                    }
                    // This runs for both the empty and the filled branch, so the list redraws
                    // after any status-200 reply.
                    exerciseAdapter.notifyDataSetChanged();
                } else if (403 == dayExerciseModelCommonModel.getStatus()) {
                    try {
                        // A failure to close the other activities is only logged, and the login
                        // screen is still started afterwards.
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(AttendanceDayExerciseActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    // Any status other than 200 or 403 shows the server's message and leaves the
                    // list as it is.
                    Util.toastMsg(dayExerciseModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                // Network or conversion errors go to ZillaApi.dealNetError after the dialog
                // closes, and the screen keeps its current state.
                ZillaApi.dealNetError(error);
            }
        });
    }


    /**
     * Sends the JSON answer array built by collectData together with the same user and store IDs
     * used for loading.
     */
    private void commitData(String commitDataString) {
        loadingDialog.show("数据提交中...");
        SignService service = ZillaApi.create(SignService.class);
        Log.e(TAG, "commitData: userId=" + userId);
        Log.e(TAG, "commitData: storeId=" + storeId);
        service.commitExerciseData(userId, storeId, commitDataString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                loadingDialog.dismiss();
                int Status = commonModel.getStatus();
                Gson gson = new Gson();
                Log.e(TAG, "commitExerciseData success: =" + gson.toJson(commonModel));
                if (200 == Status) {
                    // On success the topics are fetched again, so the commit button and answer
                    // display follow the submitType of the new reply.
                    getExerciseData();
                } else if (403 == commonModel.getStatus()) {
                    try {
                        AppManager.getAppManager().finishAllActivity();
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    Intent intent = new Intent(AttendanceDayExerciseActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else {
                    // Other statuses only show the server message, and the answers stay in the
                    // adapter so the user can commit again.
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
