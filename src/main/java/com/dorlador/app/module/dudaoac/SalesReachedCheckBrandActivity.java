/*
 * Shows one month's sales attainment (rate, target, total) for a store, followed by a sectioned
 * list of category rows and important-item rows. initViews takes type, month, store, user and
 * origin flags from the launching intent and fills the header. initDatas loads the store list,
 * attaches the adapter and fetches the data. Picking a store, type or month updates the fields and
 * fetches again, and every fetch rebuilds reachedBrandSections, the list the adapter shows.
 * Tapping a category row opens the item-level page with request 1001, and the store, month and
 * type it returns replace the current ones.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedBrandAdapter;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandCommModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandSection;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.home.service.StoreService;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.sales.service.SalesService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_sales_reached_check_brand)
public class SalesReachedCheckBrandActivity extends BaseActivity implements OnDateSetListener {
    private static final String TAG = SalesReachedCheckBrandActivity.class.getSimpleName();

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;

    @InjectView(R.id.txt_sales_reached_store)
    TextView txtSalesStore;
    @InjectView(R.id.txt_sales_reached_type)
    TextView txtSalesType;
    @InjectView(R.id.txt_sales_reached_date)
    TextView txtSalesDate;
    @InjectView(R.id.txt_sales_reached_title)
    TextView txtSalesTitle;

    @InjectView(R.id.txt_sales_reached_percent)
    TextView txtSalesPercent;//月销售达成率
    @InjectView(R.id.txt_sales_reached_month_target)
    TextView txtSalesMonthTarget;//月销售目标
    @InjectView(R.id.txt_sales_reached_month_total)
    TextView txtSalesMonthTotal;//月销售额

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shown at the start of each data request and dismissed in both the success and the failure
     * callback.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;

    private Context context;
    private SalesReachedBrandAdapter adapter;
    /**
     * Replaced wholesale by the store-list response; used later to map a chosen store name back to
     * its id.
     */
    private List<StoreModel> storeModels = new ArrayList<StoreModel>();
    /**
     * Filled only when more than one store comes back, and it is the only source of the store
     * picker's choices.
     */
    private List<String> storeNames = new ArrayList<String>();
    /**
     * The picker lists sales amount first, then sales quantity; the choice is mapped back to a
     * code by its text, not by its position.
     */
    private List<String> typeNames = new ArrayList<String>();

    /**
     *  dataType   1-销售量  2-销售额
      */
    private String dataType = "2";
    /**
     * dataDate is kept as a year/month string in this pattern, and the request adds "/01" to it to
     * name the first day of that month.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");//获取当前月份
    /**
     * userId, storeId and dataDate are sent with every data request, and any of them can become
     * null if the launching intent lacks the extra.
     */
    private String dataDate = "", storeId = "", userId = "";
    private String storeName = "", userName = "";
    private boolean isSupervisor = false;//如果是从主管端跳转过来的
    private boolean isStore = false;//如果是从门店端跳转过来的
    /**
     * The adapter is built on this same list instance, so clearing and refilling it changes what
     * the adapter shows.
     */
    private List<SalesReachedBrandSection> reachedBrandSections = new ArrayList<SalesReachedBrandSection>();



    @Override
    protected void initViews() {
        context = this;
        txtTitle.setText("销量达成核查");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow returns the current type and month to the caller, the
                // same result that onBackPressed sets.
                Intent data = new Intent();
                data.putExtra("dataType", dataType);
                data.putExtra("dataDate", dataDate);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // A missing dataType extra gives null, which the next block replaces with "2"; a value
        // other than "1" or "2" leaves the type label as the layout set it.
        dataType = getIntent().getStringExtra("dataType");
        dataDate = getIntent().getStringExtra("dataDate");
        storeId = getIntent().getStringExtra("storeId");//从主管端跳转过来有门店ID 重新勾选的门店id
        userId = getIntent().getStringExtra("userId");//从主管端跳转过来有导购ID
        isSupervisor = getIntent().getBooleanExtra("isSupervisor", false);//如果是从主管端跳转过来的
        isStore = getIntent().getBooleanExtra("isStore", false);//如果是从门店端跳转过来的
        if (dataType != null) {
            if (dataType.equals("1")) {
                txtSalesType.setText("销售量");
            } else if (dataType.equals("2")) {
                txtSalesType.setText("销售额");
            }
        } else {
            dataType = "2";
            txtSalesType.setText("销售额");
        }
        // When opened from the supervisor side, the store and guide names come from the intent;
        // otherwise they come from stored preferences, defaulting to empty strings.
        if (isSupervisor) {
            storeName = getIntent().getStringExtra("storeName");
            userName = getIntent().getStringExtra("userName");
        } else {
            storeName = SharedPreferenceService.getInstance().get("StoreName", "");
            userName = SharedPreferenceService.getInstance().get("UserName", "");
        }
        // When opened from the store side, the line showing the guide's name is hidden.
        if (isStore) {//从门店跳转来的
            txtSalesTitle.setText("");
            txtSalesTitle.setVisibility(View.GONE);
        } else {
            txtSalesTitle.setText(userName);
            txtSalesTitle.setVisibility(View.VISIBLE);
        }
        // With no month passed in, for example a null or empty extra, the current month is
        // formatted with sf and used instead.
        if (dataDate == null || dataDate.isEmpty()) {
            dataDate = sf.format(new Date());
        }
        txtSalesStore.setText(storeName);
        txtSalesDate.setText(dataDate);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initDatas() {
        // The store request is asynchronous and the data request below is sent without waiting for
        // it. In the single-store case the store id is set later, when the store list arrives, and
        // no new data request is made at that point.
        getMyStores();
        typeNames.add("销售额");
        typeNames.add("销售量");
        // The adapter is given the item layout, the section-header layout and the shared section
        // list.
        adapter = new SalesReachedBrandAdapter(R.layout.item_sales_reached_brand, R.layout.item_sales_reached_brand_header, reachedBrandSections);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick: position=" + position);
                // position is used directly as an index into reachedBrandSections, the list the
                // adapter was built on.
                SalesReachedBrandSection section = reachedBrandSections.get(position);
                if (!section.isHeader) {//条目
                    // Only category rows open the item-level page; header rows and important-item
                    // rows, which were flagged when the list was built, do nothing.
                    if (!section.t.isImportant()) {//品类
                        Intent intent = new Intent(context, SalesReachedCheckSkuActivity.class);
                        intent.putExtra("dataType", dataType);
                        intent.putExtra("storeId", storeId);
                        intent.putExtra("storeName", storeName);
                        intent.putExtra("userId", userId);
                        intent.putExtra("userName", userName);
                        intent.putExtra("dataDate", dataDate);

                        intent.putExtra("skuName",section.t.getName());
                        // The category id is passed under the key "brandId", and the row's name is
                        // passed as "skuName".
                        intent.putExtra("brandId",section.t.getCategoryId());
                        intent.putExtra("isStore", isStore);//是否是门店
                        // Request code 1001 is the one onActivityResult checks before taking the
                        // returned filters.
                        startActivityForResult(intent, 1001);//品类有下级可以跳转
                    }
                }
            }
        });
        getSalesReachedData();
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: dataType=" + dataType);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the current type and month.
        Intent data = new Intent();
        data.putExtra("dataType", dataType);
        data.putExtra("dataDate", dataDate);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // Only an OK result with data from the item-level page is used. Its store, month and type
        // replace the current values and labels, and then the data is fetched again with them.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            storeName = data.getStringExtra("storeName");
            storeId = data.getStringExtra("storeId");
            dataDate = data.getStringExtra("dataDate");
            dataType = data.getStringExtra("dataType");
            txtSalesStore.setText(storeName);
            txtSalesDate.setText(dataDate);
            if (dataType.equals("1")) {
                txtSalesType.setText("销售量");
            } else if (dataType.equals("2")) {
                txtSalesType.setText("销售额");
            }

            Log.e(TAG, "onActivityResult: storeName=" + storeName);
            Log.e(TAG, "onActivityResult: storeId=" + storeId);
            Log.e(TAG, "onActivityResult: dataDate=" + dataDate);
            Log.e(TAG, "onActivityResult: dataType=" + dataType);
            getSalesReachedData();
        }
    }

    @OnClick({R.id.txt_sales_reached_type, R.id.txt_sales_reached_date, R.id.txt_sales_reached_store})
    void onClick(View view) {
        switch (view.getId()) {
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
        // The picker's milliseconds are formatted as year/month, so the day is dropped. The new
        // month is shown and the data is fetched again.
        Date date = new Date(millseconds);
        dataDate = sf.format(date);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        txtSalesDate.setText(dataDate);
        getSalesReachedData();
    }

    private void showSelectStoreDialog() {
        // The store name is mapped back to an id by scanning storeModels. If names repeat, the
        // last match wins; if none matches, storeId keeps its previous value.
        ShowTypeDialog dialog = new ShowTypeDialog(this, "选择门店", false, 18);
        dialog.showDialog(storeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String string) {
                txtSalesStore.setText(string);
                storeName = string;
                for (StoreModel typeModel : storeModels) {
                    if (typeModel.getStoreName().equals(string)) {
                        storeId = typeModel.getStoreId();
                    }
                }
                getSalesReachedData();//获取达成详情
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
                // The chosen label decides the code sent to the server: "销售量" gives "1" (quantity)
                // and "销售额" gives "2" (amount).
                if (string.equals("销售量")) {
                    dataType = "1";//1-数量
                } else if (string.equals("销售额")) {
                    dataType = "2";//2-金额
                }
                getSalesReachedData();//获取达成详情
            }
        });

    }

    /**
     * Only status 200 with a non-empty list updates the store fields. An empty list shows a toast,
     * any other status shows the server's message, and network errors go to ZillaApi.dealNetError.
     */
    private void getMyStores() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getStores("", 10000, 0, new retrofit.Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    storeModels = listCommonModel.getContent().getList();
                    if (storeModels != null && storeModels.size() != 0) {
                        // A single store is fixed as the selection and its text view is disabled,
                        // so the store picker cannot be opened.
                        if (storeModels.size() == 1) {
                            txtSalesStore.setText(storeModels.get(0).getStoreName());
                            storeId = storeModels.get(0).getStoreId();
                            txtSalesStore.setEnabled(false);
                        } else {
                            txtSalesStore.setEnabled(true);
                            // Names are appended without clearing first; the method is called only
                            // from initDatas.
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

    //获取销量达成核查数据
    private void getSalesReachedData() {
        // Sends userId, storeId, dataType and the month plus "/01". A status of 200 rebuilds the
        // list. 403 sends the user to the login screen and closes this one. 201 and 500 show the
        // server message. Any other status only dismisses the loading dialog.
        loadingDialog.show("正在加载数据");
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getSalesReachedDataByParams(userId, storeId, dataType, dataDate + "/01", new retrofit.Callback<CommonModel<SalesReachedBrandCommModel>>() {
            @Override
            public void success(CommonModel<SalesReachedBrandCommModel> modelCommonModel, Response response) {
                loadingDialog.dismiss();
                int status = modelCommonModel.getStatus();
                if (200 == status) {
                    // The list is cleared first so that repeated fetches replace the rows instead
                    // of adding to them.
                    reachedBrandSections.clear();
                    //设置达成率和销售目标
                    txtSalesPercent.setText(modelCommonModel.getContent().getMonSalesRate());//月销售达成率
                    txtSalesMonthTotal.setText(modelCommonModel.getContent().getMonthTotal());//月销售额
                    txtSalesMonthTarget.setText(modelCommonModel.getContent().getMonthTarget());//月度销售目标
                    final List<SalesReachedBrandItemModel> modelsCategory = modelCommonModel.getContent().getCategoryCheckList();
                    // The resulting order is: category header, category rows, important-item
                    // header, important-item rows.
                    SalesReachedBrandSection sectionHeaderCategory = new SalesReachedBrandSection(true, "品类销售达成情况");
                    reachedBrandSections.add(sectionHeaderCategory);
                    for (SalesReachedBrandItemModel brandItemModel : modelsCategory) {
                        reachedBrandSections.add(new SalesReachedBrandSection(brandItemModel));
                    }
                    final List<SalesReachedBrandItemModel> modelsSku = modelCommonModel.getContent().getSkuCheckList();
                    SalesReachedBrandSection sectionHeaderSku = new SalesReachedBrandSection(true, "重要单品销售达成情况");
                    reachedBrandSections.add(sectionHeaderSku);

                    for (SalesReachedBrandItemModel brandItemModel : modelsSku) {
                        // Flagging these rows as important makes the click handler ignore them,
                        // which keeps them apart from the category rows that can be opened.
                        brandItemModel.setImportant(true);
                        reachedBrandSections.add(new SalesReachedBrandSection(brandItemModel));
                    }

                    // setNewData receives the same list the adapter already holds, and it is
                    // followed by a full refresh.
                    adapter.setNewData(reachedBrandSections);
                    adapter.notifyDataSetChanged();
                } else if (403 == status) {
                    //do login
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
        // 1*365*24*60*60 is computed as an int, 31,536,000, and the final 1000L turns the product
        // into the long 31,536,000,000 ms, so there is no int overflow.
        long oneYears = 1 * 365 * 24 * 60 * 60 * 1000L;
        // The picker shows only year and month, is limited to one year before and after now,
        // starts at now and reports the choice to this activity's onDateSet.
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - oneYears)
                .setMaxMillseconds(System.currentTimeMillis() + oneYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#2AA4E9"))
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14).build();

        // The dialog is shown through the support fragment manager under the tag "all".
        timePickerDialog.show(getSupportFragmentManager(), "all");
    }
}
