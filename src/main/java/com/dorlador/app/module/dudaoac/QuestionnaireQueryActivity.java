/*
 * Shows a searchable list of questionnaires fetched from a remote service, and opens a detail
 * screen for the tapped one. initViews wires up the adapter, item clicks, the search-text watcher
 * and pull-to-refresh. initDatas shows the loading dialog and starts the first fetch. Each search,
 * clear or refresh trigger empties the adapter and calls getQuestionnaireLists, which sends the
 * trimmed search text and appends the results only if no newer request has started since. A 403
 * status sends the user to the login screen and closes this one.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/***
 * 问卷调查
 *
 */
@InjectLayout(R.layout.activity_questionnaire_query)
public class QuestionnaireQueryActivity extends BaseActivity {

    private static final String TAG = QuestionnaireQueryActivity.class.getSimpleName();

    @InjectView(R.id.layout_questionnaire) LinearLayout layoutQuestionnaire;
    @InjectView(R.id.toolbar_tv_title) TextView tvTitle;
    @InjectView(R.id.searchContent) EditText searchContent;
    @InjectView(R.id.clearBtn) ImageView clearBtn;
    @InjectView(R.id.re_search) RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom) RelativeLayout re_search_bottom;
    @InjectView(R.id.swipe) SwipeRefreshLayout swipe;
    @InjectView(R.id.recycler_view) RecyclerView recyclerView;

    private String searchStr;
    /**
     * Counts issued requests. Each callback compares its captured number with this field, so
     * responses from superseded requests add no rows. For example, typing "ab" issues requests 1
     * and 2; if request 1 answers after request 2 was sent, 1 != 2 and it returns early.
     */
    private int requestSeq;
    private QuestionnaireQueryAdapter adapter;
    private Context context;
    @LifeCircleInject LoadingDialog dialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("问卷调查");

        // Starts empty; rows arrive only through addData in the success callback.
        adapter = new QuestionnaireQueryAdapter(this, new ArrayList<QuestionnaireQueryModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        //点击进去  将问卷名和id传回 ，进入问卷明细界面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionnaireQueryModel questionnaireQueryModel = (QuestionnaireQueryModel) adapter.getData().get(position);
                Intent intent = new Intent(context, QuestionnaireQueryListsActivity.class);
                // Concatenating with "" sends the id as a String extra whatever type the getter
                // returns, so the receiving screen must read it as a String.
                intent.putExtra("questionnaireId", "" + questionnaireQueryModel.getQuestionListId());
                intent.putExtra("questionnaireName", questionnaireQueryModel.getQuestionListName());
                startActivity(intent);
            }
        });

        //搜索框监听
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: s=" + s);
                // Both branches clear the list and refetch; they differ only in whether the clear
                // button shows. Empty text leads to a fetch with an empty search string.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                    getQuestionnaireLists();
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                    getQuestionnaireLists();
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first is needed because success appends with addData; without it a
                // refresh would duplicate the existing rows.
                adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                getQuestionnaireLists();
            }
        });

    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireLists();
    }

    @OnClick({R.id.clearBtn, R.id.re_search, R.id.layout_questionnaire})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearBtn:
                // If the box held text, setText("") also fires afterTextChanged, which clears and
                // fetches too. The clear button can therefore issue two requests, and the sequence
                // check keeps only the later one's rows.
                searchContent.setText("");
                adapter.setNewData(new ArrayList<QuestionnaireQueryModel>());
                getQuestionnaireLists();
                break;
            case R.id.re_search:
                // Swaps the search placeholder for the editable search bar, then focuses it and
                // asks for the soft keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.layout_questionnaire:
                //单击空白位置 隐藏软键盘
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the tapped layout's window token, which belongs to the same window as the
                // search box, so the keyboard is dismissed.
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

    /**
     * 获取调查问题
     */
    private void getQuestionnaireLists() {
        // A closing activity sends no request, so no callback later touches views of a finished
        // screen.
        if (!this.isFinishing()) {
            searchStr = searchContent.getText().toString().trim();
            Log.e(TAG, "getQuestionnaireLists: searchStr=" + searchStr);
            // Captured as final for the callback; pre-increment makes this request the newest one.
            final int seq = ++requestSeq;
            Service service = ZillaApi.NormalRestAdapter.create(Service.class);
            service.getQuestionnaireLists(searchStr, new retrofit.Callback<CommonModel<ListCommon<List<QuestionnaireQueryModel>>>>() {
                @Override
                public void success(CommonModel<ListCommon<List<QuestionnaireQueryModel>>> commonModel, Response response) {
                    Log.e(TAG, "getQuestionnaireLists===" + new Gson().toJson(commonModel));
                    // Indicators are stopped before the staleness check, so even an outdated
                    // response hides the dialog and refresh spinner.
                    if (dialog != null)
                        dialog.dismiss();
                    if (swipe != null)
                        swipe.setRefreshing(false);
                    if (seq != requestSeq)
                        return;

                    int status = commonModel.getStatus();
                    if (200 == status) {
                        List<QuestionnaireQueryModel> qList = commonModel.getContent().getList();
                        // Reads the search box again at response time rather than searchStr, so
                        // the message matches what the box holds now.
                        if (qList == null || qList.isEmpty()) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            } else {
                                Util.toastMsg("暂无数据，请确认输入的问卷名称");
                            }
                        } else {
                            adapter.addData(qList);
                            // Marks the list as fully loaded; results come as one list, not in
                            // pages.
                            adapter.loadMoreEnd();
                        }

                    } else if (403 == status) {
                        //跳转登录界面
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (201 == status) {
                        Util.toastMsg(commonModel.getMsg());

                    } else if (500 == status) {
                        Util.toastMsg(commonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failures skip the sequence check: they always stop the indicators and leave
                    // the error handling to ZillaApi.dealNetError.
                    if (dialog != null)
                        dialog.dismiss();
                    if (swipe != null)
                        swipe.setRefreshing(false);
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();
                }
            });
        }
    }


}
