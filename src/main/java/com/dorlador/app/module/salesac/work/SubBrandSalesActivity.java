/*
 * Shows the sub-brands one promoter can report sales for, for a given store and data date, and
 * marks each with its reporting status. Data is fetched in two steps: getSubBrands loads the
 * sub-brand list, then getSubBrandStatus looks up each sub-brand's status using composite control
 * ids built from the entry id, store id, user id and sub-brand id. Both steps share subSalesModels
 * and dataList; dataList backs the adapter and is rebuilt by each step. Every resume and every
 * date picked reloads both steps, and tapping a row opens SalesReportActivity for that sub-brand.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.salesac.Adapter.SubsalesAdapter;
import com.dorlador.app.module.salesac.model.SubsalesModel;
import com.dorlador.app.module.service.ProductService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sub_brand_sales)

public class SubBrandSalesActivity extends BaseActivity implements OnDateSetListener {
    private static final String TAG = SubBrandSalesActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.txt_sales_name_store)
    TextView tvNameStore;
    @InjectView(R.id.txt_sales_name_user)
    TextView tvNameUser;
    @InjectView(R.id.txt_sales_data_date)
    TextView tvDataDate;

    @InjectView(R.id.listView8)
    ListView listView;
    /**
     * Raw sub-brands from the first request, kept so the status step can rebuild each sub-brand's
     * control id and match it.
     */
    private List<SubsalesModel> subSalesModels = new ArrayList<>();

    /**
     * Rows shown by the adapter. Filled first with placeholder rows and then replaced by rows that
     * carry a matched status.
     */
    private List<StockstatusModel> dataList = new ArrayList<>();
    private List<StatusTaskModel> statusTaskModelList = new ArrayList<>();
    SubsalesAdapter subSalesAdapter;
    /**
     * First segment of every control id, so ids built here and ids returned by the status service
     * must use the same value.
     */
    private String currentEntryId = AppConstant.SALETIBAO; //销量填报单据
    private String skuType = "800310";
    private String storeId = "";              //门店存储ID
    private String userId = "";               //当前登录用户ID
    private String storeName = "";
    private String userName = "";
    /**
     * One format, year/month/day with slashes, is used for the displayed date, the date sent to
     * both requests and the date parsed back in showDate.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dataDate = "";

    private Context context;

    private ProgressDialog proDialog;
    /**
     * Read from the launching intent and only passed on to SalesReportActivity.
     */
    private boolean isFinish;

    @Override
    protected void initViews() {
        context = this;
        //获取工作信息登录的门店、用户、数据日期
        tvTitle.setText("销量提报");
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        userId = intent.getStringExtra("userId");
        storeName = intent.getStringExtra("storeName");
        userName = intent.getStringExtra("userName");
        dataDate = intent.getStringExtra("dataDate");
        isFinish = intent.getBooleanExtra("isFinish",false);
        // Missing extras fall back to defaults: the date becomes today, and store name, user name
        // and user id come from shared preferences; storeId has no fallback and may stay null.
        if (dataDate == null || dataDate.isEmpty()) {
            dataDate = sf.format(new Date());
        }
        if (storeName == null || storeName.isEmpty()) {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");

        }
        if (userName == null || userName.isEmpty()) {
            userName = SharedPreferenceService.getInstance().get("UserName", "");

        }
        if (userId == null || userId.isEmpty()) {
            userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        }

        Log.e(TAG, "initViews: userName=" + userName);
        Log.e(TAG, "initViews: userId=" + userId);

        Log.e(TAG, "initDatas: storeId=" + storeId);
        tvNameStore.setText(storeName);
        tvNameUser.setText(userName);
        tvDataDate.setText(dataDate);
        tvDataDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate();
            }
        });
        // The adapter is bound to dataList, but each step still calls updateSubs after changing
        // the list so the rows are redrawn.
        subSalesAdapter = new SubsalesAdapter(context, dataList);
        listView.setAdapter(subSalesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList, so it is valid only while the rows on screen match
                // dataList.
                String subBrandId = dataList.get(position).getSubBrandId();
                Intent intent = new Intent(context, SalesReportActivity.class);
                intent.putExtra("brandId", subBrandId);
                intent.putExtra("userId", userId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                intent.putExtra("dataDate", dataDate);
                intent.putExtra("isFinish",isFinish);
                // Request code 0x3E9 (1001) must match the check in onActivityResult.
                startActivityForResult(intent, 0x3E9);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result, the returned date becomes the current date and the same intent is set
        // as this screen's result, so the caller also gets it; the reload then happens in
        // onResume.
        if (requestCode == 0x3E9 && resultCode == RESULT_OK) {
            if (data == null) return;    //data空，返回
            dataDate = data.getStringExtra("dataDate");
            Log.e(TAG, "onDateSet: dataDate=" + dataDate);

            tvDataDate.setText(dataDate);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first open, which is why initDatas is empty; the old dialog is
        // dismissed because getSubBrands creates a new one each time.
        if (proDialog != null) {
            proDialog.dismiss();
        }
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millSeconds) {
        Date date = new Date(millSeconds);

        // A newly picked date triggers the same clear-and-reload as onResume, so both requests use
        // the new date.
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        tvDataDate.setText(dataDate);
        if (proDialog != null) {
            proDialog.dismiss();
        }
        statusTaskModelList.clear();
        subSalesModels.clear();
        dataList.clear();
        getSubBrands();
    }

    /**
     * 获取子品牌信息
     */
    private void getSubBrands() {
        // A new dialog is created on each load. On a 200 reply with content it stays open until
        // the status request finishes.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在加载数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrand(skuType, userId, storeId, dataDate, false, new Callback<CommonModel<List<SubsalesModel>>>() {
            @Override
            public void success(CommonModel<List<SubsalesModel>> listCommonModel, Response response) {
                Log.e(TAG, "getSubBrands: listCommonModel=" + new Gson().toJson(listCommonModel));
                int status = listCommonModel.getStatus();
                // For any status other than 200 the dialog closes at once; for 200 it stays open
                // for the empty-content check or the status request.
                if (200 != status && proDialog != null && !isFinishing()) proDialog.dismiss();
                // The lists are cleared and the adapter is refreshed before refilling, so a failed
                // or empty reply leaves an empty list instead of stale rows.
                subSalesModels.clear();
                dataList.clear();
                subSalesAdapter.updateSubs(dataList);
                if (200 == status) {  //获取到数据
                    // If the content is empty, a toast is shown and the status request is skipped.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) { //返回的数据为空的处理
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
                        String subBrandId = model.getSubBrandId();
                        // For example, with store S1, user U2 and sub-brand B3 the id is the entry
                        // id followed by _S1_U2_B3; ids are joined as ";id1;id2".
                        String CtrlId = currentEntryId + "_" + storeId + "_" + userId + "_" + subBrandId;

                        CtrlIds += ";" + CtrlId;
                        // Placeholder row with no control id, not finished and no comment, so the
                        // sub-brands appear while their status is still loading.
                        StockstatusModel stockstatusmodel = new StockstatusModel(model.getSubBrandId(), model.getSubBrandName(), "", false, "");
                        dataList.add(stockstatusmodel);
                    }
                    subSalesAdapter.updateSubs(dataList);

                    // Non-empty whenever at least one sub-brand was added; substring(1) drops the
                    // leading separator, turning ";a;b" into "a;b".
                    if (!TextUtils.isEmpty(CtrlIds)) {
                        Log.e(TAG, "success: currentEntry.substring(1)=" + CtrlIds.substring(1));
                        getSubBrandStatus(CtrlIds.substring(1));
                    }

                } else if (403 == status) {
                    // A 403 is treated as an expired login: this screen closes and the login
                    // screen opens.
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
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void getSubBrandStatus(String CtrlIds) {
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrandStatus(CtrlIds, dataDate, new Callback<CommonModel<List<StatusTaskModel>>>() {

            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                // This callback closes the dialog that getSubBrands opened.
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                statusTaskModelList.clear();
                // The placeholder rows are dropped here, so on any status other than 200 the list
                // stays empty.
                dataList.clear();
                subSalesAdapter.updateSubs(dataList);
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    if (listCommonModel.getContent() != null) {
                        statusTaskModelList.addAll(listCommonModel.getContent());
                    }
                    // For each sub-brand, in server order, a row is added for every status whose
                    // control id equals the one rebuilt for it. A sub-brand with no matching
                    // status gets no row, and a repeated status gives a repeated row.
                    for (int j = 0; j < subSalesModels.size(); j++) {

                        SubsalesModel subsalesModel = subSalesModels.get(j);
                        for (int k = 0; k < statusTaskModelList.size(); k++) {
                            StatusTaskModel statusTaskModel = statusTaskModelList.get(k);
                            String CtrlId = statusTaskModel.getCtrlId();
                            if (CtrlId.equals(currentEntryId + "_" + storeId + "_" + userId + "_" + subsalesModel.getSubBrandId())) {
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
                if (proDialog != null && !isFinishing()) {
                    proDialog.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * 相隔天数不能超过3天，相差为 24*3*60*60*1000 毫秒
     */
    private void showDate() {

        // The picker opens on the current data date; if that text cannot be parsed, it opens on
        // the current time instead.
        long currentDate = 0;
        try {
            currentDate = sf.parse(dataDate).getTime();
        } catch (ParseException e) {
            currentDate = System.currentTimeMillis();
            e.printStackTrace();
        }

        // Three days in milliseconds, 3*24*60*60*1000 = 259,200,000, computed as a long. The
        // picker then allows only dates from three days ago up to now.
        long tenYears = 3 * 24 * 60 * 60 * 1000l;
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(SubBrandSalesActivity.this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - tenYears)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(currentDate)
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        // The chosen date comes back through onDateSet, since this activity is the callback.
        timePickerDialog.show(getSupportFragmentManager(), "all");
    }

}
