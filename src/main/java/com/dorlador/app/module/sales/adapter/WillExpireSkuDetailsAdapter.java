/*
 * Lists near-expiry SKUs read-only. Each row shows the SKU name and nests a ScrollListView whose
 * WillExpireSkuItemDetailsAdapter lists that SKU's stock counts and expiry dates.
 */
package com.dorlador.app.module.sales.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.AdventSkuModel;
import com.dorlador.app.widget.ScrollListView;

import java.util.List;

public class WillExpireSkuDetailsAdapter extends BaseQuickAdapter<AdventSkuModel, BaseViewHolder> {

    public WillExpireSkuDetailsAdapter(List<AdventSkuModel> data) {
        super(R.layout.item_will_expire_sku, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AdventSkuModel item) {

        helper.setText(R.id.txt_will_expire_sku_name, item.getSkuName());
        // The add control in the row layout is hidden, so these rows offer no way to add entries.
        helper.getView(R.id.txt_will_expire_add).setVisibility(View.GONE);
        ScrollListView listView = helper.getView(R.id.item_list_view);
        // A fresh inner adapter is built on every bind, so a recycled row always shows the current
        // item's details with its own unit code.
        listView.setAdapter(new WillExpireSkuItemDetailsAdapter(listView.getContext(), item.getUnitCode(), item.getAdventDetails()));
    }
}
