/*
 * Shows a list of stock sales rows, each with the SKU name and its amount followed by the unit
 * code. getView inflates the row layout only when no recycled view is passed in, and keeps the
 * row's two text views in a ViewHolder stored as the view's tag, so later binds skip findViewById.
 * updateDate swaps in a new list and asks the list view to redraw. The list must not be null,
 * since getCount and getView read it directly.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSalesListModel;

import java.math.BigDecimal;
import java.util.List;

public class StockOutCountAdapter extends BaseAdapter {
    private Context context;
    private List<StockSalesListModel> stockSalesListModels;

    public StockOutCountAdapter(Context context,List<StockSalesListModel> stockSalesListModels)
    {
        this.context=context;
        LayoutInflater.from(context);
        this.stockSalesListModels=stockSalesListModels;
    }

    public void updateDate(List<StockSalesListModel> stockSalesListModels)
    {
        this.stockSalesListModels=stockSalesListModels;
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
        // The id is just the position, so an id does not stay with its item after updateDate
        // replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //使用自定义的item_stockhost_list作为Layout
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stockhost_list, parent, false);

            //使用减少findViewById()的次数
            viewHolder = new ViewHolder(convertView);
            //设置标记
            convertView.setTag(viewHolder);
        } else {
            //得到加载过的view,并从中得到标记
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final StockSalesListModel stockSalesListModel=stockSalesListModels.get(position);
        viewHolder.tvSkuName.setText(stockSalesListModel.getSkuName());
        viewHolder.tvSkuCount.setText(doubleFormat( stockSalesListModel.getAccount())+" "+stockSalesListModel.getUnitCode());
        return  convertView;
    }

    private String doubleFormat(double d)
    {
        // Going through Double.toString gives the short decimal form rather than the exact binary
        // value of the double, so 0.1 shows as 0.1 instead of a long fraction, and 2.5 shows as
        // 2.5.
        BigDecimal bigDecimal=new BigDecimal(Double.toString(d));
        return bigDecimal.toString();
    }

    //重写的优化
    final class ViewHolder {
        public TextView tvSkuName;
        public TextView tvSkuCount;

        public ViewHolder(View view){

            tvSkuName = (TextView) view.findViewById(R.id.textView13);
            tvSkuCount = (TextView) view.findViewById(R.id.textView22);

        }
    }



}
