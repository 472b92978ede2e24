/*
 * Lists recorded sales, each row showing SKU name, product code and a price with a "¥" prefix,
 * e.g. price "99" shows as "¥99".
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.SalesModel;

import java.util.List;

public class SalesListAdapter extends BaseQuickAdapter<SalesModel, BaseViewHolder> {

    public SalesListAdapter(List<SalesModel> data) {
        super(R.layout.item_sales_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesModel item) {
        helper.setText(R.id.tvSkuName, item.getSkuName())
                .setText(R.id.tvImei, item.getProducet_Code())
                .setText(R.id.tvPrice, "¥" + item.getPrice());

    }
}
