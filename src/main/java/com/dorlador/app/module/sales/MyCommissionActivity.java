/*
 * Shows the commission total passed in as an intent extra, and a list of commission rows fetched
 * from the WiseSync detail endpoint. initViews sets up the header, the RecyclerView and
 * pull-to-refresh. initDatas shows a blocking progress dialog and runs the first fetch, and each
 * refresh empties the adapter and fetches again. getAllCommissions sends a GET with the user's
 * unique id and an access token header, then parses the JSON into
 * CommonModel<CommissionRowsModel>. Success and error both stop the spinner and dismiss the dialog
 * before the result is handled.
 */
package com.dorlador.app.module.sales;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlador.app.R;
import com.dorlador.app.Util.DividerItemDecoration;
import com.dorlador.app.ZillaApplication;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.home.adapter.CommissionDataAdapter;
import com.dorlador.app.module.home.model.CommissionModel;
import com.dorlador.app.module.home.model.CommissionRowsModel;
import com.dorlador.app.module.workbench.UserConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_my_commission)
public class MyCommissionActivity extends BaseActivity {
    private static final String TAG = MyCommissionActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView txtTitle;
    @InjectView(R.id.txt_all_commission)
    TextView txtAllCommission;
    @InjectView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @InjectView(R.id.recycle_view)
    RecyclerView recyclerView;

    private CommissionDataAdapter adapter;
    private Context context;
    private ProgressDialog proDialog;
    private String totalCommission;
    /**
     * Starts as the adapter's initial list and is reassigned to the parsed rows on each successful
     * response, so later clears act on the latest rows.
     */
    List<CommissionModel> commissionModels = new ArrayList<>();

    @Override
    protected void initViews() {
        context = this;
        txtTitle.setText("佣金收入");
        totalCommission = getIntent().getStringExtra("totalCommission");
        // A missing or empty extra is shown as "N/A".
        if (totalCommission == null || totalCommission.isEmpty()) {
            totalCommission = "N/A";
        }
        txtAllCommission.setText(totalCommission);
        adapter = new CommissionDataAdapter(commissionModels);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1, this.getResources().getDrawable(R.drawable.recy_drawable));
        recyclerView.addItemDecoration(itemDecoration);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the visible list first, so stale rows disappear while the new request is
                // running.
                adapter.setNewData(new ArrayList<CommissionModel>());
                getAllCommissions();
            }
        });
    }

    @Override
    protected void initDatas() {
        // Depends on the context that initViews stored; if that were not set yet, the dialog would
        // be built with null.
        proDialog = new ProgressDialog(context);
        proDialog.setTitle("正在请求数据");
        proDialog.setMessage(getString(R.string.pleasewait));
        proDialog.onStart();
        proDialog.setCanceledOnTouchOutside(false);
        proDialog.show();
        getAllCommissions();
    }

    private void getAllCommissions() {
        // The user's config is read on each call, so every refresh sends the current unique id and
        // token.
        UserConfig userConfig = new UserConfig(context);
        Log.e(TAG, "getAllCommissions: userConfig.getUserPhone()=" + userConfig.getUserPhone());
        OkHttpUtils
                .get()
                .url(ZillaApplication.getBaseUrl() + "/WiseSync/GetWiseSyncDetail")
                .addParams("UniqueId", userConfig.getUniqueId())
                .addHeader("AccessToken", userConfig.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: response=" + response);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        // The old rows are cleared before the response is parsed, whatever status
                        // it turns out to carry.
                        if (commissionModels != null) {
                            commissionModels.clear();
                        }
                        CommonModel<CommissionRowsModel> listCommonModel = new Gson().fromJson(response, new TypeToken<CommonModel<CommissionRowsModel>>() {
                        }.getType());
                        int status = listCommonModel.getStatus();
                        if (200 == status) {
                            // On status 200 the rows replace the field and go to the adapter; a
                            // null or empty result also shows a "no data" toast but is still
                            // passed on.
                            commissionModels = listCommonModel.getContent().getRows();
                            Log.e(TAG, "onResponse: commissionModels=" + (commissionModels == null ? 0 : commissionModels.size()));
                            if (commissionModels == null || commissionModels.isEmpty()) {
                                Util.toastMsg("暂无数据");
                            }
                            adapter.setNewData(commissionModels);
                        } else if (201 == status) {
                            Util.toastMsg(listCommonModel.getMsg());
                        } else if (500 == status) {
                            Util.toastMsg(R.string.background_error);
                        } else if (403 == status) {
                            Util.toastMsg(R.string.relogin);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                        }
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                        // Only connection failures, recognised from the exception text, get a
                        // network toast; other errors are just printed.
                        if (e.toString().contains("Failed to connect to")) {
                            Util.toastMsg("服务器连接失败，请检查网络设置");
                        }
                        e.printStackTrace();
                    }
                });

    }
}
