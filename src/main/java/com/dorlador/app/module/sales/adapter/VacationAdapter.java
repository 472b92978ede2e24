/*
 * Shows leave-request records in a ListView using the item_over_time layout. The list starts
 * empty, so no rows appear until update hands in data. Each getView fills in the type, creation
 * time and status name, colors the status by its text, and shows or hides the approval reason
 * line.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.VacationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:休假申请adapter
 */

public class VacationAdapter extends BaseAdapter {

    private List<VacationModel> vacationModels;
    private LayoutInflater inflater;

    /**
     * Starting with an empty list keeps getCount at 0 instead of failing before the first update
     * call.
     */
    public VacationAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        vacationModels = new ArrayList<VacationModel>();
    }

    /**
     * Swaps in the caller's list by reference and redraws.
     */
    public void update(List<VacationModel> vacationModels) {
        this.vacationModels = vacationModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vacationModels.size();
    }

    @Override
    public Object getItem(int position) {
        return vacationModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VacationModel vacationModel = vacationModels.get(position);
        // A recycled view is reused as it is; its child TextViews are fetched through
        // ViewHolderUtil.get on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_over_time, null);
        }
        TextView tvOverName = ViewHolderUtil.get(convertView, R.id.tvOverName);
        TextView tvOverTime = ViewHolderUtil.get(convertView, R.id.tvOverTime);
        TextView tvOverType = ViewHolderUtil.get(convertView, R.id.tvOverTpye);
        TextView tvReason = ViewHolderUtil.get(convertView, R.id.tvReason);

        tvOverName.setText(vacationModel.getType());
        tvOverTime.setText(vacationModel.getStrCreateTime());
        tvOverType.setText(vacationModel.getStatusName());
        // The status text picks the color. Approved ("已同意"), not yet reviewed ("未审批") and rejected
        // ("已拒绝") each get a fixed color, and any other status leaves the current text color as it
        // is.
        if ("已同意".equals(vacationModel.getStatusName())) {
            tvOverType.setTextColor(Color.parseColor("#88FA67"));
        } else if ("未审批".equals(vacationModel.getStatusName())) {
            tvOverType.setTextColor(Color.parseColor("#BCBCBC"));
        } else if ("已拒绝".equals(vacationModel.getStatusName())) {
            tvOverType.setTextColor(Color.parseColor("#EB473B"));
        }
        // A non-empty reason is shown with the "理由: " prefix, so "sick" becomes "理由: sick". A null
        // or empty reason clears the text and hides the line, so a recycled row shows nothing from
        // its previous item.
        if (!TextUtils.isEmpty(vacationModel.getApproveReason())) {
            tvReason.setText("理由: " + vacationModel.getApproveReason());
            tvReason.setVisibility(View.VISIBLE);
        } else {
            tvReason.setText("");
            tvReason.setVisibility(View.GONE);
        }

        return convertView;
    }
}
