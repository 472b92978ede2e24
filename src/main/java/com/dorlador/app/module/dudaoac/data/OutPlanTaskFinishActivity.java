/*
 * Shows the details of one completed field task: planned and actual start, end and work content,
 * plus the remark and its photos. initViews reads the store name and task id from the Intent and
 * attaches a photo adapter to the grid. initDatas requests the detail. On a 200 reply, setValue
 * copies the model into the views and either fills or hides the photo grid. planFinishModel is set
 * only by that reply, so setValue must run after it.
 */
package com.dorlador.app.module.dudaoac.data;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.PhotoSizeUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.PhotoAdapter;
import com.dorlador.app.module.dudaoac.model.PlanFinishModel;
import com.dorlador.app.module.service.ProductService;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_out_plan_task_finish)
public class OutPlanTaskFinishActivity extends BaseActivity {
    private static final String TAG = OutPlanTaskFinishActivity.class.getSimpleName();


    @InjectView(R.id.tvName)
    TextView tvName;

    @InjectView(R.id.tv_start)
    TextView tvStart;

    @InjectView(R.id.tv_real_start)
    TextView tvRealStart;

    @InjectView(R.id.tv_end)
    TextView tvEnd;

    @InjectView(R.id.tv_real_end)
    TextView tvRealEnd;

    @InjectView(R.id.tv_work_content)
    TextView tvWorkContent;

    @InjectView(R.id.tv_real_work_content)
    TextView tvRealWorkContent;

    @InjectView(R.id.editRemark)
    EditText editRemark;

    @InjectView(R.id.gridPhoto)
    GridView gridView;

    private String storeName;
    /**
     * Sent as the only argument of the detail request.
     */
    private String taskPlanId;//外勤任务列表的具体任务id

    private PhotoAdapter adapter;
    private PhotoSizeUtil sizeUtil;

    private PlanFinishModel planFinishModel;


    @Override
    protected void initViews() {

        // The extra keys are "Storename" and "taskId". A caller that uses other keys leaves these
        // fields null.
        storeName = getIntent().getStringExtra("Storename");
        taskPlanId = getIntent().getStringExtra("taskId");//外勤任务id
        adapter = new PhotoAdapter(this);
        sizeUtil = new PhotoSizeUtil();

        gridView.setAdapter(adapter);
        // The grid starts with the list PhotoSizeUtil gives before any photos are known. setValue
        // replaces it once the reply arrives.
        adapter.updateData(sizeUtil.getPhotoModels());

    }

    @Override
    protected void initDatas() {
        getDetail();

    }

    public void getDetail() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getFinishedTaskDetail(taskPlanId, new Callback<CommonModel<PlanFinishModel>>() {
            @Override
            public void success(CommonModel<PlanFinishModel> planFinishModelCommonModel, Response response) {
                Log.e(TAG, "getDetail: planFinishModelCommonModel=" + new Gson().toJson(planFinishModelCommonModel));

                int status = planFinishModelCommonModel.getStatus();
                if (200 == status) {
                    planFinishModel = planFinishModelCommonModel.getContent();
                    setValue();
                } else {
                    // Any status other than 200 shows the server message and leaves the views
                    // unfilled.
                    Util.toastMsg(planFinishModelCommonModel.getMsg());

                }

            }

            @Override
            public void failure(RetrofitError error) {

                // No toast is shown here; only the shared network-error handler runs.
                ZillaApi.dealNetError(error);

            }
        });
    }

    public void setValue() {
        tvStart.setText(planFinishModel.getStartTime());
        tvRealStart.setText(planFinishModel.getRealStartTime());
        tvEnd.setText(planFinishModel.getEndTime());
        tvRealEnd.setText(planFinishModel.getRealEndTime());
        tvWorkContent.setText(planFinishModel.getComment());
        tvRealWorkContent.setText(planFinishModel.getRealComment());
        editRemark.setText(planFinishModel.getRemark());
        // A null or empty photos string hides the grid.
        if (planFinishModel.getTaskPhotos() != null && !planFinishModel.getTaskPhotos().equalsIgnoreCase("")) {

            // Photos arrive as one string split by semicolons, so "a.jpg;b.jpg" gives two entries.
            String[] photoArr = planFinishModel.getTaskPhotos().split(";");
            // split drops trailing empty strings, so a value made only of separators, such as
            // ";;", gives length 0 and also hides the grid.
            if (photoArr.length == 0) {
                gridView.setVisibility(View.GONE);
            } else {
                // addPhotosNoMore gets the list of photo strings, and the grid is made visible
                // after the adapter has its data.
                adapter.updateData(sizeUtil.addPhotosNoMore(Arrays.asList(photoArr)));
                gridView.setVisibility(View.VISIBLE);

            }
        } else {
            gridView.setVisibility(View.GONE);
        }
        // The store name comes from the Intent, not from the reply.
        tvName.setText(storeName);


    }
}
