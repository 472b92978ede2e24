/*
 * Fills each item_price_search_sku row from a PriceSearchSkuModel with the SKU name and price.
 * Both texts are black when getNotice() is 0 and red for any other value.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;

import java.util.List;

public class PriceSearchSkuAdapter extends BaseQuickAdapter<PriceSearchSkuModel, BaseViewHolder> {

    public PriceSearchSkuAdapter(List<PriceSearchSkuModel> data) {
        // BaseQuickAdapter inflates this layout for each row and calls convert to fill it.
        super(R.layout.item_price_search_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSearchSkuModel item) {
        helper.setText(R.id.txt_item_price_sku_name, item.getSkuName())
                .setTextColor(R.id.txt_item_price_sku_name, item.getNotice() == 0 ? Color.BLACK : Color.RED)
                .setText(R.id.txt_item_price_sku_price, item.getPrice())
                .setTextColor(R.id.txt_item_price_sku_price, item.getNotice() == 0 ? Color.BLACK : Color.RED);

    }
}
