/*
 * Lets a user enter single-item sales rows (SKU, price, unique code, remark) and either submit
 * them as new records for a store or update one record passed in through the intent. initViews
 * reads the intent extras and registers on the Otto bus. initDatas fills the list and then fetches
 * the store's SKU list in the background. When a row's SKU field is posted on the bus, a picker
 * dialog opens, and the choice is written back to that field and to the row's SalesModel. On
 * submit, getSkuModels rebuilds the rows from the adapter and resolves each SKU name to its guid
 * using the fetched list.
 */
package com.dorlador.app.module.dudaoac;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlador.app.R;
import com.dorlador.app.Util.JsonUtil;
import com.dorlador.app.Util.ShowSkuDialog;
import com.dorlador.app.common.BaseActivity;
import com.dorlador.app.common.CommonModel;
import com.dorlador.app.module.dudaoac.Adapter.SalesAdapter;
import com.dorlador.app.module.dudaoac.model.SalesModel;
import com.dorlador.app.module.dudaoac.model.SkuModel;
import com.dorlador.app.module.dudaoac.service.Service;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import zilla.libcore.api.ZillaApi;
import zilla.libcore.file.SharedPreferenceService;
import zilla.libcore.ui.InjectLayout;
import zilla.libcore.util.BusProvider;
import zilla.libcore.util.Util;

/**
 * 单品销量提交
 */
@InjectLayout(R.layout.activity_sales_commit)
public class SalesCommitActivity extends BaseActivity implements ShowSkuDialog.dialogOnClickListener {

    private static final String TAG = SalesCommitActivity.class.getSimpleName();
    @InjectView(R.id.toolbar_tv_title)
    TextView tvTitle;
    @InjectView(R.id.toolbar_tv_commit)
    TextView tvCommit;
    @InjectView(R.id.listSales)
    ListView listSales;
    @InjectView(R.id.btnAdd)
    Button btnAdd;
    private SalesAdapter adapter;
    /**
     * A null value selects create mode, where several rows can be added. Otherwise the screen runs
     * in update mode with this one record as its only row.
     */
    private SalesModel salesModel;//传入的数据
    /**
     * The SKU TextView in the row last clicked. dialogOnClickListener writes the picked name into
     * it, so it must be set by skuOnClick before the dialog returns.
     */
    private TextView tvSkuName;

    /**
     * Holds the list most recently built by getSkuModels, which reassigns this field each time it
     * runs.
     */
    private List<SalesModel> salesModels;
    private ShowSkuDialog skuDialog;
    /**
     * The store's SKUs from querySingleSkuList. It stays empty until that call succeeds, so rows
     * read before then get no guid.
     */
    private List<SkuModel> skuModels = new ArrayList<SkuModel>();
    /**
     * Short names in the same order as skuModels, shown as the choices in the picker dialog.
     */
    private List<String> skuList;
    private String storeId;
    private boolean canEdit = true;
    private ProgressDialog proDia;

    @Override
    protected void initViews() {
        tvCommit.setText("提交");
        tvTitle.setText("单品销量提报");
        salesModel = (SalesModel) getIntent().getSerializableExtra("salesModel");
        // The default of true means an intent without this extra opens an editable screen with the
        // commit action visible.
        canEdit = getIntent().getBooleanExtra("canEdit", true);
        storeId = getIntent().getStringExtra("storeId");//门店id
        Log.e(TAG, "initViews: storeId=" + storeId);
        Log.e(TAG, "initViews: canEdit=" + canEdit);

        skuDialog = new ShowSkuDialog(this);
        skuDialog.setDialogOnClickListener(this);

        skuList = new ArrayList<String>();
        // This registration lets skuOnClick receive views posted on the bus. onDestroy removes it.
        BusProvider.getInstance().register(this);
        if (canEdit) {
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            tvCommit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initDatas() {
        adapter = new SalesAdapter(this, canEdit);
        listSales.setAdapter(adapter);
        // Create mode starts with one empty row. Update mode hides the add button, so the adapter
        // only ever holds the passed record.
        if (salesModel == null) {
            add();
        } else {
            btnAdd.setVisibility(View.GONE);
            setValue();
        }

        // Runs in both modes, after the adapter exists, because the picker and the guid lookup
        // both depend on its result.
        getSingleSkuData();
    }

    public void setValue() {
        List<SalesModel> salesModels = new ArrayList<SalesModel>();
        salesModels.add(salesModel);
        adapter.update(salesModels);
    }

    public void add() {
        // Rebuilds the current rows first so the values already entered carry over, then appends a
        // blank row. For example, two filled rows become three rows, and the last one is empty.
        salesModels = getSkuModels();
        salesModels.add(new SalesModel());
        adapter.update(salesModels);
    }

    @OnClick({R.id.btnAdd, R.id.toolbar_tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            //添加
            case R.id.btnAdd:
                add();
                break;
            //提交
            case R.id.toolbar_tv_commit:
                proDia = new ProgressDialog(this);
                proDia.setTitle("正在提交数据");
                proDia.setMessage(getString(R.string.pleasewait));
                proDia.onStart();
                proDia.setCanceledOnTouchOutside(false);
                proDia.show();
                // The mode chosen in initDatas decides which request runs. Each path dismisses
                // proDia when it finishes.
                if (salesModel == null) {
                    commit();
                } else {
                    updateSingle();
                }
                break;
        }
    }

    public List<SalesModel> getSkuModels() {
        salesModels = new ArrayList<SalesModel>();

        // 按各行的数据读取（滚出屏幕的行也在内）
        for (int i = 0; i < adapter.getCount(); i++) {
            SalesModel salesModel = new SalesModel();
            SalesModel row = (SalesModel) adapter.getItem(i);
            // There is no break, so when two SKUs share a short name the last one wins. A name
            // with no match leaves the guid unset.
            for (int j = 0; j < skuModels.size(); j++) {
                if (TextUtils.equals(row.getSkuName(), skuModels.get(j).getSkuShortName())) {
                    salesModel.setSkuGUid(skuModels.get(j).getSkuGuid());
                }
            }
            // Only these four fields and the guid are copied. The id is not copied, which is why
            // updateSingle takes it from salesModel.
            salesModel.setSkuName(row.getSkuName());
            salesModel.setPrice(row.getPrice());
            salesModel.setProducet_Code(row.getProducet_Code());
            salesModel.setRemark(row.getRemark());
            salesModels.add(salesModel);
        }

        return salesModels;
    }

    private boolean checkInput() {
        // Checks rows in order and, within a row, checks SKU, price, code and remark in that
        // order. The first empty field shows its toast and stops the check.
        for (int i = 0; i < adapter.getCount(); i++) {
            SalesModel row = (SalesModel) adapter.getItem(i);
            if (TextUtils.isEmpty(row.getSkuName())) {
                Util.toastMsg("请选择正确的SKU");
                return false;
            }
            if (TextUtils.isEmpty(row.getPrice())) {
                Util.toastMsg("请输入价格");
                return false;
            }
            if (TextUtils.isEmpty(row.getProducet_Code())) {
                Util.toastMsg("请输入唯一码");
                return false;
            }
            if (TextUtils.isEmpty(row.getRemark())) {
                Util.toastMsg("请填写备注信息");
                return false;
            }
        }
        return true;
    }

    /**
     * 修改单品销量
     */
    public void updateSingle() {
        // Index 0 works because, in update mode, the adapter holds only the single passed record.
        SalesModel sku = getSkuModels().get(0);
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        service.updateSingleSaleVolume(salesModel.getId(), sku.getSkuGUid(), sku.getPrice(), sku.getProducet_Code(), sku.getRemark(),
                new Callback<CommonModel>() {

                    @Override
                    public void success(CommonModel commonModel, Response response) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        // A status of 200 means the server accepted the change. Finishing returns
                        // to the calling screen. Any other status shows the server's message and
                        // keeps the form open.
                        if (200 == commonModel.getStatus()) {
                            finish();
                        } else {
                            Util.toastMsg(commonModel.getMsg());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (proDia != null) {
                            proDia.dismiss();
                        }
                        ZillaApi.dealNetError(error);
                    }
                });
    }

    /**
     * 新增单品销量
     */
    public void commit() {
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        // The JSON is built from every row before validation runs, but it is only sent if
        // checkInput passes.
        String json = JsonUtil.objetcToJson(getSkuModels());
        Log.e(TAG, "commit: json=" + json);
        // If no promoter user id is stored, an empty string is sent.
        String userId = SharedPreferenceService.getInstance().get("PromoterUserId", "");
        if (checkInput()) {
            service.addSingleSaleVolume(userId, storeId, json, new Callback<CommonModel>() {

                @Override
                public void success(CommonModel commonModel, Response response) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    if (200 == commonModel.getStatus()) {
                        finish();
                    } else {
                        Util.toastMsg(commonModel.getMsg());
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    if (proDia != null) {
                        proDia.dismiss();
                    }
                    ZillaApi.dealNetError(error);
                }
            });
        } else {
            // The progress dialog was shown before this method ran, so it must be closed here when
            // validation fails, or it would stay on screen.
            if (proDia != null) {
                proDia.dismiss();
            }
        }

    }

    private void getSingleSkuData() {
        Log.e(TAG, "getSingleSkuData: storeId=" + storeId);
        Service service = ZillaApi.NormalRestAdapter.create(Service.class);
        service.querySingleSkuList(storeId, new Callback<CommonModel<List<SkuModel>>>() {
            @Override
            public void success(CommonModel<List<SkuModel>> skuModelCommonModel, Response response) {
                if (200 == skuModelCommonModel.getStatus()) {
                    Log.e(TAG, "success: skuModelCommonModel=" + new Gson().toJson(skuModelCommonModel));
                    // Replaces the SKU list completely. skuList is cleared and refilled in the
                    // same order so the picker's choices match skuModels.
                    skuModels = skuModelCommonModel.getContent();
                    skuList.clear();
                    for (SkuModel skuModel : skuModels) {
                        skuList.add(skuModel.getSkuShortName());
                    }

                } else {
                    Util.toastMsg(skuModelCommonModel.getMsg());
                }

            }

            @Override
            public void failure(RetrofitError error) {
                ZillaApi.dealNetError(error);
            }
        });
    }


    @Subscribe
    public void skuOnClick(@NonNull View v) {
        // Assumes the posted view is a TextView. It is kept so the dialog's choice can be written
        // back to this row.
        tvSkuName = (TextView) v;
        skuDialog.showDialog(skuList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void dialogOnClickListener(int positon, String string) {
        tvSkuName.setText(string);
        ((SalesModel) tvSkuName.getTag()).setSkuName(string);
    }
}
