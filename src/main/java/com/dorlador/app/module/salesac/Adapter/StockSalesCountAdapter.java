/*
 * Backs the terminal sales list: each row shows a SKU name, an editable sales amount and a unit,
 * using the same row layout as the stock report list. Every getView call inflates a fresh row, and
 * its text watcher writes the typed amount back into the StockSalesListModel at the position
 * stored in the EditText tag. As a result, getList returns the edited values. The isFinish flag
 * locks all amount fields when true, and updateData replaces the list and redraws.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSalesListModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 终端销量
 *
 */
public class StockSalesCountAdapter extends BaseAdapter {
    private Context context;
    private List<StockSalesListModel> models;
    /**
     * When true, amount editing is disabled on every row; this is the reverse sense of the stock
     * report's edit switch.
     */
    private boolean isFinish = true;

    public StockSalesCountAdapter(Context context, List<StockSalesListModel> productList, boolean isFinish) {
        this.context = context;
        this.models = productList;
        this.isFinish = isFinish;
    }

    public void updateData(List<StockSalesListModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public List<StockSalesListModel> getList() {
        return models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //每行总是重新加载，不复用convertView
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_stock_report, null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
            viewHolder.editSkuCount.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.editSkuCount.setTag(position);
        }
        // The watcher still fires for the setText below whether or not the field is enabled, so a
        // locked row also rewrites its model amount with the parsed display value.
        if (isFinish) {
            viewHolder.editSkuCount.setEnabled(false);
        } else {
            viewHolder.editSkuCount.setEnabled(true);
        }
        StockSalesListModel model = models.get(position);
        viewHolder.tvSkuName.setText(model.getSkuName());
        // Shown via Double.toString into BigDecimal, e.g. 5.0 as "5.0". Because the watcher is
        // already attached, this setText triggers afterTextChanged and stores the same value back.
        viewHolder.editSkuCount.setText(doubleFormat(model.getAccount()));
        viewHolder.tvSkuUnit.setText(model.getUnitCode());


        return convertView;
    }

    /**
     * Same formatting as the stock list: the shortest round-trip decimal string, so 0.1 stays
     * "0.1".
     */
    private String doubleFormat(double dou) {
        BigDecimal bigDouble = new BigDecimal(Double.toString(dou));
        return bigDouble.toString();
    }

    class ViewHolder {
        TextView tvSkuName;
        EditText editSkuCount;
        TextView tvSkuUnit;

        public ViewHolder(View view) {
            tvSkuName = view.findViewById(R.id.tv_item_pos_sku_name);
            editSkuCount = view.findViewById(R.id.edit_item_pos_sku_count);
            tvSkuUnit = view.findViewById(R.id.tv_item_pos_sku_unit);
        }
    }

    class MyTextWatcherNumber implements TextWatcher {

        private ViewHolder mHolder;

        public MyTextWatcherNumber(ViewHolder holder) {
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
            if (s != null) {
                int mPosition = (Integer) mHolder.editSkuCount.getTag();
                StockSalesListModel skuCountModel = models.get(mPosition);
                // The check compares text with the Double form, so "5" differs from "5.0" and
                // turns off select-all on focus even though the values are equal.
                if (!(s.toString().equals(skuCountModel.getAccount() + ""))) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }

                BigDecimal count = new BigDecimal("0.0");
                try {
                    // Blank or malformed input falls back to 0, and the finally block stores the
                    // result into the model on every change.
                    count = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    count = new BigDecimal("0.0");
                } finally {
                    skuCountModel.setAccount(count.doubleValue());
                }

                // Removes the last character when a third decimal appears. The resulting setText
                // reruns this method, so "2.345" becomes "2.34" and the stored amount follows.
                if (s.toString().contains(".")) {
                    if (s.toString().substring(s.toString().indexOf(".") + 1).length() > 2) {
                        mHolder.editSkuCount.setText(s.toString().substring(0, s.toString().length() - 1));
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount.getText().toString().length());
                    }
                }
            }
        }
    }
}
