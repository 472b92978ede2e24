/*
 * Lets the user pick report submitters from a paged, searchable server list and returns the choice
 * to the caller as a semicolon-joined id string in the "userIds" extra. Ids received from the
 * launching intent go into selectIds and pre-check matching rows as each page arrives; the
 * choose-all checkbox stands for everyone and is encoded as an empty string. Each text change
 * resets skipCount and the adapter and fetches a first page, and load-more advances skipCount by
 * pageSize. Both paths go through getQuestionnaireUsers, whose callbacks drop replies from an
 * outdated request generation. The commit button builds the result from checked rows plus
 * preselected ids that are not yet loaded.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryUsersAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryUserModel;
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

@InjectLayout(R.layout.activity_questionnaire_query_choose_user)
public class QuestionnaireQueryChooseUserActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private static final String TAG = QuestionnaireQueryChooseUserActivity.class.getSimpleName();
    @InjectView(R.id.layout_questionnaire)
    LinearLayout layoutQuestionnaire;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.searchContent)
    EditText searchContent;
    @InjectView(R.id.clearBtn)
    ImageView clearBtn;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;
    @InjectView(R.id.layout_questionnaire_choose_all)
    LinearLayout layoutChooseAll;
    @InjectView(R.id.check_box_all)
    CheckBox checkBoxAll;
    /**
     * 选择提报人
     */
    @InjectView(R.id.txt_choose_status)
    TextView tvChooseStatus;
    private Context context;
    @LifeCircleInject
    LoadingDialog dialog;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    private QuestionnaireQueryUsersAdapter adapter;

    /**
     * Rows requested per call; skipCount is the offset of the next page, e.g. 0, then 20, then 40
     * after two load-mores.
     */
    private int pageSize = 20;
    private int skipCount = 0;
    /**
     * Incremented for each fresh first-page request; callbacks compare their captured value with
     * it, so a slow reply for old search text cannot append rows to the new list.
     */
    private int requestGeneration = 0;
    private String searchStr;

    /**
     * Semicolon-joined ids from the caller. When null or empty, the choose-all checkbox decides
     * each loaded row's check state.
     */
    private String userIds = "";
    /**
     * True only while a checkbox change comes from tapping the choose-all row, so unchecking the
     * box clears all rows; an uncheck caused by deselecting one row leaves the other rows checked.
     */
    private boolean isAllTextViewClick = false;
    /**
     * Mirrors whether the search box has text; while true, loaded rows arrive unchecked.
     */
    private boolean isHasSearch = false;
    private List<String> selectIds = new ArrayList<>();

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("提报人");
        tvCommit.setText("确定");
        userIds = getIntent().getStringExtra("userIds");
        if (userIds != null) {
            // "a;b;" gives [a, b] because Java's split drops trailing empty strings, while ""
            // gives one empty element, which the commit code skips.
            String strs[] = userIds.split(";");
            for (String str:strs){
                selectIds.add(str);
            }
        }
        // A non-empty incoming selection starts the screen with choose-all off.
        if (userIds!=null && !userIds.isEmpty()){
            checkBoxAll.setChecked(false);
        }
        tvChooseStatus.setTextColor(checkBoxAll.isChecked() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));

        adapter = new QuestionnaireQueryUsersAdapter(this, new ArrayList<QuestionnaireQueryUserModel>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Registers this activity as the adapter's load-more listener, which leads to
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(QuestionnaireQueryChooseUserActivity.this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText("") from the clear button, shows the dialog,
                // restarts at offset 0 with an empty list and refetches; typing "ab" sends two
                // first-page requests, and only the reply to the second is shown.
                dialog.show();
                isHasSearch = s.length() > 0;
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                    layoutChooseAll.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    layoutChooseAll.setVisibility(View.GONE);
                    checkBoxAll.setChecked(false);
                }
                skipCount = 0;
                adapter.setNewData(new ArrayList<QuestionnaireQueryUserModel>());
                getQuestionnaireUsers();
            }
        });

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking empties userIds so rows on later pages also arrive checked, and checks
                // every loaded row; unchecking clears rows only when the choose-all row started
                // it.
                if (isChecked) {
                    userIds = "";
                    adapter.setAllCheckOrUnCheck(true);
                } else {
                    if (isAllTextViewClick) {
                        adapter.setAllCheckOrUnCheck(false);
                    }
                }
                tvChooseStatus.setTextColor(isChecked ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionnaireQueryUserModel userModel = (QuestionnaireQueryUserModel) adapter.getData().get(position);
                Log.e(TAG, "onItemClick: position=" + position);
                Log.e(TAG, "onItemClick: userModel.getUserName()=" + userModel.getUserName());
                Log.e(TAG, "onItemClick: userModel.isCheck()=" + userModel.isCheck());
                // Flips the tapped row. Checking it turns choose-all on once all loaded rows are
                // checked, which through the listener above also empties userIds. Unchecking it
                // resets isAllTextViewClick first, so choose-all turns off without clearing the
                // other rows.
                userModel.setCheck(!userModel.isCheck());
                adapter.notifyItemChanged(position);

                if (userModel.isCheck()) {
                    boolean selectAll = isAllSelect();
                    if (selectAll) {
                        checkBoxAll.setChecked(true);
                    }
                } else {
                    isAllTextViewClick = false;
                    checkBoxAll.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireUsers();
    }

    @OnClick({R.id.layout_questionnaire, R.id.toolbar_tv_commit, R.id.layout_questionnaire_choose_all, R.id.re_search, R.id.clearBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_questionnaire:
                // Tapping the background only hides the soft keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  //隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.clearBtn:
                InputMethodManager managerHide = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  //隐藏软键盘
                managerHide.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Resetting the flag before unchecking keeps the row checks; clearing the text
                // then fires afterTextChanged, which reloads the unfiltered list.
                isAllTextViewClick = false;
                checkBoxAll.setChecked(false);

                searchContent.setText("");
                break;
            case R.id.re_search:
                // Swaps the collapsed search bar for the input row and opens the keyboard on it.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT); //显示软键盘
                break;
            case R.id.layout_questionnaire_choose_all:
                isAllTextViewClick = true;
                checkBoxAll.setChecked(checkBoxAll.isChecked() ? false : true);
                Log.e(TAG, "onClick: checkBoxAll.isChecked()=" + checkBoxAll.isChecked());
                break;
            case R.id.toolbar_tv_commit:
                String searchContent_ = searchContent.getText().toString().trim();
                // With no search text and choose-all on, the result is "" for everyone. Otherwise
                // checked loaded rows are joined: rows u1 checked and u2 unchecked, plus
                // preselected u9 not yet loaded, give "u1;u9;".
                if (searchContent_.isEmpty()) {
                    if (checkBoxAll.isChecked()) {
                        userIds = "";
                    } else {
                        StringBuilder builder = new StringBuilder();
                        int size = adapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            QuestionnaireQueryUserModel userModel = adapter.getData().get(i);
                            if (userModel.isCheck()) {
                                builder.append(userModel.getUserId());
                                builder.append(";");
                            }
                        }
                        // Preselected ids that match no loaded row are carried over so ids on
                        // unvisited pages are kept; a loaded preselected row counts only if it is
                        // still checked.
                        for (String selectId : selectIds) {
                            boolean loaded = false;
                            for (QuestionnaireQueryUserModel userModel : adapter.getData()) {
                                if (userModel.getUserId().equals(selectId)) {
                                    loaded = true;
                                    break;
                                }
                            }
                            if (!loaded && !selectId.isEmpty()) {
                                builder.append(selectId);
                                builder.append(";");
                            }
                        }
                        userIds = builder.toString();
                    }
                } else {
                    // While searching, only checked rows among the results are returned; earlier
                    // selections outside the results are not included.
                    StringBuilder builder = new StringBuilder();
                    int size = adapter.getData().size();
                    for (int i = 0; i < size; i++) {
                        QuestionnaireQueryUserModel userModel = adapter.getData().get(i);
                        if (userModel.isCheck()) {
                            builder.append(userModel.getUserId());
                            builder.append(";");
                        }
                    }
                    Log.e(TAG, "onClick: builder.toString()=" + builder.toString());
                    userIds = builder.toString();
                }
                Log.e(TAG, "onClick: userIds=" + userIds);
                Intent intent = new Intent();
                intent.putExtra("userIds",userIds);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize;
                getQuestionnaireUsers();
            }
        }, 500);
    }
    /**
     * 获取问卷查询提报人
     */

    private void getQuestionnaireUsers() {
        if (isFinishing()) {
            return;
        }
        // Only a first-page request starts a new generation, so later pages stay valid for the
        // current search.
        if (skipCount == 0) requestGeneration++;
        final int generation = requestGeneration;
        searchStr = searchContent.getText().toString().trim();
        Log.e(TAG, "getQuestionnaireUsers: searchStr=" + searchStr);
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        service.getQuestionnaireUsers(true, pageSize, skipCount,searchStr,
                new Callback<CommonModel<ListCommon<List<QuestionnaireQueryUserModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommon<List<QuestionnaireQueryUserModel>>> listCommonModel, Response response) {
                        // A reply from an older generation is dropped before it touches the dialog
                        // or the list.
                        if (generation != requestGeneration) return;
                        Log.e(TAG, "getQuestionnaireUsers===" + new Gson().toJson(listCommonModel));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        int status = listCommonModel.getStatus();
                        if (200 == status) {
                            List<QuestionnaireQueryUserModel> list = listCommonModel.getContent().getList();
                            if (null == list || list.isEmpty()) {
                                // An empty page ends load-more. The no-data toast is shown only
                                // for the first page (skipCount 0), with a hint about the
                                // submitter name when a search is active.
                                if (skipCount < pageSize) {
                                    if (searchContent.getText().toString().trim().isEmpty()) {
                                        Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                                    } else {
                                        Util.toastMsg("暂无数据，请确认输入的提报人姓名");
                                    }
                                }
                                adapter.loadMoreEnd();
                            } else {
                                // Later rules override earlier ones: a selectIds match checks the
                                // row, then with no incoming selection the choose-all box decides,
                                // then an active search forces unchecked. With userIds "u1;" and
                                // no search, row u1 is checked and other rows keep the state they
                                // arrived with.
                                for (QuestionnaireQueryUserModel model:list){
                                    for (String selectId:selectIds) {
                                        if (model.getUserId().equals(selectId)){
                                            model.setCheck(true);
                                        }
                                    }
                                    if (userIds==null || userIds.isEmpty()){
                                        if (checkBoxAll.isChecked()){
                                            model.setCheck(true);
                                        } else {
                                            model.setCheck(false);
                                        }
                                    }
                                    if (isHasSearch){
                                        model.setCheck(false);
                                    }
                                }

                                adapter.addData(list);
                                // A short page, e.g. 7 rows of 20, means no more data.
                                if (list.size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else if (403 == status) {
                            // 403 sends the user to the login screen and closes this one; other
                            // statuses not listed here show nothing.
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
                        if (generation != requestGeneration) return;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Undoes the offset advance made by load-more without going below 0, then
                        // marks load-more as failed so the same page can be retried.
                        if (skipCount >= pageSize) {
                            skipCount -= pageSize;
                        }
                        adapter.loadMoreFail();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                });
    }

    /**
     * 判断当前列表项是否全部选中
     */
    private boolean isAllSelect() {
        // Also returns true for an empty list, since no unchecked row is found.
        boolean isAllSelect = true;
        List<QuestionnaireQueryUserModel> data = adapter.getData();
        for (QuestionnaireQueryUserModel userModel : data) {
            if (!userModel.isCheck()) {
                return false;
            }
        }
        return isAllSelect;

    }
}
