/*
 * Shows a sales dashboard: planned and actual sales figures, a round progress bar for the reach
 * rate, a list of announcements, and shortcut links to other screens. initViews attaches an
 * adapter to the shared announcement list, and initDatas registers the link click listeners and
 * starts the sales-figure request. Both network methods read the response's status the same way:
 * 200 updates the views, 201 and 500 toast the server message, and 403 sends the user to the login
 * screen. After gettabs refills the announcements, setListViewHeight resizes the list so that
 * every row shows.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseFragment;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.AnnounAdapter;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.module.dudaoac.model.SalesdataModel;
import com.dorlador.app.module.salesac.work.SubBrandActivity;
import com.dorlador.app.module.salesac.work.WagesActivity;
import com.dorlador.app.module.service.StoreService;
import com.dorlador.app.widget.ProcessBar.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.fragment_headsales)
public class HeadsalesFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = HeadsalesFragment.class.getSimpleName();
    @InjectView(R.id.sales)
    LinearLayout sales;
    @InjectView(R.id.dudao)
    LinearLayout dudao;
    @InjectView(R.id.news_sales)
    LinearLayout news_sales;
    @InjectView(R.id.work_sales)
    LinearLayout work_sales;
    @InjectView(R.id.paiban)
    LinearLayout paiban;
    @InjectView(R.id.gongzisales)
    LinearLayout mysales;
    @InjectView(R.id.newshost)
    LinearLayout newshost;
    @InjectView(R.id.workhost)
    LinearLayout workhost;
    @InjectView(R.id.planhost)
    LinearLayout planhost;
    @InjectView(R.id.myhost)
    LinearLayout myhost;
    @InjectView(R.id.list_home)
    ListView list_home;
    @InjectView(R.id.plantv)
    TextView plantv;
    @InjectView(R.id.fact_tv)
    TextView fact_tv;
    @InjectView(R.id.fact_wanyuan)
    TextView fact_wanyuan;
    @InjectView(R.id.plan_wanyuan)
    TextView plan_wanyuan;
    @InjectView(R.id.roundProgressBar2)
    RoundProgressBar roundProgressBar2;
    @InjectView(R.id.txt_msg)
    TextView txtMsg;
    @InjectView(R.id.txt_sales_presentation)
    TextView txtSalesPresentation;
    @InjectView(R.id.txt_stock_presentation)
    TextView txtStockPresentation;
    @InjectView(R.id.txt_wages)
    TextView txtWages;

    @InjectView(R.id.txt_leave)
    TextView txtLeave;
    @InjectView(R.id.txt_overTime)
    TextView txtOverTime;

    /**
     * Owned by the fragment and handed to the adapter once; gettabs clears and refills this same
     * instance rather than replacing it.
     */
    private List<AnnounModel> announModels = new ArrayList<>();
    private AnnounAdapter announAdapter;
    private String positionTypeCode = "";

    @Override
    protected void initViews() {
        // Falls back to an empty string when the preference has never been stored.
        positionTypeCode = SharedPreferenceService.getInstance().get("positionTypeCode", "");

        announAdapter = new AnnounAdapter(getActivity(), announModels);
        list_home.setAdapter(announAdapter);
        list_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void initDatas() {
        txtMsg.setOnClickListener(this);
        txtSalesPresentation.setOnClickListener(this);
        txtStockPresentation.setOnClickListener(this);
        txtWages.setOnClickListener(this);
        txtLeave.setOnClickListener(this);
        txtOverTime.setOnClickListener(this);
        // The request runs asynchronously, so the sales views are filled in later from its
        // callback, not here.
        getpercent();
    }


    private int AnnouncementId;

    /**
     * Loads the announcements into announModels and then resizes the list to fit them.
     */
    private void gettabs() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getannoun(new Callback<CommonModel<List<AnnounModel>>>() {
            @Override
            public void success(CommonModel<List<AnnounModel>> listCommonModel, Response response) {
                int status = listCommonModel.getStatus();
                // Only a 200 response touches the list; any status not handled below is ignored
                // without a message.
                if (200 == status) {
                    announModels.clear();
                    announModels.addAll(listCommonModel.getContent());
                    announAdapter.update(announModels);

                    // Runs after the adapter update so that the measurement counts the new rows.
                    setListViewHeight(list_home);
                } else if (201 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    // The login screen is started before the host activity finishes, so the user
                    // lands on it directly.
                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });

    }

    /**
     * Fetches the planned sales, actual sales and reach rate, and writes each one to its own view.
     */
    private void getpercent() {
        StoreService service = ZillaApi.NormalRestAdapter.create(StoreService.class);
        service.getpercent(new Callback<CommonModel<SalesdataModel>>() {
            @Override
            public void success(CommonModel<SalesdataModel> salesdataModelCommonModel, Response response) {
                int status = salesdataModelCommonModel.getStatus();
                // Logs the whole response serialized as JSON.
                Log.e(TAG, "salesdataModelCommonModel: =" + new Gson().toJson(salesdataModelCommonModel));
                if (200 == status) {
                    if (salesdataModelCommonModel.getContent() != null) {
                        SalesdataModel salesdataModel = salesdataModelCommonModel.getContent();
                        Log.e("1243", salesdataModel.toString());
                        // An empty estimate leaves the current text as it is; "-1" shows "--" and
                        // hides the unit label; any other value is shown as received with the unit
                        // visible. The update is skipped if either view is null.
                        if (!TextUtils.isEmpty(salesdataModel.getEstimateSales())) {
                            if (salesdataModel.getEstimateSales().equals("-1")) {
                                if (null != plantv && null != plan_wanyuan) {
                                    plantv.setText("--");
                                    plan_wanyuan.setVisibility(View.GONE);
                                }

                            } else {
                                if (null != plantv && null != plan_wanyuan) {
                                    plantv.setText(salesdataModel.getEstimateSales());
                                    plan_wanyuan.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Follows the same rules as the estimate, except that the "-1" branch does
                        // not check its views for null first.
                        if (!TextUtils.isEmpty(salesdataModel.getActualSales())) {
                            if (salesdataModel.getActualSales().equals("-1")) {
                                fact_tv.setText("--");
                                fact_wanyuan.setVisibility(View.GONE);
                            } else if (null != fact_tv && null != salesdataModel && !TextUtils.isEmpty(salesdataModel.getActualSales())) {
                                fact_tv.setText(salesdataModel.getActualSales());
                                fact_wanyuan.setVisibility(View.VISIBLE);
                            }
                        }

                        // reach rate arrives as e.g. "85%", or "-1" when unavailable
                        if (!TextUtils.isEmpty(salesdataModel.getReachRate())) {
                            // Example: "85%" splits into ["85"], and 85.0 goes to the progress
                            // bar. "-1" resets it to 0, and any other value without "%" leaves it
                            // unchanged. A part before "%" that is not a number makes parseFloat
                            // throw.
                            String recherate = salesdataModel.getReachRate();
                            if (recherate.contains("%")) {
                                String data[] = recherate.split("%");
                                roundProgressBar2.setProgress(Float.parseFloat(data[0]));
                                Log.e("roundprogress", "" + Float.parseFloat(data[0]));
                            } else if (recherate.equals("-1")) {
                                roundProgressBar2.setProgress(0);
                            }
                        }
                    }
                } else if (403 == salesdataModelCommonModel.getStatus()) {
                    getActivity().finish();
                    Util.toastMsg("请重新登录！");
                    Intent intent = new Intent(getContext(), LoginWorkBenchActivity.class);
                    startActivity(intent);
                } else if (201 == salesdataModelCommonModel.getStatus()) {
                    Util.toastMsg(salesdataModelCommonModel.getMsg());
                } else if (500 == salesdataModelCommonModel.getStatus()) {
                    Util.toastMsg(salesdataModelCommonModel.getMsg());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Sends each link to its screen. Sales and stock both open SubBrandActivity with the stored
     * store id, and only the sales link adds isSale=true. Taps on any other id do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sales_presentation:
                Intent intent = new Intent(getActivity(), SubBrandActivity.class);
                intent.putExtra("isSale", true);
                intent.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent);
                break;
            case R.id.txt_stock_presentation:
                Intent intent1 = new Intent(getActivity(), SubBrandActivity.class);
                intent1.putExtra("storeId", SharedPreferenceService.getInstance().get("StoreId", ""));
                startActivity(intent1);
                break;
            case R.id.txt_wages:
                Intent intent2 = new Intent(getActivity(), WagesActivity.class);
                startActivity(intent2);
                break;

            case R.id.txt_leave:
                Intent intent3 = new Intent(getActivity(), VacationActivity.class);
                startActivity(intent3);
                break;
            case R.id.txt_overTime:
                Intent intent4 = new Intent(getActivity(), OverTimeActivity.class);
                startActivity(intent4);
                break;

        }
    }

    /**
     * Makes the ListView tall enough for all of its rows instead of letting it scroll inside
     * itself. Each row is built and measured with unbounded specs, the heights are summed, and one
     * divider is added per gap. Example: 3 rows of 100px with a 2px divider give 300 + 2×2 = 304.
     * With zero rows, the result is minus one divider height.
     */
    public void setListViewHeight(ListView listView) {
        if (listView != null) {
            // 获取ListView对应的Adapter
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                int len = listAdapter.getCount();
                for (int i = 0; i < len; i++) {
                    // Passing null as the convert view inflates a fresh row every time, so
                    // recycled views don't skew the measurement.
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // count − 1 because dividers only sit between rows.
                params.height = totalHeight + listView.getDividerHeight()
                        * (listAdapter.getCount() - 1);

                listView.setLayoutParams(params);

            }

        }
    }

    /**
     * Only delegates to the superclass; the view data is not reloaded when the fragment is shown
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


}
