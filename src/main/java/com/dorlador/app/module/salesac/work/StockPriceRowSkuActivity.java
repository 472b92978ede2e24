/*
 * Loads a list of SKU records for one store and sub-brand from ProductService, shows them in an
 * editable list, and posts the list back after the user confirms. initViews reads storeId and
 * subBrandId from the launching Intent and wires the toolbar back button and the commit text to
 * confirmation dialogs; initDatas then starts the fetch. Each fetched PriceSearchSkuModel is
 * wrapped in its own map under the key "list_item_inputvalue", and the commit step unwraps the
 * adapter's rows by that same key, so the two must stay in step. The unwrapped models are turned
 * into a JSON array with Gson and sent with the stored promoter user id; status 200 closes the
 * screen and 403 sends the user to the login workbench.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;
import com.dorlador.app.module.salesac.Adapter.StockPriceRowSkuAdapter;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_stock_price_row_sku)
public class StockPriceRowSkuActivity extends BaseActivity {
    private static final String TAG = StockPriceRowSkuActivity.class.getSimpleName();
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title) TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit) TextView tvCommit;
    @InjectView(R.id.list)
    ScrollListView listView;
    @LifeCircleInject LoadingDialog loadingDialog;
    
    /**
     * models holds the server content from the last load with non-empty content; commitModels is
     * cleared and rebuilt on every commit.
     */
    private List<PriceSearchSkuModel> models = new ArrayList<>();
    private List<PriceSearchSkuModel> commitModels = new ArrayList<>();
    /**
     * One single-entry map per row. This list instance is handed to the adapter in initViews and
     * passed again through updateData after each load.
     */
    private List<Map<String, PriceSearchSkuModel>> mData = new ArrayList<Map<String, PriceSearchSkuModel>>();
    private StockPriceRowSkuAdapter adapter;
    
    /**
     * These empty defaults are replaced in initViews by getStringExtra, which yields null when the
     * extra is absent.
     */
    private String subBrandId = "";
    private String storeId = "";
    private Context context;

    @Override
    protected void initViews() {
        // Kept so the anonymous listeners and callbacks can build dialogs and intents, since this
        // inside them refers to the listener object.
        context = this;

        tvTitle.setText("单价库存排面提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");

        tvCommit.setVisibility(View.VISIBLE);
        
        // Leaving the screen needs confirmation; only the positive button finishes the activity,
        // and cancel just closes the dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.comeback);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener()
                {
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
        
        // The upload runs only from the positive button of this dialog, so nothing is sent without
        // an explicit confirmation.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.confirm_tip);
                builder.setTitle(R.string.tip);
                builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        collectAndCommitData();
                    }
                }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
        
        // The adapter must exist before the fetch callback calls adapter.updateData; it starts out
        // over the empty mData.
        adapter = new StockPriceRowSkuAdapter(this, mData);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getStockPriceRowData();
    }
    
    private void getStockPriceRowData() {
        // The dialog is dismissed at the end of both success and failure, whatever status the body
        // carries.
        loadingDialog.show();
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getStockPriceRowSkuData(storeId, subBrandId, new Callback<CommonModel<List<PriceSearchSkuModel>>>() {
            @Override
            public void success(CommonModel<List<PriceSearchSkuModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSalesPosListData success: =" + new Gson().toJson(listCommonModel));
                int code = listCommonModel.getStatus();
                // Status is read from the response body. Null or empty content only shows a toast
                // and leaves the rows already shown untouched.
                if (200 == code) {
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().isEmpty()) {
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        // Both lists are cleared before refilling so a repeated load does not
                        // duplicate rows. For example, content of 3 models gives models of size 3
                        // and mData of 3 maps.
                        models.clear();
                        mData.clear();
                        models.addAll(listCommonModel.getContent());
                        for (int i = 0; i < models.size(); i++) {
                            Map<String, PriceSearchSkuModel> map = new HashMap<>();
                            map.put("list_item_inputvalue", models.get(i));
                            mData.add(map);
                        }
                        adapter.updateData(mData);
                    }
                } else if (403 == code) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == code) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == code) {
                    Util.toastMsg(R.string.background_error);
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
    
    private void collectAndCommitData() {
        // Rows are read back from the adapter, not from mData, so whatever list the adapter holds
        // at this point is what gets sent.
        List<Map<String, PriceSearchSkuModel>> mDataLater = adapter.getList();
        commitModels.clear();
        if (mDataLater != null) {
            for (int i = 0; i < mDataLater.size(); i++) {
                // A row map without the key adds a null entry to commitModels rather than being
                // skipped.
                PriceSearchSkuModel model = mDataLater.get(i).get("list_item_inputvalue");
                commitModels.add(model);
            }
        }

        Gson gson = new Gson();
        // With no rows this is the empty JSON array "[]", and the request is still sent.
        String commitDataString = gson.toJson(commitModels);
        Log.e(TAG, "collectAndCommitData: commitDataString=" + commitDataString);
        addOrUpdateSkuData(commitDataString);
    }
    
    private void addOrUpdateSkuData(String commitDataString) {
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Empty string when no promoter user id has been stored under this key.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "addOrUpdateSalesPosSkuData: storeId=" + storeId);
        Log.e(TAG, "addOrUpdateSalesPosSkuData: userId=" + userId);
        Log.e(TAG, "addOrUpdateSalesPosSkuData: subBrandId=" + subBrandId);
        productService.addOrUpdateSkuData(storeId, userId, subBrandId, commitDataString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "addOrUpdateSalesPosSkuData success: commonModel=" + new Gson().toJson(commonModel));

                // The keyboard is hidden for every successful HTTP response, before the status
                // code is examined.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                int code = commonModel.getStatus();
                // Only 200 finishes the screen; 201 shows the server's own message and keeps the
                // screen open so the user can submit again.
                if (200 == code) {
                    Util.toastMsg(R.string.submit_success);
                    finish();
                } else if (403 == code) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == code) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == code) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network or HTTP failure leaves the screen open with the user's data, after the
                // toast and the shared error handling.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
