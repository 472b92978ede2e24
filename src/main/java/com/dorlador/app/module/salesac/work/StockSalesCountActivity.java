/*
 * Shows an out-of-stock report for one store and sub-brand, then submits it. The launch extras
 * give the store id, the sub-brand id and a finished flag; the flag makes the screen read-only.
 * Loading runs as a chain: a store-detail request fills the header and, on success, starts the
 * stock-list request, with one progress dialog open across both. Rows live in
 * stockSalesListModels, which the adapter shares. On commit each row is reduced to id, SKU id and
 * account and serialized with Gson. The result is uploaded or, on mobile data without Wi-Fi, can
 * be saved locally through StockDao.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.cachedatabase.dao.StockDao;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StoreallModel;
import com.dorlador.app.module.salesac.Adapter.StockSalesCountAdapter;
import com.dorlador.app.module.salesac.model.OutOfStockCountModel;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * initViews and initDatas override BaseActivity hooks; the layout comes from InjectLayout and the
 * views from Butter Knife injection.
 */
@InjectLayout(R.layout.activity_stock_sales)
public class StockSalesCountActivity extends BaseActivity {

    private static final String TAG = StockSalesCountActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.listView5)
    ScrollListView listView;
    @InjectView(R.id.textView28)
    TextView store_name;
    @InjectView(R.id.text20)
    TextView store_No_tv;
    @InjectView(R.id.textView29)
    TextView store_address;
    /**
     * The loading chain and the commit share this one dialog field: each assigns a new dialog
     * before its request, and every callback checks it for null before dismissing it.
     */
    private ProgressDialog proDia;
    StockSalesCountAdapter productAdapter;
    /**
     * The adapter receives this same list instance. getStockSaleDetails fills it, and both the
     * upload path and the offline-save path read it when building the JSON.
     */
    private List<StockSalesListModel> stockSalesListModels = new ArrayList();
    /**
     * Read from the username preference. After a successful upload, update uses it to delete the
     * locally saved report under the same key the offline save writes.
     */
    private String account = "";
    private String storeId = "";
    private String subBrandId = "";
    /**
     * When true, the commit button is hidden, no back-press confirmation is installed, and the
     * adapter gets the flag as well.
     */
    private boolean isFinish = false;

    @Override
    protected void initViews() {
        tvTitle.setText("缺货上报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        // Falls back to an empty string when no username is stored.
        account = SharedPreferenceService.getInstance().get("username", "");
        Log.e("account", account);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subbrandId");
        storeId = intent.getStringExtra("storeId");
        isFinish =intent.getBooleanExtra("isFinish",false);
        Log.e(TAG, "initDatas: isFinish="+isFinish );
        // A finished report is view-only, so it offers no submit action.
        if(isFinish){
            tvCommit.setVisibility(View.INVISIBLE);
        }else {
            // Only an editable report asks before leaving; confirming finishes the screen without
            // saving anything.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesCountActivity.this);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
        }

        // Starts the asynchronous load chain. The adapter is built right after it so that the
        // stock-list callback has something to refresh.
        getStoreDetail(storeId);
        // The adapter is given the field list itself, so later addAll calls change the data it
        // holds.
        productAdapter = new StockSalesCountAdapter(this, stockSalesListModels, isFinish);
        listView.setAdapter(productAdapter);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mobile data without Wi-Fi offers upload or offline save. Wi-Fi, even alongside
                // mobile, asks for plain confirmation. With neither connection the click does
                // nothing.
                if (NetUtil.isMobile(StockSalesCountActivity.this) && !NetUtil.isWifi(StockSalesCountActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesCountActivity.this);
                    builder.setMessage(R.string.wifitip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        //离线保存
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Cancel in this dialog means save offline. Rows are reduced to the
                            // same three fields commitData sends, so the stored JSON has the same
                            // shape as an upload.
                            List<OutOfStockCountModel> outOfStocksModelList = new ArrayList<>();
                            for (int j = 0; j < stockSalesListModels.size(); j++) {
                                StockSalesListModel stockSalesListModel = stockSalesListModels.get(j);
                                OutOfStockCountModel outOfStocksModel = new OutOfStockCountModel();
                                outOfStocksModel.setId(stockSalesListModel.getId());
                                outOfStocksModel.setSkuId(stockSalesListModel.getSkuId());
                                outOfStocksModel.setAccount(stockSalesListModel.getAccount());
                                outOfStocksModelList.add(outOfStocksModel);

                            }
                            String storeOutOfStocksString = new Gson().toJson(outOfStocksModelList);

                            StockDao dao = new StockDao(StockSalesCountActivity.this);
                            // Read again from the preference, giving the same value as the account
                            // field filled in initViews.
                            String account = SharedPreferenceService.getInstance().get("username", "");
                            // Stored under account, store and sub-brand, the key that update later
                            // deletes on success; the screen closes right after saving.
                            dao.add(account, storeId, subBrandId, storeOutOfStocksString);
                            finish();
                        }
                    }).create().show();
                } else if (NetUtil.isWifi(StockSalesCountActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StockSalesCountActivity.this);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).create().show();
                }
            }
        });
    }

    /**
     * Shows a progress dialog that outside touches cannot dismiss. It converts each row into an
     * OutOfStockCountModel with only id, SKU id and account, and sends the Gson JSON array with
     * the store and sub-brand ids. An empty list becomes "[]" and is still sent.
     */
    private void commitData() {
        proDia = new ProgressDialog(StockSalesCountActivity.this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        List<OutOfStockCountModel> outOfStocksModelList = new ArrayList<>();
        for (int i = 0; i < stockSalesListModels.size(); i++) {
            StockSalesListModel stockSalesListModel = stockSalesListModels.get(i);
            OutOfStockCountModel outOfStocksModel = new OutOfStockCountModel();
            outOfStocksModel.setId(stockSalesListModel.getId());
            outOfStocksModel.setSkuId(stockSalesListModel.getSkuId());
            outOfStocksModel.setAccount(stockSalesListModel.getAccount());
            outOfStocksModelList.add(outOfStocksModel);
        }

        String storeOutOfStocksString = new Gson().toJson(outOfStocksModelList);
        update(storeId, subBrandId, storeOutOfStocksString);
    }

    /**
     * Sends the JSON through ProductService.updateOutofStock. Every response and every failure
     * dismisses the progress dialog first, so it never stays open after the call ends.
     */
    private void update(final String StoreId, final String SubBrandId, String StoreOutOfStocksString) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.updateOutofStock(StoreId, SubBrandId, StoreOutOfStocksString, new Callback<CommonModel>() {

            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();

                // On 200 the server message is shown, the locally saved report for this account,
                // store and sub-brand is removed, and the screen closes. A 201 or 500 only shows
                // the message and leaves the screen open for another try. A 403 sends the user to
                // login. Any other status just closes the dialog.
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    StockDao dao = new StockDao(StockSalesCountActivity.this);
                    dao.deleteItem(account, StoreId, SubBrandId);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(StockSalesCountActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // ZillaApi handles how network errors are reported; the trace goes to the log as
                // well.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }



    /**
     * First step of the load chain. On a 200 that carries a store id, the dialog shown here stays
     * open, because getStockSaleDetails dismisses it when its own response arrives.
     */
    private void getStoreDetail(String StoreId) {
        proDia = new ProgressDialog(StockSalesCountActivity.this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getstoreall(StoreId, new Callback<CommonModel<StoreallModel>>() {
            @Override
            public void success(CommonModel<StoreallModel> modelCommonModel, Response response) {
                Log.e(TAG, "modelCommonModel: =" + new Gson().toJson(modelCommonModel));
                int status = modelCommonModel.getStatus();
                // Every non-200 status closes the dialog here, since no second request follows; a
                // 403, for example, dismisses it and then redirects to login.
                if (200 != status && proDia != null) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    // A 200 with no content closes the dialog and leaves the header empty.
                    if (modelCommonModel.getContent() != null) {
                        StoreallModel storeallModel = modelCommonModel.getContent();
                        store_name.setText(storeallModel.getStoreName());
                        store_No_tv.setText(storeallModel.getStoreNo());
                        store_address.setText(storeallModel.getAddress());
                        // The stock request uses the store id from this response, not the one from
                        // the launch extras. Without it the chain stops after the header is
                        // filled.
                        if (!TextUtils.isEmpty(storeallModel.getStoreId())) {
                            String storeId = storeallModel.getStoreId();
                            getStockSaleDetails(storeId, subBrandId);
                        } else if (proDia != null) {
                            proDia.dismiss();
                        }
                    } else {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                    }

                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(StockSalesCountActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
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
     * Second step of the chain: it appends the returned rows to the shared list and refreshes the
     * adapter from it. It runs once per screen, from getStoreDetail's success, so the list starts
     * empty and addAll adds no duplicates.
     */
    private void getStockSaleDetails(String StoreId, String SubBrandId) {
            ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
            service.stocksales(false, StoreId,SubBrandId, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {

                @Override
                public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> modelCommonModel, Response response) {
                    // Closes the dialog that getStoreDetail opened and left showing.
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    Log.e(TAG, "modelCommonModel=" + new Gson().toJson(modelCommonModel));
                    int status = modelCommonModel.getStatus();
                    if (200 == status) {
                        if (modelCommonModel.getContent() != null) {
                            stockSalesListModels.addAll(modelCommonModel.getContent().getStoreOutOfStockList1Output().getList());
                            // An empty result leaves the list blank and shows a toast instead of
                            // refreshing.
                            if (stockSalesListModels.size() > 0) {
                                productAdapter.updateData(stockSalesListModels);
                            } else {
                                Util.toastMsg("该门店此品牌暂无商品");
                            }
                        }
                    } else if (403 == status) {
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(StockSalesCountActivity.this, LoginWorkBenchActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (201 == status) {
                        Util.toastMsg(modelCommonModel.getMsg());
                    } else if (500 == status) {
                        Util.toastMsg(modelCommonModel.getMsg());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On a transport failure the header stays filled but the list stays empty.
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    ZillaApi.dealNetError(error);
                    error.printStackTrace();
                }
            });
    }
}
