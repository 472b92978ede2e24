/*
 * Lists sub-brands with their report status, one row per StockstatusModel. Each row shows the
 * sub-brand name plus a status label that reads 已提报 when finished and 未提报 otherwise, each in its
 * own color. Rows are recycled through a ViewHolder stored in the view tag, and updateSubs
 * replaces the list and redraws.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class SubsalesAdapter extends BaseAdapter {

    private Context context;
    private List<StockstatusModel> subsalesModels;

    LayoutInflater inflater;

    public SubsalesAdapter(Context context, List<StockstatusModel> subsalesModels) {
        this.context = context;
        this.subsalesModels = subsalesModels;
        LayoutInflater.from(context);
    }


    /**
     * Replaces the list by reference and redraws. getCount reads its size directly, so the list
     * must not be null.
     */
    public void updateSubs(List<StockstatusModel> subsalesModels) {
        this.subsalesModels = subsalesModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subsalesModels.size();
    }

    @Override
    public Object getItem(int i) {
        return subsalesModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        StockstatusModel subsalesModel = null;
        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        subsalesModel = subsalesModels.get(i);

        viewHolder.subname.setText(subsalesModel.getSubBrandName());
        // Text and color are both set in each branch, so a recycled row never keeps the previous
        // sub-brand's status.
        if (subsalesModel.getFinished()) {
            viewHolder.status.setText("已提报");
            viewHolder.status.setTextColor(Color.parseColor("#929A9F"));
        } else {
            viewHolder.status.setText("未提报");
            viewHolder.status.setTextColor(Color.parseColor("#FD3C35"));
        }
        RandomColor randomColor = new RandomColor();

        return convertView;
    }


    /**
     * Holds the name and status views, looked up once per inflated row.
     */
    class ViewHolder {
        TextView subname;
        TextView status;

        public ViewHolder(View view) {
            subname = (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);
        }
    }

}
