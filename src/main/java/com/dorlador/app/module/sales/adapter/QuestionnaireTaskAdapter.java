/*
 * Binds a list of questionnaire task models to ListView rows, one row per model in list order.
 * getView inflates item_task_questionnaire only when no recycled view is given and keeps its two
 * TextViews in a ViewHolder stored as the view's tag. Each bind writes the control name, then
 * either hides the status line or shows the comment in one of two colors, chosen by putCode and
 * the finished flag. updateData swaps in a new list and asks the list view to redraw.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.QuestionnaireTaskModel;

import java.util.List;

/**
 * Title:       任务问卷适配器
 */

public class QuestionnaireTaskAdapter extends BaseAdapter {
    private List<QuestionnaireTaskModel> questionnaireModels;
    private Context context;
    LayoutInflater inflater;

    /**
     * Keeps the caller's list by reference, so getCount and getItem read it directly; the list
     * must not be null.
     */
    public QuestionnaireTaskAdapter(Context context, List<QuestionnaireTaskModel> questionnaireModels) {
        this.context = context;
        this.questionnaireModels = questionnaireModels;
        LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference rather than copying it, then notifyDataSetChanged makes the
     * ListView call getCount and getView again.
     */
    public void updateData(List<QuestionnaireTaskModel> questionnaireModels) {
        this.questionnaireModels = questionnaireModels;
        this.notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh view needs inflating and a new holder; a recycled one already carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_questionnaire, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuestionnaireTaskModel questionnaireModel = questionnaireModels.get(position);
        viewHolder.tvName.setText(questionnaireModel.getCtrlName());
        // A putCode of exactly "100" hides the status text, while null or any other code shows it.
        // Both branches set visibility because a recycled row may still carry the state of its
        // previous item.
        if (questionnaireModel.getPutCode() != null && questionnaireModel.getPutCode().equals("100")) {
            viewHolder.tvStatus.setVisibility(View.GONE);
        } else {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(questionnaireModel.getComment());
            // Finished tasks color the comment with R.color.huise, unfinished ones with
            // R.color.kcred.
            if (questionnaireModel.isFinished()) {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.huise));
            } else {
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.kcred));
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvStatus;

        public ViewHolder(View view) {
            this.tvName = (TextView) view.findViewById(R.id.tv_item_questionnaire_name);
            this.tvStatus = (TextView) view.findViewById(R.id.tv_item_questionnaire_status);
        }
    }


}
