/*
 * Shows a paged, searchable list of stores with their sales status for one selected day, which the
 * user can step within a window from three days before today up to today. initViews fixes the
 * dates and initDatas wires the listeners and the adapter. Each reload trigger (resume, refresh,
 * non-empty search text, clear, day change) resets skipCount and currentEntry, empties the adapter
 * and calls getStoresData. getStoresData fetches one page of stores, tags each with a control id
 * and passes the page to getStoreStatus, which merges the finished/comment status and appends the
 * page to the list. The shared requestSeq counter lets only the newest chain of requests update
 * the UI.
 */
package com.dorlador.app.module.dudaoac.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommon;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.SaleSearchStoresAdapter;
import com.dorlador.app.module.dudaoac.SalesSelectUserActivity;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.module.service.StoreService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

@InjectLayout(R.layout.activity_sales_select_store)
public class SalesSelectStoreActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = SalesSelectStoreActivity.class.getSimpleName();
    @InjectView(R.id.allstock_linear)
    LinearLayout linearLayout;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.searchContent)
    EditText searchContent;
    @InjectView(R.id.clearBtn)
    ImageView clearBtn;
    @InjectView(R.id.re_search)
    RelativeLayout re_search;
    @InjectView(R.id.re_search_bottom)
    RelativeLayout re_search_bottom;
    @InjectView(R.id.txt_sales_last_day)
    TextView txtLastDay;
    @InjectView(R.id.txt_sales_current_day)
    TextView txtCurrentDay;
    @InjectView(R.id.txt_sales_next_day)
    TextView txtNextDay;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycle_view)
    RecyclerView recyclerView;

    private SaleSearchStoresAdapter searchStoresAdapter;
    /**
     * Sent as the page size with each store request. It is also the paging threshold: a
     * status-merged page shorter than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Offset of the page being requested. It is reset to 0 on every reload and grows by pageSize
     * on each load-more, so with pageSize 20 the third page starts at 40.
     */
    private int skipCount = 0;
    /**
     * Prefix of every store's control id, which is built as prefix + "_" + storeId in
     * getStoresData.
     */
    private String currentEntryId = AppConstant.SALETIBAO;
    /**
     * Semicolon-joined control ids of the latest store page. It is rebuilt for each page, and
     * getStoreStatus receives it without the leading ";".
     */
    private String currentEntry = "";
    @LifeCircleInject
    LoadingDialog dialog;
    /**
     * Shared by the label, the request and the window checks. Because days are kept as strings in
     * this format, setTextViewEnable compares strings rather than dates.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dateBeforeThree = "";
    /**
     * Selected day. It is sent with both requests and passed to the detail screens opened from the
     * list.
     */
    private String dataDate = "";
    /**
     * Incremented by each getStoresData call. Callbacks capture its value and return early once a
     * newer request has started.
     */
    private int requestSeq = 0;

    private Context context;

    @Override
    protected void initViews() {
        // Kept so the anonymous listeners and callbacks can build Intents and Toasts, since inside
        // them this is the inner object.
        context = this;
        tvTitle.setText("销量查询");

        // 获取当前时间
        dataDate = sf.format(new Date());
        txtCurrentDay.setText(dataDate);

        // 获取三天前的时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar's lenient set carries a day below 1 into the previous month. For example, day 2
        // minus 3 gives -1, which becomes the second-to-last day of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 3);
        Date date = calendar.getTime();
        // Computed only here, so the lower bound of the window stays fixed while the activity
        // lives.
        dateBeforeThree = sf.format(date);

        //设置文本可点击状态
        setTextViewEnable();
    }

    @Override
    protected void initDatas() {
        re_search.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        txtLastDay.setOnClickListener(this);
        txtNextDay.setOnClickListener(this);

        searchStoresAdapter = new SaleSearchStoresAdapter(new ArrayList<SalesSearchStoreModel>());
        recyclerView.setAdapter(searchStoresAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        searchStoresAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getDrawable(R.drawable.recy_drawable)));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalesSearchStoreModel salesSearchStoreModel = (SalesSearchStoreModel) adapter.getItem(position);
                String storeId = salesSearchStoreModel.getStoreId();
                // A store with more than one promoter opens a user picker first. Otherwise the
                // user goes straight to sub-brand sales with the store's promoter id. Both use
                // request code 1001, so onActivityResult treats returns from either screen the
                // same way.
                if (salesSearchStoreModel.getPromoterAcount() > 1) {
                    Intent intent = new Intent(context, SalesSelectUserActivity.class);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", salesSearchStoreModel.getStoreName());
                    intent.putExtra("dataDate", dataDate);
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(context, SubBrandSalesActivity.class);
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", salesSearchStoreModel.getStoreName());
                    intent.putExtra("dataDate", dataDate);
                    intent.putExtra("userId", salesSearchStoreModel.getPromoterId());
                    startActivityForResult(intent, 1001);
                }
            }
        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field only hides the clear button and does not reload; the clear
                // button's handler does the reload with an empty key. Every non-empty edit, per
                // keystroke, restarts from the first page, and requestSeq lets only the last
                // keystroke's responses through.
                if (s.length() == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    skipCount = 0;
                    currentEntry = "";
                    searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
                    getStoresData();
                }
            }
        });

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the pull is stopped in the request callbacks, not here.
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
                getStoresData();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen can hand back a different day. Only the label and arrows change here.
        // The list reload comes from onResume, which Android runs after onActivityResult when this
        // screen returns to the front.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && null != data) {
            dataDate = data.getStringExtra("dataDate");
            txtCurrentDay.setText(dataDate);
            setTextViewEnable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page whenever the screen comes to the front, including the first
        // start after initDatas. The dialog shown here is dismissed by whichever callback ends the
        // request chain.
        skipCount = 0;
        currentEntry = "";
        searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
        dialog.show();
        getStoresData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearBtn:
                // setText("") fires afterTextChanged with empty text, which only hides this
                // button, so the empty-key reload has to be started here.
                searchContent.setText("");
                skipCount = 0;
                currentEntry = "";
                searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
                getStoresData();
                break;

            case R.id.re_search:
                // Swaps the search placeholder for the input row and opens the keyboard. No data
                // is loaded until text is typed.
                re_search.setVisibility(View.GONE);
                re_search_bottom.setVisibility(View.VISIBLE);
                searchContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchContent, InputMethodManager.SHOW_IMPLICIT);
                break;

            case R.id.txt_sales_last_day://上一天
                // setTextViewEnable disables each arrow at its edge of the window, so these steps
                // stay between dateBeforeThree and today.
                getSpecifiedDayOfType(dataDate, true);
                break;

            case R.id.txt_sales_next_day://下一天
                getSpecifiedDayOfType(dataDate, false);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After 500 ms, moves the offset on by one page and fetches. For example, after the first
        // page of 20, skipCount goes from 0 to 20 and the server skips those 20 stores.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skipCount += pageSize;
                getStoresData();
                searchStoresAdapter.loadMoreComplete();
            }
        }, 500);
    }

    /*
    * 获得指定日期的前/后一天 true为前一天
    * */
    private void getSpecifiedDayOfType(String specifiedDay, boolean isBefore) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = sf.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Lenient Calendar arithmetic carries across months. Day + 1 on the last day of a month
        // gives the 1st of the next month, and day - 1 on the 1st gives the last day of the
        // previous month.
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        if (isBefore) {
            c.set(Calendar.DATE, day - 1);
        } else {
            c.set(Calendar.DATE, day + 1);
        }
        // dataDate must be updated before setTextViewEnable and getStoresData, since both read it.
        dataDate = sf.format(c.getTime());
        txtCurrentDay.setText(dataDate);

        //设置文本可点击状态
        setTextViewEnable();

        skipCount = 0;
        currentEntry = "";
        searchStoresAdapter.setNewData(new ArrayList<SalesSearchStoreModel>());
        dialog.show();
        getStoresData();
    }

    private void setTextViewEnable() {
        // The left arrow is off only when the selected day string equals the lower bound. From
        // today, three back steps reach it and disable the arrow.
        if (dataDate.equals(dateBeforeThree)) {
            txtLastDay.setEnabled(false);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_week_last_gray, 0, 0, 0);
            txtLastDay.setTextColor(getResources().getColor(R.color.gray));
        } else {
            txtLastDay.setEnabled(true);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_week_last, 0, 0, 0);
            txtLastDay.setTextColor(getResources().getColor(R.color.blue));
        }

        // Today is formatted anew on each call, whereas dateBeforeThree was fixed in initViews.
        if (dataDate.equals(sf.format(new Date()))) {
            txtNextDay.setEnabled(false);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_week_next_gray, 0);
            txtNextDay.setTextColor(getResources().getColor(R.color.gray));
        } else {
            txtNextDay.setEnabled(true);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_week_next, 0);
            txtNextDay.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    private void getStoresData() {
        String key = "";
        // searchContent is null once reset has cleared the view fields, so the key then stays
        // empty.
        if (searchContent != null) {
            key = searchContent.getText().toString().trim();
        }
        // Takes a new sequence number. A response to an earlier call that arrives later sees a
        // mismatch and is dropped.
        final int seq = ++requestSeq;
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getAllStoreOfSupervisor(true, pageSize, skipCount, key, dataDate, new Callback<CommonModel<ListCommon<List<SalesSearchStoreModel>>>>() {
            @Override
            public void success(CommonModel<ListCommon<List<SalesSearchStoreModel>>> listCommonModel, Response response) {
                if (seq != requestSeq)
                    return;
                int status = listCommonModel.getStatus();
                // For any status other than 200, the spinner stops at once. For 200 it stays on
                // until the empty-page branch below or the getStoreStatus callbacks stop it.
                if (200 != status && null != swipe)
                    swipe.setRefreshing(false);
                if (200 == status) {
                    List<SalesSearchStoreModel> storeModels = listCommonModel.getContent().getList();
                    // On an empty page, paging ends. The no-data toast appears only for the first
                    // page: skipCount 0 < 20 shows it, while after one load-more skipCount 20 does
                    // not.
                    if (null == storeModels || storeModels.isEmpty()) {
                        if (null != swipe)
                            swipe.setRefreshing(false);
                        if (null != dialog)
                            dialog.dismiss();
                        if (skipCount < pageSize)
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        searchStoresAdapter.loadMoreEnd(true);
                    } else {
                        // Builds this page's id list. With prefix P, stores A and B give
                        // ";P_A;P_B", and substring(1) removes the leading separator. Null models
                        // are skipped and get no ctrlId.
                        currentEntry = "";
                        for (SalesSearchStoreModel model : storeModels) {
                            if (model != null) {
                                String ctrlId = currentEntryId + "_" + model.getStoreId();
                                model.setCtrlId(ctrlId);
                                currentEntry += ";" + ctrlId;
                            }
                        }
                        Log.e(TAG, "success: currentEntry=" + currentEntry);
                        // The status request is made only if at least one id was collected.
                        if (!TextUtils.isEmpty(currentEntry))
                            getStoreStatus(storeModels, currentEntry.substring(1));
                    }
                } else if (403 == status) {//token失效
                    if (null != dialog)
                        dialog.dismiss();
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    if (null != dialog)
                        dialog.dismiss();
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {//服务器错误
                    if (null != dialog)
                        dialog.dismiss();
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures of stale requests are ignored as well, so they cannot hide the spinner
                // or dialog of a newer load.
                if (seq != requestSeq)
                    return;
                if (null != swipe)
                    swipe.setRefreshing(false);
                if (null != dialog)
                    dialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    private void getStoreStatus(final List<SalesSearchStoreModel> storeModels, String ctrlIds) {
        // Captures requestSeq without incrementing it, so this status response belongs to the same
        // chain as its store page and is dropped if a newer getStoresData has started.
        final int seq = requestSeq;
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrandStatus(ctrlIds, dataDate, new Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> commonModel, Response response) {
                if (seq != requestSeq)
                    return;
                // This callback ends a chain whose store page was non-empty, so the spinner and
                // dialog stop whatever the status is.
                if (null != swipe)
                    swipe.setRefreshing(false);
                if (null != dialog)
                    dialog.dismiss();
                Log.e(TAG, "success: commonModel=" + new Gson().toJson(commonModel));
                int status = commonModel.getStatus();
                if (200 == status) {
                    List<StatusTaskModel> models = commonModel.getContent();
                    if (models != null) {
                        // A page shorter than pageSize is taken as the last one. With 20 per page,
                        // a page of 7 stores disables load-more, while a full page of 20 keeps it
                        // on.
                        if (storeModels.size() < pageSize) {
                            searchStoresAdapter.setEnableLoadMore(false);
                            searchStoresAdapter.loadMoreEnd();
                        } else {
                            searchStoresAdapter.loadMoreComplete();
                        }
                        // Matches status entries to stores by ctrlId and copies finished and
                        // comment on each match. Stores with no matching entry keep their own
                        // values.
                        for (SalesSearchStoreModel storeModel : storeModels) {
                            for (StatusTaskModel model : models) {
                                if (model.getCtrlId().equals(storeModel.getCtrlId())) {
                                    storeModel.setFinished(model.getFinished());
                                    storeModel.setComment(model.getComment());
                                }
                            }
                        }
                    }
                    // Appends the page whenever the status is 200, even if the status list is
                    // null. In that case the stores are shown without merged status and the
                    // load-more state is left unchanged.
                    searchStoresAdapter.addData(storeModels);
                } else if (403 == status) {//token失效
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(commonModel.getMsg());
                } else if (500 == status) {//服务器错误
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (seq != requestSeq)
                    return;
                swipe.setRefreshing(false);
                if (null != dialog)
                    dialog.dismiss();
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }



}
