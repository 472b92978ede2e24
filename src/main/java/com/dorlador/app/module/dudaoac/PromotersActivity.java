/*
 * Shows the promoters of one store for sales reporting and marks each one with its task status.
 * Every onResume clears the list and calls getMyPromoters, which loads the promoters, builds one
 * control id per promoter from currentEntryId, storeId and the promoter id, and passes them all to
 * getStatus. getStatus writes the returned finished flag, comment and control id onto the matching
 * promoters and refreshes the adapter. promoterModels is shared by the adapter, the click handler
 * and both callbacks, and proDia is replaced on each load.
 */
package com.dorlador.app.module.dudaoac;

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
import com.dorlador.app.module.dudaoac.Adapter.PromoterAdapter;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.salesac.model.PromoterModel;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.service.LoginService;
import com.dorlador.app.module.service.ProductService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sub_promoter)
public class PromotersActivity extends BaseActivity {
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listview_promoter)
    ListView listView;

    /**
     * The same list instance is handed to the adapter and indexed by the item click handler, so it
     * is cleared and refilled in place rather than replaced.
     */
    private List<PromoterModel> promoterModels = new ArrayList<>();
    private List<StatusTaskModel> statusTaskModels = new ArrayList<>();
    private PromoterAdapter promoterAdapter;
    private ProgressDialog proDia;

    private Context context;
    private String storeId = "";
    /**
     * Prefix of every control id; set to AppConstant.SALETIBAO in initDatas.
     */
    private String currentEntryId = "";
    private boolean isSale;
    private static final String TAG = PromotersActivity.class.getSimpleName();
    private String storeName = "";

    @Override
    protected void initViews() {
        context = this;
        storeName = getIntent().getStringExtra("storeName");
        tvTitle.setText("销量提报");
        promoterAdapter = new PromoterAdapter(this, promoterModels);
        listView.setAdapter(promoterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the sales screen for the tapped promoter, passing the promoter id as
                // userId together with the store id and both names.
                Intent intent = new Intent(context, SubBrandSalesActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("userId", promoterModels.get(position).getPromoterId());
                intent.putExtra("storeName", storeName);
                intent.putExtra("userName", promoterModels.get(position).getPromoterName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The promoter request and every control id use the storeId read here.
        storeId = getIntent().getStringExtra("storeId");
        currentEntryId = AppConstant.SALETIBAO;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the dialog of an earlier load before getMyPromoters creates a new one, so
        // coming back from the sales screen reloads promoters and statuses behind a single dialog.
        if (null != proDia) {
            proDia.dismiss();
        }
        promoterModels.clear();
        getMyPromoters();
    }

    private void getMyPromoters() {
        // A new dialog is created on every call and kept in proDia so the callbacks and onResume
        // can dismiss it; touches outside it do not close it.
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getMyPromoters(storeId, new Callback<CommonModel<List<PromoterModel>>>() {
            @Override
            public void success(CommonModel<List<PromoterModel>> listCommonModel, Response response) {
                Log.e(TAG, "getMyPromoters: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Cleared before the content is appended so that only this response's promoters
                // remain.
                promoterModels.clear();
                // the dialog stays up only while the status request is still pending
                if (200 != status && proDia != null) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    promoterModels.addAll(listCommonModel.getContent());
                    promoterAdapter.updateDate(promoterModels);
                    // Each id is prefixed with a semicolon and substring(1) drops the first one.
                    // Promoters p1 and p2 give ";E_S_p1;E_S_p2" and then "E_S_p1;E_S_p2", where E
                    // is currentEntryId and S is storeId. With no promoters the string stays
                    // empty, no status request is sent, and the dialog closes here.
                    String currentEntry = "";
                    for (PromoterModel promoterModel : promoterModels) {
                        String promoterId = promoterModel.getPromoterId();
                        String temp = currentEntryId + "_" + storeId + "_" + promoterId;
                        currentEntry += ";" + temp;
                    }
                    if (!TextUtils.isEmpty(currentEntry)) {
                        getStatus(currentEntry.substring(1));
                    } else if (proDia != null) {
                        proDia.dismiss();
                    }
                } else if (403 == status) {
                    // Status 403 closes this screen and opens login; 201 and 500 show the server
                    // message, and any other non-200 status only closes the dialog.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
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
     * CtrlIds is the semicolon-joined id list from getMyPromoters; the dialog is closed whatever
     * the outcome.
     */
    private void getStatus(String CtrlIds) {
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.sastatus(CtrlIds, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                statusTaskModels.clear();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        statusTaskModels.addAll(listCommonModel.getContent());
                    }
                    // Each returned status is matched to promoters by rebuilding the same control
                    // id, so a status whose id matches no promoter is ignored and a promoter
                    // without a status is left unchanged.
                    for (StatusTaskModel statusTaskModel : statusTaskModels) {
                        for (PromoterModel promoterModel : promoterModels) {
                            if (statusTaskModel.getCtrlId().equals(currentEntryId + "_" + storeId + "_" + promoterModel.getPromoterId())) {
                                promoterModel.setFinished(statusTaskModel.getFinished());
                                promoterModel.setComment(statusTaskModel.getComment());
                                promoterModel.setCtrlId(statusTaskModel.getCtrlId());
                            }
                        }
                    }
                    promoterAdapter.updateDate(promoterModels);
                } else if (403 == status) {
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());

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
