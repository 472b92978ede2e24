/*
 * Binds price sub-brand status rows through BaseQuickAdapter, which inflates item_sub_brand_price
 * and calls convert for each item. Each row shows the sub-brand name and its comment. The comment
 * is colored one way when finished equals 1 and another way otherwise, and noticeStatus equal to 1
 * drives the red dot's visibility.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.PriceSubBrandStatusModel;

import java.util.List;

public class SubBrandPriceAdapter extends BaseQuickAdapter<PriceSubBrandStatusModel,BaseViewHolder> {

    public SubBrandPriceAdapter(List<PriceSubBrandStatusModel> data) {
        super(R.layout.item_sub_brand_price, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSubBrandStatusModel item) {
        // Any finished value other than 1, including 0, takes the second color.
        helper.setText(R.id.txt_item_sub_name, item.getSubBrandName())
                .setText(R.id.txt_item_sub_status,item.getComment())
                .setTextColor(R.id.txt_item_sub_status, item.getFinished() == 1 ? Color.parseColor("#929A9F") : Color.parseColor("#FD3C35"))
                .setGone(R.id.img_item_sub_red_dot,item.getNoticeStatus() == 1);

    }
}
