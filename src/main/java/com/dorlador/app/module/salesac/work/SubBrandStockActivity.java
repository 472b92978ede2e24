/*
 * Shows a store's stock-report list of sub-brands and opens StockReportActivity for a tapped row.
 * initViews reads storeId and canEdit from the launching intent and binds the adapter to the
 * subBrandModels list. onResume then calls getStockSubBrand, which shows a progress dialog,
 * requests the sub-brands with the fixed skuType, the saved promoter user id and storeId, and acts
 * on the reply status. A 200 reply with content refills the list, 403 goes to the login screen,
 * and 201 or 500 shows the server's message.
 */
package com.dorlador.app.module.salesac.work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.LoginWorkBenchActivity;
import com.dorlador.app.module.salesac.Adapter.StockSubBrandAdapter;
import com.dorlador.app.module.salesac.model.StockSubBrandModel;
import com.dorlador.app.module.service.ProductService;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.Util;

@InjectLayout(R.layout.activity_sub_brand)

public class SubBrandStockActivity extends BaseActivity {
    private static final String TAG = SubBrandStockActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.listView8)
    ListView listView;
    private StockSubBrandAdapter stockSubBrandAdapter;
    private List<StockSubBrandModel> subBrandModels = new ArrayList<>();
    /**
     * Sent unchanged as the first request argument; nothing in this class changes it.
     */
    private String skuType = "800310";
    /**
     * Holds the id of the last tapped row and is used only to build the intent.
     */
    private String subBrandId = "";
    private String storeId = "";
    /**
     * Defaults to true when the intent carries no canEdit extra, and is passed on unchanged to the
     * report screen.
     */
    private boolean canEdit = true;//是否可编辑门店盘点库存任务



    private Context context;

    private ProgressDialog proDia;

    @Override
    protected void initViews() {
        context = this;
        // getStringExtra returns null when the extra is absent, and that null then goes into both
        // the request and the row intent.
        storeId = getIntent().getStringExtra("storeId");
        canEdit = getIntent().getBooleanExtra("canEdit", true);

        tvTitle.setText("库存提报");
        // The adapter gets the same list instance that success later clears and refills.
        stockSubBrandAdapter = new StockSubBrandAdapter(this, subBrandModels);
        listView.setAdapter(stockSubBrandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes subBrandModels directly, so this relies on the adapter showing
                // that list in the same order.
                StockSubBrandModel model = subBrandModels.get(position);
                subBrandId = model.getSubBrandId();
                Intent intent = new Intent(context, StockReportActivity.class);
                intent.putExtra("subBrandId", subBrandId);
                intent.putExtra("storeId", storeId);
                intent.putExtra("canEdit", canEdit);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // getStockSubBrand creates a new dialog on each call, so any dialog left from an earlier
        // load is dismissed first.
        if (proDia != null && !isFinishing()) {
            proDia.dismiss();
        }
        // This runs on every resume, including the first one after creation, so the list is
        // fetched again whenever the user returns from a report screen.
        getStockSubBrand();

    }

    /**
     * 获取子品牌信息
     */
    private void getStockSubBrand() {
        proDia = new ProgressDialog(context);
        proDia.setTitle("正在加载数据");
        proDia.setMessage(getString(R.string.pleasewait));
        proDia.onStart();
        proDia.setCanceledOnTouchOutside(false);

        proDia.show();
        ProductService service = ZillaApi.NormalRestAdapter.create(ProductService.class);
        // If no promoter user id has been saved, an empty string is sent.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");

        service.getStockSubBrand(skuType, userId, storeId,true, new Callback<CommonModel<List<StockSubBrandModel>>>() {
            @Override
            public void success(CommonModel<List<StockSubBrandModel>> listCommonModel, Response response) {
                Log.e(TAG, "getStockSubBrand: listCommonModel=" + new Gson().toJson(listCommonModel));

                // The isFinishing check avoids dismissing a dialog that belongs to an activity
                // already closing.
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }

                int status = listCommonModel.getStatus();

                // The list is emptied before the status is checked, so only a 200 reply with
                // content puts rows back into it.
                subBrandModels.clear();
                if (200 == status) {
                    // When content is null or empty, the user sees a toast and the method returns
                    // before the adapter is updated.
                    if (listCommonModel.getContent() == null || listCommonModel.getContent().size() == 0) { //返回的数据为空的处理
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        Util.toastMsg("暂无数据");
                        return;
                    }

                    subBrandModels.addAll(listCommonModel.getContent());
                    // For example, a reply with three sub-brands leaves three entries, and taps on
                    // positions 0 to 2 map to them.
                    stockSubBrandAdapter.updateSubs(subBrandModels);

                } else if (403 == status) {
                    Util.toastMsg(R.string.relogin);
                    Intent intent = new Intent(context, LoginWorkBenchActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so going back from login does not return here.
                    finish();
                } else if (201 == status) {
                    // 201 and 500 show the server's message, and any other status is ignored.
                    Util.toastMsg(listCommonModel.getMsg());
                } else if (500 == status) {
                    Util.toastMsg(listCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                if (proDia != null && !isFinishing()) {
                    proDia.dismiss();
                }
                // ZillaApi.dealNetError handles the network error, and the list is left as it was.
                ZillaApi.dealNetError(error);
                error.printStackTrace();
            }
        });
    }
}
