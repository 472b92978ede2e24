/*
 * Lists points records. Each row gets an alternating background by position, its point value
 * colored by sign, and the source name, date and point value.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.IntegralDataModel;

import java.util.List;

public class IntegralDataAdapter extends BaseQuickAdapter<IntegralDataModel, BaseViewHolder> {

    public IntegralDataAdapter(@Nullable List<IntegralDataModel> data) {
        super(R.layout.item_integral_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralDataModel item) {
        // Even positions get a light gray background and odd positions white, which gives
        // alternating stripes down the list.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.layout_item_integral, Color.rgb(247, 248, 250));
        } else {
            helper.setBackgroundColor(R.id.layout_item_integral, Color.WHITE);
        }

        // A value starting with "+" is shown in blue; anything else, including an unsigned value,
        // is shown in red. getDetailPoint must be non-null.
        if (item.getDetailPoint().startsWith("+")) {
            helper.setTextColor(R.id.txt_item_integral_count, Color.rgb(41, 139, 244));
        } else {
            helper.setTextColor(R.id.txt_item_integral_count, Color.RED);
        }

        // A null or empty source name is shown as N/A.
        helper.setText(R.id.txt_item_integral_origin_name, (item.getDetailName() == null || item.getDetailName().isEmpty()) ? "N/A" : item.getDetailName())
                .setText(R.id.txt_item_integral_date,item.getCreateTime())
                .setText(R.id.txt_item_integral_count, item.getDetailPoint());
    }

}
