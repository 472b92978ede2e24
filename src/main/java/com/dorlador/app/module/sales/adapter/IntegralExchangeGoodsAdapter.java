/*
 * Lists goods that can be exchanged for points. The user's balance is fixed at construction and
 * compared with each item's price to choose the button background. Taps on a row's button are
 * forwarded with that row's item to the single listener set through setViewOnClickListener.
 */
package com.dorlador.app.module.sales.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlador.app.R;
import com.dorlador.app.module.sales.model.IntegralExchangeGoodsModel;

import java.util.List;

public class IntegralExchangeGoodsAdapter extends BaseQuickAdapter<IntegralExchangeGoodsModel, BaseViewHolder> {

    /**
     * Captured once in the constructor and has no setter, so a changed balance is not reflected in
     * rows bound later.
     */
    private int myIntegral;
    private OnViewClickListener mOnViewClickListener;

    public interface OnViewClickListener{
        void onViewClickListener(IntegralExchangeGoodsModel item);
    }

    public void setViewOnClickListener(OnViewClickListener mOnViewClickListener){
        this.mOnViewClickListener = mOnViewClickListener;
    }

    public IntegralExchangeGoodsAdapter(@Nullable List<IntegralExchangeGoodsModel> data, int myIntegral) {
        super(R.layout.item_integral_exchange_goods, data);
        this.myIntegral = myIntegral;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralExchangeGoodsModel item) {
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.layout_item_exchange_goods, Color.rgb(247, 248, 250));
        } else {
            helper.setBackgroundColor(R.id.layout_item_exchange_goods, Color.WHITE);
        }

        // A balance equal to the price counts as enough: 500 against a price of 500 gets the blue
        // background, while 499 gets dark gray. The button stays clickable in both cases; only its
        // background differs.
        if (myIntegral >= item.getPoint()){
            helper.setBackgroundRes(R.id.txt_item_exchange_goods, R.drawable.bg_integral_exchange_blue);
        } else {
            helper.setBackgroundRes(R.id.txt_item_exchange_goods, R.drawable.bg_integral_exchange_darkgray);
        }

        helper.setText(R.id.txt_item_exchange_goods_integral, item.getPoint() + "积分")
                .setText(R.id.txt_item_exchange_goods_name, item.getRuleName());

        //设置兑换按钮监听
        helper.getView(R.id.txt_item_exchange_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with none set, taps do nothing. Each bind replaces the button's click
                // listener, so a recycled button reports the item it currently shows.
                if (mOnViewClickListener != null) {
                    mOnViewClickListener.onViewClickListener(item);
                }
            }
        });
    }

}
