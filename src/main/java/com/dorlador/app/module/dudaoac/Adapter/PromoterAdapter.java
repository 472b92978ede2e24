/*
 * Shows PromoterModel entries as rows with the promoter's name, number and a submitted or
 * not-submitted label. The label and its colour come from getFinished, a Boolean that may be null.
 * Only true counts as submitted and is drawn in the huistock colour; false and null both show not
 * submitted in kcred. updateDate replaces the list and redraws.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.PromoterModel;

import java.util.List;

/*
    促销员列表及其库存提报状态
 */
public class PromoterAdapter extends BaseAdapter {

    private Context context;
    private List<PromoterModel> promoterModels;
    public PromoterAdapter(Context context, List<PromoterModel> promoterModels) {
        this.context = context;
        this.promoterModels = promoterModels;
    }
    public void updateDate(List<PromoterModel> promotionModelList){
        this.promoterModels = promotionModelList;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return promoterModels.size();
    }

    /**
     * Returns PromoterModel instead of Object, so callers get the model without a cast.
     */
    @Override
    public PromoterModel getItem(int position) {
        return promoterModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A null parent means the row's root LayoutParams are not taken from the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stock_promoter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PromoterModel model = promoterModels.get(position);

        holder.name.setText(model.getPromoterName());
        holder.account.setText(model.getPromoterNo());
        // Checking for null before unboxing keeps a null getFinished from throwing a
        // NullPointerException and makes it read as not submitted.
        holder.status.setText(model.getFinished() != null && model.getFinished() ? "已提报" : "未提报");
        holder.status.setTextColor(model.getFinished() != null && model.getFinished() ? context.getResources().getColor(R.color.huistock) : context.getResources().getColor(R.color.kcred));

        return convertView;
    }

    class ViewHolder {

        TextView name,account,status;

        public ViewHolder(View view) {

            name = (TextView) view.findViewById(R.id.tv_promoter_name);
            account = (TextView) view.findViewById(R.id.tv_promoter_account);
            status = (TextView) view.findViewById(R.id.tv_promoter_status);

        }
    }
}
