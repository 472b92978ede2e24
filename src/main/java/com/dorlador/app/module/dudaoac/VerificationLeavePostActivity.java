/*
 * Shows one day's leave-post records in a paged list with pull-to-refresh, load-more and a date
 * picker, and reuses the attendance-check layout and its ids. initViews sets today's date and
 * wires up the controls, and initDatas loads the first page. Every load runs through getList with
 * the shared dateStr, PageSize and SkipCount. Each successful page is appended to the adapter
 * exactly as the server returns it, with no regrouping. Refresh and date changes clear the rows
 * and set SkipCount to zero, load-more advances it by one page, and a failed request steps it back
 * when it is past the first page.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.VerificationLeavePostAdapter;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveContentModel;
import com.dorlador.app.module.dudaoac.model.VerificationLeaveListModel;
import com.dorlador.app.module.service.StoreService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 督导：离岗核查
 */
@InjectLayout(R.layout.activity_verification_attendance)
public class VerificationLeavePostActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnDateSetListener {
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_date_select)
    LinearLayout layoutDateSelect;
    @InjectView(R.id.txt_verification_date)
    TextView txtVerificationDate;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycle_view)
    RecyclerView recycleView;
    @LifeCircleInject
    LoadingDialog dialog;
    private Context context;
    private final static String TAG = VerificationLeavePostActivity.class.getSimpleName();
    /**
     * Gives the one date text used for both the label and the request, so the two never differ.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dateStr;
    private int PageSize = 10;
    private int SkipCount = 0;
    private VerificationLeavePostAdapter adapter;
    /**
     * Starts as the empty list given to the adapter; each successful reply reassigns it to that
     * page's records, which are then appended to the adapter's rows.
     */
    private List<VerificationLeaveListModel> verificationLeaveListModels = new ArrayList<>();
    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("离岗核查");
        dateStr = sf.format(new Date());
        txtVerificationDate.setText(dateStr);
        layoutDateSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate();
            }
        });
        adapter = new VerificationLeavePostAdapter(verificationLeaveListModels);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.recycle_line)));
        recycleView.setAdapter(adapter);
        adapter.setNewData(verificationLeaveListModels);
        adapter.setOnLoadMoreListener(this, recycleView);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the rows first so the refetched first page replaces them instead of
                // following them.
                adapter.setNewData(new ArrayList<>());
                SkipCount = 0;
                getList();
            }
        });
    }

    @Override
    protected void initDatas() {
        dialog.show();
        getList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset advances inside the delayed task, 500 ms after the request and just before
        // the fetch.
        recycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SkipCount += PageSize;
                getList();
            }
        }, 500);
    }

    private void showDate() {
        // 365 days in milliseconds, 31,536,000,000; limits the picker to one year on either side
        // of now.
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
        timePickerDialog.show(getSupportFragmentManager(), "all");
    }

    private void getList() {
        StoreService storeService = ZillaApi.NormalRestAdapter.create(StoreService.class);
        storeService.getVerificationLeaveList(true, PageSize, SkipCount, dateStr, new retrofit.Callback<CommonModel<VerificationLeaveContentModel>>() {
            @Override
            public void success(CommonModel<VerificationLeaveContentModel> commonModel, Response response) {
                if (200 == commonModel.getStatus()) {
                    verificationLeaveListModels = commonModel.getContent().getList();
                    // An empty page ends paging and shows a toast saying there is no leave data;
                    // this also happens when a later page comes back empty.
                    if (verificationLeaveListModels == null || verificationLeaveListModels.size() == 0) {
                        adapter.loadMoreEnd(true);
                        Util.toastMsg("暂无人员离岗数据");
                    } else {
                        adapter.addData(verificationLeaveListModels);
                        // A short page is the last one: 4 records with PageSize 10 end paging,
                        // while 10 records keep load-more enabled.
                        if (verificationLeaveListModels.size() < PageSize) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
                // The indicators are cleared for every reply, whatever its status.
                swipe.setRefreshing(false);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                swipe.setRefreshing(false);
                dialog.dismiss();
                // Steps back one page unless already at the first, so a fetch at 20 that fails
                // returns SkipCount to 10 and a retry asks for 20 again. Unlike the step-back,
                // loadMoreFail runs on every failure, including the first load.
                if (SkipCount >= PageSize) {
                    SkipCount -= PageSize;
                }
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Date date = new Date(millseconds);
        dateStr = sf.format(date);
        txtVerificationDate.setText(dateStr);
        // Picking a date restarts from the first page of that day, with the dialog shown until
        // getList gets a reply.
        dialog.show();
        adapter.setNewData(new ArrayList<>());
        SkipCount = 0;
        getList();
    }

}
