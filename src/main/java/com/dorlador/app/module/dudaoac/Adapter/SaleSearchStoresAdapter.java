/*
 * Shows each store's name, total and comment in the item_stock_brand layout. The status color
 * comes from isFinished, and colors are resolved through the base adapter's mContext, so no
 * Context is passed in.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesSearchStoreModel;

import java.util.List;

public class SaleSearchStoresAdapter extends BaseQuickAdapter<SalesSearchStoreModel, BaseViewHolder> {

    public SaleSearchStoresAdapter(List<SalesSearchStoreModel> data) {
        super(R.layout.item_stock_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesSearchStoreModel item) {

        helper.setText(R.id.name, item.getStoreName()).setText(R.id.No_tv, item.getTotal())
                .setText(R.id.status_tv, item.getComment());
        // Finished stores use huistock, all others kcred.
        helper.setTextColor(R.id.status_tv, item.isFinished() ?
                        mContext.getResources().getColor(R.color.huistock) :
                        mContext.getResources().getColor(R.color.kcred)
        );
    }

}
