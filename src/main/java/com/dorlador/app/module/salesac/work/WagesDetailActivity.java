/*
 * Shows one month's wage breakdown. initViews reads the "month" extra, sets the title and attaches
 * an adapter to the detail list, and initDatas then requests that month's entries from the server.
 * On success, every entry but the last goes into the list and the last one fills a separate total
 * row. Error statuses either show a message or send the user back to log in. The request and its
 * callback rely on month and adapter, which initViews sets.
 */
package com.dorlador.app.module.salesac.work;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.WagesDetailAdapter;
import com.dorlador.app.module.salesac.model.WagesDetailModel;
import com.dorlador.app.module.service.ProductService;
import com.dorlador.app.widget.RandomColorView.RoundView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_wagesdetail)
public class WagesDetailActivity extends BaseActivity {

    private final static String TAG = WagesDetailActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;

    @InjectView(R.id.listView11)
    ListView detail_list;
    private WagesDetailAdapter adapter;

    /**
     * Keeps the server's entries as received, while wagesDetailModels_data holds the copies that
     * the adapter displays.
     */
    private List<WagesDetailModel>wagesDetailModels=new ArrayList<>();

    private List<WagesDetailModel>wagesDetailModels_data=new ArrayList<>();

    @InjectView(R.id.relative_layout)
    RelativeLayout totalLayout;

    @InjectView(R.id.cicledetail)
    RoundView cicle2;

    @InjectView(R.id.detail_name)
    TextView detailname;

    @InjectView(R.id.detail_money)
    TextView detailmoney;

    private String month;

    private int month1;

    @Override
    protected void initViews() {
        month = getIntent().getStringExtra("month");
        // The extra is split on '-' and its second part is parsed as the month number. A value
        // ending in "-07" gives month1 7 and the title 7月工资明细, while a non-numeric part leaves
        // month1 at 0.
        String[] data = month.split("-");
        if (data!=null){
            try {
                month1 = Integer.parseInt(data[1]);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            tvTitle.setText(month1+"月工资明细");
        }
        adapter = new WagesDetailAdapter(this, wagesDetailModels_data);
        detail_list.setAdapter(adapter);

    }

    @Override
    protected void initDatas() {
        getdetail(month);
    }

    private void getdetail(String YearMonth) {
        // Cleared before the request so that a repeated call does not keep rows from an earlier
        // one.
        wagesDetailModels_data.clear();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        service.getWagesDetail(YearMonth,new Callback<CommonModel<List<WagesDetailModel>>>() {

            @Override
            public void success(CommonModel<List<WagesDetailModel>> listCommonModel, Response response) {
                // Only status 200 fills the screen. 201 and 500 just toast the server's message,
                // 403 sends the user to log in and closes this screen, and any other status does
                // nothing.
                int status = listCommonModel.getStatus();
                if (200 == status) {
                    Log.e(TAG, "success: ="+new Gson().toJson(listCommonModel) );
                    wagesDetailModels.addAll(listCommonModel.getContent());

                        if (wagesDetailModels!=null&&wagesDetailModels.size()>0){
                            for (WagesDetailModel model : wagesDetailModels) {
                                WagesDetailModel temp = new WagesDetailModel(model.getSalaryName(), model.getSalary());
                                wagesDetailModels_data.add(temp);
                            }


                            // The final entry is taken out of the list and shown in the total row
                            // instead. With five entries, four rows appear in the list and the
                            // fifth shows below as its name and its salary followed by 元.
                            wagesDetailModels_data.remove(wagesDetailModels_data.size()-1);
                            adapter.update(wagesDetailModels_data);
                            WagesDetailModel lastmode = wagesDetailModels.get(wagesDetailModels.size() - 1);
                            totalLayout.setVisibility(View.VISIBLE);

                            detailname.setText(lastmode.getSalaryName());
                            detailmoney.setText(lastmode.getSalary()+"元");
                        }

                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(WagesDetailActivity.this, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network failures are handed to ZillaApi.dealNetError and logged, and the screen
                // keeps whatever it already showed.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
