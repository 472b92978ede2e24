/*
 * Lists expense claims, each row showing the claimant's name, creation time, status and total
 * amount. update swaps in a new list and refreshes; getView reuses a recycled row when one is
 * given and colors the status text by its value.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.sales.model.ExpenseModel;

import java.util.ArrayList;
import java.util.List;

public class ExpenseListAdapter extends BaseAdapter {

    private List<ExpenseModel> expenseModels;
    private LayoutInflater inflater;

    public ExpenseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.expenseModels = new ArrayList<ExpenseModel>();
    }

    /**
     * Keeps the caller's list reference without copying it; it must be non-null because getCount
     * calls size on it.
     */
    public void update(List<ExpenseModel> expenseModels) {
        this.expenseModels = expenseModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return expenseModels.size();
    }

    @Override
    public Object getItem(int position) {
        return expenseModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpenseModel expenseModel = expenseModels.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_expense, null);
        }
        TextView tvExpenseName = ViewHolderUtil.get(convertView, R.id.tv_expense_name);
        TextView tvExpenseAmount = ViewHolderUtil.get(convertView, R.id.tv_expense_amount);
        TextView tvExpenseDate = ViewHolderUtil.get(convertView, R.id.tv_expense_date);
        TextView tvExpenseType = ViewHolderUtil.get(convertView, R.id.tv_expense_type);

        tvExpenseName.setText(expenseModel.getUserName());
        tvExpenseDate.setText(expenseModel.getStrCreateTime());
        tvExpenseType.setText(expenseModel.getStatus());

        // Three statuses each get their own color: 已同意 (approved), 未审批 (not yet reviewed) and 已拒绝
        // (rejected). Any other status keeps the color the view already had, which on a recycled
        // row is the previous row's color.
        if ("已同意".equals(expenseModel.getStatus())) {
            tvExpenseType.setTextColor(Color.parseColor("#88FA67"));
        } else if ("未审批".equals(expenseModel.getStatus())) {
            tvExpenseType.setTextColor(Color.parseColor("#BCBCBC"));
        } else if ("已拒绝".equals(expenseModel.getStatus())) {
            tvExpenseType.setTextColor(Color.parseColor("#EB473B"));
        }

        // The total is appended by string concatenation, so a null total shows as the text "null".
        tvExpenseAmount.setText("报销金额(元):" + expenseModel.getTotal());
        return convertView;
    }
}
