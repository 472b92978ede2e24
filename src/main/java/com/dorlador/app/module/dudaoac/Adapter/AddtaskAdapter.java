/*
 * Binds AddtaskModel entries to rows that show the store name, the address and a SwitchButton. The
 * switch state is not stored on the models. It lives in the static map AddtaskActivity.mCBFlag,
 * keyed by list position. getView reads the flag for its position to set the switch, and the
 * listener it attaches writes each toggle back under that same position. updateData swaps in a new
 * list and redraws.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.AddtaskActivity;
import com.dorlador.app.module.dudaoac.model.AddtaskModel;
import com.dorlador.app.widget.Switch.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddtaskAdapter extends BaseAdapter {

    private Context context;
    private List<AddtaskModel> addtaskModels;
    private final Object mLock = new Object();
    ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    private ArrayList<AddtaskModel> mOriginalValues;
    LayoutInflater inflater;

    public AddtaskAdapter(Context context,List<AddtaskModel> addmodelList) {

        this.context=context;
        addtaskModels=addmodelList;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Keeps the caller's list itself rather than a copy, then redraws. Flags in
     * AddtaskActivity.mCBFlag stay keyed by position, so after a reorder a flag applies to
     * whatever item now sits at that index.
     */
    public void updateData(List<AddtaskModel> addmodelList){
        this.addtaskModels=addmodelList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addtaskModels.size();
    }

    @Override
    public Object getItem(int position) {
        return addtaskModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root LayoutParams are not taken from
            // the ListView.
            convertView= LayoutInflater.from(context).inflate(R.layout.add_list,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced before setChecked below. The programmatic check is then
        // reported to this position's listener, not to one left on a recycled row from another
        // position, which would overwrite that other position's flag.
        viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked == true) {
                    AddtaskActivity.mCBFlag.put(position, true);
                } else {
                    AddtaskActivity.mCBFlag.put(position, false);
                }
            }
        });
        AddtaskModel addtaskModel= addtaskModels.get(position);
        // A null entry leaves the row showing whatever a recycled view last held.
        if (addtaskModel!=null){
            viewHolder.cb.setChecked(AddtaskActivity.mCBFlag.get(position));
            viewHolder.title.setText(addtaskModel.getStoreName());
            viewHolder.address.setText(addtaskModel.getAddress());
        }
        return convertView;
    }
    public class ViewHolder{
        public SwitchButton cb;
        public TextView title;
        public TextView address;

        public ViewHolder(View view){
            title= (TextView) view.findViewById(R.id.storename_tv);
            address= (TextView) view.findViewById(R.id.storeaddress_tv);
            cb= (SwitchButton) view.findViewById(R.id.checkBox);
        }


    }



}
