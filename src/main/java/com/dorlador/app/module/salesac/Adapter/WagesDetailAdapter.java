/*
 * Feeds a list of wage line items into an Android list view, one row per item. The caller supplies
 * the context and list at construction and can swap the list later through update, which triggers
 * a redraw. getView reuses row views through a tagged holder and writes each item's name and
 * amount, coloured by sign. It also paints a round marker with a randomly chosen colour.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.WagesDetailModel;
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

/**
 *
 *名    称：工资明细详情显示Adapter
 */
public class WagesDetailAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;

    /**
     * getCount, getItem and getView read this list directly, so it must be non-null. The adapter
     * keeps the caller's reference, so outside changes appear after the next notifyDataSetChanged.
     */
    private List<WagesDetailModel> wagesDetailModels;

    public WagesDetailAdapter(Context context, List<WagesDetailModel> wagesDetailModels) {
        this.context = context;
        this.wagesDetailModels = wagesDetailModels;
        LayoutInflater.from(context);
    }

    /**
     * Swapping the reference alone does not redraw; notifyDataSetChanged makes the list view call
     * getCount and getView again.
     */
    public void update(List<WagesDetailModel> wagesDetailModels) {
        this.wagesDetailModels = wagesDetailModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wagesDetailModels.size();
    }

    @Override
    public Object getItem(int position) {
        return wagesDetailModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if it moves within the list or
        // update replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder detailViewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored as the tag. Otherwise the tagged holder is reused and findViewById is skipped.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.detail_list, null);
            detailViewHolder = new DetailViewHolder(convertView);
            convertView.setTag(detailViewHolder);
        } else {

            detailViewHolder = (DetailViewHolder) convertView.getTag();
        }
        WagesDetailModel subsalesModel = wagesDetailModels.get(position);
        detailViewHolder.detailname.setText(subsalesModel.getSalaryName());
        // 负数金额显示为红色
        if (subsalesModel.getSalary().contains("-")) {
            // Both branches append 元 and differ only in colour. The test is a plain substring
            // check on a non-null salary: "-120.5" shows "-120.5元" in kcred1, while "3000" shows
            // "3000元" in black.
            detailViewHolder.detailmoney.setText(subsalesModel.getSalary() + "元");
            detailViewHolder.detailmoney.setTextColor(context.getResources().getColor(R.color.kcred1));
        } else {
            detailViewHolder.detailmoney.setText(subsalesModel.getSalary() + "元");
            detailViewHolder.detailmoney.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A colour is picked on every getView call, so a row can change colour when scrolled back
        // into view. The index i falls in 0..59, so the lookup needs randomColor(60) to return at
        // least 60 entries.
        RandomColor randomColor = new RandomColor();
        randomColor.randomColor();
        int[] color3 = randomColor.randomColor(60);
        int i = (int) (Math.random() * (60));
        int d = color3[i];
        detailViewHolder.cicle2.setRoundColor(d);
        return convertView;
    }

    /**
     * Caches the marker and two text views, looked up once per inflated row.
     */
    class DetailViewHolder {
        RoundView cicle2;
        TextView detailname;
        TextView detailmoney;

        public DetailViewHolder(View detailview) {
            cicle2 = (RoundView) detailview.findViewById(R.id.cicledetail);
            detailname = (TextView) detailview.findViewById(R.id.detail_name);
            detailmoney = (TextView) detailview.findViewById(R.id.detail_money);
        }
    }
}
