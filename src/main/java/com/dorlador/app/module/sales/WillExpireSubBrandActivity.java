/*
 * Shows the sub-brands of one store with the status of each, and opens the edit screen for the one
 * tapped. Every onResume clears the three lists, shows a progress dialog and fetches sub-brands. A
 * successful fetch builds one semicolon-joined string of control ids and requests their statuses.
 * The status callback then joins statuses to sub-brands by id and installs a new adapter. The item
 * click listener reads that adapter, so taps only work after the status call has succeeded at
 * least once.
 */
package com.dorlador.app.module.sales;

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
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.sales.adapter.WillExpireSubAdapter;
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

@InjectLayout(R.layout.activity_sub_brand)
public class WillExpireSubBrandActivity extends BaseActivity {


    private static final String TAG = WillExpireSubBrandActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.listView8)
    ListView listView;

    /**
     * Holds the sub-brands from the first request; the status join depends on this list, so it
     * must be filled before getSubBrandStatus runs.
     */
    private List<SubsalesModel> subBrandModels = new ArrayList<>();
    private List<StatusTaskModel> statusModels = new ArrayList<>();
    /**
     * Holds the rows given to the adapter; the status callback clears and rebuilds this list.
     */
    private List<StockstatusModel> subBrandStatusModels = new ArrayList<>();


    private Context context;
    private ProgressDialog proDialog;
    private WillExpireSubAdapter expireSubAdapter;
    /**
     * Prefix of every control id, which has the form prefix_storeId_subBrandId.
     */
    private String currentEntryId = "CtrlAdventVolume";
    private static final int CODE_ADD = 1001;

    /**
     * Sent as the first argument of getSubBrand on every load.
     */
    private String skuType = "800360";
    private String subBrandId = "";
    private String adventId = "";
    private String storeId = "";
    /**
     * Defaults to true when the caller passes no flag; it is only forwarded to the edit screen.
     */
    private boolean canEdit = true;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("临期品采集");

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and the id concatenations would
        // then contain the text "null".
        storeId = intent.getStringExtra("storeId");
        adventId = intent.getStringExtra("adventId");
        canEdit = intent.getBooleanExtra("canEdit", true);
        Log.e(TAG, "initViews: adventId=" + adventId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items come from subBrandStatusModels, so position maps straight to
                // a joined status row.
                StockstatusModel subsalesModel = expireSubAdapter.getItem(position);
                subBrandId = subsalesModel.getSubBrandId();

                Intent intent = new Intent(context, WillExpireSkuEditActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("adventId", adventId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", canEdit);
                // Returning from the edit screen triggers onResume, which reloads the list, so
                // edited statuses show up without using the result code.
                startActivityForResult(intent, CODE_ADD);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // getSubBrands replaces proDialog with a new dialog, so the old one is dismissed first;
        // otherwise it would stay on screen with no reference to it.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        statusModels.clear();
        subBrandModels.clear();
        subBrandStatusModels.clear();
        getSubBrands();
    }


    /**
     * 获取副品牌
     */
    private void getSubBrands() {
        // The dialog stays up until a failure, a non-200 reply, empty content, or the status
        // callback dismisses it.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();

        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // Uses the empty string when no user id has been stored.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        service.getSubBrand(skuType, userId, storeId, true, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrand: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Clearing again here stops a late reply from appending duplicates to lists
                // already filled by an earlier load.
                subBrandModels.clear();
                subBrandStatusModels.clear();
                // On 200 with content the dialog is deliberately left open so that it covers the
                // second request too.
                if(200 != status && proDialog != null) {
                    proDialog.dismiss();
                }
                if(200 == status) {
                    if(listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) {
                        if(proDialog != null) {
                            proDialog.dismiss();
                        }
                        Util.toastMsg("暂无数据");
                    } else {
                        subBrandModels.addAll(listCommonModel.getContent());
                        String currentEntry = "";
                        // With storeId "S1" and sub-brands "A" and "B", the loop yields
                        // ";CtrlAdventVolume_S1_A;CtrlAdventVolume_S1_B".
                        for (int i = 0; i < subBrandModels.size(); i++) {
                            SubsalesModel model = subBrandModels.get(i);
                            String subBrandId = model.getSubBrandId();
                            String temp = currentEntryId + "_" + storeId + "_" + subBrandId;
                            currentEntry += ";" + temp;

                            // Placeholder rows with no control id and unfinished status; the
                            // status callback clears them before the adapter is built.
                            StockstatusModel stockstatusmodel = new StockstatusModel(model.getSubBrandId(),
                                    model.getSubBrandName(),"",false,"");
                            subBrandStatusModels.add(stockstatusmodel);
                        }

                        // Non-empty content always produces a non-empty string here, and
                        // substring(1) drops the leading semicolon.
                        if (!TextUtils.isEmpty(currentEntry)) {
                            Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
                            getSubBrandStatus(currentEntry.substring(1));
                        }
                    }
                } else if(403 == status) {
                    // A 403 reply sends the user to the login workbench and closes this screen.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if(201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if(500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is only dismissed while the activity is not finishing.
                if(proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                // Passes the error to ZillaApi's shared network-error handler.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


    /**
     * 获取副品牌状态
     */
    private void getSubBrandStatus(String ctrlIds) {
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.sastatus(ctrlIds, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                // This callback dismisses the dialog for any reply status, which ends the loading
                // state started in getSubBrands.
                if(proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                statusModels.clear();
                subBrandStatusModels.clear();
                int status = listCommonModel.getStatus();
                if(200 == status) {
                    if (listCommonModel.getContent() != null) {
                        statusModels.addAll(listCommonModel.getContent());
                    }
                    // Rows follow the order of subBrandModels. A sub-brand with no matching status
                    // is left out, and a control id returned twice gives two rows. The cost is
                    // sub-brands times statuses.
                    for (int j = 0; j < subBrandModels.size(); j++) {
                        SubsalesModel subsalesModel = subBrandModels.get(j);
                        for (int k = 0; k < statusModels.size(); k++) {
                            StatusTaskModel statusTaskModel = statusModels.get(k);
                            String ctrlId = statusTaskModel.getCtrlId();

                            // The key must be built exactly as in getSubBrands, or no status will
                            // match its sub-brand.
                            if((currentEntryId + "_" + storeId + "_" + subsalesModel.getSubBrandId()).equals(ctrlId)) {
                                StockstatusModel stockstatusModel = new StockstatusModel(subsalesModel.getSubBrandId(),
                                        subsalesModel.getSubBrandName(),
                                        statusTaskModel.getCtrlId(),
                                        statusTaskModel.getFinished(),
                                        statusTaskModel.getComment());
                                subBrandStatusModels.add(stockstatusModel);
                            }
                        }
                    }
                    Log.e(TAG, "success: subBrandStatusModels=" + subBrandStatusModels.size());
                    // A new adapter is made on every successful load, which replaces the one the
                    // click listener reads.
                    expireSubAdapter = new WillExpireSubAdapter(context,subBrandStatusModels);
                    listView.setAdapter(expireSubAdapter);

                } else if(403 == status) {
                    // The reply codes are handled the same way as in getSubBrands, with 403
                    // forcing a new login.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if(201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if(500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On network failure the list keeps its previous adapter, if any, while the status
                // list has not been touched.
                if(proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
