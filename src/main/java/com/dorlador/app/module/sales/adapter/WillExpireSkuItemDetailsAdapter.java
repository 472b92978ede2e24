/*
 * Inner ListView adapter that WillExpireSkuDetailsAdapter uses to list one SKU's near-expiry
 * batches. Every row shares the unit code given at construction and shows one batch's stock count
 * and expiry date. Views are recycled through a ViewHolder kept in each view's tag.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.AdventSkuItemModel;

import java.util.List;

public class WillExpireSkuItemDetailsAdapter extends BaseAdapter {
    private static final String TAG = WillExpireSkuItemDetailsAdapter.class.getSimpleName();

    private List<AdventSkuItemModel> adventSkuModels;
    private String unitCode;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the batch list by reference and fixes one unit code for all rows.
     */
    public WillExpireSkuItemDetailsAdapter(Context context, String unitCode, List<AdventSkuItemModel> adventSkuModels) {
        this.context = context;
        this.unitCode = unitCode;
        this.adventSkuModels = adventSkuModels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adventSkuModels.size();
    }

    @Override
    public Object getItem(int position) {
        return adventSkuModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot set to false applies the parent's layout
            // params without adding the row; the ListView attaches it itself.
            convertView = inflater.inflate(R.layout.item_will_expire_sku_view, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view hands back its holder from the tag, so findViewById runs only once
            // per view.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AdventSkuItemModel adventSkuItemModel = adventSkuModels.get(position);
        // For example, unit code "箱" gives "库存数(箱)", the same label the edit adapter builds.
        viewHolder.txtSkuUnit.setText("库存数" + "(" + unitCode + ")");
        // String.valueOf makes setText treat the count as text rather than as a resource id.
        viewHolder.txtSkuCount.setText(String.valueOf(adventSkuItemModel.getStockCount()));
        viewHolder.txtExpireDate.setText(adventSkuItemModel.getAdventDate());

        return convertView;
    }

    class ViewHolder {
        TextView txtSkuUnit, txtSkuCount, txtExpireDate;

        public ViewHolder(View view) {
            txtSkuUnit = (TextView) view.findViewById(R.id.txt_will_expire_sku_unit);
            txtSkuCount = (TextView) view.findViewById(R.id.txt_will_expire_sku_count);
            txtExpireDate = (TextView) view.findViewById(R.id.txt_will_expire_date);
        }
    }
}
