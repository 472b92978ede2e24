/*
 * Maps each visit-check summary model to one item_visit_check_summary row. The row shows the
 * user's planned, finished and unplanned visit counts, the completion percentage and an identity
 * line.
 */
package com.dorlador.app.module.sales.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.VisitCheckSummaryModel;

import java.util.List;

/**
 * Title:      巡店总结适配器 Adapter
 */
public class VisitCheckSummaryAdapter extends BaseQuickAdapter<VisitCheckSummaryModel, BaseViewHolder> {

    public VisitCheckSummaryAdapter(@Nullable List<VisitCheckSummaryModel> data) {
        super(R.layout.item_visit_check_summary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitCheckSummaryModel item) {
        // Numbers are appended to "" so they reach setText as text; a bare int would select the
        // overload that reads it as a string resource id. The identity line joins user number,
        // position and mobile with four spaces.
        helper.setText(R.id.txt_item_visit_check_user_name, item.getUserName())
                .setText(R.id.txt_item_visit_check_planned_count, item.getPlanNum() + "")
                .setText(R.id.txt_item_visit_check_finished_count, item.getHasDone() + "")
                .setText(R.id.txt_item_visit_check_finished_percent, item.getTaskReachPert())
                .setText(R.id.txt_item_visit_check_unplanned_count, item.getOutPlanNum() + "")
                .setText(R.id.txt_item_visit_check_user_info, item.getUserNo() + "    " + item.getPostionName() + "    " + item.getMobile());
    }
}
