/*
 * Shows a list of maps, each holding a PriceSearchSkuModel under the key "list_item_inputvalue",
 * as rows with a SKU name and three editable fields for stock, price and row count. getView tags
 * all three fields with the row position and attaches one watcher per field. Each watcher reads
 * the tag, parses the field's text with BigDecimal and stores the result as a string back into the
 * model in that map. A model whose notice is 1 shows its name and price in red. The list is kept
 * by reference, so getList returns the edited data.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.PriceSearchSkuModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class StockPriceRowSkuAdapter extends BaseAdapter {

    private static final String TAG = StockPriceRowSkuAdapter.class.getSimpleName();
    private Context context;
    /**
     * Only the "list_item_inputvalue" entry of each map is read or written here. A map without
     * that entry yields a null model and a NullPointerException in getView or a watcher.
     */
    private List<Map<String, PriceSearchSkuModel>> mData;

    public StockPriceRowSkuAdapter(Context context, List<Map<String, PriceSearchSkuModel>> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Replaces the backing list by reference; later edits go into the new list's maps.
     */
    public void updateData(List<Map<String, PriceSearchSkuModel>> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public List<Map<String, PriceSearchSkuModel>> getList() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row view is inflated every time; convertView is not reused.
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_price_row_sku, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.editSkuStock.addTextChangedListener(new MyStockTextWatcher(viewHolder));
            viewHolder.editSkuPrice.addTextChangedListener(new MyPriceTextWatcher(viewHolder));
            viewHolder.editSkuRow.addTextChangedListener(new MyRowTextWatcher(viewHolder));
            // All three watchers use these tags to find their row, so they must be set before the
            // setText calls below.
            viewHolder.editSkuStock.setTag(position);
            viewHolder.editSkuPrice.setTag(position);
            viewHolder.editSkuRow.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.editSkuStock.setTag(position);
            viewHolder.editSkuPrice.setTag(position);
            viewHolder.editSkuRow.setTag(position);
        }
        PriceSearchSkuModel model = mData.get(position).get("list_item_inputvalue");
        viewHolder.txtSkuName.setText(model.getSkuName());
        // The watchers are already attached, so each of these setText calls runs its watcher,
        // which rewrites the stored string in normalized form. For example, a stock of "5" is
        // stored back as "5.0", while the field still shows "5".
        viewHolder.editSkuStock.setText(model.getStockCount());
        viewHolder.editSkuPrice.setText(model.getPrice());
        viewHolder.editSkuRow.setText(model.getRowCount());

        // Only the value 1 turns the text red; any other value sets it back to black.
        if (model.getNotice() == 1) {
            viewHolder.txtSkuName.setTextColor(Color.RED);
            viewHolder.editSkuPrice.setTextColor(Color.RED);
        } else {
            viewHolder.txtSkuName.setTextColor(Color.BLACK);
            viewHolder.editSkuPrice.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    class ViewHolder {
        TextView txtSkuName;
        EditText editSkuStock;
        EditText editSkuPrice;
        EditText editSkuRow;

        public ViewHolder(View view) {
            txtSkuName = (TextView) view.findViewById(R.id.txt_stock_price_row_sku_name);
            editSkuStock = (EditText) view.findViewById(R.id.edit_stock_price_row_sku_stock);
            editSkuPrice = (EditText) view.findViewById(R.id.edit_stock_price_row_sku_price);
            editSkuRow = (EditText) view.findViewById(R.id.edit_stock_price_row_sku_row);
        }
    }

    /**
     * Watches the stock field and writes its parsed value into the model's stock count.
     */
    class MyStockTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyStockTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != s) {

                int position = (int) mHolder.editSkuStock.getTag();
                PriceSearchSkuModel model = mData.get(position).get("list_item_inputvalue");

                // Compared with the stored string: after the first pass has stored "5.0", text "5"
                // differs, so select-all-on-focus is switched off.
                if (!s.toString().equals(model.getStockCount())) {
                    mHolder.editSkuStock.setSelectAllOnFocus(false);
                }
                // Text that BigDecimal cannot parse, such as "" or "-", becomes 0.0 and is stored
                // as "0.0". Exponent forms are accepted, so "1E3" is stored as "1000.0".
                BigDecimal bigDecimal = new BigDecimal("0.0");
                try {
                    bigDecimal = new BigDecimal(mHolder.editSkuStock.getText().toString().trim());
                } catch (NumberFormatException nfe) {
                    bigDecimal = new BigDecimal("0.0");
                } finally {
                    model.setStockCount(String.valueOf(bigDecimal.doubleValue()));
                    // Puts the edited model back under the same key, so the map entry refers to
                    // the updated object.
                    mData.get(position).put("list_item_inputvalue", model);
                }
                // Limits input to two decimals: "2.345" is cut to "2.34" with the cursor at the
                // end, and the resulting setText re-enters this watcher, which stores "2.34".
                if (s.toString().contains(".")) {
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuStock.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuStock
                                .setSelection(mHolder.editSkuStock.getText().toString().length());
                    }
                }
            }
        }
    }

    /**
     * Handles the price field the same way the stock watcher handles stock. The red or black
     * colour set in getView is left unchanged here.
     */
    class MyPriceTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyPriceTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != s) {
                int position = (int) mHolder.editSkuPrice.getTag();
                PriceSearchSkuModel model = mData.get(position).get("list_item_inputvalue");
                // After the first pass has stored "12.0", text "12" differs from it and
                // select-all-on-focus is switched off.
                if (!s.toString().equals(model.getPrice())) {
                    mHolder.editSkuPrice.setSelectAllOnFocus(false);
                }
                // Empty or unparseable text makes the stored price "0.0".
                BigDecimal bigDecimal = new BigDecimal("0.0");
                try {
                    bigDecimal = new BigDecimal(mHolder.editSkuPrice.getText().toString().trim());
                } catch (NumberFormatException nfe) {
                    bigDecimal = new BigDecimal("0.0");
                } finally {
                    model.setPrice(String.valueOf(bigDecimal.doubleValue()));
                    mData.get(position).put("list_item_inputvalue", model);
                }
                // Trims price input to two decimals, one character per pass; each resulting
                // setText stores the shortened value again.
                if (s.toString().contains(".")) {
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuPrice.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuPrice
                                .setSelection(mHolder.editSkuPrice.getText().toString().length());
                    }
                }
            }
        }
    }

    /**
     * Handles the row-count field the same way as stock and price.
     */
    class MyRowTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyRowTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != s) {
                int position = (int) mHolder.editSkuRow.getTag();
                PriceSearchSkuModel model = mData.get(position).get("list_item_inputvalue");

                if (!s.toString().equals(model.getRowCount())) {
                    mHolder.editSkuRow.setSelectAllOnFocus(false);
                }
                BigDecimal big = new BigDecimal("0.0");
                try {
                    // Parses the Editable passed in rather than the field's text; in
                    // afterTextChanged the two hold the same content.
                    big = new BigDecimal(s.toString().trim());
                } catch (NumberFormatException nfe) {
                    big = new BigDecimal("0.0");
                } finally {
                    model.setRowCount(String.valueOf(big.doubleValue()));
                    mData.get(position).put("list_item_inputvalue", model);
                }
                // The same two-decimal trimming as the other fields is applied, so "3.125" becomes
                // "3.12".
                if (s.toString().contains(".")) {
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuRow.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuRow
                                .setSelection(mHolder.editSkuRow.getText().toString().length());
                    }
                }
            }
        }
    }

}
