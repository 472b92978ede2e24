/*
 * Shows questionnaire entries in a ListView, one row per entry with its control name, plus a
 * status line for entries that are neither menus nor have put code "100". getView inflates
 * item_questionnaire only when no recycled row is offered. It keeps the row's two TextViews in a
 * ViewHolder stored as the view tag, so recycled rows skip the lookups. updateData swaps in a new
 * list and redraws.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.QuestionnaireModel;

import java.util.List;

public class QuestionnaireAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read directly by getCount, getItem and getView, so it must be
     * non-null; an empty list gives zero rows.
     */
    private List<QuestionnaireModel> questionnaireModels;

    public QuestionnaireAdapter(Context context, List<QuestionnaireModel> questionnaireModels) {
        this.context = context;
        this.questionnaireModels = questionnaireModels;
    }

    public void updateData(List<QuestionnaireModel> questionnaireModels){
        this.questionnaireModels = questionnaireModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questionnaireModels.size();
    }

    @Override
    public Object getItem(int position) {
        return questionnaireModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the ID, so IDs change meaning once updateData replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionnaire, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        QuestionnaireModel model = questionnaireModels.get(position);
        viewHolder.tvName.setText(model.getCtrlName());
        // The null check guards the equals call: a non-menu entry with put code null or "200"
        // shows its status, while a menu entry or put code "100" hides it.
        if (model.isMenu() || (model.getPutCode() !=null && model.getPutCode().equals("100"))) {
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(model.getComment());
            // Both branches set a color because a recycled row may still carry the other one.
            if (model.isFinished()) {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.huise));
            } else {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.kcred));
            }
        }
        return convertView;
    }

    class ViewHolder{
        TextView tvName;
        TextView tvStatus;

        public ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_questionnaire_name);
            tvStatus = (TextView) convertView.findViewById(R.id.tv_questionnaire_status);
        }
    }

}
