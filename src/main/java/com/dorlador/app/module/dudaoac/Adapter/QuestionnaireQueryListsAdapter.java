/*
 * Fills each row of item_questionnaire_query_lists with a store name, a user line and an upload
 * time taken straight from the model.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryListModel;

import java.util.List;

public class QuestionnaireQueryListsAdapter extends BaseQuickAdapter<QuestionnaireQueryListModel, BaseViewHolder> {

    private Context context;

    public QuestionnaireQueryListsAdapter(Context context, @Nullable List<QuestionnaireQueryListModel> data) {
        super(R.layout.item_questionnaire_query_lists, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryListModel item) {
        // The user line joins name, mobile and store number with two spaces; string concatenation
        // turns a null part into the text "null".
        helper.setText(R.id.txt_item_questionnaire_store, item.getStoreName())
                .setText(R.id.txt_item_questionnaire_user, item.getUserName() + "  " + item.getMobile() + "  " + item.getStoreNo())
                .setText(R.id.txt_item_questionnaire_date, item.getUpTime());
    }

}
