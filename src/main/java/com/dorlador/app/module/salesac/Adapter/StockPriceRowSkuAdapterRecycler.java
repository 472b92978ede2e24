/*
 * A BaseQuickAdapter that binds PriceSearchSkuModel rows showing the SKU name, stock, price and
 * row count. Rows with a nonzero notice are drawn in red, and the rest in black. The stock field
 * gets a TextWatcher that parses each edit and writes it back to the bound item as a string.
 * Because views are recycled, the watcher is kept in a view tag keyed by the field's id and
 * removed before new text is set.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;

import java.math.BigDecimal;
import java.util.List;

public class StockPriceRowSkuAdapterRecycler extends BaseQuickAdapter<PriceSearchSkuModel, BaseViewHolder> {
    /**
     * This holds the same list instance that is handed to the superclass.
     */
    private List<PriceSearchSkuModel> data;

    public StockPriceRowSkuAdapterRecycler(List<PriceSearchSkuModel> data) {
        super(R.layout.item_stock_price_row_sku, data);
        this.data = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PriceSearchSkuModel item) {
        // The colors are opaque ARGB values: 0xff000000 is black and 0xffff0000 is red.
        if(item.getNotice() == 0){
            helper.setTextColor(R.id.txt_stock_price_row_sku_name,0xff000000)
                    .setTextColor(R.id.edit_stock_price_row_sku_stock,0xff000000)
                    .setTextColor(R.id.edit_stock_price_row_sku_price,0xff000000)
                    .setTextColor(R.id.edit_stock_price_row_sku_row,0xff000000);
        }else {
            helper.setTextColor(R.id.txt_stock_price_row_sku_name,0xffff0000)
                    .setTextColor(R.id.edit_stock_price_row_sku_stock,0xffff0000)
                    .setTextColor(R.id.edit_stock_price_row_sku_price,0xffff0000)
                    .setTextColor(R.id.edit_stock_price_row_sku_row,0xffff0000);
        }
        EditText editStockCount = helper.getView(R.id.edit_stock_price_row_sku_stock);
        // This tag holds the watcher from this view's previous binding, which still points at the
        // earlier item.
        Object oldStockWatcher = editStockCount.getTag(R.id.edit_stock_price_row_sku_stock);
        if (oldStockWatcher instanceof TextWatcher) {
            editStockCount.removeTextChangedListener((TextWatcher) oldStockWatcher);
        }
        // Text is set after the old watcher is removed and before the new one is added. This way,
        // binding writes nothing to either item.
        helper.setText(R.id.txt_stock_price_row_sku_name, item.getSkuName())
                .setText(R.id.edit_stock_price_row_sku_stock, item.getStockCount())
                .setText(R.id.edit_stock_price_row_sku_price, item.getPrice())
                .setText(R.id.edit_stock_price_row_sku_row, item.getRowCount());
        TextWatcher stockWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "afterTextChanged: s="+s);
                // Empty or whitespace-only input is stored as "0.0".
                if (s != null&&!s.toString().trim().isEmpty()){
                    // The stock count is held as a String, so this is a direct string comparison
                    // with the stored value.
                    if (!s.toString().equals(item.getStockCount())) {
                        ((EditText)helper.getView(R.id.edit_stock_price_row_sku_stock)).setSelectAllOnFocus(false);
                    }
                    BigDecimal bigDecimal = new BigDecimal("0.0");
                    try {
                        bigDecimal = new BigDecimal(s.toString().trim());
                    } catch (NumberFormatException nfe) {
                        bigDecimal = new BigDecimal("0.0");
                    } finally {
                        // The value is stored in Double form, so "5" becomes "5.0" and unparseable
                        // text such as "abc" becomes "0.0".
                        item.setStockCount(String.valueOf(bigDecimal.doubleValue()));
                    }
                }else {
                    //如果s为空则默认为0.0
                    item.setStockCount("0.0");
                }
                if (s.toString().contains(".")) {
                    int a = s.toString().substring(s.toString().indexOf(".") + 1).length();
                    Log.e(TAG, "afterTextChanged: s~~~~~~"+s );
                    Log.e(TAG, "afterTextChanged: a="+a );
                    // "2.345" has three digits after the point, so the last character is dropped,
                    // giving "2.34".
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        // This setText runs the watcher again on the truncated text, which stores
                        // "2.34" over the value saved above.
                        helper.setText(R.id.edit_stock_price_row_sku_stock,s.toString().substring(0, s.toString().length() - 1));
                        EditText editStock = helper.getView(R.id.edit_stock_price_row_sku_stock);
                        editStock.setSelection(editStock.getText().length());
                    }
                }
                Log.e(TAG, "afterTextChanged: Count="+item.getStockCount() );
            }
        };
        // Recording the watcher under the field's id lets the next convert call on this view find
        // and remove it.
        editStockCount.addTextChangedListener(stockWatcher);
        editStockCount.setTag(R.id.edit_stock_price_row_sku_stock, stockWatcher);

    }


}
