/*
 * Shows one store's procurement list for a sub-brand and, when editing is allowed, sends the
 * edited rows back to the server. initDatas reads storeId, subBrandId and canEdit from the
 * launching Intent, builds a StockProcurementAdapter, then calls getProcurementSkuDatas to fill
 * it. The commit button opens a confirm dialog whose positive button calls addProcurementSkuData,
 * which sends the adapter's rows as JSON. Both requests share the proDia field and handle the same
 * body statuses: 200 succeeds, 403 opens LoginWorkBenchActivity, 201 shows the server message and
 * 500 shows a generic error.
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
public class ProcurementReportActivity extends BaseActivity {
    /**
     * Assigned in initViews; the dialogs, network checks and intents built in initDatas and in the
     * callbacks need it set before they run.
     */
    private Context context;
    private static final String TAG = ProcurementReportActivity.class.getSimpleName();
    /**
     * These four fields are filled by ProcurementReportActivity$$ViewInjector, which requires each
     * id to exist in the layout.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.list)
    ScrollListView listView;
    /**
     * Created in initDatas rather than initViews because its editable flag comes from the Intent's
     * canEdit extra.
     */
    StockProcurementAdapter stockReportAdapter;

    // data
    private List<StockProcurementModel> stockListModels;// 进货列表
    /**
     * Read from the launching Intent and passed to the service unchanged; either is null if the
     * caller left the extra out.
     */
    private String storeId;
    private String subBrandId;
    /**
     * Shared by the fetch and the submit calls; each call replaces it with a new dialog, and each
     * callback dismisses whichever instance the field holds at that moment.
     */
    private ProgressDialog proDia;
    /**
     * The Intent extra also defaults to true, so only an explicit false from the caller gives a
     * read-only screen.
     */
    private boolean canEdit = true;


    /**
     * The commit button is shown here unconditionally; initDatas hides it again once canEdit is
     * known to be false.
     */
    @Override
    protected void initViews() {
        context = this;
        stockListModels = new ArrayList<>();
        tvTitle.setText("进货管理");
        tvCommit.setText("提交");
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        subBrandId = intent.getStringExtra("subBrandId");
        canEdit = intent.getBooleanExtra("canEdit",true);
        Log.e(TAG, "initDatas: storeId=" + storeId);
        Log.e(TAG, "initDatas: canEdit=" + canEdit);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the toolbar layout while hiding it, unlike
            // GONE.
            tvCommit.setVisibility(View.INVISIBLE);
        }
        // Only an editable screen asks for confirmation before leaving through the toolbar's
        // navigation button; a read-only screen gets no listener from this code.
        if (canEdit) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(R.string.comeback);
                    alertDialog.setTitle(R.string.tip);
                    alertDialog.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ProcurementReportActivity.this.finish();
                        }
                    });
                    alertDialog.setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                }
            });
        }
        // 进货管理listview
        stockReportAdapter = new StockProcurementAdapter(ProcurementReportActivity.this, stockListModels, canEdit);
        // The adapter starts on the empty list from initViews; its rows arrive later through
        // updateData in the fetch callback.
        listView.setAdapter(stockReportAdapter);
        // 获取数据
        getProcurementSkuDatas();
        // 提交
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches show the same confirm dialog, one for mobile data without Wi-Fi
                // and one for Wi-Fi. When neither connection type is reported, a tap does nothing:
                // no dialog and no request.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(R.string.confirm_tip);
                    alertDialog.setTitle(R.string.tip);
                    alertDialog.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No explicit dismiss is needed here because an AlertDialog button
                            // closes the dialog itself before the submit starts.
                            addProcurementSkuData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (NetUtil.isWifi(context)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setMessage(R.string.confirm_tip);
                    alertDialog.setTitle(R.string.tip);
                    alertDialog.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            addProcurementSkuData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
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
     * 获取门店进货数据
     */
    private void getProcurementSkuDatas() {
        // Touching outside does not cancel it, so the screen stays blocked until a callback
        // dismisses the dialog.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        Log.e(TAG, "getProcurementSkuList: subBrandId=" + subBrandId);
        Log.e(TAG, "getProcurementSkuList: storeId=" + storeId);
        // A new service proxy is made for each request; with Retrofit's Callback form the call
        // runs asynchronously, and the result arrives in success or failure.
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getProcurementSkuList(storeId, subBrandId, new Callback<CommonModel<List<StockProcurementModel>>>() {
            @Override
            public void success(CommonModel<List<StockProcurementModel>> listModelCommonModel, Response response) {
                Log.e(TAG, "getProcurementSkuList success: =" + new Gson().toJson(listModelCommonModel));
                // status is the code carried inside the response body, not the HTTP status. A
                // value other than 200, 201, 403 or 500 shows no message, but the dialog is still
                // dismissed below.
                int status = listModelCommonModel.getStatus();
                if (200 == status) {
                    // The field is pointed at the server's content. When that content is null,
                    // updateData is skipped and the adapter is not given new rows.
                    stockListModels.clear();
                    stockListModels = listModelCommonModel.getContent();
                    if (stockListModels != null) {
                        stockReportAdapter.updateData(stockListModels);
                    }
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    // A 403 is handled as an expired login: the login screen is started and this
                    // activity finishes.
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    ProcurementReportActivity.this.finish();
                } else if (201 == status) {
                    Util.toastMsg(listModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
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
                // After its own toast, the RetrofitError is also passed to ZillaApi.dealNetError
                // for that library's handling.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 提交数据
     */
    private void addProcurementSkuData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // The rows sent are the ones the adapter holds, including the user's edits, not the
        // stockListModels field. For example, two rows become a JSON array of two objects passed
        // as a single string.
        String procurementDetailStr = new Gson().toJson(stockReportAdapter.getList());
        Log.e(TAG, "addProcurementSkuData: subBrandId=" + subBrandId);
        Log.e(TAG, "addProcurementSkuData: storeId=" + storeId);
        Log.e(TAG, "addProcurementSkuData: procurementDetailString=" + procurementDetailStr);
        // The argument order here is subBrandId then storeId, the reverse of the order used by
        // getProcurementSkuList.
        service.addProcurementSku(subBrandId, storeId, procurementDetailStr, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                // The dialog is dismissed before the status is checked, since the 200 and 403
                // branches finish the activity.
                if (proDia != null) {
                    proDia.dismiss();
                }
                int status = commonModel.getStatus();
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
                    // RESULT_OK tells a caller that used startActivityForResult that the
                    // submission succeeded. Every other status leaves the screen open with the
                    // adapter's rows unchanged.
                    setResult(RESULT_OK);
                    finish();
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    ProcurementReportActivity.this.finish();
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
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
