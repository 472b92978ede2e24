/*
 * Pairs a record id and SKU id with a double amount. With no constructor, the strings start null
 * and the amount at 0.0.
 */
package com.dorlador.app.module.salesac.model;

public class OutOfStockCountModel {
    private String Id;
    private String SkuId;//sku编号
    private double Account;//数量

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String SkuId) {
        this.SkuId = SkuId;
    }

    public double getAccount(){
        return Account;
    }

    public void setAccount(double Account){
        this.Account=Account;
    }
}
