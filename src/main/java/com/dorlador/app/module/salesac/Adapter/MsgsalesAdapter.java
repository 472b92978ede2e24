/*
 * Shows a list of SKUs, one row per MsgsalesModel, each giving the SKU name beside a red
 * out-of-stock label. Rows are inflated from stockhost_list only when the list offers no recycled
 * view, and their two TextViews are cached in a ViewHolder kept in the view tag. updatedate swaps
 * in a new list and redraws.
 */
package com.dorlador.app.module.salesac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.MsgsalesModel;

import java.util.List;

public class MsgsalesAdapter extends BaseAdapter{
	private List<MsgsalesModel> productmodelList;
	private Context context;

	public MsgsalesAdapter(Context context, List<MsgsalesModel> productmodelList) {
		this.productmodelList = productmodelList;
		this.context = context;
		LayoutInflater.from(context);

	}

	/**
	 * 更新dataList，并且刷新显示
	 *
	 * @param dataList
	 */
	public void updatedate(List<MsgsalesModel> dataList) {
		// Only the reference is stored, so later changes the caller makes to this list show up at
		// the next redraw; a null list makes getCount throw.
		this.productmodelList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return productmodelList.size();
	}

	@Override
	public Object getItem(int position) {
		return productmodelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in the tag, so the lookups run only once
		// per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.stockhost_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MsgsalesModel prm = productmodelList.get(position);
		holder.skuname.setText(prm.getSkuName());
		// Every row gets the same "缺货" (out of stock) text and red colour, whatever the model
		// holds.
		holder.skuout.setText("缺货");
		holder.skuout.setTextColor(context.getResources().getColor(R.color.red));
		return convertView;
	}

	final class ViewHolder {

		public TextView skuname;
		public TextView skuout;

		public ViewHolder(View convertView) {
			skuname = (TextView) convertView.findViewById(R.id.textView13);
			skuout = (TextView) convertView.findViewById(R.id.textView22);
		}
	}

}
