/*
 * Shows a paged, searchable list of stores loaded through StoreService, and hands the tapped
 * store's id and name back to the caller via setResult before finishing. Paging is driven by
 * SkipCount: a refresh, a search edit or the clear button resets it to 0, and each load-more
 * advances it by PageSize. getMyStores builds every request from the current search text and these
 * fields. A requestId counter tags each call so only the newest response updates the list, dialog
 * and swipe indicator, and a 403 status sends the user to the login screen.
 */
package com.dorlador.app.module.home;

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

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_single_store_select)
public class StoreListSelectActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG=StoreListSelectActivity.class.getSimpleName();

    @LifeCircleInject
    LoadingDialog dialog;

    @InjectView(R.id.layout_store_select)
    LinearLayout layoutStoreSelect;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycler_store_select)
    RecyclerView recyclerView;
    @InjectView(R.id.searchContent)
    EditText searchContent;
    @InjectView(R.id.clearBtn)
    ImageView clearBtn;

    private Context context;

    private StoreSelectAdapter adapter;
    private int PageSize = 20;//每页门店数量
    /**
     * Offset of the first store to request; with PageSize 20, the third page is fetched with
     * SkipCount 40.
     */
    private int SkipCount = 0;
    private String searchStr;
    /**
     * Incremented by every getMyStores call and compared in its callbacks. If typing "a" then "ab"
     * fires two requests, only the second one's stores reach the list.
     */
    private int requestId = 0;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("门店选择");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);
        adapter = new StoreSelectAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

	    //上拉加载更多
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field; the position indexes the adapter's
                // current data list.
                StoreModel storeModel = (StoreModel)adapter.getData().get(position);
                Log.e(TAG, "onSimpleItemClick: storeModel="+storeModel.getStoreId() );
                Intent data=new Intent();
                data.putExtra("storeId",storeModel.getStoreId());
                data.putExtra("storeName",storeModel.getStoreName());
                // The caller reads the extras storeId and storeName under RESULT_OK.
                setResult(RESULT_OK,data);
                finish();
            }
        });


        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text only hides the clear button and does not reload; the clear button
                // does its own reload in onClick.
                if (s.length()==0){
                    clearBtn.setVisibility(View.GONE);
                }else {
                    clearBtn.setVisibility(View.VISIBLE);
                    // Each edit restarts from the first page with an empty list, so results of
                    // different search texts are not mixed.
                    SkipCount = 0;
                    adapter.setNewData(new ArrayList<StoreModel>());
                    getMyStores();
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from offset 0 with the current search text.
                SkipCount = 0;
                adapter.setNewData(new ArrayList<StoreModel>());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The loading dialog is shown only for this first load; the current request's success or
        // failure callback dismisses it.
        dialog.show();
        getMyStores();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn:
                // Setting empty text fires afterTextChanged, which only hides clearBtn, so the
                // reset and reload happen here.
                searchContent.setText("");
                SkipCount = 0;
                adapter.setNewData(new ArrayList<StoreModel>());
                getMyStores();
                break;
            case R.id.re_search:
                // Swaps the search placeholder for the editable bar, then focuses it and asks for
                // the soft keyboard.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent,InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.layout_store_select:
                InputMethodManager imm1 =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Tapping the page background hides the keyboard opened for the search field.
                imm1.hideSoftInputFromWindow(v.getWindowToken(),0); //隐藏键盘
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // Advances the offset by one page before fetching, for example from 0 to 20.
                    // The failure callback undoes this step.
                    SkipCount = SkipCount +PageSize;
                    getMyStores();
            }
        }, 500);
    }

    /**
     * 获得门店列表
     */
    private void getMyStores() {

        if (isFinishing()) {
            return;
        }
        // Read at request time, so load-more pages keep the filter that is currently typed.
        searchStr = searchContent.getText().toString().trim();
        // Captured as a final local value so the callbacks can tell whether a newer request has
        // started since.
        final int thisRequest = ++requestId;
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getStores(searchStr,PageSize,SkipCount, new retrofit.Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                // Responses to superseded requests are dropped without touching the dialog, the
                // swipe indicator or the list.
                if (thisRequest != requestId) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<StoreModel> storeModels=listCommonModel.getContent().getList();
                    if(storeModels!=null&&storeModels.size()!=0){
                        adapter.addData(storeModels);
                        // A short page marks the end. For example, 13 stores with PageSize 20
                        // stops further load-more, while exactly 20 allows another request.
                        if(storeModels.size()<PageSize ){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }else {
                        // SkipCount below PageSize means the first page came back empty, so the
                        // user gets a hint that depends on whether a search text is set. An empty
                        // later page just ends paging.
                        if (SkipCount < PageSize){
                            if (searchContent.getText().toString().trim().isEmpty()){
                                Util.toastMsg("门店为空，请联系管理员");
                            }else {
                                Util.toastMsg("暂无数据，请更换查询条件");
                            }
                        }
                        adapter.loadMoreEnd();
                    }

                } else if (403 == status) {
                    // An expired login leads to the login screen, and this activity finishes so
                    // that back does not return to it.
                    Util.toastMsg(R.string.relogin);
                    Intent intent =new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }else if (201 == status) {
                    // Statuses 201 and 500 show the server's message; any other status changes
                    // nothing in the list.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }
            @Override
            public void failure(RetrofitError error) {
                if (thisRequest != requestId) {
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                // Rolls back the page step made in onLoadMoreRequested, so the next load-more asks
                // for the same offset again. For example, a failure at 40 returns SkipCount to 20,
                // and the retry goes back to 40. The guard keeps a failed first page at 0.
                if (SkipCount >= PageSize) {
                    SkipCount -= PageSize;
                }
                // Marks the pending load-more as failed in the adapter before the shared
                // network-error handling runs.
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
