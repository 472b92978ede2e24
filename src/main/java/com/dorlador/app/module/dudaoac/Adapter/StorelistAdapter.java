/*
 * ListView adapter that fills one store_listmsg row per StorelistModel with the store name, the
 * store number, a date-time text and an out-of-stock SKU count. Views are reused through
 * convertView. A ViewHolder stored in the view tag holds the four text views, so getView only
 * rebinds text. update replaces the backing list and triggers a redraw.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.StorelistModel;

import java.util.List;

public class  StorelistAdapter extends BaseAdapter {
    private List<StorelistModel> storelistModelList;
    private Context context;
    private LayoutInflater inflater;

    public StorelistAdapter(Context context, List<StorelistModel> storelistModelList) {
        this.context = context;
        this.storelistModelList = storelistModelList;

    }
    /**
     * Takes the caller's list as it is; a null list would fail in getCount, while an empty one
     * shows no rows.
     */
    public void update(List<StorelistModel> storelistModelList) {
        this.storelistModelList = storelistModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storelistModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return storelistModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and do not survive a list replacement.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.store_listmsg,parent,false);
            viewholder=new ViewHolder(convertView);
            convertView.setTag(viewholder);

        }else
            viewholder=(ViewHolder)convertView.getTag();
        StorelistModel storelistModel=storelistModelList.get(position);
        viewholder.storename.setText(storelistModel.getStoreName());
        viewholder.storeno.setText(storelistModel.getStoreNo());
        viewholder.storetime.setText(storelistModel.getDateTime());

        int skucount= storelistModel.getOutOfSkuCount();
        // Appending an empty string turns the int into text, so setText shows a count of 3 as "3"
        // instead of treating 3 as a string resource id.
        viewholder.storecount.setText(skucount+"");
        return convertView;

    }
        class ViewHolder{
        TextView storename;
        TextView storeno;
        TextView storetime;
        TextView storecount;
       public ViewHolder(View view){
           storename=(TextView)view.findViewById(R.id.storename);
           storeno=(TextView)view.findViewById(R.id.storeno);
           storetime=(TextView)view.findViewById(R.id.storetime);
           storecount=(TextView)view.findViewById(R.id.storecount);
        }
    }
}
