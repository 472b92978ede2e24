/*
 * Binds leave, overtime and reimbursement applications into rows of a BaseQuickAdapter list.
 * convert sets the creation time, start time and status on every row. It then picks the content of
 * the type line and the applicant line from the application type, and colors the status by its
 * text.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.ApplicationModel;

import java.util.List;

public class ExpenseReportAdapter extends BaseQuickAdapter<ApplicationModel, BaseViewHolder> {


    public ExpenseReportAdapter(List<ApplicationModel> data) {
        super(R.layout.item_expense_report, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApplicationModel applicationModel) {
        baseViewHolder.setText(R.id.tvCreateTimeStr,applicationModel.getCreateTimeStr())
                .setText(R.id.tvStartTimeStr,"开始时间:" + applicationModel.getStartTimeStr())
                .setText(R.id.tvStatus,applicationModel.getStatus());
        // Leave (请假) and overtime (加班) rows both show getLeaveType, while reimbursement (报销) rows
        // show the cost. Any other type leaves both views untouched, so a recycled holder keeps
        // its earlier text. getApplicationType must be non-null because equals is called on it.
        if (applicationModel.getApplicationType().equals("请假")){
            baseViewHolder.setText(R.id.tvReimburseType,"请假类型:" + applicationModel.getLeaveType())
                    .setText(R.id.tvApplicant,applicationModel.getApplicant() + "的请假");
        } else if ( applicationModel.getApplicationType().equals("加班")){
            baseViewHolder.setText(R.id.tvReimburseType,"加班类型:" + applicationModel.getLeaveType())
                    .setText(R.id.tvApplicant,applicationModel.getApplicant() + "的加班");
        } else if ( applicationModel.getApplicationType().equals("报销")){
            baseViewHolder.setText(R.id.tvReimburseType,"报销金额(元):" + applicationModel.getReimburseCost())
                    .setText(R.id.tvApplicant,applicationModel.getApplicant() + "的报销");
        }
        // Uses the same color mapping as the expense list; an unknown status keeps the holder's
        // previous color.
        if ("已同意".equals(applicationModel.getStatus())) {
            baseViewHolder.setTextColor(R.id.tvStatus,Color.parseColor("#88FA67"));
        } else if ("未审批".equals(applicationModel.getStatus())) {
            baseViewHolder.setTextColor(R.id.tvStatus,Color.parseColor("#BCBCBC"));
        } else if ("已拒绝".equals(applicationModel.getStatus())) {
            baseViewHolder.setTextColor(R.id.tvStatus,Color.parseColor("#EB473B"));
        }

    }
}
