/*
 * Shows a list of overtime records fetched from the sales service and reloads it on every resume
 * and on pull-to-refresh. The request writes its result into the adapter that is attached to the
 * list in initDatas. The add button and a tap on a row both open OverTimeAddActivity; a tap also
 * passes the chosen record along. A loading dialog and the refresh spinner are shown while a
 * request runs and are stopped in both the success and failure callbacks.
 */
package com.dorlador.app.module.sales;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.common.ListCommonModel;
import com.dorlador.app.module.sales.adapter.OverTimeAdapter;
import com.dorlador.app.module.sales.model.OverTimeModel;
import com.dorlador.app.module.sales.service.SalesService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.lifecircle.LifeCircleInject;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;
import zilla.libzilla.dialog.LoadingDialog;

@InjectLayout(R.layout.activity_overtime)
public class OverTimeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private final static String TAG = OverTimeActivity.class.getSimpleName();

    @LifeCircleInject
    LoadingDialog dialog;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listOverTime)
    ListView listOverTime;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initDatas, and replaced with the fetched rows on each successful request.
     */
    private OverTimeAdapter adapter;

    @Override
    protected void initViews() {
        tvTitle.setText("加班列表");
        // Pull-to-refresh sends the same request as onResume; its spinner is stopped in both
        // callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOverTimeLists();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Assigning the field inline means the callbacks update the same adapter the list
        // displays.
        listOverTime.setAdapter(adapter = new OverTimeAdapter(this));
        listOverTime.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在本页面数据操作后，回调至resume时重新加载一次数据
        getOverTimeLists();
    }

    @OnClick({R.id.toolbar_layout_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_layout_add:
                Intent intent = new Intent(this, OverTimeAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding OverTimeModel items.
        OverTimeModel overTimeModel = (OverTimeModel) parent.getItemAtPosition(position);
        Intent i = new Intent(this, OverTimeAddActivity.class);
        // Opens the same screen as the add button, but with the tapped record under the key
        // "overTimeModel".
        i.putExtra("overTimeModel", overTimeModel);
        startActivity(i);
    }

    /**
     * Builds a new service for each call and shows the dialog first, so both callbacks must
     * dismiss it.
     */
    public void getOverTimeLists() {
        dialog.show();
        SalesService apiService = ZillaApi.NormalRestAdapter.create(SalesService.class);
        apiService.GetOverTimeList(false, 1, 20,
                new Callback<CommonModel<ListCommonModel<List<OverTimeModel>>>>() {
                    @Override
                    public void success(CommonModel<ListCommonModel<List<OverTimeModel>>> listCommonModelCommonModel, Response response) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        Log.e(TAG, "listCommonModelCommonModel: =" + new Gson().toJson(listCommonModelCommonModel));
                        // Only a status of 200 replaces the rows; any other status shows the
                        // server message and leaves the current list as it is.
                        if (200 == listCommonModelCommonModel.getStatus()) {
                            adapter.update(listCommonModelCommonModel.getContent().getRows());
                        } else {
                            Util.toastMsg(listCommonModelCommonModel.getMsg());
                        }
                        // Reached after either branch, so the dialog closes whether or not the
                        // rows were updated.
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        dialog.dismiss();
                        ZillaApi.dealNetError(error);
                    }
                });

    }

}
