/*
 * Loads a store's gift SKU list for a sub-brand and user, shows it in an adapter that is editable
 * when canEdit is true, and submits the adapter's list as JSON. initViews creates the empty
 * backing list, and initDatas then builds the adapter over that list and calls getGiftUseListData.
 * That call fills the list and records storeGiftId, which the submit request sends back together
 * with the JSON. Submission starts from the toolbar button only after a confirmation dialog. Both
 * requests show a progress dialog held in proDia, and a 403 status routes the user to login.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.NetUtil;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.SalesGiftUseReportAdapter;
import com.dorlador.app.module.salesac.model.GiftUseReportModel;
import com.dorlador.app.module.salesac.model.GiftUseReportSkuModel;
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

@InjectLayout(R.layout.activity_sales_gift_report)
public class SalesGiftUseReportActivity extends BaseActivity {

    private static final String TAG = SalesGiftUseReportActivity.class.getSimpleName();
    private Context context;
    SalesGiftUseReportAdapter giftUseReportAdapter;

    /**
     * The same list instance is handed to the adapter and appended to on load, so initViews must
     * create it before initDatas builds the adapter.
     */
    private List<GiftUseReportSkuModel> giftUseReportSkuModels;

    @InjectView(R.id.list)
    ScrollListView listView;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;


    private String subBrandId="";
    private String storeId = "";
    private String userId = "";
    /**
     * Stays 0 until a load succeeds with status 200; commitData sends whatever value is held at
     * that moment.
     */
    private int storeGiftId = 0;
    private boolean canEdit = true;

    /**
     * Shared by the load and submit requests; each request creates a new dialog and overwrites the
     * field, and each callback dismisses whatever the field holds.
     */
    private ProgressDialog proDia;



    @Override
    protected void initViews() {
        context = this;
        giftUseReportSkuModels = new ArrayList<>();
        tvTitle.setText("赠品使用量提报");
        tvCommit.setText("提交");
        // Made visible here, but initDatas hides the button again when canEdit is false.
        tvCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        subBrandId = intent.getStringExtra("subBrandId");
        storeId = intent.getStringExtra("storeId");
        // The user id comes from shared preferences under "PromoterUserId" rather than from the
        // intent, with an empty string when it is unset.
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");

        canEdit = intent.getBooleanExtra("canEdit", true);
        // Only editable mode replaces the toolbar navigation with a confirmation dialog; read-only
        // mode keeps the toolbar's default navigation.
        if(canEdit){
            tvCommit.setVisibility(View.VISIBLE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving discards anything typed into the list, so the screen finishes only
                    // on the positive button, and cancel just closes the dialog.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.comeback);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SalesGiftUseReportActivity.this.finish();
                        }
                    });
                    builder.setNegativeButton(R.string.app_cancel, new  DialogInterface.OnClickListener() {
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


        // The adapter receives canEdit and the still-empty list; getGiftUseListData fills it
        // afterwards.
        giftUseReportAdapter = new SalesGiftUseReportAdapter(this,giftUseReportSkuModels,canEdit);

        listView.setAdapter(giftUseReportAdapter);


        // The load runs after the adapter is attached, so its success callback can call updateData
        // on it.
        getGiftUseListData();//执行数据

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same confirmation appears on mobile data without Wi-Fi and on Wi-Fi. When
                // neither check is true, tapping submit does nothing.
                if (NetUtil.isMobile(context) && !NetUtil.isWifi(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive button does not dismiss the dialog explicitly; it
                            // starts the submission, which shows its own progress dialog.
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new  DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (NetUtil.isWifi(context)){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.confirm_tip);
                    builder.setTitle(R.string.tip);
                    builder.setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitData();
                        }
                    }).setNegativeButton(R.string.app_cancel, new  DialogInterface.OnClickListener() {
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
    /**
     * 数据提交
     * */
    private void commitData(){
        // Serializes the adapter's getList(), so the JSON carries whatever the adapter holds,
        // including the user's edits.
        String giftUseSkuDataString = new Gson().toJson(giftUseReportAdapter.getList());
        addOrUpdateGiftUseSkuData(giftUseSkuDataString);
    }

    /**
     *
     * 获取列表Sku数据
     * **/
    private void getGiftUseListData(){
        // Touching outside does not dismiss the progress dialog; it is closed in both the success
        // and failure callbacks.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在获取数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getGiftUseListData(userId, storeId, subBrandId, new Callback<CommonModel<GiftUseReportModel>>() {
            @Override
            public void success(CommonModel<GiftUseReportModel> model, Response response) {
                Log.e(TAG, "getGiftUseListData success: ="+new Gson().toJson(model)  );
                int status = model.getStatus();
                if (200 == status) {
                    //保存数据
                    storeGiftId = model.getContent().getStoreGiftId();
                    if(model.getContent().getGiftSkuDetailList() != null){
                        List<GiftUseReportSkuModel> models = model.getContent().getGiftSkuDetailList().getList();
                        // The commit button is enabled only when the SKU list is non-empty; a
                        // missing or empty list shows a toast and disables it.
                        if(models != null && models.size() != 0){
                            tvCommit.setEnabled(true);
                            // addAll appends to the shared list, and because the load runs once
                            // from initDatas, the list holds only this response.
                            giftUseReportSkuModels.addAll(models);
                            giftUseReportAdapter.updateData(giftUseReportSkuModels);
                        }else{
                            Util.toastMsg("SKU数据为空，请联系管理员");
                            tvCommit.setEnabled(false);
                        }
                    } else {
                        Util.toastMsg("SKU数据为空，请联系管理员");
                        tvCommit.setEnabled(false);
                    }

                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(model.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
                // The progress dialog is dismissed after every status, including codes not handled
                // above, but only after the 403 branch has already started login.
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

    private void addOrUpdateGiftUseSkuData(String giftUseSkuDataString) {
        proDia = new ProgressDialog(context);
        proDia.setTitle(R.string.submittingdata);
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.setCanceledOnTouchOutside(false);
        proDia.onStart();
        proDia.show();

        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.addUpdateGiftUseSkuData(storeId, subBrandId, userId,storeGiftId, giftUseSkuDataString, new Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }

                // Hides the soft keyboard using the focused view's window token; if no view has
                // focus, the step is skipped.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focused = SalesGiftUseReportActivity.this.getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                int status = commonModel.getStatus();
                // Only status 200 finishes the screen; a 201 or 500 status shows a message and
                // keeps the entered data, so the user can submit again.
                if (200 == status) {
                    Util.toastMsg(R.string.submit_success);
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
                Util.toastMsg(R.string.submit_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

}
