/*
 * Shows a user's point exchange history as a read-only list. initViews reads the userId extra and
 * binds an adapter around an empty list to the RecyclerView, and initDatas then requests the
 * records once with type "3". The request goes through a SalesService Retrofit callback while a
 * loading dialog covers it. A response whose body status is 200 and whose list is non-empty
 * replaces the adapter's rows with that list.
 */
package com.dorlador.app.module.sales;

import android.content.Context;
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
import com.dorlador.app.module.sales.adapter.IntegralExchangeHistoryDataAdapter;
import com.dorlador.app.module.sales.model.IntegralCommModel;
import com.dorlador.app.module.sales.model.IntegralDataModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_integral_exchange_history)
public class IntegralExchangeHistoryActivity extends BaseActivity {
    private static final String TAG = IntegralExchangeHistoryActivity.class.getSimpleName();

    private Context context;
    private String userId = "";

    private IntegralExchangeHistoryDataAdapter adapter;
    private List<IntegralDataModel> models = new ArrayList<>();

    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.recycle_view)
    RecyclerView recyclerView;
    @LifeCircleInject
    LoadingDialog dialog;



    @Override
    protected void initViews() {
        context=this;
        tvTitle.setText("我的积分");

        // IntegralManagerActivity passes its own userId here; if the extra is absent,
        // getStringExtra returns null and the empty default is overwritten.
        userId = getIntent().getStringExtra("userId");
        // The adapter starts on the empty field list so the RecyclerView can be drawn before any
        // data arrives.
        adapter=new IntegralExchangeHistoryDataAdapter(models);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,1, getResources().getDrawable(R.drawable.line_recycle_huse)));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(models);
    }

    @Override
    protected void initDatas() {
        getIntegralData("3");
    }

    /**
     * type is forwarded unchanged as the last request argument; this screen only ever sends "3".
     */
    private void getIntegralData(String  type){

        dialog.show();
        SalesService api = ZillaApi.NormalRestAdapter.create(SalesService.class);
        Log.e(TAG, "getIntegralData: userId="+userId);
        api.getMyIntegralData("10000","0",userId,type, new Callback<CommonModel<IntegralCommModel>>() {
            @Override
            public void success(CommonModel<IntegralCommModel> listCommonModel, Response response) {
                Log.e(TAG, "getIntegralData success: ="+new Gson().toJson(listCommonModel) );
                // Dismissing before any check closes the dialog on every success path, including a
                // non-200 status and an empty list.
                dialog.dismiss();
                // This is the status inside the response body, separate from the HTTP status; any
                // other value shows the server's message instead.
                if (200 == listCommonModel.getStatus()) {
                   List<IntegralDataModel> models=listCommonModel.getContent().getPointListOutput().getList();
                    // A null or empty list only toasts and returns, so the adapter keeps what it
                    // already held, which on the first load is the empty initial list.
                    if (models == null ||models.isEmpty()) {
                        Util.toastMsg("暂无数据");
                        return;
                    }
                    adapter.setNewData(models);
                } else {
                    Util.toastMsg(listCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request also closes the dialog, then hands the error to
                // ZillaApi.dealNetError and logs it.
                dialog.dismiss();
                ZillaApi.dealNetError(error);
                Log.e(TAG, "failure: error="+error );
            }
        });
    }



}
