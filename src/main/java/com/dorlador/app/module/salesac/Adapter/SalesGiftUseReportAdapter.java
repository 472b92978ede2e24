/*
 * Shows gift SKUs as rows with name, unit and an editable quantity, and writes each edit straight
 * back into the matching GiftUseReportSkuModel, so getList returns the edited values. Every
 * getView inflates a new row and attaches its own MyTextWatcherNumber; the row's position is kept
 * in the EditText tag so the watcher can find its model. canEdit, fixed at construction, enables
 * or disables every quantity field.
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
import com.dorlador.app.module.salesac.model.GiftUseReportSkuModel;

import java.math.BigDecimal;
import java.util.List;

public class SalesGiftUseReportAdapter extends BaseAdapter {
    private static final String TAG = SalesGiftUseReportAdapter.class.getSimpleName();
    private Context context;
    private List<GiftUseReportSkuModel> models;
    private boolean canEdit = true;// 传入值决定是否可以编辑

    public SalesGiftUseReportAdapter(Context context,
                                     List<GiftUseReportSkuModel> models, boolean canEdit) {
        this.context = context;
        this.models = models;
        this.canEdit = canEdit;
    }

    public void updateData(List<GiftUseReportSkuModel> list) {
        this.models = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including quantities already changed by the watchers.
     */
    public List<GiftUseReportSkuModel> getList() {
        return models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_sales_gift_report, null);
            holder = new ViewHolder(convertView);
            // 编辑框属性监听
            holder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(holder));
            // The watcher reads this tag to know which model in models to update.
            holder.editSkuCount.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.editSkuCount.setTag(position);
        }
        GiftUseReportSkuModel prm = models.get(position);
        holder.tvSkuName.setText(prm.getSkuName());
        // setText fires the watcher just attached, which parses this text and stores the same
        // count again; doubleFormat gives 3.0 as "3.0".
        holder.editSkuCount.setText(doubleFormat(prm.getCount()));
        holder.tvSkuUnit.setText(prm.getUnitCode());

        if (canEdit) {
            holder.editSkuCount.setEnabled(true);
        } else {
            holder.editSkuCount.setEnabled(false);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSkuName;
        EditText editSkuCount;
        TextView tvSkuUnit;

        public ViewHolder(View convertView) {
            tvSkuName = (TextView) convertView.findViewById(R.id.tv_item_gift_sku_name);
            editSkuCount = (EditText) convertView.findViewById(R.id.edit_item_gift_sku_count);
            tvSkuUnit = (TextView) convertView.findViewById(R.id.tv_item_gift_sku_unit);
        }
    }

    class MyTextWatcherNumber implements TextWatcher {
        private ViewHolder mHolder;

        public MyTextWatcherNumber(ViewHolder holder) {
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
                // The position comes from the tag set in getView, not from the watcher, so the
                // model lookup follows whatever row the field was bound to.
                int p = (Integer) mHolder.editSkuCount.getTag();
                GiftUseReportSkuModel smodel = models.get(p);

                // Select-all on focus is turned off once the text differs from the stored count,
                // e.g. stored 2.0 with text "2".
                if (!s.toString().equals(smodel.getCount() + "")) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }

                BigDecimal num = new BigDecimal("0.0");
                // Empty or non-numeric text such as "" or "." throws NumberFormatException and is
                // stored as 0; finally stores the value in every case.
                try {
                    num = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());

                } catch (NumberFormatException e) {
                    num = new BigDecimal("0.0");
                } finally {
                    smodel.setCount(num.doubleValue());
                }

                // 最多保留两位小数
                if (s.toString().contains(".")) {
                    // With more than two digits after the point the last character is cut, e.g.
                    // "1.234" becomes "1.23"; that setText fires this watcher again, replacing the
                    // 1.234 stored above with 1.23, and the cursor is moved to the end.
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

    /**
     * Going through Double.toString gives the short decimal form, so 0.1 shows as "0.1" rather
     * than the double's full binary expansion.
     */
    private String doubleFormat(double key) {
        BigDecimal b1 = new BigDecimal(Double.toString(key));
        return b1 + "";
    }
}
