/*
 * Classic ListView adapter that shows each Storefmodel as a name and an address in a storef_list
 * row. A new row is inflated only when no old view is passed in. A ViewHolder kept in the view's
 * tag saves the view lookups on later binds. updatedata swaps the whole list and asks the list
 * view to redraw.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;

import java.util.List;

public class StorefAdapter extends BaseAdapter {
    private List<Storefmodel> storefmodelList;
    private Context context;
    private LayoutInflater inflater;

    public StorefAdapter(Context context, List<Storefmodel> storefmodelList) {
        this.context = context;
        LayoutInflater.from(context);
        this.storefmodelList = storefmodelList;
    }

    /**
     * Keeps the given list itself, not a copy; it must not be null, since getCount reads its size,
     * while an empty list simply shows no rows.
     */
    public void updatedata(List<Storefmodel> storefmodelList) {
        this.storefmodelList = storefmodelList;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return storefmodelList.size();
    }

    @Override
    public Object getItem(int position) {
        return storefmodelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.storef_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else
            viewHolder = (ViewHolder) convertView.getTag();

        Storefmodel storefmodel = storefmodelList.get(position);
        viewHolder.tv.setText((storefmodel.getName()) );
        viewHolder.tvaddress.setText((storefmodel.getAddress()) );
        return convertView;
    }

    /**
     * Caches the name and address text views, found once per inflated row.
     */
    private class ViewHolder{
        TextView tv;
        TextView tvaddress;
        public ViewHolder(View view){
            tv = (TextView) view.findViewById(R.id.textView31);
            tvaddress = (TextView) view.findViewById(R.id.ddd);
        }
    }
}
