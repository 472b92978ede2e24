/*
 * Shows a list of StoreModel entries as item_store rows holding the store name and address. A
 * recycled convertView is reused, and its text views are fetched by id through ViewHolderUtil.get.
 * An empty or null name or address is written as empty text, so a reused row never keeps the
 * previous store's values. The list passed in must not be null, since every method reads it
 * directly.
 */
package com.dorlador.app.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;
import com.dorlador.app.module.home.model.StoreModel;

import java.util.List;

public class StoreListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<StoreModel> storeModels;

    public StoreListAdapter(Context context, List<StoreModel> storeModels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.storeModels = storeModels;
    }

    @Override
    public int getCount() {
        return storeModels.size();
    }

    @Override
    public Object getItem(int position) {
        return storeModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreModel store = storeModels.get(position);

        // Only a null convertView causes a new inflation; otherwise the recycled row is rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store, null);
        }

        TextView tvStoreName = (TextView) ViewHolderUtil.get(convertView, R.id.tv_store_name);
        TextView tvAddress = (TextView) ViewHolderUtil.get(convertView, R.id.tvAddress);
        //门店名称
        if (!TextUtils.isEmpty(store.getStoreName())) {
            tvStoreName.setText(store.getStoreName());
        } else {
            tvStoreName.setText("");
        }
        //门店地址
        if (!TextUtils.isEmpty(store.getStoreAddress())) {
            tvAddress.setText(store.getStoreAddress());
        } else {
            tvAddress.setText("");
        }
        return convertView;
    }
}
