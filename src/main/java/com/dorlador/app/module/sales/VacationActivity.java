/*
 * Shows a list of vacation records and opens VacationAddActivity either with no extra, from the
 * toolbar add control, or with a tapped record. The list is reloaded through SalesService on every
 * resume and on pull-to-refresh. getVacationLists shows the loading dialog, and both its success
 * and failure callbacks stop the refresh spinner and dismiss the dialog. Rows are fed to the
 * VacationAdapter created in initDatas, which must exist before a successful response arrives.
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
import com.dorlador.app.module.sales.adapter.VacationAdapter;
import com.dorlador.app.module.sales.model.VacationModel;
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

/**
 * 请假
 */
@InjectLayout(R.layout.activity_vacation)
public class VacationActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private static final String TAG = VacationActivity.class.getSimpleName();

    @InjectView(R.id.toolbar_tv_title)TextView tvTitle;
    @InjectView(R.id.listVacation)ListView listVacation;
    @InjectView(R.id.swipe)SwipeRefreshLayout swipeRefreshLayout;
    private VacationAdapter adapter;

    @LifeCircleInject
    LoadingDialog dialog;

    @Override
    protected void initViews() {
        tvTitle.setText("请假列表");
        //获取列表数据
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getVacationLists();
            }
        });
    }

    @Override
    protected void initDatas() {
        listVacation.setAdapter(adapter = new VacationAdapter(this));
        listVacation.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取列表数据
        getVacationLists();
    }


    @OnClick({R.id.toolbar_layout_add})
    void onClick(View view) {
        switch (view.getId()) {
            //添加请假信息
            case R.id.toolbar_layout_add:
                Intent intent = new Intent(this, VacationAddActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so this cast holds only while VacationAdapter returns
        // VacationModel items. Passing it through putExtra needs it to be Serializable or
        // Parcelable, and the extra sets this launch apart from the add button's, which carries
        // none.
        VacationModel vacationModel = (VacationModel) parent.getItemAtPosition(position);
        Intent i = new Intent(this, VacationAddActivity.class);
        i.putExtra("vacationModel", vacationModel);
        startActivity(i);
    }

    /**
     * 获取请假记录
     */
    public void getVacationLists() {
        // Every call sends the same fixed arguments. The dialog shown here is dismissed in both
        // callbacks.
        dialog.show();
        SalesService service = ZillaApi.NormalRestAdapter.create(SalesService.class);
        service.GetVacationList(false, 1, 20, new Callback<CommonModel<ListCommonModel<List<VacationModel>>>>() {
            @Override
            public void success(CommonModel<ListCommonModel<List<VacationModel>>> listCommonModelCommonModel, Response response) {
                // The null check lets the callback run after the view fields have been reset.
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Log.e(TAG,"listCommonModelCommonModel: ="+new Gson().toJson(listCommonModelCommonModel));
                // 200 is compared with the status field of the response body, not the HTTP code.
                // Any other value only shows the server's message and leaves the current rows in
                // place.
                if (200 == listCommonModelCommonModel.getStatus()) {
                    adapter.update(listCommonModelCommonModel.getContent().getRows());
                } else {
                    Util.toastMsg(listCommonModelCommonModel.getMsg());
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if (null != swipeRefreshLayout) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                dialog.dismiss();
                // Network and HTTP errors go to dealNetError, and the list keeps its previous
                // contents.
                ZillaApi.dealNetError(error);
            }
        });
    }
}
