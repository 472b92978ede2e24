/*
 * Binds each SalesReachedBrandItemModel to an item_sales_reached_sku row in a BaseQuickAdapter
 * list. convert stripes the row by adapter position, breaks the actual/target text over two lines,
 * and fills the name and percent-rate views straight from the model.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;

import java.util.List;

/**
 * 销售达成    品牌
 */

public class SalesReachedSkuAdapter extends BaseQuickAdapter<SalesReachedBrandItemModel, BaseViewHolder> {

    public SalesReachedSkuAdapter(@Nullable List<SalesReachedBrandItemModel> data) {
        super(R.layout.item_sales_reached_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedBrandItemModel item) {

        // Even positions get the light grey rgb(247, 248, 250) and odd ones white, so rows 0, 1
        // and 2 come out grey, white and grey. The colour is set in both branches because recycled
        // holders keep the previous row's background.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.layout_item_sales_reached, Color.rgb(247, 248, 250));
        } else {
            helper.setBackgroundColor(R.id.layout_item_sales_reached, Color.WHITE);
        }

        if (item.getActualandTarget() != null && !item.getActualandTarget().isEmpty()) {
            String[] data = item.getActualandTarget().split("/");
            // Java's split drops trailing empty parts. So "120/200" shows as "120/" over "200",
            // while "120/" (one part) and "1/2/3" (three parts) are shown unchanged.
            if (data != null && data.length == 2) {
                helper.setText(R.id.txt_item_sales_reached_sku_target, data[0] + "/\r\n" + data[1]);
            } else {
                helper.setText(R.id.txt_item_sales_reached_sku_target, item.getActualandTarget());
            }
        } else {
            helper.setText(R.id.txt_item_sales_reached_sku_target, "N/A");
        }

        helper.setText(R.id.txt_item_sales_reached_sku_name, item.getName())
                .setText(R.id.txt_item_sales_reached_sku_percent, item.getPercentRate());


    }

}
