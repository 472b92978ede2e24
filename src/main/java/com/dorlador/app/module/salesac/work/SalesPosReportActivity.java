/*
 * Shows a store's POS sales rows for one sub-brand, lets the user edit them when allowed, and
 * submits them back. initDatas reads storeId, subBrandId, canEdit and storeSalesVolumeId from the
 * intent, gives the adapter the shared handler, and loads rows through getSalesPosListData, which
 * wraps each row in a map under "list_item_inputvalue". The handler sums the adapter's row totals
 * whenever it receives message 1. Submitting reads the adapter's rows, converts them to
 * SalesReportListModel2, drops repeated product ids, turns them into JSON with Gson and posts them
 * in addOrUpdateSalesPosSkuData, which returns the record id to the caller on success.
 */
package com.dorlador.app.module.salesac.work;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.SalesPosReportAdapter;
import com.dorlador.app.module.salesac.model.SalesPosReportModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel;
import com.dorlador.app.module.salesac.model.SalesReportListModel2;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.ScrollListView;

import java.math.BigDecimal;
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
 * POS销量提报
 */
@InjectLayout(R.layout.activity_sales_pos_report)
public class SalesPosReportActivity extends BaseActivity {
    private final static String TAG = SalesPosReportActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.list)
    ScrollListView listView;
    @InjectView(R.id.txt_pos_total)
    TextView txtPosTotal;

    /**
     * Set to this activity in initViews and used as the Context for dialogs, network checks and
     * intents, so initViews must run before initDatas.
     */
    private Context context;
    /**
     * One progress dialog field shared by both network calls. Each call replaces it with a new
     * instance, and the callbacks dismiss whichever instance the field holds at that moment.
     */
    private ProgressDialog proDia;
    SalesPosReportAdapter salesPosReportAdapter;
    /**
     * Rows given to the adapter. Each map holds one SalesReportListModel under
     * "list_item_inputvalue", which is the only key read in this class.
     */
    private List<Map<String, SalesReportListModel>> mData;
    /**
     * Filled with the server rows on each load, and collectAndCommitData appends the adapter's
     * rows to it as well.
     */
    private List<SalesReportListModel> salesReportListModels;
    private List<SalesReportListModel2> salesReportListModels2;  // 转化为可提交的数据格式
    /**
     * Never built here; it is reassigned from salesPosReportAdapter.getList() each time it is
     * needed, so it reflects what the adapter currently holds.
     */
    private List<Map<String, SalesReportListModel>> mDataLater;  /**刷新listView后的DATA数据*/
    /**
     * Defaults to true and is overwritten from the intent extra of the same name. When false, the
     * submit button is hidden and the back button gets no confirm dialog.
     */
    private boolean canEdit = true;
    private String storeId;
    private String subBrandId;
    /**
     * Record id supplied by the caller and sent unchanged with the submission. It is null when the
     * intent does not carry it.
     */
    private String storeSalesVolumeId;
    /**
     * Passed to the adapter in initDatas and used to refresh the total view from the adapter's
     * current rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. Example: row totals "12.5" and "3.0" give 0.0 + 12.5 +
            // 3.0 = 15.5, shown as "15.5". Each BigDecimal is built from the total's string form,
            // so the sum works on the digits the value prints as.
            if (msg.what == 1) {
                // 重新累加列表中各项的金额,刷新POS总计
                mDataLater = salesPosReportAdapter.getList();
                BigDecimal totalNum = new BigDecimal("0.0");
                for (int i = 0; i < mDataLater.size(); i++) {
                    SalesReportListModel salesReportListModel = mDataLater.get(i).get("list_item_inputvalue");
                    totalNum = totalNum.add(new BigDecimal("" + salesReportListModel.getTotal()));
                }
                // Guards against the injected view having been set back to null when the message
                // arrives.
                if (txtPosTotal != null) {
                    txtPosTotal.setText(totalNum.toString());
                }
            }
        }
    };

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("POS销量提报");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
        // The lists are created here so mData is non-null when initDatas passes it to the adapter.
        salesReportListModels = new ArrayList<>();
        salesReportListModels2 = new ArrayList<>();
        mData = new ArrayList<>();
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        // A missing extra defaults to true, so callers that omit it get an editable screen.
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        storeSalesVolumeId = intent.getStringExtra("storeSalesVolumeId");
        if (canEdit) { //可编辑时显示提交,返回前需确认;不可编辑时隐藏提交
            tvCommit.setVisibility(View.VISIBLE);
            // Replaces the toolbar's back action with a confirm dialog. Confirming finishes the
            // activity without submitting, and cancelling only closes the dialog.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SalesPosReportActivity.this.finish();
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
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
        /** 初始化adapter，视图刷新及数据处理*/
        salesPosReportAdapter = new SalesPosReportAdapter(this, handler, mData, canEdit);
        listView.setAdapter(salesPosReportAdapter);

        // 获取投放返回的POS销量提报数据
        getSalesPosListData(storeId, subBrandId);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobile-without-Wi-Fi and Wi-Fi each show the same confirm dialog before
                // collectAndCommitData runs. When neither check is true, the click does nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    /** 没有连接WIFI 而且是  移动网络 的时候才提醒*/
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    collectAndCommitData();
                                }
                            }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    /** 如果连接是WIFI */
                    // 提示是否确认提交
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    collectAndCommitData();
                                }
                            }).setNegativeButton(R.string.app_cancel,
                            new DialogInterface.OnClickListener() {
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

    /**
     * 数据提交
     */
    private void collectAndCommitData() {
        try {
            // Parsed only for logging. A non-numeric total is caught and does not stop the
            // submission.
            float total = Float.parseFloat(txtPosTotal.getText().toString().trim());
            Log.e(TAG, "collectAndCommitData total = " + total);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        /** 拿一下所有数据，先从adapter中load数据*/
        mDataLater = salesPosReportAdapter.getList(); /**刷新listView后的DATA数据*/
        salesReportListModels2.clear();
        // If the adapter returns null, no rows are converted and an empty JSON array is submitted.
        if (mDataLater != null) {
            for (int i = 0; i < mDataLater.size(); i++) {
                Map<String, SalesReportListModel> map = mDataLater.get(i);
                SalesReportListModel salesReportListModel = map.get("list_item_inputvalue");
                // Copies salesVolumeId, productId, price, count and total into the model that is
                // sent to the server.
                SalesReportListModel2 salesReportListModel2 = new SalesReportListModel2(salesReportListModel.getSalesVolumeId(),
                        salesReportListModel.getProductId(), salesReportListModel.getPrice(), salesReportListModel.getCount(), salesReportListModel.getTotal());
                salesReportListModels2.add(salesReportListModel2);
                salesReportListModels.add(salesReportListModel);
            }
        }
        // 过滤存在重复的数据,只取下标小的数据
        for (int i = 0; i < salesReportListModels2.size(); i++) {
            SalesReportListModel2 salesReportListModel2 = salesReportListModels2.get(i);
            for (int j = i + 1; j < salesReportListModels2.size(); j++) {
                SalesReportListModel2 temp = salesReportListModels2.get(j);
                if (salesReportListModel2.getProductId().equals(temp.getProductId())) {
                    salesReportListModels2.remove(j);
                    i = -1;
                }
            }
        }
        // The filtered rows go to the server as a single JSON array string.
        String salesPosSkuDataString = new Gson().toJson(salesReportListModels2);

        // 调用销量新增或更新方法
        addOrUpdateSalesPosSkuData(storeId, salesPosSkuDataString);
    }

    /**
     * 获取投放返回的POS销量提报数据
     * 根据商店ID和子品牌ID获取信息,返回内容包含 subTotal 及 posSalesVolumes.list
     *
     * @param storeId    商店ID
     * @param subBrandId 子品牌ID
     */
    private void getSalesPosListData(String storeId, String subBrandId) {
        // Cannot be dismissed by touching outside, so it stays until a callback dismisses it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSalesPosListData(storeId, subBrandId, new Callback<CommonModel<SalesPosReportModel<List<SalesReportListModel>>>>() {
            @Override
            public void success(CommonModel<SalesPosReportModel<List<SalesReportListModel>>> commonModel, Response response) {
                Log.e(TAG, "getSalesPosListData success: =" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                /** 成功获取 */
                if (200 == status) {
                    salesReportListModels.clear();
                    mData.clear();
                    // Shows the server's subTotal as received. The handler later replaces it with
                    // the sum of the row totals.
                    txtPosTotal.setText("" + commonModel.getContent().getSubTotal());
                    if (commonModel.getContent().getPosSalesVolumes() != null) {
                        // 获取销量列表
                        salesReportListModels.addAll(commonModel.getContent().getPosSalesVolumes().getList());
                        /** 初始化数据集合 */
                        for (int i = 0; i < salesReportListModels.size(); i++) {
                            Map<String, SalesReportListModel> map = new HashMap<String, SalesReportListModel>();
                            map.put("list_item_inputvalue", salesReportListModels.get(i));
                            mData.add(map);
                        }
                        salesPosReportAdapter.updateData(mData);
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                // Reached after every status branch, including 403, where finish has already been
                // called.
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
                // A generic failure toast is shown first; the error is then passed to
                // ZillaApi.dealNetError for network-level handling.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * POS销量新增或更新
     *
     * @param storeId                  商店ID
     * @param salesPosDetailListString 销量明细的json数据
     */
    private void addOrUpdateSalesPosSkuData(String storeId, String salesPosDetailListString) {
        // 显示进度框
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        ProductService productService = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Falls back to an empty string when no PromoterUserId is stored.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        // 调用接口,商店ID,子品牌ID,用户ID,单据ID,销量json数据
        productService.addUpdateSalesPosSku(storeId, subBrandId, userId, storeSalesVolumeId, salesPosDetailListString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "addOrUpdateSalesPosSkuData success: commonModel=" + new Gson().toJson(commonModel));
                if (proDia != null) {
                    proDia.dismiss();
                }
                // The keyboard is hidden before the status is checked, so it closes on every
                // successful network response, whatever the status.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = SalesPosReportActivity.this.getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                int status = commonModel.getStatus();
                /** 成功提交*/
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    // 传递单据id,到提报列表刷新数据
                    Intent data = new Intent();
                    // The returned content is turned into a string and sent back as the record id.
                    // RESULT_OK is set only in this branch, so a caller started for result can
                    // refresh its list.
                    data.putExtra("storeSalesVolumeId", commonModel.getContent().toString());
                    setResult(RESULT_OK, data);
                    finish();
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // The dialog is dismissed before the toast, so the user sees only the failure
                // message.
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
