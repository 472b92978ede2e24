/*
 * Holds a SKU's id and name, an out-of-stock flag and a float amount, all set together by the
 * constructor.
 */
package com.dorlador.app.module.salesac.model;

public class MsgsalesModel {
    private  String SkuId;
    private String SkuName;
    /**
     * The flag is a boxed Boolean and may be null, so unboxing getOut() into a boolean would
     * throw.
     */
    private Boolean IsOut;
    private float Account;

    public MsgsalesModel(String skuid,String skuname,Boolean isout,float account){
        this.SkuId=skuid;
        this.SkuName=skuname;
        this.IsOut=isout;
        this.Account=account;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public Boolean getOut() {
        return IsOut;
    }

    public void setOut(Boolean out) {
        IsOut = out;
    }

    public float getAccount() {
        return Account;
    }

    public void setAccount(float account) {
        Account = account;
    }
}
