/*
 * Binds each SalesReachedItemModel to an item_sales_reached_store row. It shows the store name and
 * number, the actual and target sales as given, and the target rate turned into a percentage.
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
 * 销售达成    门店
 */

public class SalesReachedStoreAdapter extends BaseQuickAdapter<SalesReachedItemModel, BaseViewHolder> {

    public SalesReachedStoreAdapter(@Nullable List<SalesReachedItemModel> data) {
        super(R.layout.item_sales_reached_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedItemModel item) {

        // The rate is read as a fraction and must parse as a number. "0.8567" becomes 85.67 and
        // shows as "85.67%", though default locales with a comma separator give "85,67%".
        Double percent = Double.parseDouble(item.getSalesTargetRate()) * 100 ;
        final String percentStr = String.format(Locale.getDefault(), "%.2f", percent) + "%";

        helper.setText(R.id.txt_item_sales_reached_store_name, item.getStoreName() + "  " + item.getStoreNo())
                .setText(R.id.txt_item_sales_reached_sales, item.getSalesActual())
                .setText(R.id.txt_item_sales_reached_target, item.getSalesTarget())
                .setText(R.id.txt_item_sales_reached_percent, percentStr);

    }
}
