/*
 * Lists the stores a user may check prices for, with text search, pull-to-refresh and paged
 * loading, and opens a price screen for the tapped store. The reload paths (typing, the clear
 * button, swipe refresh) reset skipCount to zero, empty the adapter and call getMyStores, while
 * load-more first advances skipCount by one page. getMyStores reads the current search text and
 * stamps the request with a fresh sequence number. Only the response carrying the latest number
 * may touch the dialog, the refresh spinner, the adapter or skipCount. The user id comes from the
 * launching intent.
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

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PriceSearchStoreSelectAdapter;
import com.dorlador.app.module.home.model.StoreStatusModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.salesac.work.SubBrandPriceActivity;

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

@InjectLayout(R.layout.activity_store_select_price_search)
public class PriceSearchStoreSelectActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = PriceSearchStoreSelectActivity.class.getSimpleName();
    @InjectView(R.id.layout_store_select)
    LinearLayout layoutStoreSelect;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.searchContent)
    EditText searchContent;
    @InjectView(R.id.clearBtn)
    ImageView clearBtn;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycler_store_select)
    RecyclerView recyclerView;

    private Context context;

    @LifeCircleInject
    LoadingDialog dialog;
    private String searchStr;
    /**
     * Replaced in initViews by the intent's "userId" extra, which is null if the caller sets none.
     */
    private String userId = "";

    private PriceSearchStoreSelectAdapter adapter;
    /**
     * Page size sent to the server and used to detect the last page; skipCount only ever moves in
     * steps of this size, so it stays a multiple of it.
     */
    private int pageSize = 20;
    private int skipCount = 0;
    /**
     * Incremented by each getMyStores call; callbacks compare their captured copy against it so
     * responses from superseded requests are dropped.
     */
    private int requestSeq = 0;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("门店选择");
        userId = getIntent().getStringExtra("userId");
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutStoreSelect.setOnClickListener(this);

        adapter = new PriceSearchStoreSelectAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(PriceSearchStoreSelectActivity.this,
                1,
                getResources().getDrawable(R.drawable.recy_drawable)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreStatusModel storeStatusModel = (StoreStatusModel) adapter.getData().get(position);
                Log.e(TAG, "setOnItemClickListener: storeStatusModel=" + storeStatusModel.getStoreId());
                // Opens the price screen for the tapped store in search mode with editing turned
                // off.
                Intent intent = new Intent(context, SubBrandPriceActivity.class);
                intent.putExtra("storeId", storeStatusModel.getStoreId());
                intent.putExtra("isPriceSearch", true);
                intent.putExtra("canEdit", false);
                startActivity(intent);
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
                // Emptying the box only hides the clear button and does not reload. Every
                // non-empty change restarts from the first page with the new text, so each
                // keystroke issues a request and the earlier ones are discarded through
                // requestSeq.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    skipCount = 0;
                    adapter.setNewData(new ArrayList());
                    getMyStores();
                }

            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipCount = 0;
                adapter.setNewData(new ArrayList());
                getMyStores();
            }
        });
    }

    @Override
    protected void initDatas() {
        // The loading dialog is dismissed by whichever getMyStores callback carries the latest
        // sequence number.
        dialog.show();
        getMyStores();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn:
                // Setting the text to empty fires afterTextChanged, which only hides the button,
                // so the full reload has to be done here.
                searchContent.setText("");
                skipCount = 0;
                adapter.setNewData(new ArrayList());
                getMyStores();
                break;
            case R.id.re_search:
                // Swaps the search placeholder for the real search bar and raises the keyboard on
                // the input field.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, 1);
                break;
            case R.id.layout_store_select:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Tapping the page background hides the keyboard.
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;

        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The page offset is advanced only when the delayed task runs, 500 ms after the adapter
        // asks, and getMyStores then requests the rows after that offset; for example, a third
        // page is fetched with skipCount 40.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount = skipCount + pageSize;
                getMyStores();
            }
        }, 500);
    }

    private void getMyStores() {
        // No request is started once the activity is finishing.
        if (isFinishing()) return;
        searchStr = searchContent.getText().toString().trim();
        final int seq = ++requestSeq;
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getPriceStoreLists(searchStr, userId, true, pageSize, skipCount, new Callback<CommonModel<ListCommon<List<StoreStatusModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreStatusModel>>> listCommonModel, Response response) {
                // A newer request has started since this one, so its result is ignored.
                if (seq != requestSeq) return;
                Log.e(TAG, "getMyStores===" + new Gson().toJson(listCommonModel));
                if (dialog != null) dialog.dismiss();
                if (swipe != null) swipe.setRefreshing(false);
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    List<StoreStatusModel> storeModels = listCommonModel.getContent().getList();
                    if (storeModels == null || storeModels.size() == 0) {
                        // Only a first-page request (skipCount 0) that returns no rows tells the
                        // user there is nothing, with a message that depends on whether a search
                        // term is set. An empty later page just ends paging.
                        if (skipCount < pageSize) {
                            if (searchContent.getText().toString().trim().isEmpty()) {
                                Util.toastMsg("门店为空，请联系管理员");
                            } else {
                                Util.toastMsg("暂无数据，请更换查询条件");
                            }
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    adapter.addData(storeModels);
                    // A short page means the server has no more rows: with pageSize 20, a page of
                    // 13 ends paging, while a full page of 20 leaves load-more enabled.
                    if (storeModels.size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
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
                if (seq != requestSeq) return;
                if (dialog != null) dialog.dismiss();
                if (swipe != null) swipe.setRefreshing(false);
                // The failed page's offset is rolled back so the next load-more retries the same
                // page; for example, skipCount 40 returns to 20, while a failed first page stays
                // at 0.
                if (skipCount >= pageSize) skipCount -= pageSize;
                adapter.loadMoreFail();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

}
