/*
 * Spinner adapter that lists each task type's parameter name in a plain dropdown row; updateData
 * swaps the list and redraws.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.module.model.TaskTypeModel;

import java.util.List;

/**
 * 任务细分类别（下拉框）
 */
public class TaskTypeAdapter extends BaseAdapter {
    private Context context;
    private List<TaskTypeModel> list;

    public TaskTypeAdapter(Context context, List<TaskTypeModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateData(List<TaskTypeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform layout's root is a TextView, which the cast below relies on.
            // BaseAdapter's getDropDownView calls this same method, so the closed spinner uses the
            // dropdown row too.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getParameterName());
        return convertView;
    }
}
