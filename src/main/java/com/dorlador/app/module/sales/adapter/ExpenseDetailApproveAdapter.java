/*
 * Renders the expense lines of one claim under approval as list rows, each showing a type name,
 * amount, detail, remark and attachment text. The type name is found by matching the row's type
 * code against the CommTypeModel list given to the constructor. update replaces the backing list
 * and add appends to the current one; both then refresh the list. getView inflates a row only when
 * no recycled view is passed in, then resets the attachment visibility and the four text fields on
 * every bind.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.dudaoac.model.CommTypeModel;
import com.dorlador.app.module.sales.model.ExpenseListModel;

import java.util.ArrayList;
import java.util.List;

public class ExpenseDetailApproveAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount works before the first update; after update it is the
     * caller's own list, so a later add appends to that list.
     */
    private List<ExpenseListModel> expenseModels;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Lookup table for type names, scanned on every getView call.
     */
    private List<CommTypeModel> typeModels;

    public ExpenseDetailApproveAdapter(Context mContext, List<CommTypeModel> typeModels) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.expenseModels = new ArrayList<ExpenseListModel>();
        this.typeModels = typeModels;
    }

    /**
     * Swaps the list reference without copying it; the argument must be non-null because getCount
     * calls size on it.
     */
    public void update(List<ExpenseListModel> expenseModels) {
        this.expenseModels = expenseModels;
        this.notifyDataSetChanged();
    }

    public List<ExpenseListModel> getExpenseModels() {
        return expenseModels;
    }

    public void add(ExpenseListModel expenseModel) {
        expenseModels.add(expenseModel);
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
        ExpenseListModel expenseModel = expenseModels.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_expense_approve, null);
        }
        LinearLayout layoutAttach = ViewHolderUtil.get(convertView, R.id.layout_attach);
        View lineAttach = ViewHolderUtil.get(convertView, R.id.line_attach);
        TextView tvType = ViewHolderUtil.get(convertView, R.id.tv_type);
        TextView tvAmount = ViewHolderUtil.get(convertView, R.id.tv_amount);
        TextView tvRemark = ViewHolderUtil.get(convertView, R.id.tv_remark);
        TextView tvDetail = ViewHolderUtil.get(convertView, R.id.tv_detail);
        TextView tvAttach = ViewHolderUtil.get(convertView, R.id.tv_attach);
        // 费用类型
        for (CommTypeModel typeModel : typeModels) {
            if (typeModel.getSubTypeCode().equals(expenseModel.getTypeCode())) {
                tvType.setText(typeModel.getSubTypeName());
                break;
            } else {
                tvType.setText("");
            }
        }
        // Only type code 60009 shows the attachment block and its divider; every other code hides
        // both with GONE, so they take no space in the row.
        if ("60009".equals(expenseModel.getTypeCode())) {
            layoutAttach.setVisibility(View.VISIBLE);
            lineAttach.setVisibility(View.VISIBLE);
        } else {
            layoutAttach.setVisibility(View.GONE);
            lineAttach.setVisibility(View.GONE);
        }

        // Null or empty values become "", which also clears text left over from the row this view
        // showed before.
        tvAmount.setText(!TextUtils.isEmpty(expenseModel.getCost()) ? expenseModel.getCost() : "");
        tvDetail.setText(!TextUtils.isEmpty(expenseModel.getDetail()) ? expenseModel.getDetail() : "");
        tvRemark.setText(!TextUtils.isEmpty(expenseModel.getRemark()) ? expenseModel.getRemark() : "");
        tvAttach.setText(!TextUtils.isEmpty(expenseModel.getAttach()) ? expenseModel.getAttach() : "");

        return convertView;
    }
}
