/*
 * Feeds a list of MenuModel items to an AdapterView. Each menu name is shown in an item_announ row
 * next to a RoundView tinted with a randomly picked color. The list is held by reference and
 * swapped through update, which also asks the view to redraw. getView reuses recycled rows through
 * a ViewHolder stored in the row's tag, so the two findViewById lookups run only once per inflated
 * row.
 */
package com.dorlador.app.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.home.model.MenuModel;
import com.dorlador.app.widget.RandomColorView.RoundView;
import com.dorlador.app.widget.RandomColorView.randomcolor.RandomColor;

import java.util.List;

/**
 * 办公菜单（同 MenuAdapterCopy，数据为菜单）
 */
public class MenuAdapter extends BaseAdapter {
    private List<MenuModel> menuModels;

    private Context context;

    public MenuAdapter(Context context, List<MenuModel> menuModels) {
        this.context = context;
        this.menuModels = menuModels;
    }

    /**
     * Stores the new list by reference, not as a copy, and triggers a redraw; later changes made
     * to that list appear only after another notify.
     */
    public void update(List<MenuModel> menuModels) {
        this.menuModels = menuModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, because the constructor and update both store whatever they
        // are given and this reads it directly.
        return menuModels.size();
    }

    @Override
    public Object getItem(int index) {
        return menuModels.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position is used as the id, so ids do not stay stable across list changes.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_announ, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MenuModel menuModel = menuModels.get(index);
        viewHolder.menuName.setText(menuModel.getMenuName());
        // A fresh 60-color array is built on every bind, and Math.random() * 60 truncates to an
        // index from 0 to 59. The circle's color therefore changes whenever a row is rebound,
        // including while scrolling.
        int[] mColorArray = new RandomColor().randomColor(60);
        viewHolder.cicle2.setRoundColor(mColorArray[(int) (Math.random() * 60)]);
        return view;
    }

    class ViewHolder {
        TextView menuName;
        RoundView cicle2;

        public ViewHolder(View view) {
            cicle2 = (RoundView) view.findViewById(R.id.cicle2);
            menuName = (TextView) view.findViewById(R.id.subname);
        }
    }
}
