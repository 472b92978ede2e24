/*
 * Lists the current store's questionnaire tasks and opens the detail screen for the one tapped.
 * The store id is read from shared preferences once, in initViews. The list is fetched again in
 * every onResume, so coming back from a detail screen refreshes it. questionnaireModels is the one
 * list shared by the adapter and the click handler, and it is refilled in place after each
 * successful load.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.QuestionnaireTaskAdapter;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 每日任务：门店的任务问卷列表，点击进入问卷详情
 */
@InjectLayout(R.layout.activity_daily_task)
public class DailyTaskActivity extends BaseActivity {
    private static final String TAG = DailyTaskActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_questionnaire)
    ListView listView;

    private Context context;
    private String storeId;
    private List<QuestionnaireTaskModel> questionnaireModels = new ArrayList<>();
    private QuestionnaireTaskAdapter questionnaireAdapter;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("每日任务");
        // Falls back to an empty string when no StoreId has been saved. The same value is sent
        // with the request and passed on to the detail screen.
        storeId = SharedPreferenceService.getInstance().get("StoreId", "");

        // The adapter receives the same list instance that getQuestionnaires clears and refills,
        // so click positions index into the data being shown.
        questionnaireAdapter = new QuestionnaireTaskAdapter(this, questionnaireModels);
        listView.setAdapter(questionnaireAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                QuestionnaireTaskModel questionnaireModel = questionnaireModels.get(i);
                // Passes the store id and the tapped question's id, control name and control id as
                // extras.
                Intent intent = new Intent(context, DailyTaskDetailsActivity.class);
                intent.putExtra("StoreId", storeId);
                intent.putExtra("QuestionId", questionnaireModel.getQuestionId());
                intent.putExtra("CtrlName", questionnaireModel.getCtrlName());
                intent.putExtra("CtrlId", questionnaireModel.getCtrlId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        getQuestionnaires();
    }

    /**
     * 获取任务问卷列表
     */
    private void getQuestionnaires() {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getWorkTaskQuestionnaires(storeId, new Callback<CommonModel<List<QuestionnaireTaskModel>>>() {
            @Override
            public void success(CommonModel<List<QuestionnaireTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getQuestionnaires listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // Clearing first makes a reload replace the rows instead of appending to them;
                    // null content leaves the list empty.
                    questionnaireModels.clear();
                    if (listCommonModel.getContent() != null) {
                        questionnaireModels.addAll(listCommonModel.getContent());
                    }
                    questionnaireAdapter.updateData(questionnaireModels);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    // A 201 status shows the server's message. Any status not handled here leaves
                    // the list unchanged and shows nothing.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures go to the shared error handler, and the list keeps its previous
                // contents.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
