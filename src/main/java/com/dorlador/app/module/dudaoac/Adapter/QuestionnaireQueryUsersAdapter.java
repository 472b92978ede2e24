/*
 * Lists users for selection, keeping the checked flag on each model. setAllCheckOrUnCheck sets it
 * for all models and redraws. convert reads the flag to choose the check icon and the name color.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryUserModel;

import java.util.List;

public class QuestionnaireQueryUsersAdapter extends BaseQuickAdapter<QuestionnaireQueryUserModel, BaseViewHolder> {
    private final static String TAG = QuestionnaireQueryUsersAdapter.class.getSimpleName();
    private Context context;

    /**
     * Updates the models first and only then notifies, so the rebind sees the new flags; with no
     * data it only redraws.
     */
    public void setAllCheckOrUnCheck(boolean select){
        for (QuestionnaireQueryUserModel model: getData()) {
            model.setCheck(select);
        }
        notifyDataSetChanged();
    }

    public QuestionnaireQueryUsersAdapter(Context context, @Nullable List<QuestionnaireQueryUserModel> data) {
        super(R.layout.item_questionnaire_query_user, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryUserModel item) {
        helper.setText(R.id.txt_item_questionnaire_user_name, item.getUserName());
        // Icon and color are both set on every bind so a recycled row never keeps a previous
        // user's check look.
        helper.setBackgroundRes(R.id.img_item_questionnaire_user, item.isCheck() ? R.drawable.ic_questionnaire_choose_checked : R.drawable.ic_questionnaire_choose_uncheck);
        helper.setTextColor(R.id.txt_item_questionnaire_user_name,
                item.isCheck() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black));
    }

}
