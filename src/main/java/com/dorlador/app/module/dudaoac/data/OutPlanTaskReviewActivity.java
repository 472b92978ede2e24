/*
 * Completes a field task. The task id and store name come from the launching intent, and getRemark
 * fills the planned start, end, work content and remark from the server. The user types the real
 * work content and adds photos, with PhotoSizeUtil's limit set to 5. Tapping an empty photo cell
 * opens the camera with a FileProvider uri for a timestamped file. The path survives recreation
 * through saved state and is passed to PhotoSizeUtil when the camera returns. commit sends task
 * id, real content and every collected photo as one multipart request and closes the screen on a
 * 200 reply.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PhotoModel;
import com.dorlador.app.module.dudaoac.model.PlanFinishModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.UploadImageService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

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
 * desc :未完成的外勤任务：查看计划，填写实际工作内容、拍照，提交完成（完成后由 OutPlanTaskFinishActivity 查看）
 */
@InjectLayout(R.layout.activity_out_plan_task_review)
public class OutPlanTaskReviewActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = OutPlanTaskReviewActivity.class.getSimpleName();
    /**
     * Request code that links the camera result in onActivityResult to the capture started in
     * onItemClick.
     */
    public static final int SELECT_CAMER = 1002;

    @LifeCircleInject
    LoadingDialog dialog;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    @InjectView(R.id.tvName)
    TextView tvName;

    @InjectView(R.id.tv_start)
    TextView tvStart;

    @InjectView(R.id.tv_end)
    TextView tvEnd;

    @InjectView(R.id.tv_work_content)
    TextView tvWorkContent;

    @InjectView(R.id.editRemark)
    EditText editRemark;

    @InjectView(R.id.edit_real_work_content)
    EditText editRealWorkContent;

    @InjectView(R.id.gridPhoto)
    GridView gridView;

    private String taskPlanId;//外勤任务列表的具体任务id
    /**
     * Target file of the capture in progress. It is kept in a field because the camera writes to
     * it in another app, and onActivityResult only receives the request code.
     */
    private String photoPath;

    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;

    @Override
    protected void initViews() {
        taskPlanId = getIntent().getStringExtra("sPlanId");
        tvTitle.setText("外勤任务");
        tvCommit.setText("提交");
        tvName.setText(getIntent().getStringExtra("sname"));
        adapter = new PhotoAdapter(this);
        sizeUtil = new PhotoSizeUtil();
        sizeUtil.setMaxSize(5);
        gridView.setAdapter(adapter);
        // The grid starts from PhotoSizeUtil's model list. Cells without a picture path act as
        // add-photo slots, as onItemClick checks.
        adapter.updateData(sizeUtil.getPhotoModels());
        gridView.setOnItemClickListener(this);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected void initDatas() {
        getRemark();
    }

    public void getRemark() {
        // The service is created from the shared adapter on each call, so it uses whatever base
        // URL NormalRestAdapter holds at that moment.
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getOutPlanTaskRemark(taskPlanId, new Callback<CommonModel<PlanFinishModel>>() {
            @Override
            public void success(CommonModel<PlanFinishModel> planFinishModelCommonModel, Response response) {
                Log.e(TAG, "getRemark: planFinishModelCommonModel=" + new Gson().toJson(planFinishModelCommonModel));
                int status = planFinishModelCommonModel.getStatus();
                if (200 == status) {
                    PlanFinishModel planFinishModel = planFinishModelCommonModel.getContent();
                    // A 200 reply without content leaves the plan fields blank.
                    if (planFinishModel != null) {
                        tvStart.setText(planFinishModel.getStartTime());
                        tvEnd.setText(planFinishModel.getEndTime());
                        tvWorkContent.setText(planFinishModel.getComment());
                        editRemark.setText(planFinishModel.getRemark());
                    }
                } else if (403 == status) {
                    // A 403 reply closes this screen and opens the login screen so the user can
                    // sign in again.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    startActivity(new Intent(OutPlanTaskReviewActivity.this, LoginWorkBenchActivity.class));
                } else {
                    Util.toastMsg(planFinishModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoModel photoModel = (PhotoModel) parent.getItemAtPosition(position);
        // Only cells without a picture start the camera; tapping a cell that already shows a photo
        // does nothing.
        if (TextUtils.isEmpty(photoModel.getPicturePath())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            // The file is named by capture time in the yyyyMMdd_HHmmss pattern and placed in an
            // SFA folder on external storage.
            photoPath = Environment.getExternalStorageDirectory().getPath() + "/SFA/" + sdf.format(new Date()) + ".jpg";
            File photoFile = new File(photoPath);
            // Creates the folder on first use so that the camera has a directory to write the file
            // into.
            if (!photoFile.getParentFile().exists()) {
                photoFile.getParentFile().mkdirs();
            }
            // Gives the camera a content uri from FileProvider for the file, which is what the app
            // passes through EXTRA_OUTPUT.
            Uri contentUri = FileProvider.getUriForFile(this, "com.core.sfa.always.online.fileProvider", photoFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, SELECT_CAMER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a lost path adds nothing. Otherwise PhotoSizeUtil takes the new
        // path and the grid is refreshed with the list it returns.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CAMER && !TextUtils.isEmpty(photoPath)) {
            adapter.updateData(sizeUtil.getPhotos(photoPath));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving photoPath lets the camera result still be matched if this activity is recreated
        // while the camera app is in front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photoPath");
    }

    /**
     * 提交：任务id、实际工作内容、照片
     */
    public void commit() {
        // Parts are added in order: TaskPlanId, then RealComment, then one Photos part for each
        // path from sizeUtil.getPhotos(), all under the same name. With no photos, only the two
        // text parts are sent.
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        multipartTypedOutput.addPart("TaskPlanId", new TypedString(taskPlanId));
        multipartTypedOutput.addPart("RealComment", new TypedString(editRealWorkContent.getText().toString().trim()));
        for (String path : sizeUtil.getPhotos()) {
            multipartTypedOutput.addPart("Photos", new TypedFile("image/jpg", new File(path)));
        }
        // The loading dialog appears only after the body is built, and both callbacks dismiss it.
        dialog.show();
        UploadImageService service = ZillaApi.NormalRestAdapter.create(UploadImageService.class);
        service.PostfinishPlan(multipartTypedOutput, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                int status = commonModel.getStatus();
                // Only a 200 reply closes the screen. A 201 reply shows the server message and
                // keeps the entered content for another try. An unlisted status only dismisses the
                // dialog.
                if (200 == status) {
                    Util.toastMsg("任务已完成");
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    startActivity(new Intent(OutPlanTaskReviewActivity.this, LoginWorkBenchActivity.class));
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ZillaApi.dealNetError(error);
            }
        });
    }
}
