/*
 * Shows a paged list of QuestionnaireQueryListModel rows for one questionnaire, filtered by chosen
 * user ids, store ids and a start and end date. The user and store filters come back from chooser
 * screens through onActivityResult, and the dates come from a picker through onDateSet. Every
 * filter change, and every pull-to-refresh, resets skipCount to 0, clears the adapter and calls
 * getQuestionnaireLists. Load-more raises skipCount by pageSize and calls it again, and its
 * callback appends rows and tells the adapter whether another page may exist. All requests read
 * the shared fields userIds, storeIds, startTime, endTime and skipCount.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryListsAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;
import com.dorlador.app.module.dudaoac.service.Service;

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

@InjectLayout(R.layout.activity_questionnaire_query_lists)
public class QuestionnaireQueryListsActivity extends BaseActivity implements OnDateSetListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = QuestionnaireQueryListsActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.txt_questionnaire_name)
    TextView txtQuestionnaireName;
    @InjectView(R.id.txt_questionnaire_select_user)
    TextView txtSelectUser;
    @InjectView(R.id.txt_questionnaire_select_store)
    TextView txtSelectStore;
    @InjectView(R.id.txt_questionnaire_select_start)
    TextView txtSelectStart;
    @InjectView(R.id.txt_questionnaire_select_end)
    TextView txtSelectEnd;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @LifeCircleInject
    LoadingDialog dialog;

    private Context context;

    private QuestionnaireQueryListsAdapter adapter;

    /**
     * The date TextView tapped last, so that onDateSet knows which bound the picked date belongs
     * to.
     */
    private View view;
    TimePickerDialog mDialogAll;
    /**
     * Used both for the text shown and for the startTime and endTime values sent in each request,
     * so the two always match.
     */
    private SimpleDateFormat sf=new SimpleDateFormat("yyyy.MM.dd");

    private int pageSize = 20 ;
    /**
     * Offset of the next page. With pageSize 20, successive load-more requests use 0, 20, 40 and
     * so on.
     */
    private int skipCount = 0 ;

    String questionnaireId ;
    String questionnaireName ;
    String storeIds = "";
    String userIds = "";
    String startTime ;
    String endTime ;

    @Override
    protected void initViews() {
        context = this ;
        tvTitle.setText("问卷调查");
        questionnaireId = getIntent().getStringExtra("questionnaireId");
        questionnaireName = getIntent().getStringExtra("questionnaireName");
        txtQuestionnaireName.setText(questionnaireName);

        // Both bounds start as today, so the first load covers a single day until the user picks
        // other dates.
        startTime = sf.format(new Date());
        endTime = sf.format(new Date());
        txtSelectStart.setText(startTime);
        txtSelectEnd.setText(endTime);

        //初始化列表
        adapter = new QuestionnaireQueryListsAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,1, getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转详情
                QuestionnaireQueryListModel model = (QuestionnaireQueryListModel) adapter.getData().get(position);
                Intent intent = new Intent(context, QuestionnaireQueryDetailsActivity.class);
                intent.putExtra("model", model);
                intent.putExtra("questionnaireName", questionnaireName);
                startActivity(intent);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page, and the old rows are dropped so they
                // are not duplicated when the new ones are added.
                skipCount = 0 ;
                adapter.setNewData(new ArrayList<>());
                getQuestionnaireLists();
            }
        });

    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireLists();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode="+requestCode );
        Log.e(TAG, "onActivityResult: resultCode="+resultCode );
        if(resultCode==RESULT_OK){
            // 1001 and 1002 match the request codes used for the user and store choosers in
            // onClick. Any RESULT_OK triggers a reload from the first page, even when data is null
            // and no ids change.
            if(requestCode==1001&&data!=null){
                userIds = data.getStringExtra("userIds");
            }
            if(requestCode==1002&&data!=null){
                storeIds = data.getStringExtra("storeIds");
            }
            skipCount = 0 ;
            adapter.setNewData(new ArrayList<>());
            getQuestionnaireLists();
        }

    }

    @OnClick({R.id.txt_questionnaire_select_user, R.id.txt_questionnaire_select_store, R.id.txt_questionnaire_select_start, R.id.txt_questionnaire_select_end})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_questionnaire_select_user:
                //选择用户
                Intent intentUser = new Intent(this, QuestionnaireQueryChooseUserActivity.class);
                // Sends the current userIds string to the chooser. The chooser's result then
                // replaces it in onActivityResult.
                intentUser.putExtra("userIds", userIds);
                startActivityForResult(intentUser, 1001);
                break;
            case R.id.txt_questionnaire_select_store:
                //选择门店
                Intent intentStore = new Intent(this, QuestionnaireQueryChooseStoreActivity.class);
                intentStore.putExtra("storeIds", storeIds);
                startActivityForResult(intentStore, 1002);
                break;
            case R.id.txt_questionnaire_select_start:
                // Setting this.view after showTime still works, because the picker's callback
                // cannot run until this click handler has returned.
                showTime();
                this.view =view;
                break;
            case R.id.txt_questionnaire_select_end:
                showTime();
                this.view =view;
                break;

        }

    }


    private void getQuestionnaireLists() {
        // Stops a request when the activity is closing, for example when the delayed load-more
        // runnable fires after the user has left.
        if (isFinishing()) {
            return;
        }
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        Log.e(TAG, "getQuestionnaireLists: questionnaireId=" + questionnaireId);
        Log.e(TAG, "getQuestionnaireLists: storeIds=" + storeIds);
        Log.e(TAG, "getQuestionnaireLists: userIds=" + userIds);
        Log.e(TAG, "getQuestionnaireLists: startTime=" + startTime);
        Log.e(TAG, "getQuestionnaireLists: endTime=" + endTime);
        // pageSize and skipCount page the request, and the ids and dates filter it. The callback
        // runs on success or failure, and both paths stop the loading dialog and the refresh
        // spinner.
        service.getQuestionnaireListsByParams(true, pageSize, skipCount, questionnaireId, storeIds, userIds, startTime, endTime,new Callback<CommonModel<ListCommon<List<QuestionnaireQueryListModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryListModel>>> listCommonModel, Response response) {
                Log.e(TAG, "getQuestionnaireLists===" + new Gson().toJson(listCommonModel));
                if (dialog!=null){
                    dialog.dismiss();
                }
                if (swipe!=null){
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<QuestionnaireQueryListModel> models = listCommonModel.getContent().getList();
                    if (models == null || models.isEmpty()) {
                        // skipCount below pageSize means the empty page was the first one
                        // (skipCount 0), so the no-data toast shows only then. An empty later page
                        // just ends load-more.
                        if (skipCount < pageSize) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(models);
                        // A short page marks the end. For example, 13 rows against a pageSize of
                        // 20 calls loadMoreEnd. Exactly 20 rows calls loadMoreComplete, so the
                        // next request may come back empty and end the list there.
                        if (models.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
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
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Undoes the step added in onLoadMoreRequested so a retry asks for the same page.
                // For example, a failure at 40 goes back to 20, and the retry adds 20 to reach 40
                // again. At offset 0 nothing is subtracted.
                if (skipCount >= pageSize) {
                    skipCount -= pageSize;
                }
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    private void showTime() {
        // 1000 * 60 * 60 * 24 * 365 milliseconds is 365 days. The picker allows dates that far
        // before and after the current time.
        long tenYears = 1000L * 60 * 60 * 24 * 365L;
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
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
        // A new dialog is built on every tap and shown as a fragment tagged "all". It reports the
        // chosen date to onDateSet through setCallBack(this).
        mDialogAll.show(getSupportFragmentManager(), "all");
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Formatted with sf, so the new bound matches the format of the initial values.
        String str = sf.format(new Date(millseconds));
        // At most one branch matches, because view is either the start field or the end field.
        if(view.getId() ==R.id.txt_questionnaire_select_start){
            txtSelectStart.setText(str);
            startTime = str ;
        }
        if(view.getId()==R.id.txt_questionnaire_select_end){
            txtSelectEnd.setText(str);
            endTime = str ;
        }
        // Changing a date reloads from the first page, just like the other filters.
        skipCount = 0 ;
        adapter.setNewData(new ArrayList<>());
        getQuestionnaireLists();
    }

    @Override
    public void onLoadMoreRequested() {
        // The 500 ms delay runs before the offset moves. skipCount only grows when the request
        // really starts, which keeps it in step with the rollback in failure.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page, for example from 0 to 20.
                skipCount+=pageSize;
                getQuestionnaireLists();
            }
        }, 500);
    }

}
