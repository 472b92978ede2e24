/*
 * Renders a sectioned visit-check list. Header rows show a user and their completed-versus-planned
 * visit count, and content rows show one store task with its status. The library calls convertHead
 * for header sections and convert for content sections. Headers read the section's user model, and
 * content rows read the store model held in the section's t field. The constructor keeps the same
 * list it passes to the base class.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.VisitCheckDetailsSection;
import com.dorlador.app.module.sales.model.VisitCheckDetailsStoreModel;
import com.dorlador.app.module.sales.model.VisitCheckDetailsUserModel;

import java.util.List;

/**
 * @Description: 巡店检查详情 Adapter
 */
public class VisitCheckDetailsAdapter extends BaseSectionQuickAdapter<VisitCheckDetailsSection, BaseViewHolder> {

    private List<VisitCheckDetailsSection> data;

    public VisitCheckDetailsAdapter(int layoutResId, int sectionHeadResId, List<VisitCheckDetailsSection> data) {
        super(layoutResId, sectionHeadResId, data);
        this.data = data;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, VisitCheckDetailsSection item) {
        // The top spacer is hidden only for the header at adapter position 0, so the first group
        // has no gap above it while later groups are separated.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view_visit_check_top, false);
        } else {
            helper.setVisible(R.id.view_visit_check_top, true);
        }
        VisitCheckDetailsUserModel model = item.getUserModel();
        String actualNum = String.valueOf(model.getActualNum());
        String planNum = String.valueOf(model.getPlanlNum());

        // Builds "actual/plan"; for example, 3 and 10 give "3/10".
        String actualPlanNum = actualNum + "/" + planNum;

        // The screen density turns 16 dp into pixels because AbsoluteSizeSpan's int constructor
        // takes pixels; at density 2.0 the span size is 32 px.
        float scale = helper.getConvertView().getContext().getResources().getDisplayMetrics().density;
        Spannable spanText = new SpannableStringBuilder(actualPlanNum);
        // Both spans cover only the actual count, characters 0 to actualNum.length() (0 to 1 for
        // "3/10"), so "/10" keeps the view's default color and size.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#298BF4")), 0, actualNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan((int) (16 * scale)), 0, actualNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The third line joins the user number and mobile with two spaces.
        helper.setText(R.id.txt_item_visit_check_user_name, model.getUserName())
                .setText(R.id.txt_item_visit_check_user_pos, model.getPostionName())
                .setText(R.id.txt_item_visit_check_store_phone, model.getUserNo() + "  " + model.getMobile());
        helper.setText(R.id.txt_item_visit_check_actual_plan_count, spanText);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitCheckDetailsSection item) {
        final VisitCheckDetailsStoreModel model = item.t;
        helper.setText(R.id.txt_item_visit_check_store_city, model.getCityName())
                .setText(R.id.txt_item_visit_check_store_address, model.getTaskName())
                .setText(R.id.txt_item_visit_check_plan_status, model.getTaskStatus());

        // The status text selects the color. In progress ("拜访中", "进行中") is red, not started
        // ("未拜访", "未开始") uses the same #298BF4 as the header count, and done ("已拜访", "已结束") uses
        // #008000. Matching is exact, so any other text, including one with extra spaces, falls to
        // gray.
        if (model.getTaskStatus().equals("拜访中") || model.getTaskStatus().equals("进行中")) {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.RED);
        } else if (model.getTaskStatus().equals("未拜访") || model.getTaskStatus().equals("未开始")) {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.parseColor("#298BF4"));
        } else if (model.getTaskStatus().equals("已拜访") || model.getTaskStatus().equals("已结束")) {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.parseColor("#008000"));
        } else {
            helper.setTextColor(R.id.txt_item_visit_check_plan_status, Color.GRAY);
        }
    }

}
