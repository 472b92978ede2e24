/*
 * Shows two paged lists of shop sales records, one under the "已达成" tab and one under the "未达成"
 * tab, each in its own RecyclerView inside its own SwipeRefreshLayout, with one search key shared
 * by both. Tab changes, pull-to-refresh, search edits, a RESULT_OK return from the detail screen
 * and load-more all either reset or advance the active tab's skip offset and then call getList.
 * getList asks StoreService for up to PageSize rows and appends them to that tab's adapter. The
 * boolean fifth argument picks the list: true for tab 1, false for tab 2. Tapping a row opens
 * ShopSoldInfoActivity with that row under request code 1001.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.ShopSellAdapter;
import com.dorlador.app.module.dudaoac.model.ShopSellListModel;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * The layout comes from activity_shop_sold and each field below is bound by its id, so every id
 * used here must exist in that layout.
 */
@InjectLayout(R.layout.activity_shop_sold)
public class ShopSoldActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String  TAG      = ShopSoldActivity.class.getSimpleName();
    @InjectView(R.id.layout_shop_sold)LinearLayout layoutShopSold;
    @InjectView(R.id.toolbar_tv_title)TextView     tvTitle;
    @InjectView(R.id.tabLayout) TabLayout tabLayout;

    @InjectView(R.id.searchContent) EditText       searchContent;
    @InjectView(R.id.clearBtn) ImageView clearBtn;
    @InjectView(R.id.re_search) LinearLayout       re_search;
    @InjectView(R.id.re_search_bottom) RelativeLayout re_search_bottom;

    @InjectView(R.id.recycle_shop_sold_reached) RecyclerView recycleShopSold;
    @InjectView(R.id.recycle_shop_sold_not_reached) RecyclerView recycleShopSoldNotReached;

    @InjectView(R.id.swipe_reached) SwipeRefreshLayout                 swipeReached;
    @InjectView(R.id.swipe_not_reached) SwipeRefreshLayout swipeNotReached;

    /**
     * 1 means the reached list and 2 the not-reached list; every branch in this class tests only
     * for 1, so any other value takes the not-reached path.
     */
    private int tabPosition = 1;

    private ShopSellAdapter shopSellAdapter;
    private ShopSellAdapter shopSellAdapterNotReached;

    /**
     * These start as the adapters' backing lists, but getList reassigns them to each fetched page,
     * so afterwards they hold only the latest page, not everything shown.
     */
    private List<ShopSellModel> shopSellModels;
    private List<ShopSellModel> shopSellModelsNotReached;
    /**
     * A page shorter than PageSize marks the end of a list. SkipCount1 and SkipCount2 are the row
     * offsets for the reached and not-reached lists: each load-more adds 10, so the third page is
     * requested with offset 20, and every reset sets the offset back to 0.
     */
    private int     PageSize    = 10;
    private int     SkipCount1  = 0;
    private int     SkipCount2  = 0;
    /**
     * Trimmed search text shared by both tabs; getList receives it as a parameter and compares
     * that copy with this field when the response arrives.
     */
    private String key        = "";
    private Context context;

    @Override
    protected void initViews() {

        context = this;

        tvTitle.setText("选择门店");

        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        layoutShopSold.setOnClickListener(this);

        shopSellModels = new ArrayList<>();
        shopSellModelsNotReached = new ArrayList<>();

        shopSellAdapter = new ShopSellAdapter(shopSellModels);
        shopSellAdapterNotReached = new ShopSellAdapter(shopSellModelsNotReached);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#272727"),// 设置未选中TAB文字颜色
                Color.parseColor("#5AB0EE"));// 设置选中TAB文字颜色
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5AB0EE"));// 设置下划线颜色
        // The tab listener tells tabs apart by comparing this exact text, so changing the label
        // without changing that check would route this tab to the not-reached branch.
        tabLayout.addTab(tabLayout.newTab().setText("已达成"));
        tabLayout.addTab(tabLayout.newTab().setText("未达成"));

        recycleShopSold.setHasFixedSize(true);
        recycleShopSold.setLayoutManager(new LinearLayoutManager(context));
        recycleShopSold.addItemDecoration(new DividerItemDecoration(context, 1,getResources().getDrawable(R.drawable.recycle_line)));
        recycleShopSold.setAdapter(shopSellAdapter);

        // Both adapters report to the same onLoadMoreRequested, which picks the list by
        // tabPosition rather than by the adapter that asked.
        shopSellAdapter.setOnLoadMoreListener(this, recycleShopSold);

        recycleShopSoldNotReached.setHasFixedSize(true);
        recycleShopSoldNotReached.setLayoutManager(new LinearLayoutManager(context));
        recycleShopSoldNotReached.addItemDecoration(new DividerItemDecoration(context, 1,getResources().getDrawable(R.drawable.recycle_line)));
        recycleShopSoldNotReached.setAdapter(shopSellAdapterNotReached);

        shopSellAdapterNotReached.setOnLoadMoreListener(this, recycleShopSoldNotReached);

        swipeReached.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the list and restarts it from offset 0 with the current key;
                // since only the active tab's swipe layout is visible, tabPosition matches the
                // list being pulled.
                shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                SkipCount1 = 0;
                getList(tabPosition, key);
            }
        });

        swipeNotReached.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                SkipCount2 = 0;
                getList(tabPosition, key);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Log.e(TAG,"onTabSelected: tab.getText()="+tab.getText());

                // Any tab whose text is not "已达成" falls to the else branch, which is the
                // not-reached tab.
                if(tab.getText().equals("已达成")){

                    recycleShopSold.setAdapter(shopSellAdapter);
                    tabPosition = 1;
                    shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                    SkipCount1 = 0;

                    // Only the selected tab's swipe layout stays visible; the other is GONE, so
                    // its list keeps no visible stale rows.
                    swipeReached.setVisibility(View.VISIBLE);
                    swipeNotReached.setVisibility(View.GONE);

                }else{
                    recycleShopSoldNotReached.setAdapter(shopSellAdapterNotReached);

                    tabPosition = 2;
                    shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                    SkipCount2 = 0;

                    swipeReached.setVisibility(View.GONE);
                    swipeNotReached.setVisibility(View.VISIBLE);
                }

                Log.e(TAG,"onTabSelected: tabPosition="+tabPosition);
                Log.e(TAG,"onTabSelected: key="+key);

                // Each selection clears the chosen list, so switching back and forth always
                // refetches the first page with the current key.
                getList(tabPosition,key);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        recycleShopSold.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Log.e(TAG,"onSimpleItemClick: tabPosition="+tabPosition);

                // Stores the tapped row in the shopSellModel field; putExtra only accepts it if
                // ShopSellModel is Serializable or Parcelable.
                shopSellModel = shopSellAdapter.getData().get(position);

                final Intent i = new Intent(context, ShopSoldInfoActivity.class);

                i.putExtra("shopSellModel", shopSellModel);

                // Request code 1001 is the one onActivityResult checks before reloading.
                startActivityForResult(i,1001);
            }
        });

        recycleShopSoldNotReached.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG,"onSimpleItemClick: tabPosition="+tabPosition);

                shopSellModel = shopSellAdapterNotReached.getData().get(position);

                final Intent i = new Intent(context, ShopSoldInfoActivity.class);

                i.putExtra("shopSellModel", shopSellModel);

                startActivityForResult(i,1001);
            }
        });
    }

    @Override
    protected void initDatas() {

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The key is updated before the reload so that responses for older text fail the
                // key check in getList and are dropped; for example, a reply for "a" arriving
                // after the user typed "ab" adds nothing.
                key = s.toString().trim();

                // This tests the untrimmed text, so input made only of spaces shows the clear
                // button while key is "".
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                }
                else {
                    clearBtn.setVisibility(View.VISIBLE);
                }

                if(tabPosition == 1){
                    shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                    SkipCount1 = 0;
                }
                else{
                    shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                    SkipCount2 = 0;
                }
                // Every edit, including clearing, issues a new first-page request for the current
                // tab.
                getList(tabPosition,key);
            }
        });

        // Initial load: tab 1 with the empty key, starting at offset 0.
        getList(tabPosition,this.key);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(TAG,"onActivityResult: requestCode="+requestCode);
        Log.e(TAG,"onActivityResult: resultCode="+resultCode);

        // Both lists and offsets are reset, but only the current tab is refetched; the other tab
        // reloads when it is next selected, because selection also clears and refetches.
        if(requestCode == 1001 && resultCode == RESULT_OK){
            shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
            shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());

            SkipCount1 = 0;
            SkipCount2 = 0;

            getList(tabPosition, key);
        }
    }

    private ShopSellModel shopSellModel;

    /**
     * Builds the service on each call and sends the request for the list given by position, using
     * that list's current offset and the key passed in.
     */
    private void getList(int position, final String key) {

        StoreService salesService = ZillaApi.NormalRestAdapter.create(StoreService.class);

        if(position == 1){
            // Reached list: the fifth argument true selects it; PageSize and SkipCount1 define the
            // page.
            salesService.getShopSellList(true, PageSize, SkipCount1, key, true, new Callback<CommonModel<ShopSellListModel>>() {
                @Override
                public void success(final CommonModel<ShopSellListModel> listModelCommonModel, Response response) {

                    // Drops a response whose key no longer matches the current search text; the
                    // failure callback has no such check.
                    if (!key.equals(ShopSoldActivity.this.key)) {
                        return;
                    }

                    Log.e(TAG,"SkipCount1 ="+SkipCount1);
                    Log.e(TAG,"listModelCommonModel ="+new Gson().toJson(listModelCommonModel));

                    if(200 == listModelCommonModel.getStatus()){

                        // With status 200, getContent() is dereferenced without a null test, so
                        // the server must send content on success.
                        shopSellModels = listModelCommonModel.getContent().getRows();

                        if (shopSellModels != null && shopSellModels.size() != 0) {

                            shopSellAdapter.addData(shopSellModels);

                            Log.e(TAG,"success: ="+(shopSellModels.size() < PageSize));

                            // With PageSize 10, a page of 7 rows ends loading; a page of exactly
                            // 10 allows another request, and if that next page comes back empty
                            // the else branch below ends loading.
                            if(shopSellModels.size() < PageSize){
                                shopSellAdapter.loadMoreEnd(true);
                            }else{
                                shopSellAdapter.loadMoreComplete();
                            }
                        }
                        else {
                            shopSellAdapter.loadMoreEnd(true);
                        }
                    }else{
                        Util.toastMsg(listModelCommonModel.getMsg());
                    }

                    // Checked for null before use because the callback may run when the view field
                    // is no longer set.
                    if (swipeReached != null) {
                        swipeReached.setRefreshing(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    if (swipeReached != null) {
                        swipeReached.setRefreshing(false);
                    }
                    // Undoes the PageSize step that onLoadMoreRequested added, so a retry asks for
                    // the same page: 20 becomes 10, while 0 stays 0 and never goes negative.
                    if (SkipCount1 >= PageSize) {
                        SkipCount1 -= PageSize;
                    }
                    shopSellAdapter.loadMoreFail();
                }
            });
        }else{
            // Not-reached list: the same flow with SkipCount2, the second adapter and false as the
            // fifth argument.
            salesService.getShopSellList(true, PageSize, SkipCount2, key, false, new Callback<CommonModel<ShopSellListModel>>() {
                @Override
                public void success(final CommonModel<ShopSellListModel> listModelCommonModel, Response response) {

                    if (!key.equals(ShopSoldActivity.this.key)) {
                        return;
                    }

                    Log.e(TAG,"SkipCount2 ="+SkipCount2);
                    Log.e(TAG,"listModelCommonModel ="+new Gson().toJson(listModelCommonModel));

                    if(200 == listModelCommonModel.getStatus()){

                        shopSellModelsNotReached = listModelCommonModel.getContent().getRows();

                        if (shopSellModelsNotReached != null && shopSellModelsNotReached.size() != 0) {

                            shopSellAdapterNotReached.addData(shopSellModelsNotReached);

                            Log.e(TAG,"success: ="+(shopSellModelsNotReached.size() < PageSize));

                            if(shopSellModelsNotReached.size() < PageSize){
                                shopSellAdapterNotReached.loadMoreEnd(true);
                            }else{
                                shopSellAdapterNotReached.loadMoreComplete();
                            }
                        }
                        else {
                            shopSellAdapterNotReached.loadMoreEnd(true);
                        }
                    }else{
                        Util.toastMsg(listModelCommonModel.getMsg());
                    }

                    if (swipeNotReached != null) {
                        swipeNotReached.setRefreshing(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    if (swipeNotReached != null) {
                        swipeNotReached.setRefreshing(false);
                    }
                    if (SkipCount2 >= PageSize) {
                        SkipCount2 -= PageSize;
                    }
                    shopSellAdapterNotReached.loadMoreFail();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.clearBtn:
                // setText("") fires afterTextChanged, which sets key to "", resets the current
                // tab's offset and starts a new request before the list is cleared again below.
                searchContent.setText("");

                if(tabPosition == 1){
                    shopSellAdapter.setNewData(new ArrayList<ShopSellModel>());
                }else{
                    shopSellAdapterNotReached.setNewData(new ArrayList<ShopSellModel>());
                }
                break;
            case R.id.re_search:
                // Swaps the search placeholder for the search bar, focuses the input and asks for
                // the soft keyboard.
                this.re_search.setVisibility(View.GONE);
                this.re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);

                break;
            // Tapping the page background hides the keyboard through the tapped view's window
            // token.
            case R.id.layout_shop_sold:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // The offset is raised only inside the delayed runnable, half a second after the request,
        // so a failed fetch in getList can subtract the same step back.
        if(tabPosition == 1){
            recycleShopSold.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SkipCount1 += PageSize;
                    getList(tabPosition, key);
                }
            }, 500);
        }else{
            recycleShopSoldNotReached.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SkipCount2 += PageSize;
                    getList(tabPosition, key);
                }
            }, 500);
        }

    }
}
