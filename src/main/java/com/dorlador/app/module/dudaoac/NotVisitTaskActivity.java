/*
 * Shows, in a ListView, the stores returned by the unvisited-task request. initDatas binds an
 * empty list to a StoreAdapter first and then starts the request, and a successful response swaps
 * the list in through updateData. The body's status code is handled as in the other task screens:
 * 403 closes this screen and opens login, 201 shows the server's message and 500 shows a generic
 * error.
 */
package com.dorlador.app.module.dudaoac;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StoreAdapter;
import com.dorlador.app.module.dudaoac.model.StoreModel;
import com.dorlador.app.module.service.VisitorPlanService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

/**
 * @descp 本月未拜访任务页面
 */
@InjectLayout(R.layout.activity_notvisit)
public class NotVisitTaskActivity extends BaseActivity{
    @InjectView(R.id.add1) TextView ttitle;
    @InjectView(R.id.lv_unvisit) ListView listView_showUnvisit;

    /**
     * Starts empty so the ListView has an adapter before any data arrives; a successful response
     * replaces it.
     */
    private List<StoreModel> storesLists = null;
    private StoreAdapter storeAdapter = null;

    @Override
    protected void initViews() {
        ttitle.setText("本月未拜访任务");
    }

    @Override
    protected void initDatas() {
        storesLists = new ArrayList<StoreModel>();
        storeAdapter = new StoreAdapter(storesLists,this);
        listView_showUnvisit.setAdapter(storeAdapter);
        getUnvisitStore();
    }

    private void getUnvisitStore() {
        VisitorPlanService service = ZillaApi.create(VisitorPlanService.class);
        service.getUnvisitTask(new Callback<CommonModel<List<StoreModel>>>() {
            @Override
            public void success(CommonModel<List<StoreModel>> listCommonModel, Response response) {
                // A null body is ignored; any status other than 200, 403, 500 or 201 also changes
                // nothing.
                if (listCommonModel != null) {
                    int status = listCommonModel.getStatus();
                    if (200 == status) {
                        // A 200 response with null content keeps the list that is already shown.
                        if (listCommonModel.getContent() != null) {
                            storesLists = listCommonModel.getContent();
                            storeAdapter.updateData(storesLists);
                        }
                    } else if (403 == status) {
                        finish();
                        Util.toastMsg("请重新登录!");
                        Intent intent = new Intent(NotVisitTaskActivity.this, LoginWorkBenchActivity.class);
                        startActivity(intent);
                    } else if (500 == status) {
                        Util.toastMsg(R.string.background_error);
                    } else if(201 == status) {
                        Util.toastMsg(listCommonModel.getMsg());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure a fetch-failed toast appears first, then the error is
                // passed to dealNetError; the list keeps its previous contents.
                Util.toastMsg(R.string.get_failure);
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

}
