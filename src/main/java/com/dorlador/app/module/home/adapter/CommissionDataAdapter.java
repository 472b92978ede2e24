/*
 * Binds a possibly null list of CommissionModel records to item_commission_data rows through
 * BaseQuickAdapter, with convert writing each record's message, creation time and reward into the
 * row's three text views.
 */
package com.dorlador.app.module.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.home.model.CommissionModel;

import java.util.List;

public class CommissionDataAdapter extends BaseQuickAdapter<CommissionModel, BaseViewHolder> {

    public CommissionDataAdapter(@Nullable List<CommissionModel> data) {
        super(R.layout.item_commission_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionModel item) {
        // The setText calls are chained on the same holder, one per field.
        helper.setText(R.id.txt_commission_no,item.getMessage())
                .setText(R.id.txt_commission_date,item.getCreateTime())//时间
                .setText(R.id.txt_commission_amount,item.getReward());//奖励金额
    }
}
