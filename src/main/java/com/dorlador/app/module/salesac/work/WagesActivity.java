/*
 * Shows the user's wage records for one year and opens a detail screen for a tapped month.
 * initDatas sets the year to the current one and calls getwages, which requests that year's
 * records and refills wagesModels, the list the adapter was built with. Tapping the year label
 * opens a year picker whose choice replaces selectYear, updates the label and calls getwages
 * again. No loading dialog is shown; results replace the list when they arrive.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.WagesAdapter;
import com.dorlador.app.module.salesac.model.WagesModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.YearPickPopWin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_wages)
public class WagesActivity extends BaseActivity{

    private final static String TAG = WagesActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.tv_select_year)
    TextView tvSelectYear;

    @InjectView(R.id.listView10)
    ListView wages_list;
    private WagesAdapter wagesAdapter;

    /**
     * Shared with the adapter and read by the click listener, so positions in the list view index
     * this list.
     */
    private List<WagesModel>wagesModels=new ArrayList<>();

    /**
     * Year text that serves both as the label prefix and as the year of the request; set in
     * initDatas and replaced by the picker.
     */
    private String selectYear = "";


    @Override
    protected void initViews() {
        tvTitle.setText("工资明细");

        wagesAdapter = new WagesAdapter(this, wagesModels);
        wages_list.setAdapter(wagesAdapter);
        wages_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record's year-month value is passed to the detail screen under the
                // "month" extra.
                WagesModel wagesModel = wagesModels.get(position);
                String month = wagesModel.getYearMonth();
                Intent intent = new Intent(WagesActivity.this, WagesDetailActivity.class);
                intent.putExtra("month", month);
                startActivity(intent);
            }
        });

        tvSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYear();
            }
        });

    }

    @Override
    protected void initDatas() {
        // The pattern yyyy keeps only the year part of today's date.
        selectYear = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        tvSelectYear.setText(selectYear + " 年工资");
        getwages();
    }

    private void getwages() {


        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        Log.e(TAG, "getwages: selectYear="+selectYear );
        // The year is sent as the first day of that year, so year Y becomes "Y-01-01".
        service.getWages(selectYear+"-01-01", new Callback<CommonModel<List<WagesModel>>>() {

            @Override
            public void success(CommonModel<List<WagesModel>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                // Clearing and pushing the empty list before the status check means every response
                // removes the previous rows; only 200 adds new ones.
                wagesModels.clear();
                wagesAdapter.updatesub(wagesModels);
                if (200 == status) {
                    wagesModels.addAll(listCommonModel.getContent());
                    wagesAdapter.updatesub(wagesModels);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    // A 403 status shows the relogin toast, opens the login screen and closes this
                    // one.
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(WagesActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // Failures leave the list untouched, so rows from the last successful load stay
                // visible.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * Opens a year picker preselected on selectYear and limited to two years before and one after
     * the current year, so for current year Y it offers Y-2 through Y+1. Button labels, text sizes
     * and colors are set on the builder.
     */
    private void selectYear() {
        YearPickPopWin datePickPopWin = new YearPickPopWin.Builder(WagesActivity.this, new YearPickPopWin.OnDatePickedListener() {

            @Override
            public void onYearPickCompleted(int year, String yearDesc) {
                Log.e(TAG, "onDatePickCompleted: dateDesc=" + yearDesc);
                // The picker's year text, not the int, becomes selectYear, so its format flows
                // into both the label and the request date string.
                selectYear = yearDesc;
                tvSelectYear.setText(yearDesc + " 年工资");
                getwages();
            }
        }).textConfirm("确认")
                .textCancel("取消")
                .dateChose(selectYear)
                .maxYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .minYear(Calendar.getInstance().get(Calendar.YEAR) - 2)
                .btnTextSize(14)
                .viewTextSize(20)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .build();
        datePickPopWin.showPopWin(WagesActivity.this);

    }

}
