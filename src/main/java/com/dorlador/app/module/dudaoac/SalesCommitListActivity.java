/*
 * Shows one store's single-item sales entries as a paged list that is fetched from the server and
 * appended to a RecyclerView adapter, with pull-to-refresh and load-more. The store id and an edit
 * flag come from the launching intent. They are passed on to the entry screen, either for a tapped
 * row or for a new entry from the toolbar. onResume and pull-to-refresh both reset the offset and
 * clear the adapter before calling getList, because getList only appends. onLoadMoreRequested
 * advances the offset only while currentPage is below maxPage, which each successful response
 * recomputes from the server's total count.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.dudaoac.Adapter.SalesListAdapter;
import com.dorlador.app.module.dudaoac.model.SalesModel;
import com.dorlador.app.module.dudaoac.service.Service;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;

/**
 * 单品销量填报列表
 */
@InjectLayout(R.layout.activity_sales_list_commit)
public class SalesCommitListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = SalesCommitListActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recySales)
    RecyclerView recyclerSales;
    private SalesListAdapter adapter;
    /**
     * pageSize and SkipCount together form the server offset: page n holds SkipCount =
     * (n-1)*pageSize. For example, page 3 skips 20 rows.
     */
    private int pageSize = 10;
    private int SkipCount = 0;
    private int currentPage = 1;
    /**
     * Stays 0 until the first successful response, so a load-more request before then ends the
     * list instead of paging.
     */
    private int maxPage;
    private String StoreId;
    private List<SalesModel> salesModels;
    /**
     * Defaults to true when the intent has no canEdit extra.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        tvTitle.setText("销量提报");
        tvCommit.setText("添加");
        StoreId = getIntent().getStringExtra("storeId");//门店id
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        Log.e(TAG, "initViews: StoreId=" + StoreId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the add action but keeps its space in the toolbar.
            tvCommit.setVisibility(View.INVISIBLE);
        }
        recyclerSales.setLayoutManager(new LinearLayoutManager(this));
        recyclerSales.setHasFixedSize(true);
        recyclerSales.setAdapter(adapter = new SalesListAdapter(new ArrayList<SalesModel>()));
        recyclerSales.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recy_drawable)));

        adapter.setOnLoadMoreListener(this, recyclerSales);
        adapter.openLoadAnimation();
        recyclerSales.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's SalesModel travels as an intent extra, so SalesModel must be
                // Parcelable or Serializable.
                SalesModel salesModel = (SalesModel) adapter.getItem(position);
                Intent i = new Intent(SalesCommitListActivity.this, SalesCommitActivity.class);
                i.putExtra("storeId", StoreId);//门店id
                i.putExtra("salesModel", salesModel);
                i.putExtra("canEdit", canEdit);
                Log.e(TAG, "onSimpleItemClick: storeId=" + StoreId);
                startActivity(i);
            }
        });
    }

    @Override
    protected void initDatas() {
        //设置刷新
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with an empty list, in the same way onResume does.
                SkipCount = 0;
                adapter.setNewData(new ArrayList<SalesModel>());
                currentPage = 1;
                getList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume so entries added or changed on the entry
        // screen show up. The list is cleared first, otherwise the appended page would duplicate
        // the rows already shown.
        SkipCount = 0;
        adapter.setNewData(new ArrayList<SalesModel>());
        currentPage = 1;
        getList();
    }

    @OnClick({R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            //添加
            case R.id.toolbar_tv_commit:
                // Only the store id is passed here, unlike a row tap, which also sends the model
                // and the edit flag.
                Intent i = new Intent(this, SalesCommitActivity.class);
                i.putExtra("storeId", StoreId);//门店id
                startActivity(i);
                break;
        }
    }

    public void getList() {
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        // The page is selected by pageSize and the current SkipCount, and its rows are appended to
        // the adapter.
        service.querySingleVolumeList(pageSize, SkipCount, StoreId, new Callback<CommonModel<ListCommon<List<SalesModel>>>>() {

            @Override
            public void success(CommonModel<ListCommon<List<SalesModel>>> listCommonCommonModel, Response response) {
                Log.e(TAG, "success: listCommonCommonModel=" + new Gson().toJson(listCommonCommonModel));
                if (null != swipe) {
                    swipe.setRefreshing(false);
                }
                // With any status other than 200, nothing is added and maxPage keeps its earlier
                // value.
                if (200 == listCommonCommonModel.getStatus()) {
                    salesModels = listCommonCommonModel.getContent().getRows();
                    int totalCount = listCommonCommonModel.getContent().getTotalCount();
                    if (totalCount == 0) {
                        Toast.makeText(SalesCommitListActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    // This is ceiling division. With totalCount 25, 25 % 10 is 5, so maxPage is 2
                    // + 1 = 3. With totalCount 20 it is exactly 2, and with 0 it is 0.
                    maxPage = (totalCount % pageSize == 0) ? (totalCount / pageSize) : (totalCount / pageSize + 1);
                    Log.e(TAG, "success: maxPage=" + maxPage);
                    Log.e(TAG, "success: totalCount=" + totalCount);
                    adapter.addData(salesModels);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        Log.e(TAG, "success: currentPage=" + currentPage);
        Log.e(TAG, "success: adapter.getData().size()=" + adapter.getData().size());

        // The check runs 500 ms after the request and reads currentPage and maxPage at that
        // moment.
        recyclerSales.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With maxPage 3, load-more runs twice: currentPage goes 1→2 with SkipCount 10,
                // then 2→3 with SkipCount 20. After that the list ends.
                if (currentPage < maxPage) {
                    currentPage++;
                    SkipCount = SkipCount + pageSize;
                    getList();
                    adapter.loadMoreComplete();
                } else {
                    // Passing true to loadMoreEnd hides the end-of-list footer when fewer than six
                    // rows are shown.
                    if (adapter.getData().size() < 6) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd(false);
                    }
                }
            }
        }, 500);
    }
}
