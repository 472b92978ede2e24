/*
 * Shows leave and return records with one row layout for each kind. getItemViewType maps each
 * record to LIGANG or FANGANG, and with getViewTypeCount this lets the list pass getView only
 * recycled views of the matching layout. getView creates a ViewHolder stored in the view's tag, or
 * reuses the one already there. It then fills either the leave row's time, reason and remark, or
 * the return row's time.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.LeaveBackModel;

import java.util.ArrayList;
import java.util.List;

public class LiGangAdapterNew extends BaseAdapter {

    private List<LeaveBackModel> leaveBackModels;
    private LayoutInflater inflater;
    /**
     * Hold the holders of the row being bound; each getView call overwrites them and reads them
     * only within that same call.
     */
    private ViewHolder holder1, holder2;

    /**
     * ListView expects view types from 0 to getViewTypeCount() minus one; these two values are 0
     * and 1.
     */
    public static int LIGANG = 0;
    public static int FANGANG = 1;

    public LiGangAdapterNew(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.leaveBackModels = new ArrayList<LeaveBackModel>();
    }

    @Override
    public int getCount() {
        return leaveBackModels.size();
    }

    public void update(List<LeaveBackModel> leaveBackModels) {
        this.leaveBackModels = leaveBackModels;
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return leaveBackModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A null or unknown type string counts as a return record, because equals is called on the
     * constant.
     */
    @Override
    public int getItemViewType(int position) {
        LeaveBackModel data = (LeaveBackModel) getItem(position);
        return "LeaveDuty".equals(data.getStrLeavePostType()) ? LIGANG : FANGANG;
    }

    /**
     * Must match the number of distinct values getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LeaveBackModel leaveBackModel = leaveBackModels.get(i);
        int type = getItemViewType(i);
        // New views get only the fields of their own layout filled in, and the rest stay null.
        // This works because a recycled view is handed back only for the same type, so its tagged
        // holder always has the fields that type needs.
        if (view == null) {
            if (LIGANG == type) {
                holder1 = new ViewHolder();
                view = inflater.inflate(R.layout.item_ligang, viewGroup, false);
                holder1.tvLeaveTime = ViewHolderUtil.find(view, R.id.tvLeaveTime);
                holder1.tvReason = ViewHolderUtil.find(view, R.id.tvReason);
                holder1.tvRemark = ViewHolderUtil.find(view, R.id.tvRemark);
                view.setTag(holder1);
            } else if (FANGANG == type) {
                holder2 = new ViewHolder();
                view = inflater.inflate(R.layout.item_ligang_fan, viewGroup, false);
                holder2.tvFan = ViewHolderUtil.find(view, R.id.tvFan);
                view.setTag(holder2);
            }
        } else {
            // The cast is safe because the tag was set to a ViewHolder when this view was inflated
            // for the same type.
            if (LIGANG == type) {
                holder1 = (ViewHolder) view.getTag();
            } else {
                holder2 = (ViewHolder) view.getTag();
            }
        }
        // Reason and remark are each cleared and hidden with GONE when empty, so a recycled row
        // shows no old text and leaves no gap.
        if (LIGANG == type) {
            //显示：离岗时间，离岗原因，备注
            holder1.tvLeaveTime.setText("离岗时间：" + leaveBackModel.getStrLeavePostTime());
            if (!TextUtils.isEmpty(leaveBackModel.getLeavePostReason())) {
                holder1.tvReason.setText("离岗原因：" + leaveBackModel.getLeavePostReason());
                holder1.tvReason.setVisibility(View.VISIBLE);
            } else {
                holder1.tvReason.setText("");
                holder1.tvReason.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(leaveBackModel.getOtherReason())) {
                holder1.tvRemark.setText("备注：" + leaveBackModel.getOtherReason());
                holder1.tvRemark.setVisibility(View.VISIBLE);
            } else {
                holder1.tvRemark.setText("");
                holder1.tvRemark.setVisibility(View.GONE);
            }
        } else {
            holder2.tvFan.setText("返岗时间：" + leaveBackModel.getStrLeavePostTime());
        }


        return view;
    }

    /**
     * One holder class serves both layouts: leave rows use the first three fields, return rows
     * only tvFan.
     */
    static class ViewHolder {
        TextView tvLeaveTime, tvReason, tvRemark;

        TextView tvFan;
    }
}
