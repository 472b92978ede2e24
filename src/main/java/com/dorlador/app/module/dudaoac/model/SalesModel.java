/*
 * One single-product sale line, Serializable so it can travel between components whole. Every
 * field is a string, including the price.
 */
package com.dorlador.app.module.dudaoac.model;

import java.io.Serializable;

/**
 * 单品销量 (以 JSON 提交为 StrSingleSaleList)
 */
public class SalesModel implements Serializable {
    /**
     * Id has only a getter, so code here cannot assign it, and a new instance leaves it null.
     */
    private String Id;//销量Id
    private String SkuGUid;//产品Id
    private String SkuName;//产品名称
    private String Price;//价格
    /**
     * Kept as a string, so leading zeros in a device code survive.
     */
    private String Producet_Code;//唯一码 (IMEI)
    private String Remark;//备注

    public String getId() {
        return Id;
    }

    public String getSkuGUid() {
        return SkuGUid;
    }

    public void setSkuGUid(String skuGUid) {
        SkuGUid = skuGUid;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getProducet_Code() {
        return Producet_Code;
    }

    public void setProducet_Code(String producet_Code) {
        Producet_Code = producet_Code;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
