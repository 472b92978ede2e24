/*
 * Shows a store's sub-brands for procurement and opens a report screen for the one tapped.
 * initViews reads the store, edit flag, post data and list id from the launching intent. initDatas
 * clears the lists and calls getSubBrands, which fetches the sub-brands behind a progress dialog.
 * In edit mode every sub-brand is listed at once. Otherwise a semicolon-joined string of control
 * ids goes to getSubBrandStatus, and only sub-brands whose matching status is finished are listed.
 * The lists subsalesModels, datalist and statustaskModellist carry data between the two callbacks,
 * and datalist backs the adapter.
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
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.salesac.Adapter.ProcurementSubAdapter;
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
public class SubBrandProcurementActivity extends BaseActivity {
    private static final String TAG = SubBrandProcurementActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listView8)
    ListView listView;

    ProcurementSubAdapter subsalesAdapter;
    /**
     * Raw sub-brands from the last successful fetch; getSubBrandStatus reads it to match status
     * entries back to sub-brands, so it must be filled before that call.
     */
    private List<SubsalesModel> subsalesModels = new ArrayList<>();
    /**
     * Rows handed to ProcurementSubAdapter; each callback rebuilds it before setting a new
     * adapter.
     */
    private List<StockstatusModel> datalist = new ArrayList<>();
    private List<StatusTaskModel> statustaskModellist = new ArrayList<>();
    private ProgressDialog proDia;

    /**
     * Prefix of every control id built here, joined with underscores to store, user or post data,
     * and sub-brand id.
     */
    private String currentEntryId = "CtrlProcurement";
    private String skuType = "800310";
    private String subBrandId = "";

    private String storeId = "";
    private String postData;
    //是否可编辑
    private boolean canEdit = true;
    private Context context;
    /**
     * When non-empty, a tap opens the details screen instead of the report screen.
     */
    private String procurementListId;
    /**
     * Request code for the report screen; a RESULT_OK reply to it closes this activity too.
     */
    private final static int CODE_ADD = 1001;

    @Override
    protected void initViews() {
        context = this;
        Intent intent = getIntent();
        // A missing extra leaves storeId or postData null, and string concatenation later writes
        // that into control ids as the text null.
        storeId = intent.getStringExtra("storeId");
        postData = intent.getStringExtra("postData");
        // Defaults to true when the launcher passes no flag, so the list then shows all
        // sub-brands.
        canEdit = intent.getBooleanExtra("canEdit", true);
        procurementListId = intent.getStringExtra("procurementListId");
        tvTitle.setText("进货管理");


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are StockstatusModel rows from datalist, so the cast holds; the tapped
                // sub-brand id is also kept in the subBrandId field.
                StockstatusModel subsalesModel = ((StockstatusModel) subsalesAdapter.getItem(position));
                subBrandId = subsalesModel.getSubBrandId();
                // A list id picks the details screen, started without waiting for a result;
                // otherwise the report screen is started for CODE_ADD and the edit flag is passed
                // on.
                if (procurementListId != null && !procurementListId.isEmpty()) {
                    Intent intent = new Intent(context, ProcurementReportDetailsActivity.class);
                    intent.putExtra("subBrandId", subBrandId);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("procurementListId", procurementListId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProcurementReportActivity.class);
                    intent.putExtra("subBrandId", subBrandId);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("canEdit", canEdit);
                    startActivityForResult(intent, CODE_ADD);
                }

            }

        });
    }

    @Override
    protected void initDatas() {
        // Dismiss any earlier dialog before getSubBrands replaces the proDia reference with a new
        // one, so the old one is not left on screen.
        if (proDia != null) {
            proDia.dismiss();
        }

        statustaskModellist.clear();
        subsalesModels.clear();
        datalist.clear();

        getSubBrands();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the report screen closes this list; any other result keeps
        // it open.
        if (requestCode == CODE_ADD && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void getSubBrands() {

        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();

        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // User id stored under PromoterUserId, or empty when none is stored; it goes into the
        // request and into edit-mode control ids.
        final String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        Log.e(TAG, "getSubBrands: storeId=" + storeId);

        service.getSubBrand(skuType, userId, storeId, true, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // Both lists are cleared before refilling, so a repeated call does not append to
                // earlier results.
                subsalesModels.clear();
                datalist.clear();
                // Non-200 replies dismiss the dialog here; on 200 each branch below dismisses it
                // itself, the non-edit branch only after getSubBrandStatus answers.
                if (200 != status && proDia != null) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    if (listCommonModel.getContent() != null && listCommonModel.getContent().size() != 0) {
                        subsalesModels.addAll(listCommonModel.getContent());
                        String currentEntry = "";
                        Log.e(TAG, "success: userId=" + userId);
                        for (int i = 0; i < subsalesModels.size(); i++) {
                            SubsalesModel model = subsalesModels.get(i);
                            String subBrandId = model.getSubBrandId();
                            // Example: store S1, user U1 and sub-brand B1 give
                            // CtrlProcurement_S1_U1_B1 in edit mode; with post data P the non-edit
                            // key is CtrlProcurement_S1_B1_P, the same form getSubBrandStatus
                            // compares against.
                            String temp = "";
                            if (canEdit) {
                                temp = currentEntryId
                                        + "_" + storeId
                                        + "_" + userId
                                        + "_" + subBrandId;
                            } else {
                                temp = currentEntryId
                                        + "_" + storeId
                                        + "_" + subBrandId
                                        + "_" + postData;
                            }
                            // Each key is prefixed with a semicolon, so two sub-brands give
                            // ;key1;key2, and the leading separator is cut off before sending.
                            currentEntry = currentEntry + ";" + temp;

                            // These rows carry an empty control id and finished false, since no
                            // status has been fetched for them yet.
                            StockstatusModel stockstatusmodel = new StockstatusModel(model.getSubBrandId(), model.getSubBrandName(), "", false, "");
                            datalist.add(stockstatusmodel);
                        }

                        Log.e(TAG, "success: canEdit=" + canEdit);
                        if (!canEdit) {
                            // currentEntry is non-empty whenever the content list was, so this
                            // guard only skips an empty join.
                            if (!TextUtils.isEmpty(currentEntry)) {

                                Log.e(TAG, "success: currentEntry.substring(1)=" + currentEntry.substring(1));
                                //去掉开头的分号
                                getSubBrandStatus(currentEntry.substring(1));
                            }
                        } else {
                            // Here !canEdit is always false, so the adapter is built for the
                            // editable view.
                            subsalesAdapter = new ProcurementSubAdapter(context, datalist, !canEdit);
                            listView.setAdapter(subsalesAdapter);
                            // The dialog is dismissed only while the activity is not finishing.
                            if (proDia != null && !isFinishing()) {
                                proDia.dismiss();
                            }
                        }


                    } else {
                        if (proDia != null) {
                            proDia.dismiss();
                        }

                        // A 200 reply with null or empty content shows a short toast and builds no
                        // new adapter.
                        Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                    }

                } else if (403 == status) {
                    // 403 sends the user to LoginWorkBenchActivity and closes this screen.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    // 201 and 500 only show the server message; any other status gets no handling
                    // beyond the dialog dismissal above.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                // Network and conversion failures go to ZillaApi.dealNetError after the dialog is
                // closed.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * CtrlIds is the semicolon-joined key string from getSubBrands, sent as one request.
     */
    private void getSubBrandStatus(String CtrlIds) {
        LoginService service = ZillaApi.NormalRestAdapter.create(LoginService.class);
        service.sastatus(CtrlIds, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrandStatus: listCommonModel=" + new Gson().toJson(listCommonModel));
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }

                // Status results rebuild datalist from scratch, replacing the placeholder rows
                // added in getSubBrands.
                statustaskModellist.clear();
                datalist.clear();

                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        statustaskModellist.addAll(listCommonModel.getContent());
                    }

                    // For each sub-brand, every status entry is scanned for a CtrlId equal to that
                    // sub-brand's non-edit key. Example: with post data P, sub-brand B1 at store
                    // S1 matches CtrlProcurement_S1_B1_P. A CtrlId repeated in the response adds
                    // that sub-brand once per repeat, and the work grows as sub-brands times
                    // statuses.
                    for (int j = 0; j < subsalesModels.size(); j++) {
                        SubsalesModel subsalesModel = subsalesModels.get(j);
                        for (int k = 0; k < statustaskModellist.size(); k++) {
                            StatusTaskModel statusTaskModel = statustaskModellist.get(k);
                            String CtrlId = statusTaskModel.getCtrlId();
                            if (CtrlId != null && CtrlId.equals(currentEntryId + "_" + storeId + "_" + subsalesModel.getSubBrandId() + "_" + postData)) {
                                StockstatusModel stockstatusModel = new StockstatusModel(subsalesModel.getSubBrandId(), subsalesModel.getSubBrandName(),
                                        statusTaskModel.getCtrlId(), statusTaskModel.getFinished(), statusTaskModel.getComment());

                                // Only finished statuses become rows, so unfinished or unmatched
                                // sub-brands are left out of the list.
                                if (stockstatusModel.getFinished()) {
                                    datalist.add(stockstatusModel);
                                }

                            }

                        }
                    }
                    // Set even when datalist ends up empty, so the list then shows no rows;
                    // !canEdit is true here because only the non-edit path calls this method.
                    subsalesAdapter = new ProcurementSubAdapter(context, datalist, !canEdit);

                    listView.setAdapter(subsalesAdapter);

                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Same failure handling as getSubBrands; datalist and the adapter are not changed.
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }


}
