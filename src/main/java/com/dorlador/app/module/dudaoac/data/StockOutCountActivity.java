/*
 * Shows a store's out-of-stock products. It reads a store id from the launching Intent and fetches
 * the store's details to fill the header text views. It then requests that store's product sales
 * list and keeps only the items flagged as out. The two requests run in sequence: the product
 * request starts only when the store request returns status 200 with non-null content, and it uses
 * the store id from that response. One progress dialog spans both requests. On status 403 either
 * request closes this screen and opens the login workbench, while 201 and 500 toast the server's
 * message.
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
import com.dorlador.app.module.dudaoac.Adapter.StockOutCountAdapter;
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

@InjectLayout(R.layout.activity_stock_out)
public class StockOutCountActivity extends BaseActivity {

    private static final String TAG = StockOutCountActivity.class.getSimpleName();

    private ProgressDialog proDia;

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

    /**
     * Built over stockSalesListModels, so the adapter and this activity share one list instance
     * that each product response refills.
     */
    StockOutCountAdapter stockOutAdapter;

    /**
     * Replaced in initDatas by the "StoreId" Intent extra, which is null when the extra is absent,
     * and passed as is to getstoreall.
     */
    private String StoreId = "";

    /**
     * Refilled on every product response, then trimmed to out-of-stock items before it is handed
     * to the adapter.
     */
    private List<StockSalesListModel> stockSalesListModels = new ArrayList<>();


    @Override
    protected void initViews() {
        tvTitle.setText("门店缺货提醒");

        stockOutAdapter = new StockOutCountAdapter(this, stockSalesListModels);

        listView3.setAdapter(stockOutAdapter);

    }

    @Override
    protected void initDatas() {
        StoreId = getIntent().getStringExtra("StoreId");
        //根据门店id查找门店信息
        getStoreDetail(StoreId);
    }


    /**
     * 根据门店id查找门店详情
     **/
    private void getStoreDetail(String StoreId) {
        // Each call builds a new dialog and overwrites the field, and both callbacks below dismiss
        // whatever the field holds at that time.
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getstoreall(
                StoreId,
                new Callback<CommonModel<StoreallModel>>() {
                    @Override
                    public void success(CommonModel<StoreallModel> storeAllModelCommonModel, Response response) {

                        Log.e(TAG, "storeAllModelCommonModel: =" + new Gson().toJson(storeAllModelCommonModel));
                        int status = storeAllModelCommonModel.getStatus();
                        // The dialog stays open only when the status is 200 and content is
                        // present, because getStockSales will dismiss it later. For example,
                        // status 200 with null content, or status 403, dismisses it here.
                        if ((200 != status || storeAllModelCommonModel.getContent() == null) && proDia != null)
                            proDia.dismiss();
                        if (200 == status) {
                            if (storeAllModelCommonModel.getContent() != null) {
                                StoreallModel storeallModel = storeAllModelCommonModel.getContent();
                                //门店名称
                                store_name.setText(storeallModel.getStoreName());
                                //门店编号
                                store_No_tv.setText(storeallModel.getStoreNo());
                                //门店地址
                                store_address.setText(storeallModel.getAddress());
                                // The id sent onward comes from the server response, not from the
                                // method parameter, and the sub-brand filter is an empty string.
                                String storeId = storeallModel.getStoreId();
                                getStockSales(storeId, "");
                            }
                        } else if (403 == status) {
                            // Closes this screen before opening login, so going back from login
                            // does not return to it.
                            finish();
                            Util.toastMsg(R.string.relogin);
                            //重新登录
                            Intent intent = new Intent(StockOutCountActivity.this, LoginWorkBenchActivity.class);
                            startActivity(intent);
                        } else if (201 == status) {
                            Util.toastMsg(storeAllModelCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(storeAllModelCommonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Dismisses the dialog on a network failure, because the product request
                        // never starts after a failed store request and so cannot dismiss it.
                        if (proDia != null)
                            proDia.dismiss();
                        ZillaApi.dealNetError(error);
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * 获取门店下商品信息
     **/
    private void getStockSales(String StoreId, String SubBrandId) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.hostsales(StoreId, SubBrandId, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {
            @Override
            public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> stocksalesModelCommonModel, Response response) {
                // Dismissed on every product response, whatever its status, which closes the
                // dialog left open by the store request.
                if (proDia != null)
                    proDia.dismiss();
                Log.e(TAG, "stocksalesModelCommonModel: =" + new Gson().toJson(stocksalesModelCommonModel));
                // Cleared before the status check, so a non-200 response empties the list without
                // refreshing the adapter.
                stockSalesListModels.clear();
                int status = stocksalesModelCommonModel.getStatus();
                if (200 == status) {
                    if (stocksalesModelCommonModel.getContent() != null) {
                        StocksalesModel<List<StockSalesListModel>> stocksalesModel = stocksalesModelCommonModel.getContent();
                        stockSalesListModels.addAll(stocksalesModel.getStoreOutOfStockList1Output().getList());
                        Log.e(TAG, "stockSalesListModels.size()---" + stockSalesListModels.size());

                        // Removing through the Iterator is what lets items be dropped while
                        // looping over the list itself. For example, items flagged out as true,
                        // false, true leave two items.
                        Iterator<StockSalesListModel> iterator = stockSalesListModels.iterator();

                        while (iterator.hasNext()) {
                            StockSalesListModel item = iterator.next();
                            if (!item.getOut()) {//false为非缺失商品
                                iterator.remove();
                            }
                        }
                        // The adapter receives the same list object it was built with, now holding
                        // only the out-of-stock items.
                        stockOutAdapter.updateDate(stockSalesListModels);
                    }
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    //重新登录
                    Intent intent = new Intent(StockOutCountActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(stocksalesModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(stocksalesModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Dismisses the dialog before reporting the network error, so it does not stay
                // open and block the screen.
                if (proDia != null)
                    proDia.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
