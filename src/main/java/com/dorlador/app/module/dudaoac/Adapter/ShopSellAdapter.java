/*
 * Binds each ShopSellModel to an item_shop_sold row. The store name and address go in as given,
 * while the planned and actual sell-in counts are wrapped in labelled text with only the number
 * coloured.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.ShopSellModel;

import java.util.List;

public class ShopSellAdapter extends BaseQuickAdapter<ShopSellModel,BaseViewHolder> {

    public ShopSellAdapter(List<ShopSellModel> data) {
        super(R.layout.item_shop_sold, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopSellModel shopSellModel) {
        String shopPlanCount = "应卖进人数:"+ shopSellModel.getShouldSellCount() + "人";
        String shopActualCount = "实卖进人数:"+ shopSellModel.getActuallySellCount() + "人";

        Spannable shopPlan = new SpannableStringBuilder(shopPlanCount);
        Spannable shopActual = new SpannableStringBuilder(shopActualCount);

        // The label prefix is six characters and the trailing "人" is one, so the span runs from
        // index 6 to length - 1. For a count of 12 the text has 9 characters, and the
        // end-exclusive span 6 to 8 colours exactly "12" blue.
        shopPlan.setSpan(new ForegroundColorSpan(Color.parseColor("#0E79FE")),6,shopPlanCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        shopActual.setSpan(new ForegroundColorSpan(Color.parseColor("#FB2F3E")),6,shopActualCount.length() - 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        baseViewHolder.setText(R.id.tv_shop_name,shopSellModel.getStoreName())
                .setText(R.id.tv_shop_plan_count,shopPlan)
                .setText(R.id.tv_shop_actual_count,shopActual)
                .setText(R.id.tv_shop_address,shopSellModel.getStoreAddress());
    }
}
