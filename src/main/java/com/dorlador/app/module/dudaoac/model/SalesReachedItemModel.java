/*
 * One row of the sales-achievement list, holding store fields and salesperson fields side by side,
 * with the actual, target and rate values all as strings.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 销售达成: 门店或导购
 */
public class SalesReachedItemModel {
    private String StoreId;//门店Id
    private String StoreName;//门店名称
    private String StoreNo;//门店编号
    private String UserId;//导购Id
    private String UserName;//导购
    private String SalesActual;//实际销售
    private String SalesTarget;//销售目标
    /**
     * A decimal fraction in string form, for example "0.8" for 80 percent, so it must be parsed
     * before any arithmetic.
     */
    private String SalesTargetRate;//达成率 (小数)
    private String SalesActAndTar;//"实际/目标"

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getSalesActual() {
        return SalesActual;
    }

    public String getSalesTarget() {
        return SalesTarget;
    }

    public String getSalesTargetRate() {
        return SalesTargetRate;
    }

    public String getSalesActAndTar() {
        return SalesActAndTar;
    }
}
