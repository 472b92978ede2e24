/*
 * Binds each ProcurementListModel to an item_procurement_list row through BaseQuickAdapter, which
 * inflates and recycles rows and calls convert for each row it shows.
 */
package com.dorlador.app.module.salesac.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.salesac.model.ProcurementListModel;

import java.util.List;

/**
 * 采购列表Adapter
 */
public class ProcurementListAdapter extends BaseQuickAdapter<ProcurementListModel,BaseViewHolder> {
    public ProcurementListAdapter(List<ProcurementListModel> procurementPeoList) {
        super(R.layout.item_procurement_list, procurementPeoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcurementListModel item) {
        // setText returns the helper, so the name and post date are set in one chain.
        helper.setText(R.id.tv_procurement_user_name,item.getUserName())
                .setText(R.id.tv_procurement_time,item.getPostDate());
    }
}
