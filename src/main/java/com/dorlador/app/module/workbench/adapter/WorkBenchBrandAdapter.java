/*
 * Binds a list of workbench brands to rows that show each brand's logo and name, reusing row views
 * through a ViewHolder stored in the view tag. Glide loads the logo asynchronously from the
 * model's logo_photo value, while the name is set directly.
 */
package com.dorlador.app.module.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlador.app.R;
import com.dorlador.app.module.workbench.model.WorkBenchBrandModel;

import java.util.List;

/**
 * 工作台 品牌列表
 */
public class WorkBenchBrandAdapter extends BaseAdapter {
    private Context context;
    private List<WorkBenchBrandModel> brandModels;

    public WorkBenchBrandAdapter(Context context, List<WorkBenchBrandModel> brandModels) {
        this.context = context;
        this.brandModels = brandModels;
    }

    @Override
    public int getCount() {
        return brandModels.size();
    }

    @Override
    public Object getItem(int position) {
        return brandModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the item layout's own size params
            // apply and the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work_bench_brand, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WorkBenchBrandModel brandModel = brandModels.get(position);
        // Glide cancels any earlier request on the same ImageView, so when rows are recycled a
        // late load does not put another brand's logo into the row.
        Glide.with(context).load(brandModel.getLogo_photo()).into(viewHolder.imgBrandLogo);
        viewHolder.tvBrandName.setText(brandModel.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView imgBrandLogo;
        TextView tvBrandName;

        public ViewHolder(View view) {
            imgBrandLogo = (ImageView) view.findViewById(R.id.img_brand_logo);
            tvBrandName = (TextView) view.findViewById(R.id.tv_brand_name);
        }
    }
}
