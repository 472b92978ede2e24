/*
 * Shows the near-expiry SKUs of one sub-brand in one store. initViews reads the store, advent and
 * sub-brand ids from the launching intent and attaches an adapter over an empty list. initDatas
 * then opens the loading dialog and sends the request, which uses those ids, so it must run after
 * initViews. The callback closes the dialog, appends the SKUs on status 200, and otherwise toasts
 * a message or sends the user back to login.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.sales.adapter.WillExpireSkuDetailsAdapter;
import com.dorlador.app.module.sales.model.AdventSkuListModel;
import com.dorlador.app.module.sales.model.AdventSkuModel;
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

/**
 * 描述: 临期品sku详情
 */
@InjectLayout(R.layout.activity_will_expire_sku_details)
public class WillExpireSkuDetailsActivity extends BaseActivity {
    private static final String TAG = WillExpireSkuDetailsActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;

    private Context context;
    private List<AdventSkuModel> adventSkuModels ;
    private WillExpireSkuDetailsAdapter adapter;
    private String storeId = "";
    private String subBrandId = "";
    /**
     * These defaults are overwritten in initViews by intent extras, which come back null when an
     * extra is absent.
     */
    private String storeAdventId = "0";


    @LifeCircleInject
    LoadingDialog loadingDialog;

    /**
     * Creating the list here gives the adapter a non-null list when initViews builds it.
     */
    public WillExpireSkuDetailsActivity() {
        adventSkuModels = new ArrayList<>();
    }


    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("临期品采集");
        // INVISIBLE keeps the toolbar layout's space, unlike GONE.
        tvCommit.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeAdventId = intent.getStringExtra("adventId"); //storeAdventId 临期品采集情况
        subBrandId = intent.getStringExtra("subBrandId");
        Log.e(TAG, "initViews: storeAdventId=" + storeAdventId);

        adapter = new WillExpireSkuDetailsAdapter(adventSkuModels);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.line_recycle_dp_4)));
        recycleView.setAdapter(adapter);
        adapter.setNewData(adventSkuModels);

    }


    @Override
    protected void initDatas() {
        // Both callback branches dismiss this dialog, so it closes on success and on failure.
        loadingDialog.show("正在加载数据");
        getWillExpireSubBrandSkus();
    }

    //采集所选品牌对应的Sku列表
    private void getWillExpireSubBrandSkus() {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getWillExpireSubBrandSkus(storeId, subBrandId, storeAdventId, new Callback<CommonModel<AdventSkuListModel>>() {
            @Override
            public void success(CommonModel<AdventSkuListModel> listCommonModel, Response response) {
                // Dismissing first closes the dialog whichever status branch follows.
                loadingDialog.dismiss();
                Log.e(TAG, "success: =" + new Gson().toJson(listCommonModel));
                // Only statuses 200, 403, 201 and 500 are handled; any other status just closes
                // the dialog with no message.
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // The field is reassigned to the response list rather than filled, and the
                    // items reach the adapter through addData.
                    adventSkuModels = listCommonModel.getContent().getAdventSkuList();
                    // A null or empty list leaves the adapter unchanged and only shows a toast.
                    if (adventSkuModels != null && adventSkuModels.size() != 0) {
                        adapter.addData(adventSkuModels);
                    } else {
                        Util.toastMsg("SKU数据为空");
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    // Finishing stops the Back button from returning to this screen without a new
                    // login.
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or conversion failure dismisses the dialog and shows a generic failure
                // toast before handing the error on.
                loadingDialog.dismiss();
                Log.e(TAG, "failure: error=" + error);
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
            }
        });
    }

}
