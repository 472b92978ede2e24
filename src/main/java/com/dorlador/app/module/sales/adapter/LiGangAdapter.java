/*
 * Shows a timeline of leave and return records in recycled rows. A row whose getStrLeavePostType
 * is "LeaveDuty" gets a red dot, the running icon and a reason line. Every other value is treated
 * as a return record: it gets a plain dot and has those two views hidden. Each bind resets every
 * view whose visibility depends on the record's kind.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.LeaveBackModel;

import java.util.ArrayList;
import java.util.List;

public class LiGangAdapter extends BaseAdapter {

    private List<LeaveBackModel> leaveBackModels;
    private LayoutInflater inflater;
    private Context context;


    public LiGangAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.leaveBackModels = new ArrayList<LeaveBackModel>();
    }

    public void update(List<LeaveBackModel> leaveBackModels) {
        this.leaveBackModels = leaveBackModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return leaveBackModels.size();
    }

    @Override
    public Object getItem(int i) {
        return leaveBackModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LeaveBackModel leaveBackModel = leaveBackModels.get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.view_ligang, null);
        }
        TextView tvLiTitle = ViewHolderUtil.get(view, R.id.tvLiTitle);
        TextView tvLiTime = ViewHolderUtil.get(view, R.id.tvLiTime);
        ImageView ivLiRun = ViewHolderUtil.get(view, R.id.ivLiRun);
        TextView tvLiReason = ViewHolderUtil.get(view, R.id.tvLiReason);
        ImageView ivLi = ViewHolderUtil.get(view, R.id.ivLi);
        tvLiTime.setText(leaveBackModel.getStrLeavePostTime());
        // getStrLeavePostType must be non-null because equals is called on it.
        if (leaveBackModel.getStrLeavePostType().equals("LeaveDuty")) {//离岗记录

            tvLiTitle.setText("\u79bb\u5c97\u8bb0\u5f55");
            ivLi.setImageResource(R.drawable.circle_red);
            ivLiRun.setVisibility(View.VISIBLE);
            tvLiReason.setVisibility(View.VISIBLE);
            // When the reason equals the escaped marker string, the free-text getOtherReason is
            // shown after the same prefix; otherwise the reason itself is shown.
            // getLeavePostReason must be non-null.
            if (leaveBackModel.getLeavePostReason().equals("\u5176\u4ed6")) {
                tvLiReason.setText("\u79bb\u5c97\u539f\u56e0: " + leaveBackModel.getOtherReason());
            } else {
                tvLiReason.setText("\u79bb\u5c97\u539f\u56e0: " + leaveBackModel.getLeavePostReason());
            }
        } else {
            // INVISIBLE hides the icon and reason but, unlike GONE, keeps their space in the
            // layout.
            tvLiTitle.setText("\u8fd4\u5c97\u8bb0\u5f55");//返岗记录
            ivLiRun.setVisibility(View.INVISIBLE);
            tvLiReason.setVisibility(View.INVISIBLE);
            ivLi.setImageResource(R.drawable.circle);
        }
        return view;
    }
}
