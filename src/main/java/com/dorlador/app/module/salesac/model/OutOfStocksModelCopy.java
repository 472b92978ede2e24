/*
 * Same out-of-stock idea keyed by SKU, but the id is a String and the flag is a boxed Boolean that
 * starts null.
 */
package com.dorlador.app.module.salesac.model;

public class OutOfStocksModelCopy {
    private String Id;
    private String SkuId;
    private Boolean IsOut;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSkuId() {
        return SkuId;
    }

    public void setSkuId(String skuId) {
        SkuId = skuId;
    }

    public Boolean getOut() {
        return IsOut;
    }

    public void setOut(Boolean out) {
        IsOut = out;
    }
}
