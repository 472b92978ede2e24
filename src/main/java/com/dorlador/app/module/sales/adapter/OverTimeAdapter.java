/*
 * Lists overtime requests with their type, creation time, status and an optional reason. update
 * swaps in a new list. getView recycles rows, hides the reason when it is empty and colors the
 * status by its text.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.OverTimeModel;

import java.util.ArrayList;
import java.util.List;

public class OverTimeAdapter extends BaseAdapter {

    /**
     * Empty until the first update; afterwards it is the caller's list, not a copy.
     */
    private List<OverTimeModel> overTimeModels;
    private LayoutInflater inflater;


    public OverTimeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.overTimeModels = new ArrayList<OverTimeModel>();
    }

    public void update(List<OverTimeModel> overTimeModels) {
        this.overTimeModels = overTimeModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return overTimeModels.size();
    }

    @Override
    public Object getItem(int i) {
        return overTimeModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OverTimeModel overTimeModel = overTimeModels.get(i);

        if (view == null) {
            view = inflater.inflate(R.layout.item_over_time, null);

        }
        TextView tvOverName = ViewHolderUtil.get(view, R.id.tvOverName);
        TextView tvOverTime = ViewHolderUtil.get(view, R.id.tvOverTime);
        TextView tvReason = ViewHolderUtil.get(view, R.id.tvReason);
        TextView tvOverType = ViewHolderUtil.get(view, R.id.tvOverTpye);

        // The overtime type goes into tvOverName, and the status name goes into tvOverType.
        tvOverName.setText(overTimeModel.getOverTimeType());
        tvOverTime.setText(overTimeModel.getStrCreateTime());
        tvOverType.setText(overTimeModel.getStatusName());
        // For a null or empty reason the text is cleared and the view set to GONE, so a recycled
        // row neither shows the previous reason nor keeps its space.
        if (!TextUtils.isEmpty(overTimeModel.getReason())) {
            tvReason.setText("原因: " + overTimeModel.getReason());
            tvReason.setVisibility(View.VISIBLE);
        } else {
            tvReason.setText("");
            tvReason.setVisibility(View.GONE);
        }

        // Writes the status at error level on every bind, which happens each time a row scrolls
        // into view.
        Log.e("OverTimeAdapter", "getView: " + "overTimeModel.getStatusName()=" + overTimeModel.getStatusName());
        // Uses the same three statuses and colors as the expense list; any other status keeps the
        // view's previous color.
        if ("已同意".equals(overTimeModel.getStatusName())) {
            tvOverType.setTextColor(Color.parseColor("#88FA67"));
        } else if ("未审批".equals(overTimeModel.getStatusName())) {
            tvOverType.setTextColor(Color.parseColor("#BCBCBC"));
        } else if ("已拒绝".equals(overTimeModel.getStatusName())) {
            tvOverType.setTextColor(Color.parseColor("#EB473B"));
        }
        return view;
    }
}
