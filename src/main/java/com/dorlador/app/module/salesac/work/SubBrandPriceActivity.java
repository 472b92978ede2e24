/*
 * Lists the sub-brands of one store, whose storeId comes from the launching intent, and fetches
 * the list again from ProductService each time the screen resumes. initViews reads the intent
 * extras, picks the title and sets up the adapter, whose click handler opens either the
 * price-search detail screen or the stock, price and row entry screen for the tapped sub-brand.
 * getSubBrands shows the loading dialog and calls the service asynchronously; the callback
 * dismisses the dialog and branches on the response status.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.PriceSearchSkuDetailsActivity;
import com.dorlador.app.module.salesac.Adapter.SubBrandPriceAdapter;
import com.dorlador.app.module.salesac.model.PriceSubBrandStatusModel;
import com.dorlador.app.module.service.ProductService;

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

@InjectLayout(R.layout.activity_sub_brand_price)
public class SubBrandPriceActivity extends BaseActivity {
    private static final String TAG = SubBrandPriceActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.recycler_view_sub_brand)
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private SubBrandPriceAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the first response arrives; each successful
     * load replaces this reference with the server content, which may be null.
     */
    private List<PriceSubBrandStatusModel> dataList = new ArrayList<>();

    private String storeId = "";
    /**
     * Chooses both the toolbar title and which screen an item click opens; it is false when the
     * extra is absent.
     */
    private boolean isPriceSearch = false;
    private Context context;

    @Override
    protected void initViews() {
        context = this;
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        //是否是跳转到 品牌单价查询
        isPriceSearch = intent.getBooleanExtra("isPriceSearch", false);

        if (isPriceSearch) {
            tvTitle.setText("单价查询");
        } else {
            tvTitle.setText("单价库存排面提报");
        }

        adapter = new SubBrandPriceAdapter(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this)); //= recyclerView 的布局设置
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the model from the adapter's own current data at the clicked position.
                PriceSubBrandStatusModel statusModel = (PriceSubBrandStatusModel) adapter.getData().get(position);
                Log.e(TAG, "setOnItemClickListener: statusModel=" + statusModel.getSubBrandName());
                Intent intent = new Intent();
                if (isPriceSearch) {
                    intent.setClass(context, PriceSearchSkuDetailsActivity.class);
                } else {
                    intent.setClass(context, StockPriceRowSkuActivity.class);
                }
                // Both target screens get the same two extras, so the tapped sub-brand and the
                // store this screen was opened for travel together.
                intent.putExtra("subBrandId", statusModel.getSubBrandId());
                intent.putExtra("storeId", storeId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any dialog still showing before getSubBrands shows it again. Reloading on every
        // resume means that returning from a detail screen fetches the list again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        getSubBrands();
    }

    private void getSubBrands() {
        loadingDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrands(storeId, new Callback<CommonModel<List<PriceSubBrandStatusModel>>>() {
            @Override
            public void success(CommonModel<List<PriceSubBrandStatusModel>> listCommonModel, Response response) {
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                // The response can arrive after the activity has started finishing, so the dialog
                // is only dismissed while the activity is still live.
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }

                int status = listCommonModel.getStatus();
                if (200 == status) {
                    dataList = listCommonModel.getContent();
                    // A null or empty result only adds a toast. The adapter is still given the
                    // value, so the rows from an earlier load are replaced.
                    if (dataList == null || dataList.isEmpty()) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    adapter.setNewData(dataList);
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
                if (loadingDialog != null && !isFinishing()) {
                    loadingDialog.dismiss();
                }
                // Reporting the network error is handed to ZillaApi.dealNetError. The list keeps
                // the rows it showed before the failed call.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

}
