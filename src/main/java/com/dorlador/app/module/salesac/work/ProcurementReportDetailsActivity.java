/*
 * Shows one procurement record read-only. initDatas takes storeId, subBrandId and
 * procurementListId from the launching Intent and binds a non-editable StockProcurementAdapter.
 * getProcurementSkuDetails then loads that record's rows into the adapter. It reuses the
 * procurement report layout with the commit button hidden. It treats response statuses the same
 * way the editable screen does: 200 fills the list, 403 returns to login, and 201 or 500 show a
 * message.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.StockProcurementAdapter;
import com.dorlador.app.module.salesac.model.StockProcurementModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 进货管理
 */
@InjectLayout(R.layout.activity_procurement_report)
public class ProcurementReportDetailsActivity extends BaseActivity {
    /**
     * Assigned in initViews; the progress dialog and intents created later need it set before they
     * run.
     */
    private Context context;
    private static final String TAG = ProcurementReportDetailsActivity.class.getSimpleName();
    /**
     * No toolbar field is bound here, so this class attaches no handler to the toolbar's
     * navigation button.
     */
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.list)
    ScrollListView listView;
    StockProcurementAdapter stockReportAdapter;

    // data
    private List<StockProcurementModel> stockListModels;// 进货列表
    private String storeId;
    private String subBrandId;
    private ProgressDialog proDia;
    /**
     * Identifies which procurement record to load; it is sent with subBrandId and storeId in the
     * details request.
     */
    private String procurementListId;


    @Override
    protected void initViews() {
        context = this;
        stockListModels = new ArrayList<>();
        tvTitle.setText("进货管理");
        // Hidden because nothing on this screen submits data.
        tvCommit.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        subBrandId = intent.getStringExtra("subBrandId");
        procurementListId = intent.getStringExtra("procurementListId");

        // 进货管理listview
        stockReportAdapter = new StockProcurementAdapter(ProcurementReportDetailsActivity.this, stockListModels,
                false);
        // The false passed to the adapter makes the list non-editable, whatever extras the Intent
        // carries.
        listView.setAdapter(stockReportAdapter);
        // 获取数据
        getProcurementSkuDetails(subBrandId, procurementListId);
    }


    /**
     * 获取门店进货明细数据
     */
    private void getProcurementSkuDetails(String SubBrandId, String ProcurementListId) {
        // The capitalised parameters are separate from the fields of the same meaning; storeId is
        // still read from the field.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        Log.e(TAG, "getStockListData: SubBrandId=" + SubBrandId);
        Log.e(TAG, "getStockListData: ProcurementListId=" + ProcurementListId);
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The arguments go in the order storeId, sub-brand id, procurement list id.
        service.getProcurementSkuDetails(storeId, SubBrandId, ProcurementListId, new Callback<CommonModel<List<StockProcurementModel>>>() {
            @Override
            public void success(CommonModel<List<StockProcurementModel>> listModelCommonModel, Response response) {
                Log.e(TAG, "getProcurementSkuList success: =" + new Gson().toJson(listModelCommonModel));
                int status = listModelCommonModel.getStatus();
                // On 200 the field takes the server's content. A null content skips updateData, so
                // the adapter is not given new rows.
                if (200 == status) {
                    stockListModels.clear();
                    stockListModels = listModelCommonModel.getContent();
                    if (stockListModels != null) {
                        stockReportAdapter.updateData(stockListModels);
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    ProcurementReportDetailsActivity.this.finish();
                } else if (201 == status) {
                    Util.toastMsg(listModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                // Runs after every status, including 403, which has already started finishing the
                // activity.
                if (proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
