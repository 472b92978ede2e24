/*
 * Backs a list of stock lines: each row shows a SKU name, an editable count and a unit, plus a red
 * dot for flagged warning values. getView builds a fresh row on every call and attaches a text
 * watcher to it. The watcher writes typed counts straight back into the StockListModel at that
 * row's position, so the list returned by getList holds the edits without a separate save step.
 * updateData swaps the backing list and redraws, and watchers find their model through a position
 * tag, so those positions must stay valid for the current list.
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
import com.dorlador.app.module.salesac.model.StockListModel;

import java.math.BigDecimal;
import java.util.List;

public class StockReportAdapter extends BaseAdapter {
    private Context context;
    private List<StockListModel> stockListModels;
    private static final String TAG = StockReportAdapter.class.getSimpleName();
    private boolean canEdit = true;  //库存数量编辑开关 可编辑为true 不可编辑为false

    public StockReportAdapter(Context context, List<StockListModel> stockListModels, boolean canEdit) {
        this.context = context;
        this.stockListModels = stockListModels;
        this.canEdit = canEdit;
    }

    /**
     * The new list is kept by reference, so later edits made through the row watchers change the
     * caller's model objects.
     */
    public void updateData(List<StockListModel> stockListModels) {
        this.stockListModels = stockListModels;
        notifyDataSetChanged();
    }

    public List<StockListModel> getList() {
        return stockListModels;
    }


    @Override
    public int getCount() {
        return stockListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return stockListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        //每行总是重新加载，不复用convertView
        if (true) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_stock_report, null);
            viewHolder = new ViewHolder(convertView);
            // The watcher is attached before the count is set below, so that setText already runs
            // afterTextChanged once and stores the parsed display value back, e.g. 2.0 shows as
            // "2.0" and is stored again as 2.0.
            viewHolder.editSkuCount.addTextChangedListener(new MyTextWatcherNumber(viewHolder));
            viewHolder.editSkuCount.setTag(position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.editSkuCount.setTag(position);
        }

        StockListModel model = stockListModels.get(position);
        viewHolder.tvSkuName.setText(model.getSkuName());
        viewHolder.editSkuCount.setText(doubleFormat(model.getCount()));
        viewHolder.tvSkuUnit.setText(model.getUnitCode());
        //预警值为1或-1时显示红点
        if (model.getWarning() != -1 && model.getWarning() != 1) {
            viewHolder.tvSkuName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else
            viewHolder.tvSkuName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_workbench_detail_red_dot, 0);
        if (canEdit) {       //已提交的库存单不可编辑
            viewHolder.editSkuCount.setEnabled(true);
        } else {
            viewHolder.editSkuCount.setEnabled(false);
        }

        return convertView;
    }

    /**
     * Going through Double.toString uses the shortest decimal that round-trips, so 0.1 renders as
     * "0.1" rather than the long binary expansion new BigDecimal(0.1) would print. Whole values
     * keep one decimal, e.g. 3.0 becomes "3.0".
     */
    private String doubleFormat(double dou){
        BigDecimal bigDouble=new BigDecimal(Double.toString(dou));
        return  bigDouble.toString();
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
                StockListModel skuCountModel = stockListModels.get(mPosition);
                // Compares the text with the model value in Double string form, e.g. "2.0" for
                // 2.0. Once they differ, select-all on focus is turned off for this field.
                if (!(s.toString().equals(skuCountModel.getCount() + ""))) {
                    mHolder.editSkuCount.setSelectAllOnFocus(false);
                }

                BigDecimal count = new BigDecimal("0.0");
                try {
                    // Empty or non-numeric text such as "" or "." throws NumberFormatException and
                    // is stored as 0. The finally block writes whichever value results into the
                    // model on every change.
                    count = new BigDecimal(mHolder.editSkuCount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    count = new BigDecimal("0.0");
                } finally {
                    skuCountModel.setCount(count.doubleValue());
                }

                // Caps input at two decimals by dropping the last character when more follow the
                // first dot. setText re-enters this watcher, so pasted "1.2345" becomes "1.234",
                // then "1.23", and the model ends at 1.23. After each trim the cursor is moved to
                // the end.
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
