/*
 * Shows a paged, searchable list of stores that the user ticks, and returns the choice to the
 * caller as a semicolon-joined "storeIds" extra with RESULT_OK. Ids passed in at launch are split
 * into selectIds, and rows whose id is in selectIds come back ticked on each page. Typing,
 * clearing or opening the screen resets the offset and fetches the first page, while load-more
 * advances the offset by pageSize. A generation counter drops responses from fetches that a newer
 * first-page fetch has replaced. The choose-all box, the row clicks and the commit logic share
 * storeIds and isAllTextViewClick to decide which rows are ticked.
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
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.QuestionnaireQueryStoresAdapter;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryStoreModel;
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

@InjectLayout(R.layout.activity_questionnaire_query_choose_store)
public class QuestionnaireQueryChooseStoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = QuestionnaireQueryChooseStoreActivity.class.getSimpleName() ;
    private Context context;

    @InjectView(R.id.layout_questionnaire)
    LinearLayout layoutQuestionnaire;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle ;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit ;

    @InjectView(R.id.searchContent)
    EditText searchContent;
    @InjectView(R.id.clearBtn)
    ImageView clearBtn;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;

    @InjectView(R.id.layout_questionnaire_choose_all)
    LinearLayout layoutChooseAll ;
    @InjectView(R.id.check_box_all)
    CheckBox checkBoxAll ;
    @InjectView(R.id.txt_choose_status)
    TextView tvChooseStatus ;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView ;
    private QuestionnaireQueryStoresAdapter adapter ;
    /**
     * Offset paging: skipCount moves 0, 20, 40… per page of pageSize; requestGeneration is bumped
     * only when a fetch starts at offset 0, so load-more pages keep the generation of the search
     * they extend.
     */
    private int pageSize = 20 ;
    private int skipCount = 0 ;
    private int requestGeneration = 0 ;
    @LifeCircleInject
    LoadingDialog dialog ;
    private String searchStr ;
    /**
     * Semicolon-joined ids; the empty string is what commit returns when choose-all is ticked
     * without search text.
     */
    private String storeIds = "" ;
    /**
     * Tells an untick made on the choose-all row, which unticks every row, apart from an untick
     * forced by a row click, which leaves the other rows as they are.
     */
    private boolean isAllTextViewClick = false ;

    @Override
    protected void initViews() {
        context = this ;
        tvTitle.setText("门店");
        tvCommit.setText("确定");

        Intent intent = getIntent() ;
        // The value is split on ";", and Java's split drops trailing empty parts, so "a;b;" gives
        // a and b; an empty value gives one empty id, which commit skips.
        storeIds = intent.getStringExtra("storeIds") ;

        String[] strings = null ;
        strings = storeIds.split(";") ;
        for (String item : strings){
            selectIds.add(item) ;
        }
        // With preselected ids the box starts unticked, so fetched pages keep the selectIds ticks
        // instead of copying the box state.
        if (storeIds != null && !storeIds.isEmpty()){
            checkBoxAll.setChecked(false);
        }
        tvChooseStatus.setTextColor(checkBoxAll.isChecked() ? context.getResources().getColor(R.color.blue) :context.getResources().getColor(R.color.black));

        adapter = new QuestionnaireQueryStoresAdapter(this,new ArrayList<QuestionnaireQueryStoreModel>()) ;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this)) ;
        // Registers this activity's onLoadMoreRequested as the adapter's load-more callback for
        // this RecyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,getResources().getDrawable(R.drawable.recy_drawable)));

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit starts a fresh first-page fetch; any search text hides and unticks
                // choose-all, since the whole-list choice does not apply to filtered results.
                dialog.show();
                if (s.length() == 0){
                    clearBtn.setVisibility(View.GONE);
                    layoutChooseAll.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    layoutChooseAll.setVisibility(View.GONE) ;
                    checkBoxAll.setChecked(false);
                }

                // Resetting skipCount before the call makes getQuestionnaireStores bump
                // requestGeneration, so late pages for the old text are ignored.
                skipCount = 0 ;
                adapter.setNewData(new ArrayList<QuestionnaireQueryStoreModel>());
                getQuestionnaireStores() ;
            }
        });

        checkBoxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking clears storeIds so that later pages in the success callback take the box
                // state for every row.
                if (b){
                    storeIds = "" ;
                    adapter.setAllCheckOrUnCheck(true);
                } else {
                    // Unticking from a row click, where the flag has just been set to false, keeps
                    // the other rows ticked.
                    if (isAllTextViewClick){
                        adapter.setAllCheckOrUnCheck(false);
                    }
                }
                tvChooseStatus.setTextColor(b ? context.getResources().getColor(R.color.blue) :context.getResources().getColor(R.color.black));
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
                // Toggles the row; if it is now ticked and every loaded row is ticked, the box is
                // ticked, which through its listener clears storeIds. If it is now unticked, the
                // flag is reset first so the listener does not untick all rows.
                QuestionnaireQueryStoreModel item = (QuestionnaireQueryStoreModel) adapter1.getData().get(i);
                item.setCheck(!item.isCheck());
                adapter1.notifyItemChanged(i);

                if (item.isCheck()){
                    boolean bool = isAllSelect() ;
                    if (bool){
                        checkBoxAll.setChecked(true);
                    }
                } else {
                    isAllTextViewClick = false ;
                    checkBoxAll.setChecked(false);
                }
            }
        });
    }

    /**
     * Ids given at launch; they tick matching rows on arrival and, at commit without search text,
     * are kept for stores never loaded.
     */
    private List<String> selectIds = new ArrayList<>() ;
    @Override
    protected void initDatas() {
        dialog.show();
        getQuestionnaireStores() ;
    }

    @OnClick({R.id.clearBtn,R.id.re_search,R.id.layout_questionnaire,R.id.toolbar_tv_commit,R.id.layout_questionnaire_choose_all})
    void onClick(View view){
        switch (view.getId()){
            case R.id.clearBtn:
                // setText("") fires the watcher, which already starts a first-page fetch; the
                // explicit fetch below bumps the generation again, so only its response is
                // applied.
                InputMethodManager managerHide = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                managerHide.hideSoftInputFromWindow(view.getWindowToken(),0);
                searchContent.setText("");
                isAllTextViewClick = false ;
                checkBoxAll.setChecked(false);

                skipCount = 0 ;
                adapter.setNewData(new ArrayList<QuestionnaireQueryStoreModel>());
                dialog.show();
                getQuestionnaireStores() ;
                break;
            case R.id.re_search:
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.layout_questionnaire:
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
                break;
            case R.id.layout_questionnaire_choose_all:
                // The flag is set before toggling so the checkbox listener treats an untick here
                // as untick-all.
                isAllTextViewClick = true ;
                checkBoxAll.setChecked(!checkBoxAll.isChecked());
                Log.e(TAG, "onClick: checkBoxAll.isChecked()="+checkBoxAll.isChecked() );
                break;
            case R.id.toolbar_tv_commit:
                //提交，设置storeIds
                String editSearStr = searchContent.getText().toString().trim() ;
                if (editSearStr.isEmpty()){
                    if (checkBoxAll.isChecked()){
                        storeIds = "" ;
                    } else {
                        StringBuilder stringBuilder = new StringBuilder() ;
                        List<QuestionnaireQueryStoreModel> list = adapter.getData();
                        int size = list.size() ;
                        for (int i = 0 ; i < size ; i++){
                            QuestionnaireQueryStoreModel item = list.get(i) ;
                            if (item.isCheck()){
                                stringBuilder.append(item.getStoreId());
                                stringBuilder.append(";") ;
                            }
                        }
                        for (String iStoreId : selectIds){
                            boolean loaded = false ;
                            for (QuestionnaireQueryStoreModel item : list){
                                if (item.getStoreId().equals(iStoreId)){
                                    loaded = true ;
                                    break ;
                                }
                            }
                            if (!loaded && !iStoreId.isEmpty()){
                                stringBuilder.append(iStoreId);
                                stringBuilder.append(";") ;
                            }
                        }
                        storeIds = stringBuilder.toString() ;
                    }
                } else {
                    // With search text only ticked search results count and selectIds is ignored.
                    StringBuilder stringBuilder = new StringBuilder() ;
                    List<QuestionnaireQueryStoreModel> list = adapter.getData();
                    int size = list.size() ;
                    for (int i = 0 ; i < size ; i++){
                        QuestionnaireQueryStoreModel item = list.get(i) ;
                        if (item.isCheck()){
                            stringBuilder.append(item.getStoreId());
                            stringBuilder.append(";") ;
                        }
                    }
                    storeIds = stringBuilder.toString() ;
                }

                Log.e(TAG, "onClick: storeIds="+storeIds );
                // The caller reads the "storeIds" extra from the result intent.
                Intent intent = new Intent() ;
                intent.putExtra("storeIds",storeIds);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // After a 500 ms delay the offset is advanced and the next page is requested.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize ;
                getQuestionnaireStores() ;
            }
        }, 500);
    }

    private void getQuestionnaireStores(){

        // No request once the activity is finishing.
        if (isFinishing()) return ;
        if (skipCount == 0) requestGeneration++ ;
        final int generation = requestGeneration ;
        // The trimmed search text is kept in searchStr for the success callback to test.
        searchStr = searchContent.getText().toString().trim() ;
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        service.getQuestionnaireStores(true, pageSize, skipCount, searchStr, new Callback<CommonModel<ListCommon<List<QuestionnaireQueryStoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<QuestionnaireQueryStoreModel>>> listCommonModel, Response response) {
                // A stale response neither dismisses the dialog nor adds rows; the newer fetch
                // handles both.
                if (generation != requestGeneration) return ;
                if (dialog != null){
                    dialog.dismiss();
                }
                int status = listCommonModel.getStatus() ;
                if (200 == status){
                    List<QuestionnaireQueryStoreModel> list = listCommonModel.getContent().getList() ;
                    if (list != null && !list.isEmpty()){
                        // The overrides run in order: selectIds ticks first, then an empty
                        // storeIds copies the box state, then any search text forces the row
                        // unticked. For example, with storeIds empty and the box ticked, all rows
                        // arrive ticked unless searching.
                        for (QuestionnaireQueryStoreModel item : list){
                            for (String iStoreId : selectIds){
                                if (item.getStoreId().equals(iStoreId)){
                                    item.setCheck(true);
                                }
                            }
                            if (storeIds == null || storeIds.isEmpty()){
                                item.setCheck(checkBoxAll.isChecked());
                            }

                            if (searchStr != null && !searchStr.isEmpty()){
                                item.setCheck(false);
                            }

                        }

                        adapter.addData(list);
                        // A page shorter than pageSize, such as 12 of 20, marks the end of the
                        // list.
                        if (list.size() < pageSize){
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // skipCount below pageSize means the first page came back empty; the
                        // message depends on whether a keyword was typed.
                        if (skipCount < pageSize){
                            if (searchContent.getText().toString().trim().isEmpty()){
                                Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                            } else {
                                Util.toastMsg("暂无数据，请确认输入的门店关键字/门店编号");
                            }
                        }
                        adapter.loadMoreEnd();
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    //login
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status){
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status){
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (generation != requestGeneration) return ;
                if (dialog != null){
                    dialog.dismiss();
                }
                // Rolls the offset back so the retry asks for the same page; a failed first page
                // stays at 0.
                if (skipCount >= pageSize) {
                    skipCount -= pageSize;
                }
                // Lets the adapter show its load-more failure state.
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Returns true when every loaded row is ticked, and also for an empty list; only loaded pages
     * are checked.
     */
    private boolean isAllSelect() {
        boolean isAll = true;

        List<QuestionnaireQueryStoreModel> list = adapter.getData();
        for (QuestionnaireQueryStoreModel userModel : list) {
            if (!userModel.isCheck()) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }




}
