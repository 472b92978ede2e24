/*
 * Binds store rows in a list backed by BaseQuickAdapter. Each row shows the store name, the store
 * number, an updated or not-updated label and a styled alarm SKU count. convert builds the count
 * text with spans first, then sets every field through the holder's chained setters.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.StoreStatusModel;

import java.util.List;

public class StockSearchStoreSelectAdapter extends BaseQuickAdapter<StoreStatusModel, BaseViewHolder> {

    public StockSearchStoreSelectAdapter(List<StoreStatusModel> data) {
        super(R.layout.item_store_select_price_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreStatusModel item) {
        //设置预警商品个数 显示内容
        String alarmContent = "预警SKU数/";
        // For a skuCount of 5 the text is 预警SKU数/5. The prefix is 7 characters long, so both spans
        // cover index 7 to 8, which is only the number.
        String actualContent = alarmContent + item.getSkuCount();
        // AbsoluteSizeSpan takes pixels, so the size of 16 is scaled by density; at density 2.0
        // the number is drawn 32 px tall.
        float density = helper.getConvertView().getContext().getResources().getDisplayMetrics().density;
        SpannableStringBuilder actualContentStyle = new SpannableStringBuilder(actualContent);
        //设置字体颜色
        actualContentStyle.setSpan(new ForegroundColorSpan(Color.RED), alarmContent.length(), actualContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        actualContentStyle.setSpan(new AbsoluteSizeSpan((int) (16 * density)), alarmContent.length(), actualContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Log.e(TAG, "convert: isUpdated=" + item.isUpdated());

        // The label, its colour and whether the alarm count view is shown all follow isUpdated.
        helper.setText(R.id.txt_item_store_name, item.getStoreName())//门店名称
                .setText(R.id.txt_item_store_no, "门店编号：" + item.getStoreNo())
                .setText(R.id.txt_item_store_status, item.isUpdated() ? "已更新" : "未更新")
                .setTextColor(R.id.txt_item_store_status, item.isUpdated() ? Color.parseColor("#298BF4") : Color.RED)
                .setText(R.id.txt_item_store_alarm_count, actualContentStyle)
                .setGone(R.id.txt_item_store_alarm_count, item.isUpdated());
    }
}
