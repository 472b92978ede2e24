/*
 * Describes one product in an out-of-stock listing: its record id, product id and name, whether it
 * is out of stock, the missing quantity, and its unit.
 */
package com.dorlador.app.module.salesac.model;

public class StockSalesListModel {
    /**
     * 主键ID
     */
	private String Id;

    /**
     * 产品Id
     */
	private String SkuId;

    /**
     * 产品名称
     */
	private String SkuName;

    /**
     * 是否缺货
     */
    private Boolean IsOut;

    /**
     * 缺货数量
     */
    private double Account;

	/**
	 * 单位
	 */
	private String UnitCode;

    /**
     * The constructor sets every field except UnitCode, which stays null until setUnitCode is
     * called.
     */
    public StockSalesListModel(String id, String skuId, String skuName, Boolean isOut, double Account) {
        this.Id = id;
        this.SkuId = skuId;
        this.SkuName = skuName;
        this.IsOut = isOut;
        this.Account = Account;
    }

    public String getId() {
        return Id;
    }

 
    public void setId(String id) {
        this.Id = id;
    }

 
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

 
    /**
     * IsOut is a boxed Boolean, so this can return null as well as true or false; a caller
     * unboxing it into a boolean gets a NullPointerException on null.
     */
    public Boolean getOut() {
        return IsOut;
    }

 
    public void setOut(Boolean IsOut) {
        this.IsOut = IsOut;
    }

 
    public double getAccount() {
        return Account;
    }

 
    public void setAccount(double Account) {
        this.Account = Account;
    }

	public String getUnitCode() {
		return UnitCode;
	}

	public void setUnitCode(String unitCode) {
		UnitCode = unitCode;
	}

}
