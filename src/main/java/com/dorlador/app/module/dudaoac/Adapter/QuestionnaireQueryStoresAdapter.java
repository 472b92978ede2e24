/*
 * Lists stores for selection, with the checked state kept on each model rather than in the
 * adapter. setAllCheckOrUnCheck writes the flag to every model and redraws. convert then reads the
 * flag to pick the check icon and the text colors, so selection survives row recycling.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireQueryStoreModel;

import java.util.List;

public class QuestionnaireQueryStoresAdapter extends BaseQuickAdapter<QuestionnaireQueryStoreModel, BaseViewHolder> {
    private final static String TAG = QuestionnaireQueryStoresAdapter.class.getSimpleName();
    private Context context;

    /**
     * Touches every item in getData, then calls notifyDataSetChanged so visible rows rebind at
     * once; an empty list just redraws.
     */
    public void setAllCheckOrUnCheck(boolean select) {
        for (QuestionnaireQueryStoreModel model : getData()) {
            model.setCheck(select);
        }
        notifyDataSetChanged();
    }

    public QuestionnaireQueryStoresAdapter(Context context, @Nullable List<QuestionnaireQueryStoreModel> data) {
        super(R.layout.item_questionnaire_query_store, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireQueryStoreModel item) {
        helper.setText(R.id.txt_item_questionnaire_store_name, item.getStoreName())
                .setText(R.id.txt_item_questionnaire_store_address, item.getStoreAddress());
        // The check icon is applied as the view background, swapping between the checked and
        // unchecked drawables.
        helper.setBackgroundRes(R.id.img_item_questionnaire_store, item.isCheck() ? R.drawable.ic_questionnaire_choose_checked : R.drawable.ic_questionnaire_choose_uncheck);
        // Checked rows turn both name and address blue; unchecked rows use black for the name and
        // text_a2a2a2 for the address.
        helper.setTextColor(R.id.txt_item_questionnaire_store_name,
                item.isCheck() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.black))
                .setTextColor(R.id.txt_item_questionnaire_store_address,
                        item.isCheck() ? context.getResources().getColor(R.color.blue) : context.getResources().getColor(R.color.text_a2a2a2));
    }

}
