/*
 * Shows AnnounModel entries as rows with the announcement title and a RoundView circle filled with
 * a randomly chosen colour. The colour is not stored anywhere. Each getView call builds a fresh
 * RandomColor, takes a 60-colour palette from it and picks one entry. A row can therefore change
 * colour every time it is redrawn or scrolled back into view. Row views are cached in a ViewHolder
 * kept as the view's tag.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.AnnounModel;
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

public class AnnounAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private Context context;
    private List<AnnounModel> announModels;

    public AnnounAdapter(Context context, List<AnnounModel> announModels){

        this.context=context;
        this.announModels=announModels;
        LayoutInflater.from(context);
    }

    public void update(List<AnnounModel> announModels){
        this.announModels=announModels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return announModels.size();
    }

    @Override
    public Object getItem(int position) {
        return announModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the list's layout params without
            // adding the row to the parent; the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_announ, parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AnnounModel announModel = announModels.get(position);
        viewHolder.announame.setText(announModel.getTitle());

        RandomColor randomColor = new RandomColor();
        final int color = randomColor.randomColor();
        final int size = 60;
        final int[] colors = randomColor.randomColor(size);
        // Math.random() is in [0, 1), so i runs from 0 to 59: for example 0.999 * 60 = 59.94,
        // which truncates to 59. The index is valid as long as the palette holds size entries.
        int i = (int) (Math.random() * size);
        viewHolder.cicle2.setRoundColor(colors[i]);
        return convertView;
    }

    class ViewHolder {
        RoundView cicle2;
        TextView announame,status;

        public ViewHolder(View view) {
            cicle2 = (RoundView) view.findViewById(R.id.cicle2);
            announame = (TextView) view.findViewById(R.id.subname);
            status = (TextView) view.findViewById(R.id.status);
        }
    }
}
