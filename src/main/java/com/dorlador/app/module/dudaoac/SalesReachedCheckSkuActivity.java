/*
 * Shows a month's sales-achievement check per SKU for one store and brand, with a percentage, a
 * monthly target, a monthly total and a list of rows. initViews reads the starting filters from
 * the launching intent and fills the header. initDatas loads the user's stores and then the SKU
 * data. Picking a store, type or month from a dialog updates the matching field and reloads the
 * data through getSalesReachedSkuData. Leaving by the toolbar arrow or the back key returns the
 * current store, type and month to the caller as an OK result.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedSkuAdapter;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandCommModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.sales.service.SalesService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 销量达成商品核查
 */
@InjectLayout(R.layout.activity_sales_reached_check_sku)
public class SalesReachedCheckSkuActivity extends BaseActivity implements OnDateSetListener{

    private static final String TAG = SalesReachedCheckSkuActivity.class.getSimpleName();
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.txt_sales_reached_store)
    TextView txtSalesStore;
    @InjectView(R.id.txt_sales_reached_type)
    TextView txtSalesType;
    @InjectView(R.id.txt_sales_reached_date)
    TextView txtSalesDate;
    @InjectView(R.id.txt_sales_reached_title)
    TextView txtSalesTitle;
    @InjectView(R.id.txt_sales_reached_percent)
    TextView txtSalesPercent;
    @InjectView(R.id.txt_sales_reached_month_target)
    TextView txtSalesMonthTarget;
    @InjectView(R.id.txt_sales_reached_month_total)
    TextView txtSalesMonthTotal;
    @LifeCircleInject
    LoadingDialog loadingDialog;
    private Context context;
    private SalesReachedSkuAdapter adapter;
    private List<StoreModel> storeModels = new ArrayList<>();
    private List<String> storeNames = new ArrayList<>();
    private List<String> typeNames = new ArrayList<>();
    /**
     * Type codes are "1" for quantity and "2" for amount. initViews overwrites this default with
     * the intent's "dataType" extra.
     */
    private String dataType = "2"; //默认查看销售额
    /**
     * Formats only the year and month joined by a slash. The request later appends "/01" to ask
     * for the first day of that month.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
    private String dataDate = "";
    private String storeId = "";
    private String storeName = "";
    private String userId = "";
    private String userName = "";
    private String skuName = "";
    private String brandId = "";
    /**
     * When true, the title shows only the SKU name; otherwise the user name is put in front of it.
     */
    private boolean isStore = false;
    private List<SalesReachedBrandItemModel> brandItemModels = new ArrayList<>();

    @Override
    protected void initViews() {
        context = SalesReachedCheckSkuActivity.this;
        txtTitle.setText("销量达成核查");
        // The toolbar arrow sends the same result extras as onBackPressed, so the caller gets the
        // current filters whichever way the user leaves.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("storeName", storeName);
                data.putExtra("storeId", storeId);
                data.putExtra("dataType", dataType);
                data.putExtra("dataDate", dataDate);

                setResult(RESULT_OK, data);
                finish();
            }
        });
        dataType = getIntent().getStringExtra("dataType");
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        skuName = getIntent().getStringExtra("skuName");
        brandId = getIntent().getStringExtra("brandId");
        dataDate = getIntent().getStringExtra("dataDate");
        isStore = getIntent().getBooleanExtra("isStore", false);

        // Any code other than "1" or "2" leaves the type label at its layout text.
        if (dataType.equals("1")) {
            txtSalesType.setText("销售量");
        } else if (dataType.equals("2")) {
            txtSalesType.setText("销售额");
        }
        // With no month passed in, the screen defaults to the current month, formatted the same
        // way the picker formats its result.
        if (dataDate == null || dataDate.isEmpty()) {
            dataDate = sf.format(new Date());
        }

        txtSalesStore.setText(storeName);
        txtSalesDate.setText(dataDate);
        if (isStore) {
            txtSalesTitle.setText(skuName);
        } else {
            txtSalesTitle.setText(userName + "  " + skuName);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initDatas() {
        // getMyStores runs asynchronously, so the store list and storeNames may still be empty
        // when getSalesReachedSkuData starts below.
        getMyStores();
        typeNames.add("销售额");
        typeNames.add("销售量");
        // The adapter is built on the initial empty list. Each successful load then hands it the
        // server's list through setNewData.
        adapter = new SalesReachedSkuAdapter(brandItemModels);
        recyclerView.setAdapter(adapter);

        getSalesReachedSkuData();
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: dataType=" + dataType );
        Intent data = new Intent();
        data.putExtra("storeName", storeName);
        data.putExtra("storeId", storeId);
        data.putExtra("dataType", dataType);
        data.putExtra("dataDate", dataDate);

        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @OnClick({R.id.txt_sales_reached_type, R.id.txt_sales_reached_date, R.id.txt_sales_reached_store})
    void onClick(View view){
        switch (view.getId()){
            case R.id.txt_sales_reached_type:
                showSelectTypeDialog();
                break;
            case R.id.txt_sales_reached_date:
                showSelectDateDialog();
                break;
            case R.id.txt_sales_reached_store:
                showSelectStoreDialog();
                break;
        }
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate );
        txtSalesDate.setText(dataDate);

        getSalesReachedSkuData();
    }

    /**
     * storeNames is filled only when the account has more than one store. With a single store the
     * field is disabled, so this dialog cannot open.
     */
    private void showSelectStoreDialog() {
        ShowTypeDialog dialog = new ShowTypeDialog(this, "选择门店", false, 18);
        dialog.showDialog(storeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String string) {
                txtSalesStore.setText(string);
                storeName = string;
                // The id comes from matching the chosen display name. If two stores share a name,
                // the last match in storeModels wins.
                for (StoreModel typeModel : storeModels) {
                    if (typeModel.getStoreName().equals(string)) {
                        storeId = typeModel.getStoreId();
                    }
                }

                getSalesReachedSkuData();
            }
        });
    }

    private void showSelectTypeDialog() {
        ShowTypeDialog dialog = new ShowTypeDialog(this, "选择类别", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String string) {
                txtSalesType.setText(string);
                // The label is mapped back to the type code, "1" for quantity or "2" for amount,
                // that the service request expects.
                if (string.equals("销售量")) {
                    dataType = "1";
                } else if (string.equals("销售额")) {
                    dataType = "2";
                }

                getSalesReachedSkuData();
            }
        });
    }

    /**
     * 获取我的门店
     */
    private void getMyStores() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getStores("", 10000, 0, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {

                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // This replaces the list the store dialog searches when it maps a chosen name
                    // back to its id.
                    storeModels = listCommonModel.getContent().getList();
                    if (storeModels != null && storeModels.size() != 0) {
                        // With exactly one store, it is selected automatically and the picker is
                        // locked. This overwrites any storeId that came in through the intent, but
                        // it does not reload the data.
                        if (storeModels.size() == 1) {
                            txtSalesStore.setText(storeModels.get(0).getStoreName());
                            storeId = storeModels.get(0).getStoreId();
                            txtSalesStore.setEnabled(false);
                        } else {
                            txtSalesStore.setEnabled(true);
                            // Names are appended, not replaced. They stay unique because
                            // getMyStores is called once, from initDatas.
                            for (StoreModel typeModel : storeModels) {
                                storeNames.add(typeModel.getStoreName());
                            }
                        }
                    } else {
                        Util.toastMsg("门店列表数据为空");
                    }

                } else {
                    Util.toastMsg(listCommonModel.getMsg());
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
     * 获取销量达成情况核查商品
     */
    private void getSalesReachedSkuData() {
        // Both the success and the failure callbacks dismiss this dialog, so it closes on every
        // outcome of the request.
        loadingDialog.show("正在加载数据");
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        // Example: a chosen month formatted as year/month is sent with "/01" appended, which makes
        // it the first day of that month.
        service.getSalesReachedSkusData(userId, storeId, dataType, dataDate + "/01", brandId, new Callback<CommonModel<SalesReachedBrandCommModel>>() {
            @Override
            public void success(CommonModel<SalesReachedBrandCommModel> modelCommonModel, Response response) {
                loadingDialog.dismiss();
                // Rows are cleared before the status is checked.
                brandItemModels.clear();
                int status = modelCommonModel.getStatus();
                if (200 == status) {
                    txtSalesPercent.setText(modelCommonModel.getContent().getMonSalesRate());
                    txtSalesMonthTotal.setText(modelCommonModel.getContent().getMonthTotal());
                    txtSalesMonthTarget.setText(modelCommonModel.getContent().getMonthTarget());
                    // The field now points to the server's list, and that same list is handed to
                    // the adapter so both refer to it.
                    brandItemModels = modelCommonModel.getContent().getSkuCheckList();
                    adapter.setNewData(brandItemModels);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(modelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void showSelectDateDialog() {
        // This is 365 days in milliseconds, so the picker allows months from one year before now
        // to one year after now.
        long tenyears = 365L * 1000 * 60 * 60 * 24L;
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - tenyears)
                .setMaxMillseconds(System.currentTimeMillis() + tenyears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();

        // The activity itself is the callback, so confirming a month runs onDateSet, which reloads
        // the data.
        mDialogYearMonthDay.show(getSupportFragmentManager(), "all");
    }

}
