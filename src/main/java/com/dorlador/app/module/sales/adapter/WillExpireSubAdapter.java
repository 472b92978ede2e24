/*
 * Reuses SubsalesAdapter's behaviour unchanged for a list of StockstatusModel rows.
 */
package com.dorlador.app.module.sales.adapter;

import android.content.Context;

import com.dorlador.app.module.dudaoac.model.StockstatusModel;
import com.dorlador.app.module.salesac.Adapter.SubsalesAdapter;

import java.util.List;

/**
 * 临期品采集 副品牌列表（已提报/未提报）：与 SubsalesAdapter 相同
 */
public class WillExpireSubAdapter extends SubsalesAdapter {

    public WillExpireSubAdapter(Context context, List<StockstatusModel> subsalesModels) {
        super(context, subsalesModels);
    }

    /**
     * Narrows the superclass item to StockstatusModel so callers need no cast.
     */
    @Override
    public StockstatusModel getItem(int i) {
        return (StockstatusModel) super.getItem(i);
    }
}
