/*
 * Lets the user choose a store's promoter and a date, then opens that promoter's sales entry
 * screen for that date. initViews reads the store and date from the launching intent and works out
 * a date window from three days before today up to today, and initDatas wires the list and the day
 * arrows. Each resume and each day step calls getUsersData, which loads the store's promoters and
 * then calls getStatus. getStatus loads each promoter's submission status for dataDate and merges
 * it into the same model list the adapter shows. The progress dialog opened in getUsersData is
 * dismissed by whichever callback ends that chain.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.constant.AppConstant;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.PromoterAdapter;
import com.dorlador.app.module.dudaoac.model.StatusTaskModel;
import com.dorlador.app.module.salesac.model.PromoterModel;
import com.dorlador.app.module.salesac.work.SubBrandSalesActivity;
import com.dorlador.app.module.service.ProductService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * 选择导购进行销量提报
 */
@InjectLayout(R.layout.activity_sales_select_user)
public class SalesSelectUserActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = SalesSelectUserActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)TextView tvTitle;
    @InjectView(R.id.txt_sales_last_day) TextView txtLastDay;
    @InjectView(R.id.txt_sales_current_day) TextView txtCurrentDay;
    @InjectView(R.id.txt_sales_next_day) TextView txtNextDay;
    @InjectView(R.id.txt_sales_store_name) TextView txtStoreName;
    @InjectView(R.id.listview_promoter) ListView listView;
    private Context context;
    private ProgressDialog proDia;
    private PromoterAdapter promoterAdapter;
    private List<PromoterModel> promoterModels = new ArrayList<>();
    private List<StatusTaskModel> statusTaskModels = new ArrayList<>();
    /**
     * Prefix of every control id this screen builds, in the form
     * currentEntryId_storeId_promoterId, which is how status rows are matched back to promoters.
     */
    private String currentEntryId = AppConstant.SALETIBAO;
    private String storeName = "";
    private String storeId = "";
    /**
     * Every date here is kept as a string in this pattern and compared with equals, so all dates
     * must be produced by this one formatter for the bounds checks to work.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
    private String dateBeforeThree = "";// 三天之前的日期
    /**
     * The date being viewed: shown in the middle label, sent with the status query and passed to
     * the entry screen.
     */
    private String dataDate = "";
    @Override
    protected void initViews() {
        context = this;
        storeName = getIntent().getStringExtra("storeName");
        dataDate = getIntent().getStringExtra("dataDate");
        storeId = getIntent().getStringExtra("storeId");
        tvTitle.setText("销量提报");
        txtStoreName.setText(storeName);
       // With no usable date extra, the screen starts on today, which also disables the next-day
       // arrow.
       if(dataDate == null || dataDate.isEmpty()){
           dataDate = sf.format(new Date());
       }
        txtCurrentDay.setText(dataDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The default lenient Calendar normalizes an out-of-range day, so on day 1 of a month, 1 -
        // 3 = -2 becomes a day near the end of the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 3);
        // Lower bound of the window, always counted from today rather than from dataDate.
        dateBeforeThree = sf.format(calendar.getTime());
        // Runs only after both dataDate and dateBeforeThree are set, because it compares them.
        setTextViewEnable();
    }

    @Override
    protected void initDatas() {
        txtLastDay.setOnClickListener(this);
        txtNextDay.setOnClickListener(this);
        promoterAdapter = new PromoterAdapter(this, promoterModels);
        listView.setAdapter(promoterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SubBrandSalesActivity.class);
                intent.putExtra("storeId", storeId);
                // position indexes promoterModels directly, the same list the adapter was built
                // with, so the clicked row and the extras refer to the same promoter.
                intent.putExtra("userId", promoterModels.get(position).getPromoterId());
                intent.putExtra("storeName", storeName);
                intent.putExtra("userName", promoterModels.get(position).getPromoterName());
                intent.putExtra("dataDate", dataDate);
                // Request code 1001 is what onActivityResult checks before taking a date back from
                // the entry screen.
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The entry screen may return a different date. It is adopted here, and the same data is
        // forwarded to this activity's caller through setResult.
        if(requestCode == 1001 && resultCode == RESULT_OK && data != null){
            dataDate = data.getStringExtra("dataDate");
            txtCurrentDay.setText(dataDate);
            setTextViewEnable();
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (proDia != null) {
            proDia.dismiss();
        }
        // Reloads on every resume, so coming back from the entry screen refreshes the finished
        // flags and comments for the current dataDate.
        getUsersData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sales_last_day:
                // 获得指定日期的前一天
                getSpecifiedDayOfType(dataDate, true);
                break;
            case R.id.txt_sales_next_day:
                // 获得指定日期的后一天
                getSpecifiedDayOfType(dataDate, false);
                break;
        }
    }

    /**
     * 获得指定日期的前一天(后一天)，并刷新数据
     *
     * @param specifiedDay 指定的日期 格式为："2016/05/28"
     *                     以"/"作为分隔符，可在SimpleDateFormat改变
     * @param isBefore     true 为前一天，false 为后一天
     */
    private void getSpecifiedDayOfType(String specifiedDay, boolean isBefore) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            // specifiedDay must match the yyyy/MM/dd pattern of sf.
            date = sf.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        if (isBefore) {
            // As in initViews, leniency carries day 0 or day 32 into the neighbouring month or
            // year.
            calendar.set(Calendar.DATE, day - 1);
        } else {
            calendar.set(Calendar.DATE, day + 1);
        }
        String dayCurrent = sf.format(calendar.getTime());
        dataDate = dayCurrent;
        txtCurrentDay.setText(dataDate);
        setTextViewEnable();
        // Status is queried per date, so the whole promoter and status chain is reloaded for the
        // new day.
        getUsersData();
    }

    /**
     * 设置上一天和下一天的样式
     */
    private void setTextViewEnable() {
        // The bounds are checked by exact equality. Because the arrows move one day at a time,
        // dataDate reaches dateBeforeThree or today exactly, and the matching arrow is then
        // disabled and greyed.
        if (dataDate.equals(dateBeforeThree)) {
            txtLastDay.setEnabled(false);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_arrow_week_last_gray, 0, 0, 0);
            txtLastDay.setTextColor(getResources().getColor(R.color.gray));
        } else {
            txtLastDay.setEnabled(true);
            txtLastDay.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_arrow_week_last, 0, 0, 0);
            txtLastDay.setTextColor(getResources().getColor(R.color.blue));
        }
        if (dataDate.equals(sf.format(new Date()))) {
            // 不能输入当天以后的数据
            txtNextDay.setEnabled(false);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_week_next_gray, 0);
            txtNextDay.setTextColor(getResources().getColor(R.color.gray));
        } else {
            txtNextDay.setEnabled(true);
            txtNextDay.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_arrow_week_next, 0);
            txtNextDay.setTextColor(getResources().getColor(R.color.blue));
        }
    }
    /**
     * Shows a non-dismissable-by-touch progress dialog, then asks the service for the promoters of
     * storeId. The callback runs on success or failure and decides whether to chain into
     * getStatus.
     */
    private void getUsersData() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getMyPromoters(storeId, new retrofit.Callback<CommonModel<List<PromoterModel>>>() {
            @Override
            public void success(CommonModel<List<PromoterModel>> listCommonModel, Response response) {
                Log.e(TAG, "getUsersData: listCommonModel=" + new Gson().toJson(listCommonModel));
                // The list is cleared before the status check, so the old promoters are dropped
                // whatever the server answers.
                promoterModels.clear();
                int status = listCommonModel.getStatus();
                // For any status other than 200, getStatus will not run, so the dialog is closed
                // here.
                if (200 != status && proDia != null) {
                    proDia.dismiss();
                }
                if (200 == status) {
                    promoterModels.addAll(listCommonModel.getContent());
                    promoterAdapter.updateDate(promoterModels);
                    String currentEntry = "";
                    for (PromoterModel promoterModel : promoterModels){
                        String promoterId = promoterModel.getPromoterId();
                        // For promoters 7 and 9 in store 3, the loop builds ";P_3_7;P_3_9", where
                        // P is currentEntryId. substring(1) then removes the leading separator,
                        // giving "P_3_7;P_3_9".
                        String temp = currentEntryId + "_" + storeId + "_" + promoterId;
                        currentEntry += ";" + temp;
                    }
                    // An empty string means the store has no promoters. No status request is made,
                    // so the dialog must be closed here.
                    if(!TextUtils.isEmpty(currentEntry)){
                        getStatus(currentEntry.substring(1));
                    } else if (proDia != null) {
                        proDia.dismiss();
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
                // Dismissing here ends the chain on network failure. No status request follows.
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
    /**
     * 获取品牌的提交状态
     * @param CtrlIds
     */
    private void getStatus(String CtrlIds){
        // Takes the semicolon-joined control ids and dataDate and fills each promoter's finished
        // flag, comment and control id from the returned rows. Both callbacks dismiss the progress
        // dialog opened by getUsersData.
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getSubBrandStatus(CtrlIds, dataDate,  new retrofit.Callback<CommonModel<List<StatusTaskModel>>>() {
            @Override
            public void success(CommonModel<List<StatusTaskModel>> listCommonModel, Response response) {
                if(proDia != null){
                    proDia.dismiss();
                }
                // Only the latest response's rows are kept in statusTaskModels.
                statusTaskModels.clear();
                int status = listCommonModel.getStatus();
                if(200 == status){
                    statusTaskModels.addAll(listCommonModel.getContent());
                    for (StatusTaskModel mtm : statusTaskModels){
                        for (PromoterModel promoterModel : promoterModels){
                            // Each row is matched by rebuilding the same id format used in
                            // getUsersData. A promoter with no matching row keeps the values it
                            // was loaded with.
                            if(mtm.getCtrlId().equals(currentEntryId + "_" + storeId + "_" + promoterModel.getPromoterId())){
                                promoterModel.setFinished(mtm.getFinished());
                                promoterModel.setComment(mtm.getComment());
                                promoterModel.setCtrlId(mtm.getCtrlId());
                            }
                        }
                    }
                    // Refreshes the list so the merged status fields become visible.
                    promoterAdapter.updateDate(promoterModels);
                }else if (403 == status) {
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
                // On network failure the promoter list stays as loaded, without merged status.
                if(proDia != null){
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
