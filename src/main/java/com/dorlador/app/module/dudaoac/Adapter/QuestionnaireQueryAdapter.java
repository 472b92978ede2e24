/*
 * Renders questionnaire query rows through BaseQuickAdapter with name, a start–end date range and
 * a status label. The label's text, color and trailing arrow all follow whether the status code
 * equals "800030".
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryModel;

import java.util.List;

public class QuestionnaireQueryAdapter extends BaseQuickAdapter<QuestionnaireQueryModel, BaseViewHolder> {

    private Context context;

    public QuestionnaireQueryAdapter(Context context, @Nullable List<QuestionnaireQueryModel> data) {
        super(R.layout.item_questionnaire_query, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryModel item) {
        // Status must be non-null since equals is called on it; "800030" gives "已完成" in gray, any
        // other value "进行中" in blue, and dates join with a full-width dash, e.g. "A" and "B"
        // become "A－B".
        helper.setText(R.id.txt_item_questionnaire_name, item.getQuestionListName())
                .setText(R.id.txt_item_questionnaire_date, item.getStartTime() + "－" + item.getEndTime())
                .setText(R.id.txt_item_questionnaire_status, item.getStatus().equals("800030") ? "已完成" : "进行中")
                .setTextColor(R.id.txt_item_questionnaire_status,
                        item.getStatus().equals("800030") ? context.getResources().getColor(R.color.gray) : context.getResources().getColor(R.color.blue));
        TextView txtStatus = helper.getView(R.id.txt_item_questionnaire_status);
        // Only the right-hand drawable is set; zeros leave the other sides empty, and the arrow
        // color matches the text color chosen above.
        txtStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getStatus().equals("800030") ? R.drawable.ic_questionnaire_arrow_right_gray : R.drawable.ic_questionnaire_arrow_right_blue, 0);
    }

}
