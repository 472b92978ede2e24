/*
 * Shows one submitted questionnaire: a header built from the intent extras, then a list of answers
 * loaded from the server. `initViews` reads the serialized list-row model and the questionnaire
 * name, fills five header labels and attaches an initially empty adapter to the RecyclerView.
 * `initDatas` shows the loading dialog and sends the details request using the detail id that
 * `initViews` stored. On status 200 the callback tags each answer with an item type and replaces
 * the adapter's data. Other statuses can trigger a re-login or a toast, and network failures go to
 * ZillaApi's shared error handler.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireDetailsMultipleAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryDetailsModel;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_questionnaire_query_details)
public class QuestionnaireQueryDetailsActivity extends BaseActivity {
    private static final String TAG = QuestionnaireQueryDetailsActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.txt_questionnaire_name)
    TextView txtQuestionnaireName;
    @InjectView(R.id.txt_questionnaire_name_store)
    TextView txtQuestionnaireNameStore;
    @InjectView(R.id.txt_questionnaire_name_user)
    TextView txtQuestionnaireNameUser;
    @InjectView(R.id.txt_questionnaire_user_phone)
    TextView txtQuestionnaireUserPhone;
    @InjectView(R.id.txt_questionnaire_commit_time)
    TextView txtQuestionnaireCommitTime;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shown in `initDatas` and dismissed in both `success` and `failure`. It is null-checked there
     * because the callback can run after the activity's lifecycle has moved on.
     */
    @LifeCircleInject
    LoadingDialog dialog;

    private Context context;

    private QuestionnaireDetailsMultipleAdapter adapter;
    private QuestionnaireQueryListModel model;
    /**
     * Request key for the details call. It stays "" unless `initViews` has already run and copied
     * the model's detail id into it.
     */
    private String detailsId = "";
    private String questionnaireName = "";

    @Override
    protected void initViews() {
        context = this ;
        // Cast from the "model" extra, so the caller must have put a `QuestionnaireQueryListModel`
        // under that key.
        model = (QuestionnaireQueryListModel) getIntent().getSerializableExtra("model");
        questionnaireName = getIntent().getStringExtra("questionnaireName");
        tvTitle.setText("问卷调查");
        // Converts the numeric detail id to the string form the service method takes, e.g. a
        // detail id of 57 becomes "57".
        detailsId = String.valueOf(model.getDetailId());
        txtQuestionnaireName.setText("问卷名称：" + questionnaireName);
        txtQuestionnaireNameStore.setText("门店名称：" + model.getStoreName() + "（" + model.getStoreNo() + "）");
        txtQuestionnaireNameUser.setText("提报人名称：" + model.getUserName());
        txtQuestionnaireUserPhone.setText("提报人手机：" + model.getMobile());
        txtQuestionnaireCommitTime.setText("提报时间：" + model.getUpTime());
        // Starts with an empty list. The real rows arrive only through `setNewData` in the request
        // callback.
        adapter = new QuestionnaireDetailsMultipleAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,1, getResources().getDrawable(R.drawable.recy_drawable)));
    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireLists();
    }


    private void getQuestionnaireLists() {
        // Skips the network call when the activity is already closing, so no callback touches a
        // finishing screen.
        if (isFinishing()) {
            return;
        }
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        Log.e(TAG, "getQuestionnaireLists: detailsId=" + detailsId);
        service.getQuestionnaireDetails(detailsId, new Callback<CommonModel<ListCommon<List<QuestionnaireQueryDetailsModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryDetailsModel>>> listCommonModel, Response response) {
                // Logs the whole response re-serialized as JSON, before the status is checked.
                Log.e(TAG, "getQuestionnaireLists===" + new Gson().toJson(listCommonModel));
                if (dialog != null) {
                    dialog.dismiss();
                }
                int status = listCommonModel.getStatus();
                // Only status 200 reads `getContent().getList()`. Any status other than the four
                // handled here dismisses the dialog and does nothing else.
                if (200 == status) {
                    List<QuestionnaireQueryDetailsModel> models = listCommonModel.getContent().getList();
                    // The loop variable `model` shadows the field of the same name. Inside the
                    // loop it means each answer row, not the intent model.
                    for(QuestionnaireQueryDetailsModel model : models){
                        //文本描述类型
                        if(model.getQuestionType().equals("800003")){
                            // For example, a row whose question type is "800003" gets item type 2,
                            // and any other question type gets 1.
                            model.setItemType(2);
                        } else {
                            model.setItemType(1);
                        }
                    }
                    adapter.setNewData(models);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Mirrors the success path so the dialog never stays on screen after an error.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


}
