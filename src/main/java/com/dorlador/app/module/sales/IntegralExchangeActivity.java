/*
 * Lets the user spend points on goods. The user id and point total arrive as intent extras;
 * initViews shows the total and builds the goods list, and initDatas loads the goods from the
 * server. Tapping an item first checks the points against the item's cost, then asks for
 * confirmation, and only then calls integralExchangeGoods. A successful exchange returns RESULT_OK
 * to the caller and closes the screen; every network callback dismisses the injected loading
 * dialog.
 */
package com.dorlador.app.module.sales;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.sales.adapter.IntegralExchangeGoodsAdapter;
import com.dorlador.app.module.sales.model.IntegralExchangeGoodsModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

/**
 * 积分兑换
 */
@InjectLayout(R.layout.activity_integral_exchange)
public class IntegralExchangeActivity extends BaseActivity {

    private static final String TAG = IntegralExchangeActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.txt_integral_total)
    TextView tvIntegralTotal;
    @InjectView(R.id.recycle_view) RecyclerView recyclerView;

    private Context context;
    private IntegralExchangeGoodsAdapter adapter;
    /**
     * Read from the intent in initViews, which replaces this default with whatever the extra
     * holds, null included.
     */
    private String userId = "";
    /**
     * The point total as a string. It is parsed with Integer.parseInt both when building the
     * adapter and on every tap, so a missing or non-numeric extra throws.
     */
    private String integral = "";

    /**
     * Starts empty and is handed to the adapter. Loaded goods are passed to setNewData as a new
     * list instead of being added here.
     */
    private List<IntegralExchangeGoodsModel> models = new ArrayList<IntegralExchangeGoodsModel>();

    /**
     * The loading dialog, dismissed in both the success and failure paths of each request.
     */
    @LifeCircleInject LoadingDialog dialog;

    @Override
    protected void initViews() {
        context = this;
        tvTitle.setText("我的积分");
        userId = getIntent().getStringExtra("userId");
        integral = getIntent().getStringExtra("integral");
        tvIntegralTotal.setText(integral);

        // The adapter receives the point total as an int along with the goods list.
        adapter = new IntegralExchangeGoodsAdapter(models, Integer.parseInt(integral));
        adapter.setViewOnClickListener(new IntegralExchangeGoodsAdapter.OnViewClickListener() {
            @Override
            public void onViewClickListener(final IntegralExchangeGoodsModel item) {

                // Example: with 120 points and an item costing 150, a toast is shown and no dialog
                // opens; at 150 or more, the confirmation dialog is shown.
                if(Integer.parseInt(integral) < item.getPoint()){
                    Util.toastMsg("积分不足，不可兑换，请攒够积分再来兑换哟");
                    return;
                }


                // This local dialog shadows the loading-dialog field inside the listener.
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle("温馨提醒")
                        .setMessage("确认兑换此商品吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item's id is sent as the rule id of the exchange.
                                integralExchangeGoods(String.valueOf(item.getId()));
                                dialog.dismiss();

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
                dialog.show();

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recyclerView.setAdapter(adapter);

        // Binds the still-empty list; the server data replaces it once the request completes.
        adapter.setNewData(models);
    }

    @Override
    protected void initDatas() {
        getIntegralExchangeGoods();
    }



    /**
     * 获取积分商品 列表
     */
    private void getIntegralExchangeGoods() {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.getExchangeGoodsData(userId, new retrofit.Callback<CommonModel<List<IntegralExchangeGoodsModel>>>() {
            @Override
            public void success(CommonModel<List<IntegralExchangeGoodsModel>> listCommonModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(listCommonModel));
                dialog.dismiss();
                // On 200, an empty or null list only shows a toast and keeps the current rows;
                // otherwise the rows are replaced. Any other status toasts the server message.
                if (200 == listCommonModel.getStatus()) {
                    List<IntegralExchangeGoodsModel> models = listCommonModel.getContent();
                    if (null == models || models.isEmpty()) {
                        Util.toastMsg("暂无数据");
                    } else {
                        adapter.setNewData(models);
                    }
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error);
            }
        });
    }


    /**
     * 兑换商品
     * @param ruleId
     */
    private void integralExchangeGoods(String ruleId) {
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.exchangeGoods(userId, ruleId, new retrofit.Callback<CommonModel>() {
            @Override
            public void success(CommonModel commonModel, Response response) {
                Log.e(TAG, "getIntegralData success: =" + new Gson().toJson(commonModel));
                dialog.dismiss();
                if (200 == commonModel.getStatus()) {
                    Util.toastMsg("兑换成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Util.toastMsg(commonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error=" + error);
            }
        });
    }



}
