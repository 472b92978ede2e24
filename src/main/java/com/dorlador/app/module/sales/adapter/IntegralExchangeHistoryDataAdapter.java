/*
 * Lists exchange history records, each row showing the record name and creation time. It uses the
 * same model as the points detail list but does not show the point value.
 */
package com.dorlador.app.module.sales.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.IntegralDataModel;

import java.util.List;

public class IntegralExchangeHistoryDataAdapter extends BaseQuickAdapter<IntegralDataModel, BaseViewHolder> {

    public IntegralExchangeHistoryDataAdapter(@Nullable List<IntegralDataModel> data) {
        super(R.layout.item_integral_exchange_history_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralDataModel item) {
        // A null or empty name is shown as N/A.
        helper.setText(R.id.txt_item_integral_origin_name, (item.getDetailName() == null || item.getDetailName().isEmpty()) ? "N/A" : item.getDetailName())
                .setText(R.id.txt_item_integral_date,item.getCreateTime());
    }

}
