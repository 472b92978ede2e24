/*
 * Shows a paged list of near-expiry product collections for one store, fetched from ProductService
 * with pageSize items per page after skipping skipCount items. onResume and pull-to-refresh both
 * empty the adapter, reset skipCount to zero and request the first page. The adapter's load-more
 * callback advances skipCount and requests the next page, whose items are appended. Tapping a row
 * opens WillExpireSubBrandActivity when the record was created today, and
 * WillExpireSkuDetailsActivity otherwise. The toolbar button starts a new collection. The store id
 * taken from the launching intent is forwarded to every screen opened here.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.WillExpireListAdapter;
import com.dorlador.app.module.sales.model.WillExpireContentModel;
import com.dorlador.app.module.sales.model.WillExpireListModel;
import com.dorlador.app.module.service.ProductService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_will_expire_list)
public class WillExpireListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = WillExpireListActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    private WillExpireListAdapter adapter;
    private Context context;
    //条目数
    private int pageSize = 20;
    //跳过几条
    private int skipCount = 0;
    /**
     * Holds only the most recent page returned by the service; it is replaced on each successful
     * response, while the adapter accumulates all pages.
     */
    private List<WillExpireListModel> expireListModels;
    private String storeId;
    /**
     * The initial true is always overwritten in initViews, where a missing extra yields false.
     */
    private boolean isFinish = true;
    /**
     * Shared by createTime parsing and isSameDay, so both work at day granularity with no
     * time-of-day part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @InjectView(R.id.recycle_view)
    RecyclerView recyclerView;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;


    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("临期品采集");
        tvCommit.setText("新增");

        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        isFinish = intent.getBooleanExtra("isFinish", false);
        Log.e(TAG, "initViews: storeId=" + storeId);
        // A finished collection hides the add button, so no new collection can be started from
        // this screen.
        if (isFinish) {
            //如果采集完成
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            //如果采集未完成
            tvCommit.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The adapter starts empty and is filled only by getWillExpireList.
        recyclerView.setAdapter(adapter = new WillExpireListAdapter(new ArrayList<WillExpireListModel>()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        // Registers this activity so that scrolling to the list end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.openLoadAnimation();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter adapter, View view, int position) {
                WillExpireListModel willExpireListModel = (WillExpireListModel) adapter.getItem(position);
                Date getDate = null;
                try {
                    // A null createTime, or one that fails to parse, leaves getDate null, which
                    // routes the tap to the SKU detail screen.
                    if (willExpireListModel.getCreateTime() != null) {
                        getDate = sdf.parse(willExpireListModel.getCreateTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // parse reads only the leading yyyy-MM-dd part, so a createTime carrying a
                // trailing time still counts as today when its date part matches the current day.
                if (getDate != null && isSameDay(new Date(), getDate)) {
                    //如果是当天，跳转到编辑页面
                    Intent intent = new Intent(context, WillExpireSubBrandActivity.class);
                    intent.putExtra("storeId", storeId);
                    // canEdit is the inverse of isFinish, so records from today open read-only
                    // once the collection is finished.
                    intent.putExtra("canEdit", !isFinish);//如果已经提交采集，那么不可编辑
                    intent.putExtra("adventId", willExpireListModel.getAdventId());
                    Log.e(TAG, "onSimpleItemClick: adventId=" + willExpireListModel.getAdventId());
                    startActivity(intent);
                } else {
                    //如果是以前的采集点击后进入sku详情,不可编辑
                    Intent intent = new Intent(context, WillExpireSkuDetailsActivity.class);
                    intent.putExtra("adventId", willExpireListModel.getAdventId());
                    intent.putExtra("storeId", storeId);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_tv_commit:
                //新增品牌采集
                Intent intent = new Intent(context, WillExpireSubBrandActivity.class);
                intent.putExtra("storeId", storeId);
                // Unlike a row tap, a new collection is always opened with editing enabled.
                intent.putExtra("canEdit", true);//新增采集，可编辑
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void initDatas() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before skipCount is reset so that the refreshed first page
                // replaces the old rows instead of being appended to them.
                adapter.setNewData(new ArrayList<WillExpireListModel>());
                skipCount = 0;
                getWillExpireList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first display and on return from the screens opened here, so the
        // list is reloaded from the first page each time.
        adapter.setNewData(new ArrayList<WillExpireListModel>());
        skipCount = 0;
        getWillExpireList();
    }

    @Override
    public void onLoadMoreRequested() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each load-more request moves the offset by one page, so skipCount goes 0, 20, 40
                // and so on.
                skipCount += pageSize;
                getWillExpireList();
            }
        }, 500);
    }

    //获取临期品列表
    public void getWillExpireList() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getWillExpireList(true, pageSize, skipCount, storeId, new Callback<CommonModel<WillExpireContentModel>>() {
            @Override
            public void success(CommonModel<WillExpireContentModel> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                // The null check keeps the callback from touching the refresh view once it is no
                // longer present.
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                // On any status other than 200, nothing is added and neither loadMoreEnd nor
                // loadMoreComplete is called.
                if (200 == status) {
                    expireListModels = listCommonModel.getContent().getList();
                    if (expireListModels != null && expireListModels.size() != 0) {
                        adapter.addData(expireListModels);
                        // A short page, for example 13 items against a pageSize of 20, marks the
                        // end and stops further load-more calls. A full page of 20 allows one more
                        // request, and if that request comes back empty it ends in the else branch
                        // below.
                        if (expireListModels.size() < pageSize) {
                            adapter.loadMoreEnd();  //设置结束动画
                        } else {
                            adapter.loadMoreComplete();  //设置加载完成
                        }

                    } else {
                        // The toast appears for any empty page, including a later page reached
                        // through load-more.
                        Util.toastMsg("暂无数据");
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (swipe != null) {
                    swipe.setRefreshing(false);
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    //判断是否为同一天
    private boolean isSameDay(Date day1, Date day2) {
        // Both dates are reduced to yyyy-MM-dd strings in the formatter's time zone, so any two
        // instants on the same calendar day compare equal.
        String ds1 = sdf.format(day1);
        String ds2 = sdf.format(day2);
        if (ds1.equals(ds2)) {
            return true;
        } else {
            return false;
        }
    }

}
