/*
 * Fills a store row from a StoreStatusModel: the store name, the store number after a fixed label,
 * an updated or not-updated label chosen by getStoreStatus, and an alarm line whose visibility
 * depends on getNoticeStatus. The alarm line is the notice name followed by the SKU count, with
 * only the count part styled.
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

public class PriceSearchStoreSelectAdapter extends BaseQuickAdapter<StoreStatusModel, BaseViewHolder> {

    public PriceSearchStoreSelectAdapter(List<StoreStatusModel> data) {
        super(R.layout.item_store_select_price_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreStatusModel item) {
        String s1 = item.getNoticeName();
        String s2 = s1 + item.getSkuCount();
        // The count is drawn at 16 dp. AbsoluteSizeSpan takes pixels here, so density 2.0, for
        // example, gives 32 px.
        float density = helper.getConvertView().getContext().getResources().getDisplayMetrics().density;
        Spannable actualContentStyle = new SpannableStringBuilder(s2);
        // The spans run from s1.length() to s2.length(), covering only the appended count. For
        // example, a 5-character name plus count 12 styles characters 5 to 7 in red.
        actualContentStyle.setSpan(new ForegroundColorSpan(0xffff0000), s1.length(), s2.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        actualContentStyle.setSpan(new AbsoluteSizeSpan((int) (16 * density)), s1.length(), s2.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        Log.e(TAG, "convert: getNoticeStatus=" + item.getNoticeStatus());
        // Status 0 gives the not-updated label in red, and any other value gives the updated label
        // in #298BF4.
        helper.setText(R.id.txt_item_store_name, item.getStoreName())
                .setText(R.id.txt_item_store_no, "门店编号：" + item.getStoreNo())
                .setText(R.id.txt_item_store_status, item.getStoreStatus() == 0 ? "未更新" : "已更新")
                .setTextColor(R.id.txt_item_store_status, item.getStoreStatus() == 0 ? Color.RED : Color.parseColor
                        ("#298BF4"))
                .setText(R.id.txt_item_store_alarm_count, actualContentStyle)
                .setGone(R.id.txt_item_store_alarm_count, item.getNoticeStatus() == 1);

    }
}
