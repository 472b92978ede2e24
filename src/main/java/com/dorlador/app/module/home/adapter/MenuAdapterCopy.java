/*
 * Supplies list rows that show each AnnounModel title next to a RoundView tinted with a randomly
 * picked color. getView inflates item_announ only when no recycled view is given and keeps its
 * looked-up widgets in a ViewHolder stored as the view's tag. update replaces the backing list and
 * calls notifyDataSetChanged so the list view redraws. The list must not be null, because
 * getCount, getItem and getView call it directly.
 */
package com.dorlador.app.module.home.adapter;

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

public class MenuAdapterCopy extends BaseAdapter {
    private List<AnnounModel> announModels;

    private Context context;

    LayoutInflater inflater;

    public MenuAdapterCopy(Context context,
                           List<AnnounModel> productions) {
        this.context = context;
        this.announModels = productions;
        LayoutInflater.from(context);
    }

    /**
     * The new list is kept by reference, so later changes to it show up on the next redraw.
     */
    public void update(List<AnnounModel> productions) {
        this.announModels = productions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return announModels.size();
    }

    @Override
    public Object getItem(int index) {
        return announModels.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup futures) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in the tag, so the lookups run once per
        // inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_announ,
                    futures, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        AnnounModel mAnnoun = announModels.get(index);
        viewHolder.announame.setText(mAnnoun.getTitle());

        // The color is picked anew on every bind, so a row's circle can change color as it scrolls
        // out and back.
        RandomColor randomColor = new RandomColor();
        randomColor.randomColor();

        int[] mColorArray = randomColor.randomColor(60);


        int color = 0;
        double count=Math.random();
        // Math.random is below 1, so i lies between 0 and 59; for example 0.734 times 60 is 44.04,
        // which truncates to index 44. The array from randomColor(60) therefore needs at least 60
        // entries.
        int i = (int) (count * 60);
        color = mColorArray[i];
        viewHolder.cicle2.setRoundColor(color);
        return view;
    }

    /**
     * Caches the three child views of one item_announ row.
     */
    class ViewHolder {

        TextView announame;
        TextView status;
        RoundView cicle2;

        public ViewHolder(View view) {
            cicle2 = (RoundView) view.findViewById(R.id.cicle2);
            announame = (TextView) view.findViewById(R.id.subname);
            status=(TextView)view.findViewById(R.id.status);
        }
    }
}
