/*
 * Binds each SalesReachedItemModel to an item_sales_reached_user row with the user name, the store
 * name, the target rate as a two-decimal percentage and the combined actual/target sales text.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedItemModel;

import java.util.List;
import java.util.Locale;

/**
 * 销售达成    员工
 */

public class SalesReachedUserAdapter extends BaseQuickAdapter<SalesReachedItemModel, BaseViewHolder> {

    public SalesReachedUserAdapter(@Nullable List<SalesReachedItemModel> data) {
        super(R.layout.item_sales_reached_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedItemModel item) {

        // This is the same conversion as the store list, and the rate must parse, so "0.5" yields
        // "50.00%".
        Double percent = Double.parseDouble(item.getSalesTargetRate()) * 100;
        final String percentStr = String.format(Locale.getDefault(), "%.2f", percent) + "%";

        // Null or empty text shows "N/A". Exactly two slash-separated parts, such as "300/400",
        // are split onto two lines as "300/" and "400", and any other shape, such as "300", is
        // shown unchanged.
        if (item.getSalesActAndTar() != null && !item.getSalesActAndTar().isEmpty()) {
            String[] data = item.getSalesActAndTar().split("/");
            if (data != null && data.length == 2) {
                helper.setText(R.id.txt_item_sales_reached_target, data[0] + "/\r\n" + data[1]);
            } else {
                helper.setText(R.id.txt_item_sales_reached_target, item.getSalesActAndTar());
            }
        } else {
            helper.setText(R.id.txt_item_sales_reached_target, "N/A");
        }

        helper.setText(R.id.txt_item_sales_reached_user_name, item.getUserName())
                .setText(R.id.txt_item_sales_reached_percent, percentStr)
                .setText(R.id.txt_item_sales_reached_store_name, item.getStoreName());

    }

}
