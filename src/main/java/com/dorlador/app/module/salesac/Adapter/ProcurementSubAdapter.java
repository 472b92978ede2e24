/*
 * Fills a ListView with one row per sub-brand and reuses rows through a ViewHolder kept in each
 * view's tag. The showStatus flag, fixed at construction, decides whether each row's status label
 * is hidden or shows a submitted or not-submitted mark taken from the model's finished flag.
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

import java.util.List;

/**
 * 进货管理品牌列表: 查看历史时显示提报状态, 新增时只显示品牌名称
 */
public class ProcurementSubAdapter extends BaseAdapter {

    private Context context;
    private List<StockstatusModel> subsalesModels;
    /**
     * Fixed for the adapter's lifetime because there is no setter, so switching mode needs a new
     * adapter.
     */
    private boolean showStatus;

    public ProcurementSubAdapter(Context context, List<StockstatusModel> subsalesModels, boolean showStatus) {
        this.context = context;
        this.subsalesModels = subsalesModels;
        this.showStatus = showStatus;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout_* attributes of the item layout are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StockstatusModel subsalesModel = subsalesModels.get(i);

        viewHolder.subname.setText(subsalesModel.getSubBrandName());
        // Every branch sets visibility explicitly because a recycled row may still carry the state
        // of another position. Without the VISIBLE calls, a reused row that was hidden would stay
        // hidden.
        if (!showStatus) {
            viewHolder.status.setVisibility(View.GONE);
        } else if (subsalesModel.getFinished()) {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText("已提报");
            viewHolder.status.setTextColor(Color.parseColor("#929A9F"));
        } else {
            viewHolder.status.setVisibility(View.VISIBLE);
            viewHolder.status.setText("未提报");
            viewHolder.status.setTextColor(Color.parseColor("#FD3C35"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView subname;
        TextView status;

        public ViewHolder(View view) {
            subname = (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);
        }
    }

}
