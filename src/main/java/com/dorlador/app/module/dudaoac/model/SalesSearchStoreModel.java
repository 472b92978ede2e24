/*
 * A store in the sales lookup, adding store id, name, total and promoter fields to the submission
 * state inherited from StatusTaskModel.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 销量查询的门店; CtrlId/Finished/Comment 为该门店的提报状态
 */
public class SalesSearchStoreModel extends StatusTaskModel {
    private String StoreId;//门店Id
    private String StoreName;//门店名称
    private String Total;//销量
    /**
     * A primitive int count of the store's promoters, defaulting to 0.
     */
    private int PromoterAcount;//导购人数
    private String PromoterId;//导购Id

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getTotal() {
        return Total;
    }

    public int getPromoterAcount() {
        return PromoterAcount;
    }

    public String getPromoterId() {
        return PromoterId;
    }

    /**
     * Boolean.TRUE.equals yields true only for a true value. A null from getFinished gives false
     * rather than throwing, as unboxing would.
     */
    public boolean isFinished() {
        return Boolean.TRUE.equals(getFinished());
    }
}
