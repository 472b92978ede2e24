/*
 * Lists sub-brands for the stock screen, one row per StockSubBrandModel, showing its name and a
 * red dot when the model reports a warning. Unlike the count adapters, this one recycles rows: a
 * view is inflated only when convertView is null, and its ViewHolder is cached in the view tag.
 * updateSubs swaps the list and redraws.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.StockSubBrandModel;

import java.util.List;

public class StockSubBrandAdapter extends BaseAdapter {

    private Context context;
    private List<StockSubBrandModel> subBrandModels;

    public StockSubBrandAdapter(Context context, List<StockSubBrandModel> sublist) {
        this.context = context;
        this.subBrandModels = sublist;
    }

    public void updateSubs(List<StockSubBrandModel> sublist) {
        this.subBrandModels = sublist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subBrandModels.size();
    }

    @Override
    public Object getItem(int i) {
        return subBrandModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row inflates the layout; a recycled one reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_brand_price, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StockSubBrandModel subBrandModel = subBrandModels.get(i);
        viewHolder.txtSubName.setText(subBrandModel.getSubBrandName());
        // The shared row layout has a status text that this screen does not use, so it is hidden
        // on every bind.
        viewHolder.txtStatus.setVisibility(View.GONE);
        // Both branches set visibility because a recycled row may still show the dot from its
        // previous sub-brand.
        if (subBrandModel.isHasWarning()) {
            viewHolder.imgRedDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgRedDot.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder {
        //副品牌名称
        TextView txtSubName;
        //提报状态
        TextView txtStatus;
        //预警提醒红点
        ImageView imgRedDot;

        public ViewHolder(View view) {
            txtSubName = view.findViewById(R.id.txt_item_sub_name);
            txtStatus = view.findViewById(R.id.txt_item_sub_status);
            imgRedDot = view.findViewById(R.id.img_item_sub_red_dot);

        }
    }

}
