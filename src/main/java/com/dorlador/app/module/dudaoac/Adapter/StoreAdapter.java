/*
 * ListView adapter that shows each store's name and address, recycling row views with a holder
 * kept in the row's tag. The list is held by reference and can be swapped with updateData, which
 * redraws the list.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StoreModel;

import java.util.List;

/**
 * 本月未拜访的门店列表（NotVisitTaskActivity）：门店名称、地址
 */
public class StoreAdapter extends BaseAdapter {
    private List<StoreModel> storeModelList;
    private Context context;

    public StoreAdapter(List<StoreModel> storeModelList, Context context) {
        this.storeModelList = storeModelList;
        this.context = context;
    }

    public void updateData(List<StoreModel> storeModelList) {
        // Stores the given list itself, so later changes to it show up only after another notify.
        this.storeModelList = storeModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return storeModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder looked up once; recycled rows reuse the holder from
        // their tag and skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.storef_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreModel storeModel = storeModelList.get(position);
        viewHolder.tv.setText(storeModel.getStoreName());
        viewHolder.tvaddress.setText(storeModel.getAddress());
        return convertView;
    }

    /**
     * Holds the name and address views of one row.
     */
    private class ViewHolder {
        TextView tv;
        TextView tvaddress;

        public ViewHolder(View view) {
            tv = (TextView) view.findViewById(R.id.textView31);
            tvaddress = (TextView) view.findViewById(R.id.ddd);
        }
    }
}
