/*
 * Shows the stores with stock shortages plus two summary figures, and opens a per-store detail
 * screen on tap. Every onResume clears the list and calls getstocks, which shows a progress dialog
 * and requests StoreService.getstocks. On status 200 it fills the list the adapter was built on,
 * writes the two figures and stretches the ListView to the full height of its rows. The boolean
 * extra isCount, read once in initViews, picks whether a tap opens StockOutCountActivity or
 * StockOutActivity, each given the store's id as the StoreId extra.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.dudaoac.Adapter.StorelistAdapter;
import com.dorlador.app.module.dudaoac.data.StockOutActivity;
import com.dorlador.app.module.dudaoac.data.StockOutCountActivity;
import com.dorlador.app.module.dudaoac.model.StoreMainModel;
import com.dorlador.app.module.dudaoac.model.StorelistModel;
import com.dorlador.app.module.service.StoreService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_stock_out_query)
public class StockOutQueryActivity extends BaseActivity {
    private static final String TAG = StockOutQueryActivity.class.getSimpleName();
    private Context context;
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listView2)
    ListView listView2;
    @InjectView(R.id.cout)
    TextView cout;
    @InjectView(R.id.total)
    TextView total;
    private ProgressDialog proDia;
    private StorelistAdapter storelistAdapter;
    /**
     * The same list instance is handed to the adapter in initViews, so it is only cleared and
     * filled in place.
     */
    private List<StorelistModel> storelistModelList = new ArrayList<>();
    /**
     * False unless the starting intent sets isCount to true.
     */
    private boolean isCount=false;

    @Override
    protected void initViews() {
        context = this;
        isCount=getIntent().getBooleanExtra("isCount", false);
        tvTitle.setText("缺货查询");
        storelistAdapter = new StorelistAdapter(context, storelistModelList);
        listView2.setAdapter(storelistAdapter);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StorelistModel storelistModel = storelistModelList.get(position);
                String StoreId = storelistModel.getStoreId();
                Intent intent;
                if (isCount) {
                     intent = new Intent(context,
                            StockOutCountActivity.class);
                }
                else {
                     intent = new Intent(context,
                            StockOutActivity.class);
                }
                intent.putExtra("StoreId", StoreId);
                StockOutQueryActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Left empty because loading happens in onResume, which also runs again on returning from a
     * detail screen.
     */
    @Override
    protected void initDatas() {
    }

    /**
     * Uses ZillaApi.NormalRestAdapter rather than ZillaApi.create. The progress dialog cannot be
     * closed by touching outside it and is dismissed in both callbacks.
     */
    private void getstocks() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);
        proDia.show();
        StoreService api = ZillaApi.NormalRestAdapter.create(StoreService.class);
        api.getstocks(new Callback<CommonModel<StoreMainModel>>() {
            @Override
            public void success(CommonModel<StoreMainModel> storeModelCommonModel, Response response) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                // Cleared on every reply, so a 200 reply replaces the rows instead of appending to
                // them.
                storelistModelList.clear();
                Log.e(TAG, "storeModelCommonModel: =" + new Gson().toJson(storeModelCommonModel));
                int status = storeModelCommonModel.getStatus();
                if (200 == status) {
                    if (storeModelCommonModel.getContent() != null) {
                        StoreMainModel storeModel = storeModelCommonModel.getContent();
                        String extra = storeModel.getExtra();
                        // extra holds two parts joined by ';'. For "5;12", cout shows "5" and
                        // total shows "12"; any other number of parts leaves both texts unchanged.
                        // The null checks cover views that reset has already set to null.
                        String[] Count = extra.split(";");
                        if (Count.length == 2 && cout != null && total != null) {
                            cout.setText(Count[0]);
                            total.setText(Count[1]);
                        }
                        storelistModelList.addAll(storeModel.getStoreOutOfStocks());
                        storelistAdapter.update(storelistModelList);
                        setListViewHeight(listView2);
                    }
                } else if (status == 403) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context,
                            LoginWorkBenchActivity.class);
                    startActivity(intent);
                    finish();
                } else if (201 == status) {
                    Util.toastMsg(storeModelCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(storeModelCommonModel.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null) {
                    proDia.dismiss();
                }
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }

    /**
     * Measures each row with measure(0, 0), an unspecified measure spec, so each row reports its
     * natural height. The sum plus one divider between each pair of rows becomes the list height:
     * three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void setListViewHeight(ListView listView) {

        if (listView == null) return;

        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;

        int totalHeight = 0;
        int len = adapter.getCount();

        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (proDia!= null) {
            proDia.dismiss();
        }
        storelistModelList.clear();
        getstocks();
    }
}
