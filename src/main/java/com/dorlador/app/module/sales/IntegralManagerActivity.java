/*
 * Shows a user's point balance and a filterable list of point records, with links to the rules
 * page, the exchange history and the gift exchange screen. initViews reads the userId extra and
 * binds an adapter to the RecyclerView, then initDatas loads with type "0". onClick either starts
 * another activity or reloads the list with "0", "1" or "2" and recolors the three tab labels to
 * mark the chosen one. Each successful load updates the displayed total and the integral field,
 * which is handed to the exchange screen. Returning from that screen with RESULT_OK reloads with
 * "0".
 */
package com.dorlador.app.module.sales;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.IntegralDataAdapter;
import com.dorlador.app.module.sales.model.IntegralCommModel;
import com.dorlador.app.module.sales.model.IntegralDataModel;
import com.dorlador.app.module.sales.service.SalesService;
import com.dorlador.app.module.workbench.WorkBenchWebViewActivity;
import com.dorlador.app.widget.view.UnderLineTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_integral_manager)
public class IntegralManagerActivity extends BaseActivity {
    private static final String TAG = IntegralManagerActivity.class.getSimpleName();

    private Context context;
    private String userId = "";

    private IntegralDataAdapter adapter;
    /**
     * This is only the initial empty list given to the adapter; responses are read into a local
     * list of the same name and never change this one.
     */
    private List<IntegralDataModel> models = new ArrayList<>();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.recycle_view)
    RecyclerView recyclerView;
    @InjectView(R.id.txt_integral_total)
    TextView tvIntegralTotal;//积分总额
    @InjectView(R.id.txt_integral_view_rule)
    TextView tvIntegralRule;//积分规则
    @InjectView(R.id.txt_integral_exchange_history)
    TextView tvIntegralExchangeHistory;//兑换记录
    @InjectView(R.id.txt_integral_exchange)
    TextView tvIntegralExchange;//兑换礼品
    @InjectView(R.id.txt_integral_all)
    UnderLineTextView txtIntegralAll;//全部
    @InjectView(R.id.txt_integral_gain)
    UnderLineTextView txtIntegralGain;//收入
    @InjectView(R.id.txt_integral_used)
    UnderLineTextView txtIntegralUsed;//消费

    @LifeCircleInject
    LoadingDialog dialog;

    /**
     * Holds the last total returned with status 200 and is passed to the exchange screen; it stays
     * "" until such a response arrives.
     */
    private String integral = "";

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("我的积分");

        // userId is passed on to both the history and exchange screens and sent with every load.
        userId = getIntent().getStringExtra("userId");
        adapter = new IntegralDataAdapter(models);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(models);
    }

    @Override
    protected void initDatas() {
        getIntegralData("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: resultCode=" + resultCode);
        // 1001 is the request code used when opening the exchange screen, so only a completed
        // exchange from that screen triggers the reload with "0".
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getIntegralData("0");
        }
    }

    @OnClick({R.id.txt_integral_view_rule, R.id.txt_integral_exchange_history, R.id.txt_integral_exchange, R.id.txt_integral_all, R.id.txt_integral_gain, R.id.txt_integral_used})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_integral_view_rule://积分规则
                String webUrl = SharedPreferenceService.getInstance().get("WebBaseUrl", "");
                // The base URL is read from shared preferences under "WebBaseUrl". It must be
                // non-null, non-empty and start with "http", which also admits "https"; otherwise
                // a toast appears and nothing opens.
                if (webUrl == null || webUrl.isEmpty() || (!webUrl.startsWith("http"))) {
                    Toast.makeText(context, "积分规则Url为空，请联系管理员", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intentRule = new Intent(context, WorkBenchWebViewActivity.class);
                // The page path is appended directly, so the stored base must end with a slash for
                // the two parts to join into one path.
                intentRule.putExtra("url", webUrl + "StoreFunds/rule.html");
                intentRule.putExtra("title", "积分规则");
                startActivity(intentRule);
                break;
            case R.id.txt_integral_exchange_history://兑换记录
                Intent intentHistory = new Intent(context, IntegralExchangeHistoryActivity.class);
                intentHistory.putExtra("userId", userId);
                startActivity(intentHistory);
                break;
            case R.id.txt_integral_exchange://兑换礼品
                Intent intent = new Intent(context, IntegralExchangeActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("integral", integral);
                // The exchange screen is started for a result so onActivityResult can refresh the
                // balance and list after an exchange.
                startActivityForResult(intent, 1001);
                break;
            case R.id.txt_integral_all://全部
                // Each tab case requests its type first and then restyles all three labels. The
                // chosen label gets the kcred color for text and underline. The other two get gray
                // text and underline color 0, which as an ARGB int is fully transparent.
                getIntegralData("0");
                txtIntegralAll.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtIntegralGain.setUnderLineColor(0);
                txtIntegralUsed.setUnderLineColor(0);
                txtIntegralAll.setTextColor(getResources().getColor(R.color.kcred));
                txtIntegralGain.setTextColor(Color.GRAY);
                txtIntegralUsed.setTextColor(Color.GRAY);
                break;
            case R.id.txt_integral_gain://收入
                // The tab commented 收入 sends "1" and follows the same restyling pattern, with
                // itself as the highlighted label.
                getIntegralData("1");
                txtIntegralAll.setUnderLineColor(0);
                txtIntegralGain.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtIntegralUsed.setUnderLineColor(0);
                txtIntegralAll.setTextColor(Color.GRAY);
                txtIntegralGain.setTextColor(getResources().getColor(R.color.kcred));
                txtIntegralUsed.setTextColor(Color.GRAY);
                break;
            case R.id.txt_integral_used://消费
                // The tab commented 消费 sends "2".
                getIntegralData("2");
                txtIntegralAll.setUnderLineColor(0);
                txtIntegralGain.setUnderLineColor(0);
                txtIntegralUsed.setUnderLineColor(getResources().getColor(R.color.kcred));
                txtIntegralAll.setTextColor(Color.GRAY);
                txtIntegralGain.setTextColor(Color.GRAY);
                txtIntegralUsed.setTextColor(getResources().getColor(R.color.kcred));
                break;
        }

    }

    /**
     * This method serves the initial load, the tab clicks and the reload after an exchange. The
     * dialog is shown before the request and dismissed first thing in either callback.
     */
    private void getIntegralData(String type) {

        dialog.show();
        SalesService api = ZillaApi.NormalRestAdapter.create(SalesService.class);
        Log.e(TAG, "getIntegralData: userId=" + userId);
        api.getMyIntegralData("10000", "0", userId, type, new Callback<CommonModel<IntegralCommModel>>() {
            @Override
            public void success(CommonModel<IntegralCommModel> listCommonModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(listCommonModel));
                dialog.dismiss();
                if (200 == listCommonModel.getStatus()) {
                    // The total is set before the list check, so the balance updates even when the
                    // list for the chosen type is empty.
                    integral = listCommonModel.getContent().getTotalPoint();
                    tvIntegralTotal.setText(integral);

                    List<IntegralDataModel> models = listCommonModel.getContent().getPointListOutput().getList();
                    if (models == null || models.isEmpty()) {
                        Util.toastMsg("暂无数据");
                        // A tab switch can leave rows from the previous type in the adapter, so an
                        // empty result clears it with a fresh list rather than keeping them.
                        adapter.setNewData(new ArrayList<IntegralDataModel>());
                        return;
                    }
                    adapter.setNewData(models);
                } else {
                    // A status other than 200 shows the server's message and leaves both the total
                    // and the list as they were.
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                // A failed request likewise leaves the previous total and rows in place once the
                // dialog is closed.
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error);
            }
        });
    }
}
