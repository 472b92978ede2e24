/*
 * Lets a user view or report stock levels for one store and sub-brand. initDatas reads storeId,
 * subBrandId and canEdit from the launching Intent; canEdit decides whether the commit text is
 * visible, whether leaving asks for confirmation, and is handed to StockReportAdapter. It then
 * loads StockListModel rows through ProductService.getStockList into the adapter. Committing
 * serializes the adapter's list with Gson and posts it with the store id and the stored promoter
 * user id through addUpdateStockSku. A ProgressDialog is shown during each request and dismissed
 * in both callbacks; status 200 after a submit closes the screen, and 403 on either request sends
 * the user to the login workbench.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.StockReportAdapter;
import com.dorlador.app.module.salesac.model.StockListModel;
import com.dorlador.app.module.service.ProductService;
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

@InjectLayout(R.layout.activity_stock_report)
public class StockReportActivity extends BaseActivity {
    private static final String TAG = StockReportActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title) TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit) TextView tvCommit;
    @InjectView(R.id.list) ScrollListView listView;
    
    /**
     * Starts as the empty list given to the adapter; the load callback reassigns this field to the
     * list in the server response.
     */
    private List<StockListModel> stockListModels;
    StockReportAdapter stockReportAdapter;

    /**
     * Kept so anonymous listeners and callbacks can build dialogs and intents, where this refers
     * to the listener.
     */
    private Context context;
    private String subBrandId;
    private String storeId;
    /**
     * True is also the default passed to getBooleanExtra, so a launch without the extra opens in
     * editable mode.
     */
    private boolean canEdit = true;
    /**
     * A new dialog is created for each request and stored here, and the callbacks dismiss
     * whichever dialog this field holds when they run.
     */
    private ProgressDialog proDia;
    
    @Override
    protected void initViews() {
        context = this;
        // Created in initViews so it is non-null when initDatas builds the adapter over it.
        stockListModels = new ArrayList<StockListModel>();
        
        tvTitle.setText("库存提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        canEdit = intent.getBooleanExtra("canEdit", true);

        Log.e(TAG, "initDatas: canEdit=" + canEdit);
        
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
        
        // In read-only mode this class sets no navigation listener, so leaving asks for no
        // confirmation.
        if (canEdit) {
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
        }
        
        // Built only after canEdit is read, so the adapter receives the final value of the flag.
        stockReportAdapter = new StockReportAdapter(this, stockListModels, canEdit);
        listView.setAdapter(stockReportAdapter);
        
        getStockListData(storeId, subBrandId);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection type picks the branch: mobile without Wi-Fi, or Wi-Fi. Both show
                // the same confirmation and call commitData on the positive button; when neither
                // check holds, the tap shows nothing and sends nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
                }
            }
        });
    }
    private void commitData() {
        Gson gson = new Gson();
        // Whatever list the adapter holds is serialized as is; subBrandId is not part of the
        // submit request, only storeId.
        String stockSkuDataString = gson.toJson(stockReportAdapter.getList());
        addOrUpdateStockSkuData(this.storeId, stockSkuDataString);
    }
    private void getStockListData(String StoreId, String SubBrandId) {
        // Touching outside cannot close the dialog; it stays up until one of the callbacks below
        // dismisses it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        Log.e(TAG, "getStockListData: StoreId=" + StoreId);
        Log.e(TAG, "getStockListData: SubBrandId=" + SubBrandId);
        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        productService.getStockList(StoreId, SubBrandId, new Callback<CommonModel<List<StockListModel>>>() {
            @Override
            public void success(CommonModel<List<StockListModel>> listModelCommonModel, Response response) {
                Log.e(TAG, "success: =" + new Gson().toJson(listModelCommonModel));
                int code = listModelCommonModel.getStatus();
                // On 200 the adapter is updated only when content is non-null.
                if(200 == code) {
                    stockListModels.clear();
                    stockListModels = listModelCommonModel.getContent();
                    if (stockListModels != null) {
                        stockReportAdapter.updateData(stockListModels);
                    }
                } else if (403 == code) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == code) {
                    Util.toastMsg(listModelCommonModel.getMsg());
                } else if (500 == code) {
                    Util.toastMsg(R.string.background_error);
                }
                // Dismissed after the status is handled, on every success path.
                if(proDia != null) {
                    proDia.dismiss();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(proDia != null) {
                    proDia.dismiss();
                }
                // Failure shows a toast, then passes the error to the shared network error
                // handling.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void addOrUpdateStockSkuData(String StoreId, String StockDetailListString) {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Empty string when no promoter user id has been stored under this key.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "updateWeekSales: userId=" + userId);
        Log.e(TAG, "updateWeekSales: storeId=" + StoreId);
        Log.e(TAG, "updateWeekSales: stockDetailListString=" + StockDetailListString);
        productService.addUpdateStockSku(userId, StoreId, StockDetailListString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                // The dialog is closed before the status is handled, so it is gone even when the
                // screen finishes or opens the login screen.
                if(proDia != null) {
                    proDia.dismiss();
                }
                int code = commonModel.getStatus();
                // Only 200 finishes the screen; 201 shows the server's message and keeps the
                // screen open so the report can be submitted again.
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
                if(proDia != null) {
                    proDia.dismiss();
                }
                // The screen stays open after a failed submit, so the entered data can be sent
                // again.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
