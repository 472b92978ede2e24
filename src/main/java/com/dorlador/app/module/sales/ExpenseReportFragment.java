/*
 * Shows two paged lists of applications under two tabs, "待我审批的" and "我已审批的", in one RecyclerView,
 * with pull-to-refresh and load-more. getList always sends two list requests: the one passing
 * false fills unApplications for tab 1, and the one passing true fills applications for tab 2.
 * Each response adds its rows to the adapter only when its tab is the one shown. Paging state is
 * kept per tab: SkipCount1/p1/maxPage1 for tab 1 and SkipCount2/p2/maxPage2 for tab 2.
 * onLoadMoreRequested moves one tab's offset forward and calls getList again.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.sales.adapter.ExpenseReportAdapter;
import com.dorlador.app.module.sales.model.ApplicationModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 待我审批 / 我已审批的申请列表
 */
@InjectLayout(R.layout.activity_expense_report)
public class ExpenseReportFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.recycler_view_approved)
    RecyclerView recyclerView;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private ExpenseReportAdapter adpater;
    /**
     * Full per-tab caches; the adapter only ever holds a copy of the selected tab's list, so
     * switching tabs needs no new request.
     */
    private List<ApplicationModel> applications = new ArrayList<ApplicationModel>(), unApplications = new ArrayList<ApplicationModel>();
    /**
     * Selected tab: 1 for the first tab, 2 for the second; the callbacks and load-more branch on
     * it.
     */
    private int position = 1;
    private int PageSize = 10;
    private int SkipCount1 = 0;
    /**
     * Page counts from the server totals; they stay 0 until a response arrives, so an early
     * load-more request ends the list.
     */
    private int maxPage1, maxPage2;
    /**
     * Pages loaded so far per tab, starting at 1 for the first page at offset 0.
     */
    private int p1 = 1, p2 = 1;
    private int SkipCount2 = 0;


    @Override
    protected void initViews() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#272727"), Color.parseColor("#5AB0EE"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5AB0EE"));
        tabLayout.addTab(tabLayout.newTab().setText("待我审批的"));
        tabLayout.addTab(tabLayout.newTab().setText("我已审批的"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1, getResources().getDrawable(R.drawable.recycle_line)));
        recyclerView.setAdapter(adpater = new ExpenseReportAdapter(new ArrayList<ApplicationModel>()));
        adpater.setOnLoadMoreListener(this, recyclerView);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the visible list and rewinds both tabs to the first page; the
                // skip-0 responses then rebuild both caches from scratch.
                adpater.setNewData(new ArrayList<ApplicationModel>());
                SkipCount1 = 0;
                SkipCount2 = 0;
                p1 = 1;
                p2 = 1;
                getList();
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is identified by comparing its label with the text given in addTab, so
                // the two strings must stay identical.
                if (tab.getText().equals("待我审批的")) {
                    // A new list is handed over so adapter edits such as addData do not change the
                    // cached list.
                    adpater.setNewData(new ArrayList<ApplicationModel>(unApplications));
                    position = 1;
                } else {
                    adpater.setNewData(new ArrayList<ApplicationModel>(applications));
                    position = 2;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApplicationModel applicationModel = (ApplicationModel) adapter.getData().get(position);
                Intent i;
                // A non-empty leave type opens the vacation detail screen; any other item opens
                // the expense detail screen. Either way the model goes along under the key
                // "applicationModel".
                if (!TextUtils.isEmpty(applicationModel.getLeaveType()))
                    i = new Intent(getActivity(), VacationDetailAndApproveActivity.class);
                else
                    i = new Intent(getActivity(), ExpenseDetailAndApproveActivity.class);
                i.putExtra("applicationModel", applicationModel);
                startActivity(i);
            }
        });
    }

    @Override
    protected void initDatas() {
        getList();
    }

    public void getList() {
        // Both tabs are requested on every call, even when only one tab's offset changed.
        SalesService salesService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        salesService.getApplicationList(PageSize, SkipCount2, true, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> getExModelCommonModel,
                                Response response) {
                if (200 == getExModelCommonModel.getStatus()) {
                    List<ApplicationModel> rows = getExModelCommonModel.getContent().getRows();
                    // Offset 0 means a first page or a refresh, so the cache is replaced, not
                    // appended to.
                    if (SkipCount2 == 0)
                        applications = new ArrayList<ApplicationModel>();
                    // Rows are added only when the cache holds exactly the pages before this
                    // offset. This drops repeats when getList runs for the other tab. Example:
                    // with SkipCount2 = 10 and 20 cached rows, a repeat of the page at offset 10
                    // gives 20 != 10 and is skipped.
                    boolean newPage = applications.size() == SkipCount2;
                    if (newPage)
                        applications.addAll(rows);
                    // Rounds total / PageSize up: a total of 25 gives 3 pages, 20 gives 2, and 0
                    // gives 0.
                    maxPage2 = getExModelCommonModel.getContent().getTotal() % PageSize == 0
                            ? getExModelCommonModel.getContent().getTotal() / PageSize
                            : getExModelCommonModel.getContent().getTotal() / PageSize + 1;
                    // The visible list grows only when this tab is shown and the rows were really
                    // new.
                    if (position == 2 && newPage)
                        adpater.addData(rows);
                } else {
                    Util.toastMsg(getExModelCommonModel.getMsg());
                }
                // Either of the two responses stops the refresh spinner, whichever comes first.
                swipe.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                swipe.setRefreshing(false);
            }
        });
        salesService.getApplicationList(PageSize, SkipCount1, false, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> getExModelCommonModel,
                                Response response) {
                if (200 == getExModelCommonModel.getStatus()) {
                    List<ApplicationModel> rows = getExModelCommonModel.getContent().getRows();
                    // Same paging rules as the first callback, applied to the first tab's cache
                    // and counters.
                    if (SkipCount1 == 0)
                        unApplications = new ArrayList<ApplicationModel>();
                    boolean newPage = unApplications.size() == SkipCount1;
                    if (newPage)
                        unApplications.addAll(rows);
                    maxPage1 = getExModelCommonModel.getContent().getTotal() % PageSize == 0
                            ? getExModelCommonModel.getContent().getTotal() / PageSize
                            : getExModelCommonModel.getContent().getTotal() / PageSize + 1;
                    // The first tab's rows reach the adapter only while that tab is selected.
                    if (position == 1 && newPage)
                        adpater.addData(rows);
                } else {
                    Util.toastMsg(getExModelCommonModel.getMsg());
                }
                swipe.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                swipe.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {


        super.onResume();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loading is delayed by 500 ms before the page check and request run.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position == 1) {
                    // Another page exists while the loaded page count is below the server's page
                    // count. Example: a total of 25 gives maxPage1 = 3, so p1 can go from 1 up to
                    // 3.
                    if (p1 < maxPage1) {
                        p1++;
                        // The offset advances by one page, which is what the newPage check in the
                        // callback expects.
                        SkipCount1 = SkipCount1 + PageSize;
                        getList();
                        // The adapter is told loading finished as soon as the request is sent,
                        // before its rows arrive.
                        adpater.loadMoreComplete();
                    } else {
                        // Passing true to loadMoreEnd when fewer than 6 items are shown hides the
                        // end footer on short lists.
                        if (adpater.getData().size() < 6)
                            adpater.loadMoreEnd(true);
                        else
                            adpater.loadMoreEnd(false);
                    }
                } else {
                    // Same paging steps for the second tab, using p2, maxPage2 and SkipCount2.
                    if (p2 < maxPage2) {
                        p2++;
                        SkipCount2 = SkipCount2 + PageSize;
                        getList();
                        adpater.loadMoreComplete();
                    } else {
                        if (adpater.getData().size() < 6)
                            adpater.loadMoreEnd(true);
                        else
                            adpater.loadMoreEnd(false);
                    }
                }
            }
        }, 500);
    }
}
