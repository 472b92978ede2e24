/*
 * Lists the sub-brands of one store for either the sales report or the out-of-stock report, and
 * opens the matching report screen when a row is tapped. Each onResume clears all lists and calls
 * getSubBrands. That request fetches the sub-brands, shows them at once as unfinished placeholder
 * rows and builds a semicolon-joined string of control ids. getSubBrandStatus then sends that
 * string and rebuilds the rows with each control id, finished flag and comment. Both callbacks
 * share the three lists, and the adapter holds datalist itself, so every update changes that list
 * and then calls updateSubs.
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

/**
 * Desc:  销量提报品牌列表页  或  缺货提报品牌列表页
 * Class: SubBrandActivity
 */
@InjectLayout(R.layout.activity_sub_brand)
public class SubBrandActivity extends BaseActivity {
    @InjectView(R.id.listView8)
    ListView listView;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    private Context context;
    private ProgressDialog proDialog;
    private static final String TAG = SubBrandActivity.class.getSimpleName();
    private boolean isSale;// true:销量提报    false: 缺货提报
    // 缺货提报时区分是否从盘点列表进入的品牌列表
    private boolean isCount;
    /**
     * Read from the incoming intent and passed on unchanged to whichever report screen a row
     * opens.
     */
    private boolean isFinish;
    /**
     * Sent as the last argument of getSubBrand; initViews sets it false in sales mode and true in
     * out-of-stock mode.
     */
    private boolean isALl;
    SubsalesAdapter subSalesAdapter;
    /**
     * Raw sub-brands from the last getSubBrands reply; getSubBrandStatus walks this list to
     * rebuild the rows, so it must still hold that reply when the status answer arrives.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();
    /**
     * Backing list handed to the adapter and indexed by position on item click; each response
     * rebuilds it in place.
     */
    private List<StockstatusModel> datalist = new ArrayList<>();
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();
    /**
     * Prefix of every control id, chosen by mode in initViews and read by getSubBrands when it
     * builds the ids.
     */
    private String currentEntryId = "";
    private String storeId = "";
    private String userId = "";


    @Override
    protected void initViews() {
        context = this;

        Intent intent = getIntent();

        storeId = intent.getStringExtra("storeId");
        // The user id comes from shared preferences, not from the intent, and is an empty string
        // when nothing is stored.
        userId = zilla.libcore.file.SharedPreferenceService.getInstance().get("PromoterUserId", "");
        isSale = intent.getBooleanExtra("isSale", false);
        isCount = intent.getBooleanExtra("isCount", false);
        isFinish = intent.getBooleanExtra("isFinish", false);

        Log.e(TAG, "initViews: userId=" + userId);


        if (isSale) {
            isALl = false;
            currentEntryId = AppConstant.SALETIBAO;
            tvTitle.setText("销量提报");
        } else {
            isALl = true;
            currentEntryId = AppConstant.STOCKTIBAO;
            tvTitle.setText("缺货提报");
        }

        subSalesAdapter = new SubsalesAdapter(context, datalist);
        listView.setAdapter(subSalesAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes datalist directly, so the adapter must show that
                // list in the same order.
                String subBrandId = datalist.get(position).getSubBrandId();

                Intent intent;
                // Sales mode opens the sales report; otherwise isCount chooses the counting screen
                // over the plain out-of-stock screen.
                if (isSale)
                    intent = new Intent(context, SalesReportActivity.class);
                else {
                    if (isCount)
                        intent = new Intent(context, StockSalesCountActivity.class);
                    else
                        intent = new Intent(context, StockSalesActivity.class);
                }

                // The same sub-brand id goes under both the subbrandId and brandId keys, so a
                // target screen reading either key gets it.
                intent.putExtra("subbrandId", subBrandId);
                intent.putExtra("brandId", subBrandId);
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
        // A dialog left from an earlier load is closed before getSubBrands makes a new one. The
        // lists are emptied so that each return to this screen, for example back from a report
        // screen, reloads the rows and their statuses from scratch.
        if (proDialog != null)
            proDialog.dismiss();
        statusTaskModelList.clear();
        subSalesModels.clear();
        datalist.clear();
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
        // The first argument is always an empty string here; the user, the store and isALl choose
        // which sub-brands are returned.
        service.getSubBrand("",userId,storeId,isALl,new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));

                int status = listCommonModel.getStatus();
                // The lists and the adapter are emptied before the status is checked, so any
                // reply, even an error, leaves no stale rows.
                subSalesModels.clear();
                datalist.clear();
                subSalesAdapter.updateSubs(datalist);
                // Closed here only for non-200 replies, because a 200 reply with content keeps the
                // dialog up for the status request; isFinishing keeps it from touching a closing
                // activity.
                if (200 != status && proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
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
                        String temp;
                        // Sales ids include the user id and out-of-stock ids do not. Example:
                        // prefix E, store S1, user U9 and sub-brands A and B in sales mode build
                        // ;E_S1_U9_A;E_S1_U9_B.
                        if (isSale)//销量提报
                            temp = currentEntryId + "_" + storeId + "_" + userId + "_" + subBrandId;
                        else //缺货提报
                            temp = currentEntryId + "_" + storeId + "_" + subBrandId;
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
                        datalist.add(stockstatusmodel);
                    }

                    subSalesAdapter.updateSubs(datalist);
                    // substring(1) drops the leading semicolon, so the example above is sent as
                    // E_S1_U9_A;E_S1_U9_B.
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
                // On failure the lists cleared in onResume and at the start of success stay empty,
                // so the screen shows no rows.
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                zilla.libcore.api.ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Asks for the state of each control id in CtrlIds and rebuilds datalist by matching the
     * returned statuses against subSalesModels.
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
                // The placeholder rows are removed before the status is checked, so any non-200
                // reply leaves the list empty.
                datalist.clear();
                subSalesAdapter.updateSubs(datalist);
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null)
                        statusTaskModelList.addAll(listCommonModel.getContent());

                    // Rows follow the order of subSalesModels. A sub-brand gets one row for each
                    // status whose control id ends with an underscore and its id, several rows if
                    // several statuses match, and no row if none match.
                    for (int j = 0; j < subSalesModels.size(); j++) {
                        SubsalesModel subsalesModel = subSalesModels.get(j);
                        for (int k = 0; k < statusTaskModelList.size(); k++) {
                            StatusTaskModel statusTaskModel = statusTaskModelList.get(k);
                            String CtrlId = statusTaskModel.getCtrlId();
                            // A null control id is skipped. Example: E_S1_U9_12 matches sub-brand
                            // 12 but not sub-brand 2, because the match needs the underscore.
                            if (CtrlId != null && CtrlId.endsWith("_" + subsalesModel.getSubBrandId())) {
                                StockstatusModel stockstatusModel=new StockstatusModel(
                                        subsalesModel.getSubBrandId(),
                                        subsalesModel.getSubBrandName(),
                                        statusTaskModel.getCtrlId(),
                                        statusTaskModel.getFinished(),
                                        statusTaskModel.getComment()
                                );
                                datalist.add(stockstatusModel);
                            }
                        }
                    }

                    subSalesAdapter.updateSubs(datalist);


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
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                zilla.libcore.api.ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

}
