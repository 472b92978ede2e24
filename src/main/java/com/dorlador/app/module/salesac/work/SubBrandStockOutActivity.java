/*
 * Lists the sub-brands of one store for stock-out reporting and opens a per-sub-brand screen on
 * tap. Each onResume clears the three lists and calls getSubBrands. That method fetches the
 * sub-brands, shows them at once as placeholder rows, and joins their control keys into one string
 * for getSubBrandStatus. The status request returns entries whose CtrlId is matched back to the
 * sub-brands to rebuild the rows. The progress dialog opened by the first request stays up across
 * both calls and is closed by whichever step ends the chain.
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
import com.dorlador.app.module.salesac.Adapter.SubsalesAdapter;
import com.dorlador.app.module.salesac.model.SubsalesModel;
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

@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandStockOutActivity extends BaseActivity {

    private final static String TAG = SubBrandStockOutActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.listView8)
    ListView listView;
    /**
     * Built over dataList itself, so clearing or filling that list and then calling updateSubs
     * decides what the list view shows.
     */
    SubsalesAdapter subSalesAdapter;


    /**
     * Raw sub-brands from the first request, kept so the status response can be matched back to
     * their ids and names.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();

    /**
     * Rows handed to the adapter and read by the item click listener, so a tapped position indexes
     * this list.
     */
    private List<StockstatusModel>dataList = new ArrayList<>();

    /**
     * Status entries from the second request, used only while rebuilding dataList.
     */
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();

    /**
     * Replaced on each getSubBrands call; onResume dismisses any dialog still showing before a new
     * one is created.
     */
    private ProgressDialog proDialog;


    /**
     * Prefix of every control key, combined as prefix_storeId_subBrandId both when building the
     * request string and when matching CtrlId, so the two must stay identical.
     */
    private String currentEntryId = AppConstant.STOCKTIBAO;
    private String skuType = "800300";

    private String storeId = "";

    private Context context;


    private String userId = "";


    /**
     * Read from the launching intent and only forwarded to the opened screen.
     */
    private boolean isFinish;


    //是否全系列
    private boolean isALl;

    /**
     * Chooses which screen a tapped row opens: StockSalesCountActivity when true,
     * StockSalesActivity otherwise.
     */
    private boolean isCount;

    @Override
    protected void initViews() {
        context = this;
        // Only assigned here, so getSubBrand is always sent with this flag true.
        isALl = true;
        tvTitle.setText("缺货提报");
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        // Taken from shared preferences rather than the intent; an empty string when the key was
        // never stored.
        userId = zilla.libcore.file.SharedPreferenceService.getInstance().get("PromoterUserId", "");
        isCount = intent.getBooleanExtra("isCount", false);
        isFinish =intent.getBooleanExtra("isFinish", false);
        Log.e(TAG, "initViews: userId="+userId );
        subSalesAdapter = new SubsalesAdapter(context, dataList);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id comes from dataList at the tapped position, the list the adapter was
                // built with.
                final String subBrandId = dataList.get(position).getSubBrandId();
                Intent intent=null;
                if (isCount){
                    intent = new Intent(context, StockSalesCountActivity.class);
                }else {
                    intent = new Intent(context, StockSalesActivity.class);
                }
                intent.putExtra("subbrandId", subBrandId);
                intent.putExtra("userId", userId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("isFinish", isFinish);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a dialog left over from an earlier load before getSubBrands replaces the
        // reference.
        if (proDialog!=null){
            proDialog.dismiss();
        }
        // Refetching on every resume reloads the statuses after returning from a detail screen;
        // clearing first ensures no rows from the previous load remain.
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    /**
     * 根据品牌获取子品牌
     */
    private void getSubBrands(){
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrand(skuType, userId, storeId, isALl, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {

                Log.e(TAG, "getSubBrands: listCommonModel="+new Gson().toJson(listCommonModel) );
                int status = listCommonModel.getStatus();
                // The lists and the view are emptied before the status check, so no outcome leaves
                // stale rows.
                subSalesModels.clear();
                dataList.clear();
                subSalesAdapter.updateSubs(dataList);
                // For any non-200 status the dialog closes here; on 200 it stays open for the
                // status request, except when the content is empty.
                if (200 != status && null != proDialog && !isFinishing())
                    proDialog.dismiss();
                if (200 == status) {
                    if (null!=listCommonModel.getContent()&&listCommonModel.getContent().size()!=0){
                        subSalesModels.addAll(listCommonModel.getContent());
                        String currentEntry="";
                        // Adds one placeholder row per sub-brand (empty control key and comment,
                        // not finished) and appends ';' plus its key. With prefix E, store S1 and
                        // sub-brands A and B this gives ';E_S1_A;E_S1_B'.
                        for (int i = 0; i < subSalesModels.size(); i++) {
                            SubsalesModel model = subSalesModels.get(i);
                            String subBrandId = model.getSubBrandId();
                            String temp= currentEntryId+"_"+storeId+"_"+subBrandId;
                            currentEntry+=";"+temp;
                            StockstatusModel stockstatusmodel = new StockstatusModel(model.getSubBrandId(), model.getSubBrandName(), "", false, "");
                            dataList.add(stockstatusmodel);
                        }
                        subSalesAdapter.updateSubs(dataList);
                        if (!TextUtils.isEmpty(currentEntry)){
                            // substring(1) drops the leading separator, turning ';E_S1_A;E_S1_B'
                            // into 'E_S1_A;E_S1_B'.
                            Log.e(TAG, "success: currentEntry.substring(1)="+currentEntry.substring(1) );
                            getSubBrandStatus(currentEntry.substring(1));
                        }
                    }else {
                        // With no content the chain ends here, so the dialog is closed before the
                        // no-data toast.
                        if (null != proDialog)
                            proDialog.dismiss();
                        Util.toastMsg("暂无数据");
                    }

                } else if (403 == status) {
                    // A 403 status closes this screen, shows the relogin toast and opens the login
                    // screen.
                    finish();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == status) {
                    // For 201 and 500 only the server message is shown; the dialog was already
                    // closed above.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure the dialog closes unless the activity is finishing, and the
                // lists stay as onResume cleared them.
                if (null != proDialog && !isFinishing())
                    proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Fetches status entries for the ';'-joined control keys and rebuilds dataList from the
     * matches. It closes the dialog before handling the response, since this call ends the loading
     * chain.
     */
    private void getSubBrandStatus(String CtrlIds) {

        final LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);

        service.sastatus(CtrlIds,new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel="+new Gson().toJson(listCommonModel) );

                if (null != proDialog && !isFinishing())
                    proDialog.dismiss();
                // The placeholder rows are dropped before matching, so afterwards only matched
                // rows are shown.
                statusTaskModelList.clear();
                dataList.clear();
                subSalesAdapter.updateSubs(dataList);
                int status = listCommonModel.getStatus();
                if (200 == status) {

                    if (null != listCommonModel.getContent())
                        statusTaskModelList.addAll(listCommonModel.getContent());
                    // Compares each sub-brand's rebuilt key with every entry's CtrlId. A sub-brand
                    // with no match gets no row, and one with several matches gets a row per
                    // match, in sub-brand order. For sub-brands A and B with a single entry
                    // E_S1_B, one row for B carries that entry's finished flag and comment.
                    for (int j = 0; j < subSalesModels.size(); j++) {
                        SubsalesModel subsalesModel = subSalesModels.get(j);
                        for (int k = 0; k < statusTaskModelList.size(); k++) {
                            StatusTaskModel statusTaskModel = statusTaskModelList.get(k);
                            String CtrlId = statusTaskModel.getCtrlId();
                            if ((currentEntryId + "_" + storeId + "_" + subsalesModel.getSubBrandId()).equals(CtrlId)) {
                              StockstatusModel stockstatusModel = new StockstatusModel(subsalesModel.getSubBrandId(), subsalesModel.getSubBrandName(), statusTaskModel.getCtrlId(),
                                        statusTaskModel.getFinished(), statusTaskModel.getComment());
                                dataList.add(stockstatusModel);
                            }


                        }

                    }

                    subSalesAdapter.updateSubs(dataList);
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

                // On failure dataList is not cleared, so the placeholder rows from getSubBrands
                // stay visible.
                if (null != proDialog && !isFinishing())
                    proDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();

            }
        });

    }
}
