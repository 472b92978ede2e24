/*
 * Lists a store's sub-brands for POS sales reporting and shows each one's reporting status.
 * initDatas fetches the store's POS sales document id once. Every onResume clears both lists and
 * reloads them: getSubBrands fetches the sub-brands and builds one control id for each, then
 * getSubBrandStatus looks up the finished flag and comment for all of them in one call. Tapping a
 * row opens SalesPosReportActivity for that sub-brand, passing the store, the edit permission and
 * the document id. A storeSalesVolumeId returned from that screen replaces the held one for later
 * rows.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.salesac.Adapter.SubsalesAdapter;
import com.dorlador.app.module.salesac.model.SalesPosModel;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.ProductService;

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
 * Desc:  POS销量提报品牌列表页
 * Class: SubBrandPosActivity
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandPosActivity extends BaseActivity {
    private static final String TAG = SubBrandPosActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listView8)
    ListView listView;

    SubsalesAdapter subSalesAdapter;
    /**
     * Holds the raw reply from the sub-brand call. dataList holds the rows the adapter shows, and
     * both lists are cleared before each reload.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();
    private List<StockstatusModel> dataList = new ArrayList<>();
    private String currentEntryId = AppConstant.SALETIBAO_POS; //POS销量提报单据
    /**
     * Sent unchanged as the first argument of getSubBrand.
     */
    private String skuType = "800310";
    private String storeId = "";              //门店存储ID
    private String userId = "";               //当前登录用户ID
    /**
     * Set by getPosSalesData and overwritten by a result from the report screen. It stays null
     * until one of them supplies it and is passed as-is to every report screen.
     */
    private String storeSalesVolumeId;        //POS销量单据ID
    /**
     * Read from the intent; when true, the report screen opens with canEdit false.
     */
    private boolean isFinish;
    private final static int CODE_POS = 1001;

    private Context context;
    private ProgressDialog proDialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("POS销量提报");
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        isFinish = intent.getBooleanExtra("isFinish", false);
        // A null or empty store id in the intent falls back to the saved StoreId, which itself
        // defaults to an empty string.
        if (storeId == null || storeId.isEmpty()) {
            storeId = SharedPreferenceService.getInstance().get("StoreId", "");
        }
        userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");

        // The adapter is built on dataList itself, so each refill of that list, followed by
        // updateSubs, is what the rows show.
        subSalesAdapter = new SubsalesAdapter(context, dataList);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList, which holds the same rows as the adapter.
                String subBrandId = dataList.get(position).getSubBrandId();
                Intent intent = new Intent(context, SalesPosReportActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", !isFinish);
                intent.putExtra("storeSalesVolumeId", storeSalesVolumeId);
                startActivityForResult(intent, CODE_POS);
            }
        });
    }

    @Override
    protected void initDatas() {
        getPosSalesData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_POS && resultCode == RESULT_OK) {
            // A RESULT_OK reply without data keeps the current document id.
            if (data == null) return;
            storeSalesVolumeId = data.getStringExtra("storeSalesVolumeId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any dialog left from an earlier load before getSubBrands creates a new one, so
        // the old dialog does not stay on screen.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        // Clears both lists before the request so that rows from the last load are not merged with
        // the new reply.
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    /**
     * 获取门店的POS销量单据
     */
    private void getPosSalesData() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getPosSalesData(userId, storeId, new Callback<CommonModel<SalesPosModel>>() {
            @Override
            public void success(CommonModel<SalesPosModel> commonModel, Response response) {
                Log.e(TAG, "getPosSalesData: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    // A 200 reply without content leaves storeSalesVolumeId unchanged.
                    if (commonModel.getContent() != null) {
                        storeSalesVolumeId = commonModel.getContent().getStorePosSalesVolumeId();
                    }
                } else if (403 == status) {
                    // A 403 reply closes this screen and opens the login screen.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取子品牌信息
     */
    private void getSubBrands() {
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrand(skuType, userId, storeId, false, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Clearing again on the reply means only this reply's rows remain, even if another
                // load filled the lists in the meantime.
                subSalesModels.clear();
                dataList.clear();
                if (200 == status) {
                    // An empty or missing list dismisses the dialog, shows a no-data toast and
                    // leaves the rows empty, so no status request is made.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) {
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        Util.toastMsg("暂无数据");
                        return;
                    }
                    subSalesModels.addAll(listCommonModel.getContent());
                    String CtrlIds = "";
                    for (int i = 0; i < subSalesModels.size(); i++) {
                        SubsalesModel model = subSalesModels.get(i);
                        // The control id joins entry id, store id, user id and sub-brand id with
                        // underscores. For example, entry E, store S1, user U1 and sub-brand B2
                        // give E_S1_U1_B2. Each row starts unfinished with an empty comment until
                        // the status reply fills it.
                        String CtrlId = currentEntryId + "_" + storeId + "_" + userId + "_" + model.getSubBrandId();
                        // Each id is prefixed with a semicolon, so two sub-brands A and B give
                        // ";A;B", and substring(1) below sends "A;B".
                        CtrlIds += ";" + CtrlId;
                        dataList.add(new StockstatusModel(model.getSubBrandId(), model.getSubBrandName(), CtrlId, false, ""));
                    }
                    subSalesAdapter.updateSubs(dataList);
                    // CtrlIds is never empty at this point, because an empty list returned
                    // earlier. The progress dialog stays up until getSubBrandStatus answers and
                    // dismisses it.
                    if (!TextUtils.isEmpty(CtrlIds)) {
                        getSubBrandStatus(CtrlIds.substring(1));
                    }
                } else {
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    if (403 == status) {
                        finish();
                        Util.toastMsg(R.string.relogin);
                        Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                        startActivity(intent);
                    } else if (201 == status) {
                        Util.toastMsg(listCommonModel.getMsg());
                    } else if (500 == status) {
                        Util.toastMsg(R.string.background_error);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The isFinishing check skips dismissing when the activity is already closing.
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 获取各子品牌的提报状态
     */
    private void getSubBrandStatus(String CtrlIds) {
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.sastatus(CtrlIds, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                int status = listCommonModel.getStatus();
                // Rows are matched to statuses by equal control id. A row without a match keeps
                // its unfinished default, and when several statuses share a control id, the last
                // one wins. A 200 reply without content matches none of the branches and shows
                // nothing.
                if (200 == status && listCommonModel.getContent() != null) {
                    for (StockstatusModel stockstatusModel : dataList) {
                        for (StatusTaskModel statusTaskModel : listCommonModel.getContent()) {
                            if (stockstatusModel.getCtrlId().equals(statusTaskModel.getCtrlId())) {
                                stockstatusModel.setFinished(statusTaskModel.getFinished());
                                stockstatusModel.setComment(statusTaskModel.getComment());
                            }
                        }
                    }
                    subSalesAdapter.updateSubs(dataList);
                } else if (403 == status) {
                    // A 403 reply closes this screen and opens the login screen so the user can
                    // sign in again.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
