/*
 * Lists per-SKU unit prices for one store and sub-brand. initViews takes both ids from the intent,
 * sets the title and builds the RecyclerView around an adapter made from the models list;
 * initDatas then starts the request. The loading dialog is shown before the call and dismissed in
 * both callbacks. On status 200 the returned list goes to the adapter; other statuses show a
 * message or send the user to the login screen.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PriceSearchSkuAdapter;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;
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

@InjectLayout(R.layout.activity_price_search_sku_details)
public class PriceSearchSkuDetailsActivity extends BaseActivity {

    /**
     * Taken from the class, so the log tag follows a rename of the activity.
     */
    private static final String TAG = PriceSearchSkuDetailsActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PriceSearchSkuAdapter adapter;
    private List<PriceSearchSkuModel> models = new ArrayList<>();
    private String subBrandId = "";
    private String storeId = "";
    /**
     * Holds this activity so code inside the anonymous Callback, where this means the callback,
     * can still pass it to Toast and Intent.
     */
    private Context context;
    @LifeCircleInject
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("单价查询");
        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, replacing the empty default, and that
        // null is then sent as a request parameter.
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        // The adapter starts on the empty models list; results go in later through setNewData.
        adapter = new PriceSearchSkuAdapter(models);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDrawable(R.drawable.recy_drawable)));
    }

    @Override
    protected void initDatas() {
        getPriceSearchData();
    }

    private void getPriceSearchData() {
        loadingDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getPriceSearchSkuData(storeId, subBrandId, new Callback<CommonModel<List<PriceSearchSkuModel>>>() {
            @Override
            public void success(CommonModel<List<PriceSearchSkuModel>> listCommonModel, Response response) {
                // The whole response is serialized with Gson only for this log line.
                Log.e(TAG, "success: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                if (200==status) {
                    // A null or empty list only adds a "no data" toast; it is still passed to
                    // setNewData below.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().isEmpty()) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                    adapter.setNewData(listCommonModel.getContent());

                } else if (403==status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201==status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500==status) {
                    Util.toastMsg(R.string.background_error);
                }
                // This runs after the status branches whatever the status, including values no
                // branch matches, so the dialog is closed on every reply.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog is closed first, then the error goes to
                // ZillaApi.dealNetError and its stack trace is printed.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
