/*
 * Edits near-expiry stock in a sectioned list. Each header names a SKU and exposes an add control,
 * and each content row holds one batch with its unit, stock count and expiry date. Taps on add,
 * date and delete go to the adapter's item child click listener. Typed counts are written straight
 * back into the row's WillExpireSkuItemModel. The data field is the same list given to the base
 * class, so an adapter position indexes it directly.
 */
package com.dorlador.app.module.sales.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.WillExpireSkuItemModel;
import com.dorlador.app.module.sales.model.WillExpireSkuSection;

import java.math.BigDecimal;
import java.util.List;

public class WillExpireSkuEditAdapter extends BaseSectionQuickAdapter<WillExpireSkuSection, BaseViewHolder> {

    private List<WillExpireSkuSection> data;

    public WillExpireSkuEditAdapter(int layoutResId, int sectionHeadResId, List<WillExpireSkuSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WillExpireSkuSection item) {
        helper.setText(R.id.txt_will_expire_sku_name, item.header);
        helper.addOnClickListener(R.id.txt_will_expire_add);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WillExpireSkuSection item) {
        final WillExpireSkuItemModel model = item.t;
        // Labels the count with its unit; for example, unit code "箱" gives "库存数(箱)".
        helper.setText(R.id.txt_will_expire_sku_unit, String.format("库存数(%s)", model.getUnitCode()));
        helper.setText(R.id.edit_will_expire_sku_count, model.getStockCount() + "");
        helper.setText(R.id.edit_will_expire_date, model.getAdventDate());

        // Registering these ids makes taps on the date field and the delete area reach the
        // adapter's item child click listener.
        helper.addOnClickListener(R.id.edit_will_expire_date);
        helper.addOnClickListener(R.id.linear_will_expire_delete);

        EditText editText = helper.getView(R.id.edit_will_expire_sku_count);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model is looked up from the holder's position when the text changes, not
                // captured at bind time, so it follows the row the holder currently shows.
                WillExpireSkuItemModel itemModel = data.get(helper.getAdapterPosition()).t;
                EditText editText = helper.getView(R.id.edit_will_expire_sku_count);
                editText.setSelectAllOnFocus(true);
                // Null, empty or blank input stores a count of 0.
                if (s == null || s.toString().trim().isEmpty()) {
                    itemModel.setStockCount(0);
                } else {
                    // Starts at zero so unparseable text such as "abc" stores 0, while "12.5"
                    // parses and stores 12.5; the finally block writes whichever value results.
                    BigDecimal countDecimal = new BigDecimal("0.0");
                    try {
                        countDecimal = new BigDecimal(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // not a number: the count stays 0
                    } finally {
                        itemModel.setStockCount(countDecimal.doubleValue());
                    }
                }
                Log.e(TAG, "afterTextChanged: Count=" + itemModel.getStockCount());
            }
        });
    }

}
