/*
 * Screen for checking sales achievement for a chosen month, metric and grouping, showing either a
 * per-store list or a per-employee list loaded through SalesService. The filters live in dataType,
 * dataDate and checkType. Each control (type dialog, month picker, store and employee tabs, and
 * results returned from the brand detail screen) updates one or more of them and then calls
 * getSalesReachedData. That method sends the filters with userId and fills the list that matches
 * checkType. It depends on initViews having set dataDate and created both adapters.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedStoreAdapter;
import com.dorlador.app.module.dudaoac.Adapter.SalesReachedUserAdapter;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;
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
 * 销量达成核查
 */

@InjectLayout(R.layout.activity_sales_reached_check)
public class SalesReachedCheckActivity extends BaseActivity implements OnDateSetListener
{
    private static final String TAG = SalesReachedCheckActivity.class.getSimpleName();
    /**
     * Not assigned in this class. Every request shows it, and both the success and failure
     * callbacks dismiss it.
     */
    @LifeCircleInject
    LoadingDialog loadingDialog;
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.txt_sales_reached_type)
    TextView txtDataType;
    @InjectView(R.id.txt_sales_reached_date)
    TextView txtDataDate;
    @InjectView(R.id.txt_sales_reached_store)
    TextView txtDataStore;
    @InjectView(R.id.txt_sales_reached_user)
    TextView txtDataUser;
    @InjectView(R.id.recycler_view_store)
    RecyclerView recyclerViewStore;
    @InjectView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;

    private Context context;
    /**
     * Filled in initDatas. Its labels must match the strings that showSelectTypeDialog compares to
     * pick a dataType code.
     */
    private List<String> typeNames = new ArrayList<>();     //销量类别
    /**
     * "1" means sales volume and "2" sales amount, as the label mapping in onActivityResult and
     * showSelectTypeDialog shows.
     */
    private String dataType = "2";          //数据类型，默认值销售额
    /**
     * Keeps only year and month. The request adds "/01", so a yyyy/MM value reaches the server as
     * yyyy/MM/01.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
    private String dataDate = "";           //月份选择
    /**
     * Read once from the launching Intent and sent unchanged with every request. It is null if the
     * extra is absent.
     */
    private String userId="";               //用户id
    /**
     * "2" selects the store list and "1" the employee list. The tab clicks set it, and the success
     * callback reads it to choose which adapter to fill.
     */
    private String checkType = "2";         //核查类型， 门店、员工
    /**
     * Each successful load replaces these list references with the response content, and the
     * adapters get the new lists through setNewData.
     */
    private List<SalesReachedItemModel> modelsStore;
    private SalesReachedStoreAdapter adapterStore;
    private List<SalesReachedItemModel> modelsUser;
    private SalesReachedUserAdapter adapterUser;

    @Override
    protected void initViews() {
        context = this;
        txtTitle.setText("销量达成核查");
        userId = getIntent().getStringExtra("userId");
        // Store Data Adapter
        modelsStore = new ArrayList<>();
        // Starts on the current month, so the first request covers this month.
        dataDate = sf.format(new Date());
        txtDataDate.setText(dataDate);
        adapterStore = new SalesReachedStoreAdapter(modelsStore);
        recyclerViewStore.setAdapter(adapterStore);
        recyclerViewStore.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewStore.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));
        recyclerViewStore.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter's current data, which setNewData replaces on
                // every load, so the position matches the rows on screen.
                SalesReachedItemModel model = (SalesReachedItemModel) adapter.getData().get(position);
                Intent intent = new Intent(context, SalesReachedCheckBrandActivity.class);
                intent.putExtra("dataType", dataType);
                intent.putExtra("dataDate", dataDate);
                intent.putExtra("storeId", model.getStoreId());
                intent.putExtra("storeName", model.getStoreName());
                intent.putExtra("isSupervisor", true);      // 是否为督导
                intent.putExtra("isStore", true);           // true则为门店
                // onActivityResult checks for request code 1001 to apply the filters that the
                // detail screen sends back.
                startActivityForResult(intent, 1001);
            }
        });

        // User Data Adapter
        adapterUser = new SalesReachedUserAdapter(modelsUser);
        recyclerViewUser.setAdapter(adapterUser);
        recyclerViewUser.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewUser.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));
        recyclerViewUser.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesReachedItemModel model = (SalesReachedItemModel) adapter.getData().get(position);
                Intent intent = new Intent(context, SalesReachedCheckBrandActivity.class);
                intent.putExtra("dataType", dataType);
                intent.putExtra("dataDate", dataDate);
                intent.putExtra("storeId", model.getStoreId());
                intent.putExtra("storeName", model.getStoreName());
                // Unlike the store row, this also passes the employee's id and name and does not
                // set isStore.
                intent.putExtra("userId", model.getUserId());
                intent.putExtra("userName", model.getUserName());
                intent.putExtra("isSupervisor", true);      // 是否为督导
                startActivityForResult(intent, 1001);
            }
        });
    }

    /**
     * Runs the first load. It only appends to typeNames and never clears it, so a second call
     * would repeat the dialog entries.
     */
    @Override
    protected void initDatas() {
        // Type Dialog Data
        typeNames.add("销售额");
        typeNames.add("销售量");

        // 发起网络请求
        getSalesReachedData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // Only a RESULT_OK return from the detail screen (1001) with a non-null Intent changes the
        // filters. A cancelled return keeps the current month, type and list.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                dataType = data.getStringExtra("dataType");
                dataDate = data.getStringExtra("dataDate");
                txtDataDate.setText(dataDate);
                // The returned Intent must carry a "dataType" extra, since equals is called on it.
                // A value other than "1" or "2" leaves the label unchanged but is still sent in
                // the reload.
                if (dataType.equals("1")) {
                    txtDataType.setText("销售量");
                } else if (dataType.equals("2")) {
                    txtDataType.setText("销售额");
                }
                getSalesReachedData();
            }
        }
    }

    @OnClick({R.id.txt_sales_reached_type, R.id.txt_sales_reached_date, R.id.txt_sales_reached_store, R.id.txt_sales_reached_user})
    void onClick(View view) {
        // Type and date open pickers whose callbacks do the reload. The two tab cases swap label
        // colours and list visibility, set checkType, then reload, so only the list now visible is
        // refreshed.
        switch (view.getId()) {
            case R.id.txt_sales_reached_type:
                showSelectTypeDialog();
                break;
            case R.id.txt_sales_reached_date:
                // 显示dialog，选择月份
                showSelectDateDialog();
                break;
            case R.id.txt_sales_reached_store:
                txtDataStore.setTextColor(getResources().getColor(R.color.kcred));
                txtDataUser.setTextColor(Color.GRAY);
                recyclerViewStore.setVisibility(View.VISIBLE);
                recyclerViewUser.setVisibility(View.GONE);
                checkType = "2";
                getSalesReachedData();
                break;
            case R.id.txt_sales_reached_user:
                txtDataStore.setTextColor(Color.GRAY);
                txtDataUser.setTextColor(getResources().getColor(R.color.kcred));
                recyclerViewStore.setVisibility(View.GONE);
                recyclerViewUser.setVisibility(View.VISIBLE);
                checkType = "1";
                getSalesReachedData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date d = new Date(millseconds);
        dataDate = sf.format(d);
        Log.e(TAG, "onDateSet: dataDate=" + dataDate);
        txtDataDate.setText(dataDate);
        getSalesReachedData();
    }

    /**
     * 获取数据
     */
    private void getSalesReachedData() {
        // Each call builds a new SalesService proxy and sends the current userId, dataType,
        // checkType and month. Overlapping calls each apply their result when it arrives.
        loadingDialog.show("正在加载数据");
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getSalesReachedData(userId, dataType, checkType, dataDate + "/01", new Callback<CommonModel<List<SalesReachedItemModel>>>() {
            @Override
            public void success(CommonModel<List<SalesReachedItemModel>> listCommonModel, Response response) {
                loadingDialog.dismiss();
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // checkType is read when the response arrives, not when the request was sent,
                    // so the result fills whichever list is selected at that moment.
                    if (checkType.equals("2")) {
                        modelsStore = listCommonModel.getContent();
                        // An empty or null result shows a short toast but still goes to
                        // setNewData, so the old rows are replaced.
                        if (modelsStore == null || modelsStore.size() == 0) {
                            Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        adapterStore.setNewData(modelsStore);
                    } else {
                        modelsUser = listCommonModel.getContent();
                        if (modelsUser == null || modelsUser.size() == 0) {
                            Toast.makeText(context, "数据为空", Toast.LENGTH_SHORT).show();
                        }
                        adapterUser.setNewData(modelsUser);
                    }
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
                // Dismissing first keeps a network error from leaving the loading dialog on
                // screen. The error then goes to ZillaApi.dealNetError and the log.
                loadingDialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * show select type
     */
    private void showSelectTypeDialog() {
        final ShowTypeDialog dialog = new ShowTypeDialog(this, "选择类别", false, 18);
        dialog.showDialog(typeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String string) {
                txtDataType.setText(string);
                // The choice is mapped by its label text, not its position, so these strings must
                // match typeNames exactly.
                if (string.equals("销售量")) {
                    dataType = "1";
                } else if (string.equals("销售额")) {
                    dataType = "2";
                }
                getSalesReachedData();
            }
        });
    }

    // 显示dialog，底部滚动选择时间
    private void showSelectDateDialog() {
        // 365 days in milliseconds: 365 × 86,400,000 = 31,536,000,000. The leading 1L keeps the
        // product in long arithmetic, because the result exceeds the int limit of about 2.1
        // billion.
        long oneYears = 1L * 365 * 1000 * 60 * 60 * 24L;
        // The picker allows one year either side of now, opens on now and shows only year and
        // month wheels, matching sf. The chosen value arrives in onDateSet through
        // setCallBack(this).
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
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
                .setWheelItemTextSize(14)
                .build();
        mDialogYearMonthDay.show(getSupportFragmentManager(), "all");
    }
}
