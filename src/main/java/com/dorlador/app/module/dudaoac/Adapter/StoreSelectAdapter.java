/*
 * Binds a list of stores to item_store_new rows, using the BaseQuickAdapter library for view reuse
 * and binding.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.StoreModel;

import java.util.List;

public class StoreSelectAdapter extends BaseQuickAdapter<StoreModel, BaseViewHolder> {
    public StoreSelectAdapter(List<StoreModel> data) {
        super(R.layout.item_store_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreModel item) {
        // The number line carries a prefix meaning "Store number:", so store number S01 shows as
        // that label followed by S01.
        helper.setText(R.id.tv_store_name, item.getStoreName())
                .setText(R.id.tv_store_no, "门店编号：" + item.getStoreNo());
    }
}
