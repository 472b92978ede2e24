/*
 * Shows one item_will_expire_list row per near-expiry report, with its user, store, creation time
 * and SKU count.
 */
package com.dorlador.app.module.sales.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.WillExpireListModel;

import java.util.List;

/**
 * @Description: 即将过期列表 Adapter
 */

public class WillExpireListAdapter extends BaseQuickAdapter<WillExpireListModel, BaseViewHolder> {

    public WillExpireListAdapter(List<WillExpireListModel> data) {
        super(R.layout.item_will_expire_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WillExpireListModel item) {
        // The SKU count goes through String.valueOf so setText treats it as text rather than as a
        // string resource id.
        helper.setText(R.id.txt_will_expire_user_name, item.getUserName())
                .setText(R.id.txt_will_expire_store_name, item.getStoreName())
                .setText(R.id.txt_will_expire_commit_date, item.getCreateTime())
                .setText(R.id.txt_will_expire_sku_count, String.valueOf(item.getSkuCount()));
    }

}
