/*
 * Shows two paged lists of ApplicationModel records, one per tab, each in its own pull-to-refresh
 * RecyclerView with its own adapter. Each list has its own page counter (p1/p2), skip offset
 * (SkipCount1/SkipCount2) and page limit (maxPage1/maxPage2). initViews wires up the tabs, refresh
 * gestures, item clicks and load-more callbacks, and initDatas loads the first tab. Every load
 * goes through getList, which reads tabPosition to pick the list, its offset and the server flag,
 * then either replaces or appends the rows. A reset always empties the adapter, sets the offset to
 * 0 and the page to 1, then calls getList(false); paging forward advances both and calls
 * getList(true).
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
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

@InjectLayout(R.layout.activity_expense_report)
public class ExpenseReportActivity extends BaseActivity implements  BaseQuickAdapter.RequestLoadMoreListener{
    private static final String TAG = ExpenseReportActivity.class.getSimpleName();
    private Context context;

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.swipe_unapproved)
    SwipeRefreshLayout swipeUnapproved;
    @InjectView(R.id.recycler_view_unapproved)
    RecyclerView recyclerViewUnapproved;
    private ExpenseReportAdapter adapterUnapproved;
    private  List<ApplicationModel> unApplications;
    /**
     * Set to 1 for the first tab and 2 for the second. getList and onLoadMoreRequested treat 1 as
     * the first list and any other value as the second. It starts at 1, so initDatas loads the
     * first tab.
     */
    private int tabPosition=1;
    @InjectView(R.id.swipe_approved)
    SwipeRefreshLayout swipeApproved;
    @InjectView(R.id.recycler_view_approved)
    RecyclerView recyclerViewApproved;
    private ExpenseReportAdapter adapterApproved;
    private List<ApplicationModel> applications;
    private ApplicationModel applicationModel;
    /**
     * Serves both as the number of rows asked for per request and as the step added to a skip
     * offset for each new page.
     */
    private int PageSize=10;
    /**
     * SkipCount1/SkipCount2 are the row offsets for the next request of each list.
     */
    private int SkipCount1=0;
    private int SkipCount2=0;
    /**
     * p1/p2 count the pages already requested, starting at 1. They are compared against
     * maxPage1/maxPage2, which come from the total in the last successful response.
     */
    private int p1=1;
    private int p2=1;
    private int maxPage1;
    private int maxPage2;
    /**
     * Records the position of the last tapped item, from whichever list was tapped.
     */
    private int pos=-1;
    @Override
    protected void initViews() {
        context=this;
        tvTitle.setText("审批");
        unApplications=new ArrayList<>();
        applications=new ArrayList<>();
        adapterUnapproved=new ExpenseReportAdapter(unApplications);
        adapterApproved=new ExpenseReportAdapter(applications);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabTextColors(Color.parseColor("#272727"),Color.parseColor("#5AB0EE"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#5AB0EE"));
        tabLayout.addTab(tabLayout.newTab().setText("待我审批的"));
        tabLayout.addTab(tabLayout.newTab().setText("我已审批的"));
        recyclerViewUnapproved.setHasFixedSize(true);
        recyclerViewUnapproved.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewUnapproved.addItemDecoration(new DividerItemDecoration(context,1,getResources().getDrawable(R.drawable.recycle_line)));
        recyclerViewUnapproved.setAdapter(adapterUnapproved);
        // Both adapters report to this activity as their load-more listener. onLoadMoreRequested
        // therefore cannot tell which list asked and goes by tabPosition.
        adapterUnapproved.setOnLoadMoreListener(this,recyclerViewUnapproved);
        recyclerViewApproved.setHasFixedSize(true);
        recyclerViewApproved.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewApproved.addItemDecoration(new DividerItemDecoration(context,1,getResources().getDrawable(R.drawable.recycle_line)));
        recyclerViewApproved.setAdapter(adapterApproved);
        adapterApproved.setOnLoadMoreListener(this,recyclerViewApproved);
        swipeUnapproved.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down empties the first list and restarts its paging at offset 0, page 1.
                // getList then fetches the list that tabPosition selects.
                adapterUnapproved.setNewData(new ArrayList<ApplicationModel>());
                SkipCount1=0;
                p1=1;
                getList(false);
            }
        });
        swipeApproved.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Does the same reset for the second list's adapter and counters.
                adapterApproved.setNewData(new ArrayList<ApplicationModel>());
                SkipCount2=0;
                p2=1;
                getList(false);
            }
        });
        // Reselecting the current tab does nothing. Only a change of tab resets and reloads.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the tabs apart by comparing the tab text with the first tab's label. The
                // chosen list gets its adapter reattached and its data cleared, its offset and
                // page reset, and its refresh layout shown while the other is hidden. The reload
                // then happens once, after the branch.
                if(tab.getText().equals("待我审批的")){
                    recyclerViewUnapproved.setAdapter(adapterUnapproved);
                    adapterUnapproved.setNewData(new ArrayList<ApplicationModel>());
                    tabPosition=1;
                    SkipCount1=0;
                    p1=1;
                    swipeUnapproved.setVisibility(View.VISIBLE);
                    swipeApproved.setVisibility(View.GONE);
                }else{
                    recyclerViewApproved.setAdapter(adapterApproved);
                    adapterApproved.setNewData(new ArrayList<ApplicationModel>());
                    tabPosition=2;
                    SkipCount2=0;
                    p2=1;
                    swipeUnapproved.setVisibility(View.GONE);
                    swipeApproved.setVisibility(View.VISIBLE);
                }
                getList(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recyclerViewUnapproved.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data. The record is kept in
                // applicationModel and passed to the detail screen as the extra
                // "applicationModel". The screen depends on the record type. A non-empty leave
                // type means the application type decides: the overtime label opens the overtime
                // screen (request 1002), and anything else opens the vacation screen (1001). An
                // empty or null leave type opens the expense screen (1003).
                applicationModel=adapterUnapproved.getData().get(position);
                pos=position;
                //判断单据类型
                if(!TextUtils.isEmpty(applicationModel.getLeaveType())){
                    Log.e(TAG, "onSimpleItemClick: applicationModel.getApplicationType()=" +applicationModel.getApplicationType());
                    if(applicationModel.getApplicationType().equals("加班")){
                        Intent intent=new Intent(context,OverTimeDetailAndApproveActivity.class);
                        intent.putExtra("applicationModel",applicationModel);
                        startActivityForResult(intent,1002);
                    }else{
                        Intent intent=new Intent(context,VacationDetailAndApproveActivity.class);
                        intent.putExtra("applicationModel",applicationModel);
                        startActivityForResult(intent,1001);
                    }
                }else{
                    Intent intent=new Intent(context,ExpenseDetailAndApproveActivity.class);
                    intent.putExtra("applicationModel",applicationModel);
                    startActivityForResult(intent,1003);

                }
            }
        });
        recyclerViewApproved.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes the same way as the first list, but reads the record from the second
                // adapter.
                applicationModel=adapterApproved.getData().get(position);
                pos=position;
                //判断单据类型
                if(!TextUtils.isEmpty(applicationModel.getLeaveType())){
                    if(applicationModel.getApplicationType().equals("加班")){
                        Intent intent=new Intent(context,OverTimeDetailAndApproveActivity.class);
                        intent.putExtra("applicationModel",applicationModel);
                        startActivityForResult(intent,1002);
                    }else{
                        Intent intent=new Intent(context,VacationDetailAndApproveActivity.class);
                        intent.putExtra("applicationModel",applicationModel);
                        startActivityForResult(intent,1001);
                    }
                }else{
                    Intent intent=new Intent(context,ExpenseDetailAndApproveActivity.class);
                    intent.putExtra("applicationModel",applicationModel);
                    startActivityForResult(intent,1003);

                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Loads the first page of the list that tabPosition selects, which is the first tab's list
        // at start.
        getList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode="+requestCode );
        Log.e(TAG, "onActivityResult: resultCode="+ resultCode);
        // Any detail screen that returns RESULT_OK, whatever its request code, empties both lists
        // and resets both offsets and pages. Only the list for the current tabPosition is fetched
        // here. The other stays empty until its tab is selected, and selecting it reloads it.
        if(Activity.RESULT_OK==resultCode){
            //重新刷新这两个list
            adapterUnapproved.setNewData(new ArrayList<ApplicationModel>());
            adapterApproved.setNewData(new ArrayList<ApplicationModel>());
            SkipCount1=0;
            SkipCount2=0;
            p1=1;
            p2=1;
            getList(false);
        }
    }

    /**
     * With addData true, the response rows are appended to the adapter, which is how load-more
     * uses it. With false, they replace the adapter's contents. Each request asks for PageSize
     * rows from the tab's skip offset; the boolean argument is false for tab 1 and true otherwise.
     */
    public void getList(final boolean addData){
        SalesService salesService= ZillaApi.NormalRestAdapter.create(SalesService.class);
        Log.e(TAG, "getList: tabPosition="+ tabPosition);
        Log.e(TAG, "getList: PageSize="+ PageSize);
        Log.e(TAG, "getList: SkipCount1="+SkipCount1);
        // tabPosition is read when the request is sent, so a tab switch while a request is in
        // flight does not change which list the response fills.
        if(tabPosition==1){
            salesService.getApplicationList(PageSize, SkipCount1, false, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
                @Override
                public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> listCommonModelCommonModel, Response response) {
                    Log.e(TAG, "listCommonModelCommonModel@@@ =" + new Gson().toJson(listCommonModelCommonModel));
                    if(200== listCommonModelCommonModel.getStatus()){
                        // The field is pointed at the response rows rather than filled in place,
                        // so the adapter only sees them through setNewData or addData.
                        unApplications=listCommonModelCommonModel.getContent().getRows();
                        // Rounds total/PageSize up. A total of 25 with PageSize 10 gives 25%10=5,
                        // which is not 0, so 25/10+1=3 pages. A total of 20 gives exactly 2, and a
                        // total of 0 gives 0.
                        maxPage1=(listCommonModelCommonModel.getContent().getTotal())%PageSize==0?(listCommonModelCommonModel.getContent().getTotal())/PageSize:(listCommonModelCommonModel.getContent().getTotal())/PageSize+1;
                        Log.e(TAG, "maxPage1="+maxPage1);
                        if (addData) {
                            adapterUnapproved.addData(unApplications);
                        } else {
                            adapterUnapproved.setNewData(unApplications);
                        }
                        // A short page, with fewer than PageSize rows (including zero), ends
                        // paging for this list. A full page marks loading as complete, so the
                        // adapter can ask for more.
                        if(unApplications.size()<PageSize){
                            adapterUnapproved.loadMoreEnd(true);
                        }else{
                            adapterUnapproved.loadMoreComplete();
                        }
                    }else{
                        // A status other than 200 only shows the server's message; the adapter's
                        // data is left as it was.
                        Util.toastMsg(listCommonModelCommonModel.getMsg());
                    }
                    // The refresh spinner is stopped after every response, successful or not. The
                    // null check covers the view field having been cleared.
                    if (swipeUnapproved != null) {
                        swipeUnapproved.setRefreshing(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Network errors go to ZillaApi's handler, and the list data is not changed.
                    ZillaApi.dealNetError(error);
                    if (swipeUnapproved != null) {
                        swipeUnapproved.setRefreshing(false);
                    }
                }
            });
        }else{
            // Runs the same flow for the second list, using SkipCount2, maxPage2, adapterApproved
            // and the flag true.
            salesService.getApplicationList(PageSize, SkipCount2, true, new Callback<CommonModel<ListCommonModel<List<ApplicationModel>>>>() {
                @Override
                public void success(CommonModel<ListCommonModel<List<ApplicationModel>>> listCommonModelCommonModel, Response response) {
                    Log.e(TAG, "listCommonModelCommonModel### =" + new Gson().toJson(listCommonModelCommonModel));
                    if(200== listCommonModelCommonModel.getStatus()){
                        applications=listCommonModelCommonModel.getContent().getRows();
                        maxPage2=(listCommonModelCommonModel.getContent().getTotal())%PageSize==0?(listCommonModelCommonModel.getContent().getTotal())/PageSize:(listCommonModelCommonModel.getContent().getTotal())/PageSize+1;
                        Log.e(TAG, "maxPage2="+maxPage2);
                        if (addData) {
                            adapterApproved.addData(applications);
                        } else {
                            adapterApproved.setNewData(applications);
                        }
                        if(applications.size()<PageSize){
                            adapterApproved.loadMoreEnd(true);
                        }else{
                            adapterApproved.loadMoreComplete();
                        }
                    }else{
                        Util.toastMsg(listCommonModelCommonModel.getMsg());
                    }
                    if (swipeApproved != null) {
                        swipeApproved.setRefreshing(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    ZillaApi.dealNetError(error);
                    if (swipeApproved != null) {
                        swipeApproved.setRefreshing(false);
                    }
                }
            });

        }

    }


    @Override
    public void onLoadMoreRequested() {
        if ( tabPosition==1) {
            // Waits 500 ms, on the RecyclerView of the list that tabPosition selects, before
            // deciding whether another page exists.
            recyclerViewUnapproved.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // While fewer pages have been requested than maxPage1, moves one page and one
                    // PageSize step ahead and appends the next page. For example, a total of 25
                    // gives maxPage1 3, so requests go out at offsets 0, 10 and 20, and the next
                    // call ends paging.
                    if(p1<maxPage1){
                        p1++;
                        SkipCount1=SkipCount1+PageSize;
                        getList(true);
                    }else{
                        // Once the last page is reached, loadMoreEnd gets true if the whole list
                        // is shorter than one page and false otherwise.
                        if(adapterUnapproved.getData().size()< PageSize){
                            adapterUnapproved.loadMoreEnd(true);
                        }else{
                            adapterUnapproved.loadMoreEnd(false);
                        }
                    }
                }
            }, 500);
        } else {
            recyclerViewApproved.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Mirrors the first branch using p2, maxPage2, SkipCount2 and the second
                    // adapter.
                    if(p2<maxPage2){
                        p2++;
                        SkipCount2=SkipCount2+PageSize;
                        getList(true);
                    }else{
                        if(adapterApproved.getData().size()< PageSize){
                            adapterApproved.loadMoreEnd(true);
                        }else{
                            adapterApproved.loadMoreEnd(false);
                        }
                    }
                }
            }, 500);
        }
    }
}
