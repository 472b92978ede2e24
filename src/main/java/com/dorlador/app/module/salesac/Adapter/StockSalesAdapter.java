/*
 * Lists SKUs for out-of-stock reporting, one row per SKU with its name and a switch. The switch
 * state comes from the shared StockSalesActivity.Stockflag, looked up by row position, not from
 * the row model, so that collection and this list must stay aligned by index. isFinish, set at
 * construction, disables both row clicks and switches once a report is finished.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSalesListModel;
import com.dorlador.app.module.salesac.work.StockSalesActivity;
import com.dorlador.app.widget.Switch.SwitchButton;

import java.util.List;

/**
 * 缺货上报: 每个SKU一行, 开关表示是否缺货 (状态存于 StockSalesActivity.Stockflag)
 */
public class StockSalesAdapter extends BaseAdapter {
    private Context context;
    private List<StockSalesListModel> stockSalesListModels;
    private boolean isFinish;

    public StockSalesAdapter(Context context, List<StockSalesListModel> stockSalesListModels, boolean isFinish) {
        this.context = context;
        this.stockSalesListModels = stockSalesListModels;
        this.isFinish = isFinish;
    }

    /**
     * Replaces the whole list and redraws. Stockflag is left untouched, so its entries must
     * already match the new positions.
     */
    public void updateDate(List<StockSalesListModel> stockSalesListModels) {
        this.stockSalesListModels = stockSalesListModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stockSalesListModels.size();
    }

    @Override
    public Object getItem(int position) {
        return stockSalesListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row gives the same answer: for a finished report, no row can be clicked.
        return !isFinish;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_sales, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StockSalesListModel stockSalesListModel = stockSalesListModels.get(position);
        viewHolder.tvSkuName.setText(stockSalesListModel.getSkuName());
        // A missing entry comes back as null and shows as unchecked. For example, with no value
        // stored for position 3, row 3's switch is off.
        Boolean isOut = StockSalesActivity.Stockflag.get(position);
        viewHolder.switchButton.setChecked(isOut != null && isOut);
        viewHolder.switchButton.setEnabled(!isFinish);
        return convertView;
    }

    public class ViewHolder {
        public TextView tvSkuName;
        public SwitchButton switchButton;

        public ViewHolder(View view) {
            tvSkuName = (TextView) view.findViewById(R.id.tv_stock_sales_sku_name);
            switchButton = (SwitchButton) view.findViewById(R.id.switch_stock_sales_out);
        }
    }
}
