/*
 * Carries one stock line for a product: its id and name, the remaining quantity with its unit, and
 * an integer warning value for low stock. No constructor is declared, so all fields start at Java
 * defaults (null, 0.0, 0), and the setters store values without validation.
 */
package com.dorlador.app.module.salesac.model;

public class StockListModel {
    /**
     * 产品Id
     */
	private String SkuId;

    /**
     * 产品名称
     */
    private String SkuName;

    /**
     * 剩余数量
     */
    private double Count;
    /**
     * 单位
     */
    private String UnitCode;

    /**
     * 缺货预警
     */
    private int Warning;
 

    public String getSkuId() {
        return SkuId;
    }

 
    public void setSkuId(String SkuId) {
        this.SkuId = SkuId;
    }

    public String getSkuName() {
        return SkuName;
    }

 
    public void setSkuName(String SkuName) {
        this.SkuName = SkuName;
    }

    public double getCount() {
        return Count;
    }

 
    public void setCount(double Count) {
        this.Count = Count;
    }

 
    public String getUnitCode() {
    	return UnitCode;
    }

 
    public void setUnitCode(String UnitCode) {
    	this.UnitCode = UnitCode;
    }

    public int getWarning() {
        return Warning;
    }

    public void setWarning(int Warning) {
        this.Warning = Warning;
    }
}
