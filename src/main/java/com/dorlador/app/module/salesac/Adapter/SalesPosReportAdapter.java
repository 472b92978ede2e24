/*
 * Shows sales rows with a product name, unit, and editable count and total, each row's
 * SalesReportListModel kept in a map under "list_item_inputvalue". Every getView inflates a new
 * row with a count watcher and a total watcher, both finding their model through the position kept
 * in the EditText tags. Edits are written straight into the model, so getList returns them. Each
 * stored total also sends a message with what 1 to the Handler given at construction; count edits
 * send none.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.SalesReportListModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class SalesPosReportAdapter extends BaseAdapter {
    private static final String TAG = SalesPosReportAdapter.class.getSimpleName();
    private Context context;
    /**
     * Every map must hold its model under "list_item_inputvalue"; getView and both watchers read
     * only that key, and a missing entry throws a NullPointerException when the row is bound.
     */
    private List<Map<String, SalesReportListModel>> mData;
    private boolean canEdit = true;// 传入值决定是否可以编辑
    /**
     * Gets a what 1 message after every total the total watcher stores, including ones caused by
     * binding a row.
     */
    private Handler handler;

    public SalesPosReportAdapter(Context context,
                                 Handler handler,
                                 List<Map<String, SalesReportListModel>> mData, boolean canEdit) {
        this.context = context;
        this.handler = handler;
        this.mData = mData;
        this.canEdit = canEdit;
    }

    public void updateData(List<Map<String, SalesReportListModel>> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public List<Map<String, SalesReportListModel>> getList() {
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
        ViewHolder holder = null;
        // 每次都重新创建行视图
        if (holder == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sales_pos_report, null);
            holder = new ViewHolder(convertView);
            // 编辑框属性监听
            holder.editSkuCount.addTextChangedListener(new MyCountTextWatcher(holder));
            holder.editSkuTotal.addTextChangedListener(new MyTotalTextWatcher(holder));
            // Both fields carry the same position, so the two watchers update the same model.
            holder.editSkuCount.setTag(position);
            holder.editSkuTotal.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.editSkuCount.setTag(position);
            holder.editSkuTotal.setTag(position);
        }
        Map<String, SalesReportListModel> item = mData.get(position);
        SalesReportListModel prm = item.get("list_item_inputvalue");
        holder.tvSkuName.setText(prm.getProductName());
        // Setting the text fires the count watcher, which stores the same count back.
        holder.editSkuCount.setText(doubleFormat(prm.getCount()));
        holder.tvSkuUnit.setText(prm.getUnitCode());
        // This setText fires the total watcher, so binding a row stores its total again and sends
        // one what 1 message to the handler.
        holder.editSkuTotal.setText(doubleFormat(prm.getTotal()));
        if (canEdit) {
            holder.editSkuCount.setEnabled(true);
            holder.editSkuTotal.setEnabled(true);
        } else {
            holder.editSkuCount.setEnabled(false);
            holder.editSkuTotal.setEnabled(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSkuName;
        EditText editSkuCount;
        TextView tvSkuUnit;
        EditText editSkuTotal;

        public ViewHolder(View convertView) {
            tvSkuName = (TextView) convertView.findViewById(R.id.tv_item_pos_sku_name);
            editSkuCount = (EditText) convertView.findViewById(R.id.edit_item_pos_sku_count);
            tvSkuUnit = (TextView) convertView.findViewById(R.id.tv_item_pos_sku_unit);
            editSkuTotal = (EditText) convertView.findViewById(R.id.edit_item_pos_sku_total);
        }
    }

    class MyCountTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyCountTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // The row's model is found from the position tag, then read from its map under
                // "list_item_inputvalue".
                int p = (Integer) mHolder.editSkuCount.getTag();
                Map<String, SalesReportListModel> item = mData.get(p);
                SalesReportListModel smodel = item.get("list_item_inputvalue");
                if (!s.toString().equals(smodel.getCount() + "")) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }

                BigDecimal num = new BigDecimal("0.0");
                try {
                    // Unlike the total watcher, this parses the field's current text, not s; an
                    // empty or non-numeric count is stored as 0.
                    num = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());

                } catch (NumberFormatException e) {
                    num = new BigDecimal("0.0");
                } finally {
                    smodel.setCount(num.doubleValue());
                }

                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // More than two decimals cuts the last character, e.g. "5.125" becomes "5.12",
                    // and this watcher runs again on the shorter text.
                    if ((s.toString().substring(s.toString().indexOf(".") + 1)).length() > 2) {
                        mHolder.editSkuCount.setText(s.toString().substring(0,
                                s.toString().length() - 1));
                        mHolder.editSkuCount.setSelection(mHolder.editSkuCount
                                .getText().toString().length());
                    }
                }

            }
        }

    }

    class MyTotalTextWatcher implements TextWatcher {
        private ViewHolder mHolder;

        public MyTotalTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                int p = (Integer) mHolder.editSkuTotal.getTag();
                Map<String, SalesReportListModel> item = mData.get(p);
                SalesReportListModel smodel = item.get("list_item_inputvalue");
                // Select-all on focus is turned off once the text differs from the stored total,
                // e.g. stored 10.0 with text "10".
                if (!s.toString().equals(smodel.getTotal() + "")) {
                    mHolder.editSkuTotal.setSelectAllOnFocus(false);
                }

                BigDecimal total = new BigDecimal("0.0");
                try {
                    // Empty or non-numeric text such as "" or "." becomes 0, and finally stores
                    // the value either way.
                    total = new BigDecimal(s.toString().trim());

                } catch (NumberFormatException e) {
                    total = new BigDecimal("0.0");
                } finally {
                    smodel.setTotal(total.doubleValue());
                    // The model is put back into its map under the same key before the handler is
                    // told of the change.
                    mData.get(p).put("list_item_inputvalue", smodel);
                    // A new message with what 1 is sent on every pass, even when the text did not
                    // parse.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // Cutting to two decimals, e.g. "12.345" to "12.34", fires this watcher again,
                    // so 12.34 replaces the stored 12.345 and the handler gets a second message
                    // for the same keystroke.
                    if ((s.toString().substring(s.toString().indexOf(".") + 1)).length() > 2) {
                        mHolder.editSkuTotal.setText(s.toString().substring(0,
                                s.toString().length() - 1));
                        mHolder.editSkuTotal.setSelection(
                                mHolder.editSkuTotal.getText().toString().length());
                    }
                }

            }
        }

    }

    /**
     * Double.toString first, then BigDecimal, so 0.1 shows as "0.1" and 5 as "5.0" rather than the
     * double's full binary expansion.
     */
    private String doubleFormat(double key) {
        BigDecimal b1 = new BigDecimal(Double.toString(key));
        return b1 + "";
    }
}
