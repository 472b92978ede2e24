/*
 * Builds a questionnaire screen from the question list fetched for one task, store and question
 * list. It then checks the answers and uploads them as a multipart request. initViews reads the
 * intent extras and initDatas starts the fetch; its success callback fills feedListModels and
 * calls dealData, which creates one custom view per question inside the ll_task layout. Radio
 * answers show or hide dependent questions through onChanged. Photo views register this activity,
 * and the view last passed to onClickView receives later camera or picker results. On submit,
 * checkAndCommitData collects each child's detail model, checkCompared enforces numeric relations
 * between answers, and commitFeedBack posts everything and closes the screen on status 200.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.Activity;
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
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;
import com.dorlador.app.module.dudaoac.view.ViewCheckBox;
import com.dorlador.app.module.dudaoac.view.ViewCurrentDate;
import com.dorlador.app.module.dudaoac.view.ViewDropDownSelect;
import com.dorlador.app.module.dudaoac.view.ViewMixedType;
import com.dorlador.app.module.dudaoac.view.ViewPureText;
import com.dorlador.app.module.dudaoac.view.ViewRadioButton;
import com.dorlador.app.module.dudaoac.view.ViewUploadPhoto;
import com.dorlador.app.module.sales.OnClickViewListener;
import com.dorlador.app.module.service.ProductService;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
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
 * Acts as the listener for three view callbacks: photo views report the tapped view, radio views
 * report answer changes, and mixed-type views ask for comparison hints.
 */
@InjectLayout(R.layout.activity_checkreport)
public class CheckReportActivity extends BaseActivity implements OnClickViewListener, ViewRadioButton.OnChangeListener,ViewMixedType.OnCompareListener {
    private static final String TAG = CheckReportActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.ll_task)
    LinearLayout linearTask;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    /**
     * The view most recently passed to onClickView; camera and picker results are applied to it,
     * so it must be set before those results come back.
     */
    private View view;
    private String taskId;
    private String storeId;
    private String ctrlName;
    private String ctrlId;
    private String questionId;
    private List<FeedListModel> feedListModels = new ArrayList<>();
    /**
     * Kept index-aligned with feedListModels, including null entries for unmatched question types,
     * so onChanged can use a list position directly as a view position.
     */
    private List<View> questionViews = new ArrayList<>();
    private ProgressDialog proDia;
    private String account;
    /**
     * Stays "0" until a successful fetch replaces it, and is sent as the QuestionMiddleId part on
     * submit.
     */
    private String questionMiddleId = "0";
    List<String> photos = null;

    @Override
    protected void initViews() {
        // The extra keys differ in case ("taskId" against "StoreId"), so callers must use exactly
        // these keys. A missing extra leaves the field null.
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        storeId = intent.getStringExtra("StoreId");
        ctrlName = intent.getStringExtra("CtrlName");
        ctrlId = intent.getStringExtra("CtrlId");
        questionId = intent.getStringExtra("QuestionId");
        tvTitle.setText(ctrlName);
        tvCommit.setText("提交");
    }
    @Override
    protected void initDatas() {
        // The fetch is asynchronous, so the question views appear only after the callback runs,
        // not when this method returns.
        getDetails(taskId);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndCommitData();
            }
        });
        Log.e(TAG, "initDatas: MonthreportActivity.visitStatus=" + MonthreportActivity.visitStatus);
        Log.e(TAG, "initDatas: AppConstant.HasVisited=" + "5001030");
        // The submit button is made INVISIBLE, so it keeps its layout space, when the static
        // visitStatus shared with MonthreportActivity equals this code. Otherwise it is shown.
        if ("5001030".equals(MonthreportActivity.visitStatus)) {
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            tvCommit.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 2002 the photo path is read from the static ViewUploadPhoto.getPath(), not
        // from the returned intent, and the file is compressed before it reaches the view.
        if (resultCode == RESULT_OK && requestCode == 2002) {
            Log.e(TAG, "onActivityResult: UploadView.getPath()=" + ViewUploadPhoto.getPath());
            String path = ViewUploadPhoto.getPath();
            if (path != null && !path.isEmpty()) {
                loadingDialog.show("图片压缩中，请稍后");
                Log.e(TAG, "onActivityResult: path=" + path);
                Log.e(TAG, "onSuccess: path.length=" + new File(path).length());
                dealPicture(new File(ViewUploadPhoto.getPath()));
            } else {
                Util.toastMsg("图片获取失败");
            }
        }
        // For request 666 the chosen paths arrive as the SELECTED_PHOTOS string list and go
        // uncompressed to the current view through updatePhoto.
        if (resultCode == RESULT_OK && requestCode == 666) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                updatePhoto(photos);
            }
        }
    }
    @Override
    public void onClickView(View view) {
        this.view = view;
    }
    /**
     * Does nothing unless the last clicked view is a photo view.
     */
    public void updatePhoto(List<String> photos) {
        if (view instanceof ViewUploadPhoto) {
            ((ViewUploadPhoto) view).updatePictures(photos);
        }
    }
    /**
     * Scales the image to fit within 1080 by 1080 and writes it as JPEG at quality 85 into a Cache
     * folder beside the original. The work runs on the io scheduler and the result is delivered on
     * the main thread, so views can be touched in the callbacks.
     */
    private void dealPicture(final File f) {
        new Compressor(this)
                .setMaxWidth(1080)
                .setMaxHeight(1080)
                .setQuality(85)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(f.getParentFile().getAbsolutePath() + "/Cache/")
                .compressToFileAsFlowable(f)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File file) {

                        // The dialog is dismissed only while the activity is not finishing,
                        // because the result can arrive after the screen has closed.
                        if (!isFinishing()) {
                            loadingDialog.dismiss();
                        }
                        // The uncompressed original is deleted once the compressed copy exists, so
                        // only the compressed file remains on disk for upload.
                        f.delete();
                        String commitPath = file.getPath();
                        Log.e(TAG, "dealPicture accept: commitPath=" + commitPath);
                        // The path goes to whichever view is held when compression finishes; if
                        // another view was tapped meanwhile, that view receives it.
                        if (view instanceof ViewUploadPhoto) {
                            ((ViewUploadPhoto) view).updatePicture(commitPath);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // On failure only the dialog is closed; the user gets no message and the
                        // photo view stays unchanged.
                        throwable.printStackTrace();
                        Log.e(TAG, "accept: throwable=" + throwable.toString());
                        loadingDialog.dismiss();
                        // 压缩失败
                    }
                });
    }
    /**
     * Uses a Retrofit 1 callback, which on Android is delivered on the main thread, so success can
     * build views directly.
     */
    private void getDetails(String TaskPlanId) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        Log.e(TAG, "getDetails: TaskPlanId=" + TaskPlanId);
        Log.e(TAG, "getDetails: questionId=" + questionId);
        Log.e(TAG, "getDetails: storeId=" + storeId);
        service.getfeedback(TaskPlanId, questionId, storeId, new Callback<CommonModel<FeedbackModel>>() {
            @Override
            public void success(CommonModel<FeedbackModel> feedbackModelCommonModel, Response response) {
                Log.e(TAG, "feedbackModelCommonModel=" + new Gson().toJson(feedbackModelCommonModel));
                int status = feedbackModelCommonModel.getStatus();
                // The list is cleared before the status check, so any status other than 200 leaves
                // it empty.
                feedListModels.clear();
                if (200 == status) {
                    if (feedbackModelCommonModel.getContent() != null) {
                        FeedbackModel feedbackModel = feedbackModelCommonModel.getContent();
                        // questionMiddleId is updated even when the question detail is null, but
                        // views are built only when that detail is present.
                        questionMiddleId = String.valueOf(feedbackModel.getQuestionMiddleId());
                        if (feedbackModel.getQuestionDetail() != null) {
                            feedListModels.addAll(feedbackModel.getQuestionDetail());
                            dealData();
                        }
                    }
                } else if (403 == status) {
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(CheckReportActivity.this, LoginWorkBenchActivity.class);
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
                // Network errors are passed to ZillaApi.dealNetError; nothing is drawn and the
                // list stays empty.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
    /**
     * Turns each model into a view chosen by its question type code. It adds the views to the
     * layout in list order, then applies the radio views' initial state.
     */
    private void dealData() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        questionViews.clear();
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel model = feedListModels.get(i);
            Log.e(TAG, "dealData: getSort=" + model.getSort());
            // The server sort value is replaced by the 1-based position, so the third item gets
            // sort 3 whatever it had before.
            model.setSort(i + 1);
            Log.e(TAG, "dealData: Sort=" + model.getSort());
            Log.e(TAG, "dealData: model=" + model.getCompareType());
            View view = null;
            // A type code that matches no case leaves view null.
            switch (model.getQuestionType()) {
                case "800001":
                    view = new ViewRadioButton(this, model);
                    ((ViewRadioButton) view).setOnChangeListener(this);
                    break;
                case "800002":
                    view = new ViewCheckBox(this, model);
                    break;
                case "800003":
                    view = new ViewUploadPhoto(this, model);
                    ((ViewUploadPhoto) view).setOnClickViewListener(this);
                    break;
                case "800004":
                    view = new ViewPureText(this,model);
                    break;
                case "800005":
                    // Mixed-type views receive the whole model list, presumably so they can look
                    // up other questions for comparisons.
                    view = new ViewMixedType(this, model,feedListModels);
                    ((ViewMixedType)view).setOnCompareListener(this);
                    break;
                case "800006":
                    view = new ViewCurrentDate(this, model);
                    break;
                case "30060":
                    view = new ViewDropDownSelect(this, model);
                    break;
            }
            // The null is still added so questionViews stays aligned with feedListModels. It is
            // never added to the layout, so after any unmatched type, layout child positions run
            // behind list positions.
            questionViews.add(view);
            if (linearTask != null && view != null) {
                linearTask.addView(view, params);
            }
        }
        // This runs only once every view exists, so anything setChecked triggers through onChanged
        // can find every entry of questionViews.
        for (int i = 0; i < linearTask.getChildCount(); i++) {
            View v = linearTask.getChildAt(i);
            if(v instanceof  ViewRadioButton){
                ((ViewRadioButton) v).setChecked();
            }
        }
    }
    /**
     * Walks the layout children in order and builds one detail model per recognised view. Each
     * view's getNecessary must be true or the whole submit stops at that child. Only the
     * mixed-type branch shows a message, using the 1-based child position.
     */
    private void checkAndCommitData() {
        int childCount = linearTask.getChildCount();
        List<FeedBackDetailModel> detailModels = new ArrayList<>();
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (int i = 0; i < childCount; i++) {
            View view = linearTask.getChildAt(i);
            if (view instanceof ViewUploadPhoto) {
                if (!((ViewUploadPhoto) view).getNecessary()) {
                    return;
                }
                FeedBackDetailModel model = ((ViewUploadPhoto) view).getDetailModel();
                String QuestionId = model.getQuestionId();
                String photoPaths = model.getPhotos();
                String PhotosId = model.getPhotosId();
                // Photos are stored as one semicolon-separated string. For question 12 with
                // "a.jpg;b.jpg", two file parts are added, both named Photos_12.
                if (!TextUtils.isEmpty(photoPaths)) {
                    String[] paths = photoPaths.split(";");
                    String paraPhotos = "Photos_" + QuestionId;
                    for (int m = 0; m < paths.length; m++) {
                        File f = new File(paths[m]);
                        multipartTypedOutput.addPart(paraPhotos, new TypedFile("image/jpg", f));
                    }
                }
                // A non-empty photo id string is sent as its own part named PhotosId_ plus the
                // question id.
                if (!TextUtils.isEmpty(PhotosId)) {
                    String paraPhotosId = "PhotosId_" + QuestionId;
                    multipartTypedOutput.addPart(paraPhotosId, new TypedString(PhotosId));
                }
                detailModels.add(model);
            } else if (view instanceof ViewPureText) {
                if (!((ViewPureText) view).getNecessary()) {
                    return;
                }
                FeedBackDetailModel model = ((ViewPureText) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewCheckBox) {
                if (!((ViewCheckBox) view).getNecessary()) {
                    return;
                }
                FeedBackDetailModel model = ((ViewCheckBox) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewRadioButton) {
                if (!((ViewRadioButton) view).getNecessary()) {
                    return;
                }
                FeedBackDetailModel model = ((ViewRadioButton) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewMixedType) {
                FeedBackDetailModel model = ((ViewMixedType) view).getDetailModel();
                Log.e(TAG, "checkAndCommitData: getQuestionContent=" + model.getQuestionContent());
                Log.e(TAG, "checkAndCommitData: getNecessary=" + model.getNecessary());
                // Unlike the other branches, the model here is read before the necessity check so
                // its content can be logged.
                if (!((ViewMixedType) view).getNecessary()) {
                    Util.toastMsg("第"+(i+1)+"题必填");
                    return;
                }
                detailModels.add(model);
            } else if (view instanceof ViewCurrentDate) {
                if (!((ViewCurrentDate) view).getNecessary()) {
                    return;
                }
                FeedBackDetailModel model = ((ViewCurrentDate) view).getDetailModel();
                detailModels.add(model);
            } else if (view instanceof ViewDropDownSelect) {
                if (!((ViewDropDownSelect) view).getNecessary()) {
                    return;
                }
                FeedBackDetailModel model = ((ViewDropDownSelect) view).getDetailModel();
                detailModels.add(model);
            }
        }
        // The task fields and the answers are added only after the comparison check passes;
        // otherwise the built parts are discarded.
        if (checkCompared(detailModels)) {
            Log.e(TAG, "commitData===" + new Gson().toJson(detailModels));
            multipartTypedOutput.addPart("CtrlCode", new TypedString(ctrlId));
            multipartTypedOutput.addPart("StoreId", new TypedString(storeId));
            multipartTypedOutput.addPart("TaskPlanId", new TypedString(taskId));
            multipartTypedOutput.addPart("QuestionListId", new TypedString(questionId));
            multipartTypedOutput.addPart("QuestionMiddleId", new TypedString(questionMiddleId));
            // All collected answers travel as one Gson JSON string in the FeedBackDetailString
            // part, alongside any photo parts added above.
            multipartTypedOutput.addPart("FeedBackDetailString", new TypedString(new Gson().toJson(detailModels)));
            commitFeedBack(multipartTypedOutput);
        }
    }
    /**
     * For each answer whose compareId is set, finds the answers whose questionId equals it and
     * compares both values as floats. It returns false at the first rule broken and true
     * otherwise. Example: answer "5" with type ">=" against an answer of "8" fails because 5 < 8,
     * so a message names both 1-based positions.
     */
    public boolean checkCompared(List<FeedBackDetailModel> planDetailModels) {
        float nowF;
        float f;
        boolean result = false;
        int size = planDetailModels.size();
        for (int i = 0; i < size; i++) {
            FeedBackDetailModel p = planDetailModels.get(i);
            // A compareId holding the literal text "null" is treated the same as an empty one.
            if (TextUtils.isEmpty(p.getCompareId()) || "null".equals(p.getCompareId())) {
                continue;
            }
            for (int j = 0; j < size; j++) {
                FeedBackDetailModel p2 = planDetailModels.get(j);
                if (p.getCompareId().equals(p2.getQuestionId())) {
                    try {
                        // An answer that cannot be parsed as a float counts as 0.
                        nowF = Float.valueOf(p.getAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                        nowF = 0f;
                    }
                    try {
                        f = Float.valueOf(p2.getAnswer());
                    } catch (Exception e) {
                        e.printStackTrace();
                        f = 0;
                    }
                    Log.e(TAG, "checkCompared: nowF=" + nowF);
                    Log.e(TAG, "checkCompared: f=" + f);
                    Log.e(TAG, "checkCompared: p.getCompareType()=" + p.getCompareType());
                    // A zero or unparsable own answer skips the check entirely. A positive one
                    // needs the other answer to be non-zero first, otherwise the user is asked to
                    // finish that question.
                    if (nowF > 0) {
                        if (f == 0) {
                            Util.toastMsg("请先完成第" + (j + 1) + "题");
                            return result;
                        } else {
                            // A compare type not listed in this chain passes without any check.
                            if (">=".equals(p.getCompareType())) {
                                Log.e(TAG, "checkCompare: =");
                                if (nowF < f) {
                                    Util.toastMsg("第" + (i + 1) + "题输入值需要大于等于第" + (j + 1) + "题");
                                    return result;
                                }
                            } else if (">".equals(p.getCompareType())) {
                                if (nowF <= f) {
                                    Util.toastMsg("第" + (i + 1) + "题输入值需要大于第" + (j + 1) + "题");
                                    return result;
                                }
                            } else if ("<".equals(p.getCompareType())) {
                                if (nowF >= f) {
                                    Util.toastMsg("第" + (i + 1) + "题输入值需要小于第" + (j + 1) + "题");
                                    return result;
                                }
                            } else if ("<=".equals(p.getCompareType())) {
                                if (nowF > f) {
                                    Util.toastMsg("第" + (i + 1) + "题输入值需要小于等于第" + (j + 1) + "题");
                                    return result;
                                }
                            } else if ("!=".equals(p.getCompareType())) {
                                if (nowF == f) {
                                    Util.toastMsg("第" + (i + 1) + "题输入值需要不等于第" + (j + 1) + "题");
                                    return result;
                                }
                            } else if ("==".equals(p.getCompareType())) {
                                if (nowF != f) {
                                    Util.toastMsg("第" + (i + 1) + "题输入值需要等于第" + (j + 1) + "题");
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
    /**
     * Shows a progress dialog that an outside touch cannot cancel, then posts the multipart body.
     */
    private void commitFeedBack(MultipartTypedOutput multipartTypedOutput) {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.commitFeedbacky(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commitFeedBack: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                // Only status 200 reports RESULT_OK to the caller and closes the screen.
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(CheckReportActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                // The dialog is closed on failure as well, so it cannot stay on screen after the
                // request ends.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
    /**
     * Called by a radio view with its chosen value. Every question whose parentId equals that
     * radio question's id is shown if the value contains its own value string, and hidden with
     * GONE otherwise. Example: value "A;B" shows a child whose value is "B". The list position is
     * used directly as the index into questionViews.
     */
    @Override
    public void onChanged(String value,FeedListModel feedListModel) {
        for (int i = 0; i < feedListModels.size(); i++) {
            FeedListModel p = feedListModels.get(i);
            if (p == null || TextUtils.isEmpty(p.getParentId())) {
                continue;
            }
            if (p.getParentId().equals(String.valueOf(feedListModel.getQuestionId()))) {
                int k = i;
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
    @Override
    public void onCompareListener(View view,String value,FeedListModel feedListModel) {}
    /**
     * For each mixed-type view with a compare id, finds the mixed-type views whose question id
     * equals it. It sets the first view's number field hint to the compare type followed by the
     * other view's answer, so ">=" and "8" give the hint ">=8".
     */
    @Override
    public void compareListener() {
        for(int i =0;i<linearTask.getChildCount();i++){
            View view = linearTask.getChildAt(i);
            if(view instanceof ViewMixedType){
                ViewMixedType input = (ViewMixedType)view;
                FeedBackDetailModel planDetailModel = input.getDetailModel();
                if(planDetailModel ==null ||TextUtils.isEmpty(planDetailModel.getCompareId())){
                    continue;
                }
                for(int j =0;j<linearTask.getChildCount();j++) {
                    View v2 = linearTask.getChildAt(j);
                    if(v2 instanceof ViewMixedType){
                        ViewMixedType v = (ViewMixedType)v2;
                        FeedBackDetailModel p2 = v.getDetailModel();
                        if (p2 !=null && planDetailModel.getCompareId().equals(p2.getQuestionId())) {
                            // The field is looked up inside child i, the view being compared, not
                            // inside the view it refers to.
                            EditText editText =  linearTask.getChildAt(i).findViewById(R.id.edit_input_number);
                            editText.setHint(planDetailModel.getCompareType()+p2.getAnswer());
                        }
                    }
                }
            }
        }
    }
    /**
     * Returns true when the text contains a positive number anywhere, because find allows partial
     * matches. "10", "0.05" and "abc12" match; "0" and "0.0" do not, since the pattern needs a
     * non-zero digit.
     */
    public boolean matcher(String text) {
        Pattern p = Pattern.compile("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])");
        Matcher m = p.matcher(text);
        return m.find();
    }
}
