/*
 * Loads one store's daily-task questionnaire from the server, turns each question into a typed
 * input view inside a vertical container, and submits the answers as a multipart form. Intent
 * extras supply the store, control and question-list ids, which both the load request and the
 * submission reuse. The fetched question models and the created views are kept in two
 * index-aligned lists, so a radio answer can show or hide the child questions that depend on it.
 * Photo questions record which view was tapped, so camera results, picker results and the
 * compressed image go back to that view. Submission walks the container in order, stops at the
 * first view whose getNecessary returns false, and then checks comparison rules between answers
 * before posting.
 */
package com.dorlador.app.module.sales;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.FeedbackModel;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.view.ViewCheckBox;
import com.dorlador.app.module.dudaoac.view.ViewCurrentDate;
import com.dorlador.app.module.dudaoac.view.ViewDropDownSelect;
import com.dorlador.app.module.dudaoac.view.ViewMixedType;
import com.dorlador.app.module.dudaoac.view.ViewPureText;
import com.dorlador.app.module.dudaoac.view.ViewRadioButton;
import com.dorlador.app.module.dudaoac.view.ViewUploadPhoto;
import com.dorlador.app.module.service.StoreService;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 日常工作任务详情
 */
@InjectLayout(R.layout.activity_checkreport)
public class DailyTaskDetailsActivity extends BaseActivity implements OnClickViewListener, ViewRadioButton.OnChangeListener, ViewMixedType.OnCompareListener {
    private static final String TAG = DailyTaskDetailsActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    /**
     * Receives one child view per recognised question, in server order. checkAndCommitData and
     * compareListener read answers back from these children, so child order defines the 1-based
     * positions used in their messages.
     */
    @InjectView(R.id.ll_task)
    LinearLayout linearTask;

    /**
     * Read from the launching intent in initViews and reused both by the detail request and by the
     * submitted form fields.
     */
    private String storeId;
    private String ctrlName;
    private String ctrlId;
    private String questionId;

    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * The last view reported through onClickView. Photo results from onActivityResult and from
     * compression reach it only when it is a ViewUploadPhoto, so a result that arrives before any
     * photo question was tapped goes nowhere.
     */
    private View view;

    /**
     * Question models from the latest detail response, in server order. dealData gives each one a
     * 1-based sort value.
     */
    private List<FeedListModel> feedListModels = new ArrayList<>();
    /**
     * Views created for feedListModels at the same positions. A null is kept for each unrecognised
     * type code, so index i in onChanged still addresses the view of model i.
     */
    private List<View> questionViews = new ArrayList<>();
    private ProgressDialog proDia;
    /**
     * Sent as the QuestionMiddleId form field. It stays "0" when no detail response with content
     * has arrived.
     */
    private String questionMiddleId = "0";

    @Override
    protected void initViews() {
        // Sets the static visit status held by MonthreportActivity each time this screen
        // initialises its views.
        MonthreportActivity.visitStatus = "5001010";
        Intent intent = getIntent();
        storeId = intent.getStringExtra("StoreId");
        ctrlName = intent.getStringExtra("CtrlName");
        ctrlId = intent.getStringExtra("CtrlId");
        questionId = intent.getStringExtra("QuestionId");

        tvTitle.setText(ctrlName);
        tvCommit.setText("提交");
    }

    @Override
    protected void initDatas() {
        // The load is asynchronous, so the submit button can be tapped before any question view
        // exists. With an empty container, checkAndCommitData adds no answers and posts only the
        // common fields with an empty JSON array.
        getDetails();
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndCommitData();
            }
        });

    }

    /**
     * Paths chosen in the multi-photo picker, kept from the most recent result with request code
     * 666.
     */
    List<String> photos = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2002 reads the captured file path from ViewUploadPhoto's static getter, not
        // from the result intent. An empty path shows a toast; otherwise the image is compressed
        // while the loading dialog is shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2002) {
                Log.e(TAG, "onActivityResult: UploadView.getPath()=" + ViewUploadPhoto.getPath());
                String path = ViewUploadPhoto.getPath();
                if (path == null || path.isEmpty()) {
                    Util.toastMsg("图片获取失败");
                } else {
                    loadingDialog.show("图片压缩中，请稍后");
                    try {
                        dealPicture(new File(ViewUploadPhoto.getPath()));

                    } catch (OutOfMemoryError error) {
                        Log.e(TAG, "onActivityResult: OutOfMemoryError");
                        error.printStackTrace();
                    }

                }
            }
        }
        // Request code 666 carries a list of selected paths under SELECTED_PHOTOS. A null intent
        // leaves the earlier photos list as it was.
        if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                updatePhoto(photos);
            }
        }

    }

    /**
     * Called by views that were given this activity as their listener, which in dealData means
     * photo questions. Remembering the view lets onActivityResult route the later result back to
     * it.
     */
    @Override
    public void onClickView(View view) {
        this.view = view;
    }

    /**
     * Hands the whole picked list to the last tapped photo view. Nothing happens if the last click
     * came from another kind of view or there was none.
     */
    public void updatePhoto(List<String> photos) {
        if (view instanceof ViewUploadPhoto) {
            ((ViewUploadPhoto) view).updatePictures(photos);
        }
    }

    /**
     * Compresses the captured image to a JPEG of at most 1080 by 1080 at quality 85, written to a
     * Cache folder beside the source. The work runs on an IO thread and the result is delivered on
     * the main thread.
     */
    private void dealPicture(final File sourceFile) {
        new Compressor(this)
                .setMaxWidth(1080)
                .setMaxHeight(1080)
                .setQuality(85)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(sourceFile.getParentFile().getAbsolutePath() + "/Cache/")
                .compressToFileAsFlowable(sourceFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // The dialog is dismissed only while the activity is not finishing; the
                        // rest of the callback runs either way.
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        // Once compression succeeds, the original capture is deleted and only the
                        // compressed copy is kept. On failure the original stays on disk.
                        sourceFile.delete();
                        String commitPath = file.getPath();
                        Log.e(TAG, "dealPicture accept: commitPath=" + commitPath);
                        // The compressed path goes to whichever view was clicked last. If another
                        // photo question is tapped while compression runs, the path goes to that
                        // one.
                        if (view instanceof ViewUploadPhoto) {
                            ((ViewUploadPhoto) view).updatePicture(commitPath);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure only the dialog is dismissed; the question view receives
                        // nothing.
                        throwable.printStackTrace();
                        Log.e(TAG, "accept: throwable=" + throwable.toString());
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Fetches the questions for this control, question list and store. The callback rebuilds the
     * in-memory list, and on status 200 with a question list it also builds the views.
     */
    private void getDetails() {
        StoreService Service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        Log.e(TAG, "getDetails: questionId=" + questionId);
        Service.getWorkTaskQuestionDetails(ctrlId, questionId, storeId, new retrofit.Callback<CommonModel<FeedbackModel>>() {
            @Override
            public void success(CommonModel<FeedbackModel> feedbackModelCommonModel, Response response) {
                Log.e(TAG, "getDetails feedbackModelCommonModel=" + new Gson().toJson(feedbackModelCommonModel));
                int status = feedbackModelCommonModel.getStatus();
                // The list is cleared for every response status, so a non-200 reply leaves no
                // models for onChanged to match.
                feedListModels.clear();
                // On 403 the user is sent to the login screen and this screen closes. On 201 and
                // 500 the server message is shown, and any other status does nothing visible.
                if (200 == status) {
                    if (feedbackModelCommonModel.getContent() != null) {
                        FeedbackModel feedbackModel = feedbackModelCommonModel.getContent();
                        // The middle id is taken even when the question list is null, so it can
                        // change without any views being built.
                        questionMiddleId = String.valueOf(feedbackModel.getQuestionMiddleId());
                        if (feedbackModel.getQuestionDetail() != null) {
                            feedListModels.addAll(feedbackModel.getQuestionDetail());
                            dealData();
                        }
                    }
                } else if (403 == status) {
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(DailyTaskDetailsActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(feedbackModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(feedbackModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors go to the shared handler only, so the screen stays without
                // questions.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Builds one view per model according to its type code and adds each recognised one to the
     * container. A second pass then applies the radio defaults.
     */
    private void dealData() {
        // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT, so each question
        // fills the width and wraps its height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        questionViews.clear();
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel feedListModel = feedListModels.get(i);
            // Sort is the 1-based position in the list; for example, the third model gets 3.
            feedListModel.setSort(i + 1);
            View view = null;
            // Each known type code maps to one view class. Radio, photo and mixed views also get
            // this activity as their listener, so answer changes, photo clicks and comparisons
            // come back here. The mixed view also receives the full model list. Any other code
            // leaves view null.
            switch (feedListModel.getQuestionType()) {
                case "800001":
                    view = new ViewRadioButton(this, feedListModel);
                    ((ViewRadioButton) view).setOnChangeListener(this);
                    break;
                case "800002":
                    view = new ViewCheckBox(this, feedListModel);
                    break;
                case "800003":
                    view = new ViewUploadPhoto(this, feedListModel);
                    ((ViewUploadPhoto) view).setOnClickViewListener(this);
                    break;
                case "800004":
                    view = new ViewPureText(this, feedListModel);
                    break;
                case "800005":
                    view = new ViewMixedType(this, feedListModel, feedListModels);
                    ((ViewMixedType) view).setOnCompareListener(this);
                    break;
                case "800006":
                    view = new ViewCurrentDate(this, feedListModel);
                    break;
                case "30060":
                    view = new ViewDropDownSelect(this, feedListModel);
                    break;
            }
            // A null for an unknown code is still appended, to keep positions aligned with
            // feedListModels. Only non-null views reach the container.
            questionViews.add(view);
            if (linearTask != null && view != null) {
                linearTask.addView(view, params);
            }
        }
        // 单选题设置默认选中状态
        for (int i = 0; i < linearTask.getChildCount(); i++) {
            // This runs as a separate pass, so it starts only once every question view, including
            // child questions later in the list, is in both questionViews and the container.
            View v = linearTask.getChildAt(i);
            if (v instanceof ViewRadioButton) {
                ((ViewRadioButton) v).setChecked();
            }
        }
    }

    /**
     * Collects answers from the container's children, in display order, into detail models and a
     * multipart body. The first view whose getNecessary returns false ends the method and nothing
     * is sent; only the mixed-type branch shows a message naming the question's position. When
     * every view passes, the comparison rules are checked and the form is posted.
     */
    private void checkAndCommitData() {
        int childCount = linearTask.getChildCount();
        List<FeedBackDetailModel> detailModels = new ArrayList<>();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (int i = 0; i < childCount; i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewUploadPhoto) {
                // 图片类型
                boolean necessary = ((ViewUploadPhoto) view).getNecessary();
                if (!necessary) {
                    return;
                }
                FeedBackDetailModel model = ((ViewUploadPhoto) view).getDetailModel();
                String QuestionId = model.getQuestionId();
                String photoPaths = model.getPhotos();
                String PhotosId = model.getPhotosId();
                if (!TextUtils.isEmpty(photoPaths)) {
                    // Local photo paths are stored as one semicolon-separated string, and each
                    // path becomes its own file part under the same name. For example,
                    // "a.jpg;b.jpg" for question 7 adds two parts, both named Photos_7.
                    String[] paths = photoPaths.split(";");
                    String paraPhotos = "Photos_" + QuestionId;
                    for (int i1 = 0; i1 < paths.length; i1++) {
                        File f = new File(paths[i1]);
                        multipartTypedOutput.addPart(paraPhotos, new TypedFile("image/jpg", f));
                    }
                }
                // Ids of existing photos travel as a separate text part named PhotosId_ plus the
                // question id.
                if (!TextUtils.isEmpty(PhotosId)) {
                    String paraPhotosId = "PhotosId_" + QuestionId;
                    multipartTypedOutput.addPart(paraPhotosId, new TypedString(PhotosId));
                }
                detailModels.add(model);
            } else if (view instanceof ViewPureText) {
                // 纯文本类型
                boolean necessary = ((ViewPureText) view).getNecessary();
                if (!necessary) {
                    return;
                }
                FeedBackDetailModel model = ((ViewPureText) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewCheckBox) {
                // 复选
                boolean necessary = ((ViewCheckBox) view).getNecessary();
                if (!necessary) {
                    return;
                }
                FeedBackDetailModel model = ((ViewCheckBox) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewRadioButton) {
                // 单选
                boolean necessary = ((ViewRadioButton) view).getNecessary();
                if (!necessary) {
                    return;
                }
                FeedBackDetailModel model = ((ViewRadioButton) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewMixedType) {
                // 混合类型
                boolean necessary = ((ViewMixedType) view).getNecessary();
                // The message uses i + 1, the child position; for example, the fourth child is
                // reported as question 4.
                if (!necessary) {
                    Util.toastMsg("第" + (i + 1) + "题必填");
                    return;
                }
                FeedBackDetailModel model = ((ViewMixedType) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewCurrentDate) {
                // 当前时间选择
                boolean necessary = ((ViewCurrentDate) view).getNecessary();
                if (!necessary) {
                    return;
                }
                FeedBackDetailModel model = ((ViewCurrentDate) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewDropDownSelect) {
                // 下拉选择
                boolean necessary = ((ViewDropDownSelect) view).getNecessary();
                if (!necessary) {
                    return;
                }
                FeedBackDetailModel model = ((ViewDropDownSelect) view).getDetailModel();
                detailModels.add(model);
            }
        }

        // Comparison runs on the collected models only after every required check has passed. A
        // broken rule shows its own message and nothing is sent.
        if (checkCompared(detailModels)) {
            Log.e(TAG, "commitData===" + new Gson().toJson(detailModels));
            // Common fields sent with every submission. The answers travel as one JSON array in
            // FeedBackDetailString, alongside the photo parts added above.
            multipartTypedOutput.addPart("CtrlCode", new TypedString(ctrlId));
            multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
            multipartTypedOutput.addPart("QuestionListId", new TypedString(questionId));
            multipartTypedOutput.addPart("QuestionMiddleId", new TypedString(questionMiddleId));
            multipartTypedOutput.addPart("FeedBackDetailString", new TypedString(new Gson().toJson(detailModels)));
            commitDailyData(multipartTypedOutput);
        }

    }

    /**
     * 校验题间比较规则
     */
    public boolean checkCompared(List<FeedBackDetailModel> planDetailModels) {
        // For each model with a compare id (an empty id or the literal text "null" means none),
        // this finds every model whose question id equals it and compares the two numeric answers
        // using the compare type. Positions in the messages are 1-based indexes into this list. It
        // returns false at the first broken rule and true otherwise, including for an empty list.
        int size = planDetailModels.size();
        for (int i = 0; i < size; i++) {
            // 当前题目
            FeedBackDetailModel p = planDetailModels.get(i);
            if (TextUtils.isEmpty(p.getCompareId()) || "null".equals(p.getCompareId())) {
                continue;
            }
            for (int j = 0; j < size; j++) {
                // 将比较项目取出
                FeedBackDetailModel p2 = planDetailModels.get(j);
                if (p.getCompareId().equals(p2.getQuestionId())) {
                    // An answer that is missing or not numeric stays at 0, because the parse
                    // exception is caught and only logged.
                    float nowF = 0;
                    float f = 0;
                    try {
                        // 当前题的题值
                        nowF = Float.valueOf(p.getAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // 比较题的题值
                        f = Float.valueOf(p2.getAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "checkCompared: nowF=" + nowF);
                    Log.e(TAG, "checkCompared: f=" + f);
                    Log.e(TAG, "checkCompared: p.getCompareType()=" + p.getCompareType());
                    // A rule applies only when the current answer is positive, and then the
                    // compared answer must be non-zero. Example: with compare type ">=", current
                    // answer "5" and compared answer "8", 5 < 8, so the toast asks question i+1 to
                    // be at least question j+1 and false is returned. A current answer of 0, or an
                    // empty field, skips the rule entirely.
                    if (nowF > 0) {
                        if (f == 0) {
                            Util.toastMsg("请先完成第" + (j + 1) + "题");
                            return false;
                        }
                        // A compare type that matches no branch passes. The == and != checks
                        // compare the parsed floats exactly, so "2" and "2.0" count as equal.
                        if (">=".equals(p.getCompareType())) {
                            Log.e(TAG, "checkCompare: =");
                            if (nowF < f) {
                                Util.toastMsg("第" + (i + 1) + "题输入值需要大于等于第" + (j + 1) + "题");
                                return false;
                            }

                        } else if (">".equals(p.getCompareType())) {
                            if (nowF <= f) {
                                Util.toastMsg("第" + (i + 1) + "题输入值需要大于第" + (j + 1) + "题");
                                return false;
                            }

                        } else if ("<".equals(p.getCompareType())) {
                            if (nowF >= f) {
                                Util.toastMsg("第" + (i + 1) + "题输入值需要小于第" + (j + 1) + "题");
                                return false;
                            }

                        } else if ("<=".equals(p.getCompareType())) {
                            if (nowF > f) {
                                Util.toastMsg("第" + (i + 1) + "题输入值需要小于等于第" + (j + 1) + "题");
                                return false;
                            }

                        } else if ("!=".equals(p.getCompareType())) {
                            if (nowF == f) {
                                Util.toastMsg("第" + (i + 1) + "题输入值需要不等于第" + (j + 1) + "题");
                                return false;
                            }

                        } else if ("==".equals(p.getCompareType())) {
                            if (nowF != f) {
                                Util.toastMsg("第" + (i + 1) + "题输入值需要等于第" + (j + 1) + "题");
                                return false;
                            }

                        }

                    }
                    Log.e(TAG, "checkCompared: f>0=" + (f > 0));
                }
            }
        }
        return true;
    }

    /**
     * Shows a progress dialog that ignores outside touches and posts the form. Both callbacks
     * dismiss the dialog before acting on the result.
     */
    private void commitDailyData(MultipartTypedOutput multipartTypedOutput) {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        // 请求数据接口
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.commitDailyTaskQuestionnaire(multipartTypedOutput, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitDailyData: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // On 200 the server message is shown and the screen closes. On 403 the screen
                // closes and login opens. On 201 and 500 only the message is shown, leaving the
                // answers on screen for another attempt, and any other status does nothing after
                // the dialog closes.
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    finish();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(DailyTaskDetailsActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // A transport failure shows a generic failure toast before the shared network
                // error handler runs.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Called when a radio question's answer changes. Every model whose parent id equals that
     * question's id is a child question. Its view, at the same index in questionViews, is shown
     * when the selected value contains the child's value and hidden otherwise.
     */
    @Override
    public void onChanged(String value, FeedListModel feedListModel) {
        // 根据所选值显示或隐藏子题
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel p = feedListModels.get(i);
            if (p != null) {
                Log.e(TAG, "onChangerListener: p.getParentId()=" + p.getParentId());
                Log.e(TAG, "onChangerListener: planDetailModel.getQuestionId()=" + feedListModel.getQuestionId());
                Log.e(TAG, "onChangerListener: planDetailModel.getContent()=" + feedListModel.getContent());
                if (!TextUtils.isEmpty(p.getParentId()) && p.getParentId().equals(String.valueOf(feedListModel.getQuestionId()))) {
                    int k = i;
                    Log.e(TAG, "onChangerListener: string=" + value);
                    Log.e(TAG, "onChangerListener: p.getValue()=" + p.getValue());
                    // contains is a substring test, so a selected value of "10" also shows a child
                    // whose value is "1".
                    if (value.contains(p.getValue())) {
                        if (questionViews.get(k) != null) {
                            questionViews.get(k).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (k != -1 && questionViews.get(k) != null) {
                            questionViews.get(k).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCompareListener(View view, String value, FeedListModel feedListModel) {
    }

    /**
     * For each mixed-type view with a compare id, this looks up the mixed-type view whose question
     * id matches that id. It writes the rule into the first view's number field as a hint; for
     * example, compare type ">=" and an answer of "8" give the hint ">=8". Only mixed-type views
     * take part, on either side.
     */
    @Override
    public void compareListener() {
        for (int i = 0; i < linearTask.getChildCount(); i++) {
            View view1 = linearTask.getChildAt(i);
            if (view1 instanceof ViewMixedType) {
                ViewMixedType input = (ViewMixedType) view1;
                FeedBackDetailModel planDetailModel = input.getDetailModel();
                if (planDetailModel != null && !TextUtils.isEmpty(planDetailModel.getCompareId())) {
                    for (int j = 0; j < linearTask.getChildCount(); j++) {
                        View view2 = linearTask.getChildAt(j);
                        if (view2 instanceof ViewMixedType) {
                            ViewMixedType threeInput = (ViewMixedType) view2;
                            FeedBackDetailModel p2 = threeInput.getDetailModel();
                            if (p2 == null) {
                                continue;
                            }
                            if (planDetailModel.getCompareId().equals(p2.getQuestionId())) {
                                EditText editText = (EditText) linearTask.getChildAt(i).findViewById(R.id.edit_input_number);
                                editText.setHint(planDetailModel.getCompareType() + p2.getAnswer());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验字符串中是否包含正数
     */
    public boolean matcher(String string) {
        // Finds a positive number anywhere in the text: either a run that starts with a non-zero
        // digit and may have a decimal part, or a 0 followed by a decimal part ending in a
        // non-zero digit. "x12.5" and "0.05" match, while "0" and "0.00" do not. Because find
        // searches substrings, "-3" also matches, on its "3".
        Pattern pattern = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
        Matcher matcher = pattern.matcher(string);
        return matcher.find();
    }
}
