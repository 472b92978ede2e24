/*
 * Shows Performodel entries as rows with the model's name and a checkbox set from its checked
 * flag. getView attaches no listener, so the flag changes only when other code calls setChecked on
 * the model and then updates the adapter. Alongside this, every constructor rebuilds a static
 * position-to-Boolean map, isSelected, with false for each position of the initial list.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlador.app.R;

import java.util.HashMap;
import java.util.List;

public class PerforAdapter extends BaseAdapter {

    private Context context;
    private List<Performodel> performodelList;
    private LayoutInflater inflater;

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
    }

    /**
     * Static, so all PerforAdapter instances share one map, and constructing a new adapter
     * discards the entries any earlier one held.
     */
    private static HashMap<Integer, Boolean> isSelected;


    public PerforAdapter(Context context, List<Performodel> performodelList){

        this.context=context;
        inflater = LayoutInflater.from(context);
        this.performodelList=performodelList;
        PerforAdapter.isSelected= new HashMap<Integer, Boolean>();
        init();
    }

    /**
     * Puts false under keys 0 to size-1. For example, a three-item list gives keys 0, 1 and 2, and
     * an empty list leaves the map empty.
     */
    private void init() {

        for (int i = 0; i < performodelList.size(); i++) {
            PerforAdapter.isSelected.put(i, false);
        }
    }

    /**
     * Does not rerun init, so isSelected keeps keys only for the list passed to the constructor.
     */
    public void updateData(List<Performodel> performodelList){
        this.performodelList=performodelList;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return performodelList.size();
    }

    @Override
    public Object getItem(int position) {
        return performodelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if ( convertView== null){
            convertView=LayoutInflater.from(context).inflate(R.layout.perfor_list,parent,false);
            viewHolder= new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        Performodel performodel=performodelList.get(position);
        viewHolder.tv.setText(performodel.getPerforname());
        viewHolder.cb.setChecked(performodel.isChecked());

        return convertView;
    }

    class ViewHolder {

        ImageView im;
        TextView tv;
        CheckBox cb;

        public ViewHolder(View view){

            im=(ImageView) view.findViewById(R.id.pers);
            tv=(TextView) view.findViewById(R.id.perfor);
            cb=(CheckBox) view.findViewById(R.id.click);
        }


    }
}
