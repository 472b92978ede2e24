/*
 * Shows one store's products for a sub-brand and lets the user flag each one as out of stock, then
 * submits the flags or keeps them on the device. initDatas reads the intent extras and calls
 * getStoreDetail. Its callback fills the store header and chains into getStockSale, which fills
 * the shared product list and seeds the static Stockflag map by list position. Row taps flip
 * entries in Stockflag. On commit the flags are copied back into the models and serialized to
 * JSON. The JSON is then either uploaded through update or, on mobile data, saved in StockDao
 * under account, store and sub-brand.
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
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.dorlador.app.module.salesac.Adapter.StockSalesAdapter;
import com.dorlador.app.module.salesac.model.OutOfStocksModelCopy;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.model.StocksalesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * Views are bound through InjectView and the layout through InjectLayout, so every view field is
 * usable by the time initViews and initDatas run.
 */
@InjectLayout(R.layout.activity_stock_sales)
public class StockSalesActivity extends BaseActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.listView5)
    ListView listView;
    @InjectView(R.id.textView28)
    TextView store_name;
    @InjectView(R.id.text20)
    TextView store_No_tv;
    @InjectView(R.id.textView29)
    TextView store_address;
    /**
     * Built in initDatas around the same list object as stockSalesListModels, so changes to that
     * list are what the adapter shows.
     */
    StockSalesAdapter stockSalesAdapter;
    private static final String TAG = StockSalesActivity.class.getSimpleName();
    /**
     * One dialog shared by the chained loads: getStoreDetail creates and shows it, and
     * getStockSale or an early-exit branch dismisses it. commitData replaces it with a new one for
     * the upload.
     */
    private ProgressDialog proDia;
    /**
     * Starts empty and is only filled by getStockSale. Index i here must match key i in Stockflag,
     * because the commit paths read both by the same index.
     */
    private List<StockSalesListModel> stockSalesListModels = new ArrayList<StockSalesListModel>();
    // out-of-stock state per list position
    public static Map<Integer, Boolean> Stockflag = new HashMap<Integer, Boolean>();
    /**
     * Comes from the intent and is used for the store lookup, the upload and the local cache key.
     */
    private String storeId = "";
    /**
     * Set from the intent, then replaced by the sub-brand id returned in getStockSale, so later
     * submits and cache writes use the server's value.
     */
    private String SubBrandId = "";
    /**
     * Read in initViews and used by update to delete the cached entry after a successful upload.
     */
    private String account = "";
    /**
     * When true the screen is read-only: the commit button is hidden, back needs no confirmation,
     * and the adapter is told through its constructor.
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
        Intent intent = this.getIntent();
        SubBrandId = intent.getStringExtra("subbrandId");
        storeId = intent.getStringExtra("storeId");
        isFinish = intent.getBooleanExtra("isFinish", false);
        // INVISIBLE rather than GONE keeps the toolbar layout unchanged while hiding the button.
        if (isFinish) {
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            // Only editable screens ask before leaving: the positive button finishes the activity,
            // the negative one just closes the dialog.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            StockSalesActivity.this);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);

                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                    builder.setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            });
        }
        // The request answers through a callback, and that callback's chained getStockSale uses
        // stockSalesAdapter, which is assigned on the next lines.
        getStoreDetail();

        stockSalesAdapter = new StockSalesAdapter(this, stockSalesListModels, isFinish);
        listView.setAdapter(stockSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The row's holder is stored as the view tag. A tap stores the opposite of the
                // switch's current state, so a checked switch becomes false and an unchecked one
                // true.
                StockSalesAdapter.ViewHolder holder = (StockSalesAdapter.ViewHolder) view.getTag();
                if (holder.switchButton.isChecked()) {
                    Stockflag.put(position, false);
                } else {
                    Stockflag.put(position, true);
                }

                // Redraws the rows so they reflect the updated map.
                stockSalesAdapter.notifyDataSetChanged();

            }

        });



        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: mobile data without Wi-Fi offers upload or local save, Wi-Fi asks
                // for plain confirmation, and with neither connection the tap does nothing.
                if (NetUtil.isMobile(StockSalesActivity.this) && !NetUtil.isWifi(StockSalesActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            StockSalesActivity.this);
                    builder.setMessage(R.string.wifitip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    commitData();
                                }
                            }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // keep the data in the local cache instead of uploading over mobile data
                                    int count = stockSalesAdapter.getCount();
                                    // Same two steps as commitData: copy flags into the models by
                                    // index, then reduce each row to id, skuId and out before
                                    // serializing.
                                    for (int i = 0; i < count; i++) {
                                        stockSalesListModels.get(i).setOut(Stockflag.get(i));
                                    }
                                    List<OutOfStocksModelCopy> outOfStocksModelList = new ArrayList<OutOfStocksModelCopy>();
                                    for (int i = 0; i < stockSalesListModels.size(); i++) {
                                        StockSalesListModel productmodel = stockSalesListModels.get(i);
                                        OutOfStocksModelCopy outOfStocksModel = new OutOfStocksModelCopy();
                                        outOfStocksModel.setId(productmodel.getId());
                                        outOfStocksModel.setSkuId(productmodel.getSkuId());
                                        outOfStocksModel.setOut(productmodel.getOut());
                                        outOfStocksModelList.add(outOfStocksModel);
                                    }
                                    Gson gson = new Gson();
                                    String StoreOutOfStocksString = gson.toJson(outOfStocksModelList);

                                    StockDao dao = new StockDao(StockSalesActivity.this);
                                    String account = SharedPreferenceService.getInstance().get("username", "");
                                    // Stored under account, storeId and SubBrandId. update deletes
                                    // the entry with this same key once an upload returns 200.
                                    dao.add(account, storeId, SubBrandId, StoreOutOfStocksString);
                                    finish();
                                }
                            }).create().show();
                } else if (NetUtil.isWifi(StockSalesActivity.this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            StockSalesActivity.this);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    commitData();

                                }
                            }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                // The cancel button only lets the dialog close; nothing is
                                // submitted or saved.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
                }
            }
        });
    }

    /**
     * Shows a blocking progress dialog, copies every Stockflag entry into its model, and builds a
     * JSON array with one object per row holding id, skuId and out. It hands that string to
     * update. For example, two rows flagged true and false give a two-element array.
     */
    private void commitData() {
        proDia = new ProgressDialog(this);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        // It cannot be closed by tapping outside; only the update callbacks dismiss it.
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        // The count comes from the adapter, but the loop indexes stockSalesListModels and
        // Stockflag, so all three must have the same length.
        int count = stockSalesAdapter.getCount();
        for (int i = 0; i < count; i++) {
            stockSalesListModels.get(i).setOut(Stockflag.get(i));
        }
        List<OutOfStocksModelCopy> outOfStocksModelList = new ArrayList<OutOfStocksModelCopy>();
        for (int i = 0; i < stockSalesListModels.size(); i++) {
            StockSalesListModel productmodel = stockSalesListModels.get(i);
            OutOfStocksModelCopy outOfStocksModel = new OutOfStocksModelCopy();
            outOfStocksModel.setId(productmodel.getId());
            outOfStocksModel.setSkuId(productmodel.getSkuId());
            outOfStocksModel.setOut(productmodel.getOut());
            outOfStocksModelList.add(outOfStocksModel);
        }
        Gson gson = new Gson();
        String StoreOutOfStocksString = gson.toJson(outOfStocksModelList);
        // Uses the current field values, so SubBrandId is the one returned by getStockSale when
        // that load succeeded.
        update(storeId, SubBrandId, StoreOutOfStocksString);
    }

    /**
     * Sends the serialized flags through ProductService.updateOutofStock and closes the progress
     * dialog on every outcome.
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
                // On 200 the server message is shown, any locally cached copy for this account,
                // store and sub-brand is removed, and the screen closes.
                if (200 == status) {
                    Util.toastMsg(commonModel.getMsg());
                    StockDao dao = new StockDao(StockSalesActivity.this);
                    dao.deleteItem(account, StoreId, SubBrandId);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Network and HTTP errors go to the library's shared handler; the dialog is
                // already closed and the screen stays open.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }



    /**
     * First of two chained requests. On a 200 response with a store id, the dialog stays open
     * until getStockSale's callback dismisses it.
     */
    private void getStoreDetail() {
        proDia = new ProgressDialog(this);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getstoreall(storeId, new Callback<CommonModel<StoreallModel>>() {

            @Override
            public void success(CommonModel<StoreallModel> model, Response response) {
                int Status = model.getStatus();
                Log.e(TAG, "model: =" + new Gson().toJson(model));
                if (200 == Status) {
                    if (model.getContent() != null) {
                        StoreallModel storeallModel = model.getContent();
                        store_name.setText(storeallModel.getStoreName());
                        store_No_tv.setText(storeallModel.getStoreNo());
                        store_address.setText(storeallModel.getAddress());
                        // The product query uses the store id returned by the server rather than
                        // the intent extra. If it is empty, the dialog is closed and the list
                        // stays empty.
                        if (!TextUtils.isEmpty(storeallModel.getStoreId())) {
                            String StoreId = storeallModel.getStoreId();
                            getStockSale(StoreId, SubBrandId);
                        } else if (proDia != null) {
                            proDia.dismiss();
                        }
                    } else {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                    }

                } else if (403 == Status) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(StockSalesActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == Status) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    Util.toastMsg(model.getMsg());
                } else if (500 == Status) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    Util.toastMsg(model.getMsg());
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
     * Loads the product rows for the store and sub-brand, appends them to the shared list, and
     * seeds Stockflag from each row's stored out value.
     */
    private void getStockSale(String StoreId, String subBrandId) {
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.stocksales(false, StoreId, subBrandId, new Callback<CommonModel<StocksalesModel<List<StockSalesListModel>>>>() {
            @Override
            public void success(CommonModel<StocksalesModel<List<StockSalesListModel>>> commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                Log.e(TAG, "commonModel=" + new Gson().toJson(commonModel));
                int Status = commonModel.getStatus();
                if (200 == Status) {
                    if (commonModel.getContent() != null) {
                        StocksalesModel<List<StockSalesListModel>> stocksalesModel = commonModel.getContent();
                        // Replaces the sub-brand id from the intent with the one in the response,
                        // which later commits and cache writes use.
                        SubBrandId = stocksalesModel.getSubBrandId();
                        // addAll appends rather than replaces, so the list grows by this
                        // response's rows; this method runs once per load.
                        stockSalesListModels.addAll(commonModel.getContent().getStoreOutOfStockList1Output().getList());
                        // Seeding key i with row i's out value makes each switch start from the
                        // server state, and both commit paths read the map back into the models by
                        // the same index.
                        if (stockSalesListModels.size() > 0) {
                            stockSalesAdapter.updateDate(stockSalesListModels);
                            for (int i = 0; i < stockSalesListModels.size(); i++) {
                                StockSalesListModel stockSalesListModel = stockSalesListModels.get(i);
                                Stockflag.put(i, stockSalesListModel.getOut());
                            }
                        } else {
                            Util.toastMsg("该门店此品牌暂无商品");
                        }
                    }
                } else if (403 == Status) {
                } else if (201 == Status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == Status) {
                    Util.toastMsg(commonModel.getMsg());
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
}
