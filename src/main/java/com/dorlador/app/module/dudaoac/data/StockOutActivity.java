/*
 * Shows the out-of-stock products of one store together with its name, number and address.
 * initDatas reads the "StoreId" extra and calls getStoreDetail, which fills the header and, on a
 * 200 reply with content, chains into getStockSales using the store id from that reply. One
 * ProgressDialog spans both requests: the first reply leaves it open only when the chain
 * continues, and the second request closes it. getStockSales refills the list shared with the
 * adapter, removes each item whose getOut() is false, and hands the result to the adapter.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StockOutAdapter;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

//门店缺货列表
@InjectLayout(R.layout.activity_stock_out)
public class StockOutActivity extends BaseActivity {
    private final static String TAG = StockOutActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.sales_info)
    LinearLayout sales_info;

    @InjectView(R.id.textView28)
    TextView store_name;
    @InjectView(R.id.text20)
    TextView store_No_tv;
    @InjectView(R.id.textView29)
    TextView store_address;

    @InjectView(R.id.listView3)
    ListView listView3;

    StockOutAdapter stockOutAdapter;
    private String StoreId = "";
    /**
     * This is the same list instance given to the adapter in initViews; getStockSales refills it
     * in place rather than replacing it.
     */
    private List<StockSalesListModel> stockSalesListModels = new ArrayList<>();
    /**
     * Created anew on each getStoreDetail call and dismissed by whichever callback ends the
     * request chain.
     */
    private ProgressDialog proDia;

    @Override
    protected void initViews() {
        tvTitle.setText("门店缺货提醒");
        stockOutAdapter = new StockOutAdapter(this, stockSalesListModels);
        listView3.setAdapter(stockOutAdapter);
    }

    @Override
    protected void initDatas() {
        StoreId = getIntent().getStringExtra("StoreId");
        getStoreDetail(StoreId);
    }

    private void getStoreDetail(String StoreId) {
        // Outside touches do not close the dialog, so it stays up across both chained requests
        // until a reply handler dismisses it.
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getstoreall(StoreId, new Callback<CommonModel<StoreallModel>>() {
            @Override
            public void success(CommonModel<StoreallModel> storeAllModelCommonModel, Response response) {
                Log.e(TAG, "storeAllModelCommonModel: =" + new Gson().toJson(storeAllModelCommonModel));
                int status = storeAllModelCommonModel.getStatus();
                // Keeps the dialog up only for a 200 reply with content, because getStockSales is
                // then called and closes it; any other reply, e.g. 200 with null content or 201,
                // closes it here.
                if (proDia != null && !(200 == status && storeAllModelCommonModel.getContent() != null)) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    if (storeAllModelCommonModel.getContent() != null) {
                        StoreallModel storeallModel = storeAllModelCommonModel.getContent();
                        store_name.setText(storeallModel.getStoreName());
                        store_No_tv.setText(storeallModel.getStoreNo());
                        store_address.setText(storeallModel.getAddress());
                        // The stock request uses the store id returned in this reply, not the
                        // intent extra.
                        String storeId = storeallModel.getStoreId();
                        String SubBrandId = "";
                        getStockSales(storeId, SubBrandId);
                    }
                } else if (403 == status) {
                    // finish() only schedules the close, so the toast and the login screen below
                    // still run.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(StockOutActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(storeAllModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(storeAllModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取门店商品并只保留缺货项
     */
    private void getStockSales(String StoreId, String SubBrandId) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.hostsales(StoreId, SubBrandId, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {
            @Override
            public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> stockSalesModelCommonModel, Response response) {
                // Closes the dialog opened in getStoreDetail whatever the status of this reply.
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "stocksalesModelCommonModel: =" + new Gson().toJson(stockSalesModelCommonModel));
                // The list is emptied before the status check, yet the adapter is only updated on
                // a 200 reply with content.
                stockSalesListModels.clear();

                int status = stockSalesModelCommonModel.getStatus();
                if (200 == status) {
                    if (stockSalesModelCommonModel.getContent() != null) {
                        StocksalesModel<List<StockSalesListModel>> stocksalesModel = stockSalesModelCommonModel.getContent();
                        // Copies the whole product list first and filters it afterwards.
                        stockSalesListModels.addAll(stocksalesModel.getStoreOutOfStockList1Output().getList());
                        Log.e(TAG, "stockSalesListModels.size()---" + stockSalesListModels.size());
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // that list.remove inside a for-each loop raises; e.g. [A out, B in stock,
                        // C out] becomes [A, C].
                        Iterator<StockSalesListModel> it = stockSalesListModels.iterator();
                        while (it.hasNext()) {
                            StockSalesListModel str = it.next();
                            if (!(str.getOut())) {
                                it.remove();
                            }
                        }
                        // Passes the same list the adapter already holds.
                        stockOutAdapter.updateDate(stockSalesListModels);
                    }
                } else if (403 == status) {
                    // A 403 closes this screen and opens the login screen, as in getStoreDetail.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(StockOutActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(stockSalesModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(stockSalesModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure here leaves the header already filled by getStoreDetail and the list
                // as it was.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
