/*
 * Supervisor screen for checking the staff schedules of one store over a date range. initViews
 * sets both dates to today and wires up a list with row dividers and pull to refresh, and
 * initDatas loads the user's stores once, filling parallel lists of models and names. Picking a
 * store in ShowTypeDialog or a date in the time picker stores the choice and calls getList, which
 * asks StoreService for the schedule of storeId between startDate and endDate and hands the rows
 * to the adapter. getList refuses to run until a store is chosen, and a 403 reply sends the user
 * back to LoginWorkBenchActivity.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.VerificationScheduleAdapter;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationScheduleListModel;
import com.dorlador.app.module.home.model.StoreModel;
import com.dorlador.app.module.sales.ShowTypeDialog;
import com.dorlador.app.module.service.StoreService;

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
 * 督导：排班核查（选择门店和起止日期，按天查看人员排班）
 */
@InjectLayout(R.layout.activity_verification_schedule_stores)
public class VerificationScheduleStoresActivity extends BaseActivity implements OnDateSetListener {
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.txt_verification_store)
    TextView txtVerificationStore;
    @InjectView(R.id.txt_verification_start)
    TextView txtVerificationStart;
    @InjectView(R.id.txt_verification_end)
    TextView txtVerificationEnd;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Built by BaseActivity with this screen as Context before initViews, and dismissed on destroy
     * if it is still showing.
     */
    @LifeCircleInject
    LoadingDialog dialog;
    private Context context;
    /**
     * Dates travel to the server in this year/month/day form with slashes, both for the default
     * and for picked dates.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Empty means no store has been chosen yet; getList checks for this.
     */
    private String storeId = "";
    private String startDate;
    private String endDate;
    /**
     * The date field that opened the picker, read back in onDateSet to decide which date changes.
     */
    private View view;
    /**
     * Kept in the same order as storeNames, so a dialog position indexes both.
     */
    private List<StoreModel> storeModels = new ArrayList<>();
    private List<String> storeNames = new ArrayList<>();
    private VerificationScheduleAdapter adapter;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("排班核查");
        startDate = sf.format(new Date());
        // Start and end both default to today, giving a one-day range.
        endDate = startDate;
        txtVerificationStart.setText(startDate);
        txtVerificationEnd.setText(endDate);
        adapter = new VerificationScheduleAdapter(new ArrayList<VerificationScheduleListModel>());
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // 1 is LinearLayoutManager.VERTICAL, matching the layout manager, so lines are drawn below
        // each row.
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recycleView.setAdapter(adapter);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reruns the query with the current store and dates.
                getList();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Only the store list loads at start; no schedule is fetched until a store is picked.
        getMyStores();
    }

    @OnClick({R.id.txt_verification_store, R.id.txt_verification_start, R.id.txt_verification_end})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_verification_store:
                showSelectStoreDialog();
                break;
            case R.id.txt_verification_start:
            case R.id.txt_verification_end:
                // Remembered before the picker opens, because the shared callback does not say
                // which field was clicked.
                this.view = view;
                showDate();
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String str = sf.format(new Date(millseconds));
        // Any field other than the start field is treated as the end field.
        if (view.getId() == R.id.txt_verification_start) {
            startDate = str;
            txtVerificationStart.setText(str);
        } else {
            endDate = str;
            txtVerificationEnd.setText(str);
        }
        // Every date change requeries; without a store, this only shows the choose-store message.
        getList();
    }

    private void showSelectStoreDialog() {
        // Names come from getMyStores, so before it succeeds, or when it returned nothing, only a
        // message is shown.
        if (storeNames.isEmpty()) {
            Util.toastMsg("门店列表数据为空");
            return;
        }
        ShowTypeDialog dialog = new ShowTypeDialog(this, "选择门店", false, 18);
        dialog.showDialog(storeNames);
        dialog.setOnDialogClickListener(new ShowTypeDialog.OnDialogClickListener() {
            @Override
            public void onDialogClickListener(int position, String string) {
                txtVerificationStore.setText(string);
                // The position from the name list maps straight to storeModels because both were
                // filled in the same loop order.
                storeId = storeModels.get(position).getStoreId();
                getList();
            }
        });
    }

    private void showDate() {
        // 365 days in milliseconds, 31,536,000,000, so the picker spans one year before and after
        // now.
        long oneYears = 60L * 60L * 24L * 365L * 1000L;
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
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(14)
                .build();
        // Both date fields share this picker and this activity as its callback.
        timePickerDialog.show(getSupportFragmentManager(), "all");
    }

    /**
     * 获取门店列表
     */
    private void getMyStores() {
        com.dorlador.app.module.home.service.StoreService service = ZillaApi.NormalRestAdapter.create(com.dorlador.app.module.home.service.StoreService.class);
        service.getStores("", 10000, 0, new Callback<CommonModel<ListCommon<List<StoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<StoreModel>>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    // Replaces the initial empty list; a null result gets the same message as an
                    // empty one.
                    storeModels = listCommonModel.getContent().getList();
                    if (storeModels == null || storeModels.isEmpty()) {
                        Util.toastMsg("门店列表数据为空");
                    } else {
                        for (StoreModel storeModel : storeModels) {
                            // Names are appended in model order, which keeps the two lists
                            // aligned.
                            storeNames.add(storeModel.getStoreName());
                        }
                    }
                } else if (403 == status) {
                    // An expired login sends the user back to the login screen and closes this
                    // one.
                    Util.toastMsg(R.string.relogin);
                    startActivity(new Intent(context, LoginWorkBenchActivity.class));
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network errors leave both store lists as they were.
                ZillaApi.dealNetError(error);
            }
        });
    }

    /**
     * 获取门店的排班
     */
    private void getList() {
        if (storeId.isEmpty()) {
            // Stops a refresh spinner that pull to refresh may have started, since no request will
            // end it.
            swipe.setRefreshing(false);
            Util.toastMsg("请选择门店");
            return;
        }
        // Shown before the request and closed in both callbacks.
        dialog.show();
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getVerificationScheduleList(storeId, startDate, endDate, new Callback<CommonModel<VerificationScheduleContentModel>>() {
            @Override
            public void success(CommonModel<VerificationScheduleContentModel> commonModel, Response response) {
                // Both callbacks stop the spinner and close the dialog first, whatever the status.
                swipe.setRefreshing(false);
                dialog.dismiss();
                int status = commonModel.getStatus();
                if (200 == status) {
                    List<VerificationScheduleListModel> list = commonModel.getContent().getList();
                    if (list == null || list.isEmpty()) {
                        Util.toastMsg("暂无排班数据");
                    }
                    // The empty-result message does not skip the update; the result goes to
                    // setNewData either way.
                    adapter.setNewData(list);
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    startActivity(new Intent(context, LoginWorkBenchActivity.class));
                    // finish closes this screen so that Back does not return to it with an expired
                    // session.
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(R.string.background_error);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                swipe.setRefreshing(false);
                dialog.dismiss();
                ZillaApi.dealNetError(error);
            }
        });
    }
}
