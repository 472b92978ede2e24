/*
 * Shows a paged list of procurement records for the store id passed in the intent, fetched through
 * ProductService.getProcurementList with a page size of 20 and a skipCount offset. onResume and
 * pull-to-refresh both clear the adapter, reset skipCount to 0 and request the first page. The
 * adapter's load-more callback advances skipCount by one page and requests the next one, and each
 * successful response is appended to the list. Tapping a row opens SubBrandProcurementActivity
 * read-only for that record, and the toolbar button opens it for a new entry. A 403 status sends
 * the user to the login screen.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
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
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.ProcurementListAdapter;
import com.dorlador.app.module.salesac.model.ProcurementListModel;
import com.dorlador.app.module.service.ProductService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sales_list_commit)
public class ProcurementSalesListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private Context context;
    private static final String TAG = ProcurementSalesListActivity.class.getSimpleName();
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recySales)
    RecyclerView recyclerSales;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;

    private ProcurementListAdapter adapter;
    /**
     * pageSize is both the request size and the threshold that decides whether another page may
     * exist; skipCount is the offset of the next page to fetch, so it runs 0, 20, 40 and so on.
     */
    private int pageSize = 20, skipCount = 0;
    /**
     * Holds only the most recent page received, because each successful response overwrites it.
     */
    private List<ProcurementListModel> salesModels;

    private String storeId;
    /**
     * Defaults to true when the caller passes no extra; it controls only the add button, since row
     * taps always open records read-only.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("进货管理");
        tvCommit.setText("新增");
        storeId = getIntent().getStringExtra("storeId");
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }

        recyclerSales.setLayoutManager(new LinearLayoutManager(this));
        recyclerSales.setHasFixedSize(true);
        // The adapter starts empty; rows arrive from the first request made in onResume.
        recyclerSales.setAdapter(adapter = new ProcurementListAdapter(new ArrayList()));
        recyclerSales.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));
        // Registers this activity as the load-more listener, so onLoadMoreRequested runs when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerSales);
        adapter.openLoadAnimation();

        recyclerSales.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProcurementListModel procurementListModel = (ProcurementListModel) adapter.getItem(position);

                Intent i = new Intent(context, SubBrandProcurementActivity.class);
                i.putExtra("storeId",storeId);
                i.putExtra("postData",procurementListModel.getPostDate());
                // Existing records always open with canEdit false, whatever this screen's own flag
                // is.
                i.putExtra("canEdit", false);
                i.putExtra("procurementListId", String.valueOf(procurementListModel.getProcurementListId()));
                startActivity(i);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when returning from SubBrandProcurementActivity, so the list reloads
        // from the first page and shows any record added there. Clearing first matters because
        // success appends, and stale rows would otherwise be duplicated.
        adapter.setNewData(new ArrayList());
        skipCount = 0;
        getProcurementList();//执行方法
    }

    @OnClick({R.id.toolbar_tv_commit})
    void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_tv_commit:
                Intent intent = new Intent(context, SubBrandProcurementActivity.class);//新增
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", canEdit);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initDatas() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Performs the same reset as onResume, so a pull restarts paging from offset 0.
                adapter.setNewData(new ArrayList());
                skipCount = 0;
                getProcurementList();//执行方法
            }
        });
    }


    /***
     *
     * 执行方法，请求数据
     * */
    public void getProcurementList() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Requests pageSize records starting at skipCount for the current store.
        service.getProcurementList(true, pageSize, skipCount, storeId,new retrofit.Callback<CommonModel<List<ProcurementListModel>>>() {
            @Override
            public void success(CommonModel<List<ProcurementListModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                if(null != swipe){
                    swipe.setRefreshing(false);
                }
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    salesModels = listCommonModel.getContent();
                    if (salesModels != null && salesModels.size() != 0) {
                        adapter.addData(salesModels);
                        // With pageSize 20, a page of 13 rows means it is the last page, so
                        // loadMoreEnd stops further requests. A full page of 20 calls
                        // loadMoreComplete, so reaching the end asks again; if the total is
                        // exactly 40, the third request returns empty and takes the else branch.
                        if (salesModels.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page also occurs on the first load for a store with no records;
                        // in that case the no-data toast is the only feedback.
                        adapter.loadMoreEnd();
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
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
                swipe.setRefreshing(false);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        recyclerSales.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset is advanced before the request, so the first load-more fetches from
                // 20; the request runs 500 ms after the callback, posted on the list view.
                skipCount = skipCount + pageSize;
                getProcurementList();//执行方法
            }
        }, 500);
    }

}
