/*
 * Lists the sub-brands of one store for the gift usage report and opens SalesGiftUseReportActivity
 * when a row is tapped. Each onResume clears the lists and calls getSubBrands. That request
 * fetches the sub-brands, shows them as unfinished placeholder rows and sends their
 * semicolon-joined control ids to getSubBrandStatus, whose reply rebuilds the rows with each id's
 * status. Both callbacks share subSalesModels, dataList and statusTaskModelList, and the adapter
 * holds dataList itself, so updates change that list and then call updateSubs.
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
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * Desc:  赠品使用量提报品牌列表页
 * Class: SubBrandGiftActivity
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandGiftActivity extends BaseActivity {
    @InjectView(R.id.listView8)
    ListView listView;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    private Context context;
    private ProgressDialog proDialog;
    private static final String TAG = SubBrandGiftActivity.class.getSimpleName();
    /**
     * Read from the intent and passed on inverted as canEdit, so canEdit is false whenever
     * isFinish is true.
     */
    private boolean isFinish;

    SubsalesAdapter subSalesAdapter;
    private List<SubsalesModel> subSalesModels = new ArrayList<>();
    /**
     * Backing list handed to the adapter and indexed by click position; each successful response
     * rebuilds it in place.
     */
    private List<StockstatusModel> dataList = new ArrayList<>();
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();
    /**
     * Fixed prefix of every control id. getSubBrands builds the ids with it, and getSubBrandStatus
     * rebuilds the same ids with it to match the replies.
     */
    private String currentEntryId = "CtrlGiftVolume";
    private String storeId = "";
    private String userId = "";

    @Override
    protected void initViews() {
        context = this;

        Intent intent = getIntent();

        storeId = intent.getStringExtra("storeId");
        isFinish = intent.getBooleanExtra("isFinish", false);
        // The user id comes from shared preferences with an empty default; it is sent only with
        // the sub-brand request and is not part of the control ids.
        userId=SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "initViews: userId=" + userId);

        tvTitle.setText("赠品使用量提报");


        subSalesAdapter = new SubsalesAdapter(context, dataList);
        listView.setAdapter(subSalesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes dataList directly, so the adapter must show that
                // list in the same order.
                String subBrandId = dataList.get(position).getSubBrandId();

                Intent intent = new Intent(context, SalesGiftUseReportActivity.class);

                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", !isFinish);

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
        // A dialog left from an earlier load is closed, and the lists are emptied so that each
        // return to this screen reloads the rows and their statuses from scratch.
        if (proDialog != null)
            proDialog.dismiss();
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    private void  getSubBrands() {
        // On the normal path this dialog stays open until getSubBrandStatus answers; only the
        // error, empty and non-200 paths close it here.
        proDialog = new ProgressDialog(this.context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrandOfGift(userId,storeId,new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));

                int status = listCommonModel.getStatus();
                // The lists and the adapter are emptied before the status is checked, so any reply
                // leaves no rows from an earlier load.
                subSalesModels.clear();
                dataList.clear();
                subSalesAdapter.updateSubs(dataList);
                // Closed here only for non-200 replies, because a 200 reply with content keeps the
                // dialog up for the status request.
                if (200 != status && proDialog != null && !isFinishing())
                    proDialog.dismiss();
                if (200 == status) {
                    // A null or empty list ends the load with a toast and sends no status request.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) {
                        if (proDialog != null)
                            proDialog.dismiss();
                        Util.toastMsg("暂无数据");
                        return;
                    }
                    subSalesModels.addAll(listCommonModel.getContent());
                    String currentEntry = "";
                    for (int i = 0; i < subSalesModels.size(); i++) {
                        SubsalesModel model = subSalesModels.get(i);
                        String subBrandId = model.getSubBrandId();

                        // Each id is the prefix, the store and the sub-brand. Example: store S1
                        // with sub-brands A and B builds ;CtrlGiftVolume_S1_A;CtrlGiftVolume_S1_B.
                        String temp = currentEntryId + "_" + storeId + "_" + subBrandId;

                        currentEntry = currentEntry + ";" + temp;
                        // Placeholder row with an empty control id, finished false and an empty
                        // comment, shown until the statuses arrive.
                        StockstatusModel stockstatusmodel=new StockstatusModel(
                                model.getSubBrandId(),
                                model.getSubBrandName(),
                                "",
                                false,
                                ""
                        );
                        dataList.add(stockstatusmodel);
                    }

                    subSalesAdapter.updateSubs(dataList);
                    // substring(1) drops the leading semicolon before the ids are sent.
                    if (!TextUtils.isEmpty(currentEntry)) {
                        Log.e(TAG, "success: currentEntry.substring(1)="+currentEntry.substring(1));
                        getSubBrandStatus(currentEntry.substring(1));
                    }
                } else if (403 == status) {
                    // 403 closes this screen and opens the login screen; 201 and 500 show the
                    // server message; any other status only closes the dialog.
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
                // On failure the rows cleared at the start of this load stay empty.
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                zilla.libcore.api.ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Asks for the state of each control id in CtrlIds and rebuilds dataList from the statuses
     * that match the loaded sub-brands.
     */
    private void getSubBrandStatus(String CtrlIds) {
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.sastatus(CtrlIds, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" +new Gson().toJson(listCommonModel));

                // This is the last request of a load, so the dialog is closed whatever the status
                // is.
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                statusTaskModelList.clear();
                int status = listCommonModel.getStatus();
                // dataList is cleared only on a 200 reply with content, so any other reply leaves
                // the placeholder rows on screen.
                if (200 == status && listCommonModel.getContent() != null) {
                    dataList.clear();
                    statusTaskModelList.addAll(listCommonModel.getContent());

                    for (int j = 0; j < subSalesModels.size(); j++) {
                        SubsalesModel subsalesModel = subSalesModels.get(j);
                        for (int k = 0; k < statusTaskModelList.size(); k++) {
                            StatusTaskModel statusTaskModel = statusTaskModelList.get(k);
                            String CtrlId = statusTaskModel.getCtrlId();
                            // Exact match on the rebuilt id, so storeId must be unchanged since
                            // getSubBrands, and a null control id never matches. Each matching
                            // status adds one row, and a sub-brand with no matching status drops
                            // out of the list.
                            if ((currentEntryId + "_" + storeId + "_" + subsalesModel.getSubBrandId()).equals(CtrlId)) {
                                StockstatusModel stockstatusModel=new StockstatusModel(
                                        subsalesModel.getSubBrandId(),
                                        subsalesModel.getSubBrandName(),
                                        statusTaskModel.getCtrlId(),
                                        statusTaskModel.getFinished(),
                                        statusTaskModel.getComment()
                                );
                                dataList.add(stockstatusModel);
                            }
                        }
                    }

                    subSalesAdapter.updateSubs(dataList);


                } else if (403 == status) {
                    // 403 closes this screen and opens the login screen; 201 and 500 show the
                    // server message.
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
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                zilla.libcore.api.ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }
}
