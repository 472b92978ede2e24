/*
 * Draws a sectioned list of brand sales results. Header rows show the section's header text. Item
 * rows show brand name, percent text, a progress bar from the rate, a target line and an arrow
 * that important brands hide.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandItemModel;
import com.dorlador.app.module.dudaoac.model.SalesReachedBrandSection;

import java.util.List;

public class SalesReachedBrandAdapter extends BaseSectionQuickAdapter<SalesReachedBrandSection, BaseViewHolder> {

    /**
     * Keeps its own reference to the section list; inside convert a local array of the same name
     * hides it.
     */
    private List<SalesReachedBrandSection> data;

    public SalesReachedBrandAdapter(int layoutResId, int sectionHeadResId, List<SalesReachedBrandSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SalesReachedBrandSection item) {
        helper.setText(R.id.txt_sales_reached_brand_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesReachedBrandSection item) {
        SalesReachedBrandItemModel itemModel = item.t;
        // For example "30/50" becomes "30/" and "50" on two lines, while "30" or "30/50/70" are
        // shown as given. A null or empty value shows "N/A".
        if (itemModel.getActualandTarget() != null && !itemModel.getActualandTarget().isEmpty()) {
            String[] data = itemModel.getActualandTarget().split("/");
            if (data == null || data.length != 2) {
                helper.setText(R.id.txt_item_sales_reached_target, itemModel.getActualandTarget());
            } else {
                helper.setText(R.id.txt_item_sales_reached_target, data[0] + "/\r\n" + data[1]);
            }
        } else {
            helper.setText(R.id.txt_item_sales_reached_target, "N/A");
        }
        helper.setText(R.id.txt_item_sales_reached_brand_name, itemModel.getName())
                .setText(R.id.txt_item_sales_reached_percent, itemModel.getPercentRate());
        // The rate is scaled and truncated, e.g. 0.756 gives 75.
        helper.setProgress(R.id.pb_item_sales_reached_brand, (int)(itemModel.getRate() * 100));
        // INVISIBLE rather than GONE keeps the arrow's space, so rows stay aligned.
        helper.getView(R.id.img_sales_reached_arrow).setVisibility(itemModel.isImportant() ? View.INVISIBLE : View.VISIBLE);
    }

}
