/*
 * Pairs a sub-brand id with its display name, both set by the two-argument constructor, the only
 * one declared, and changeable later through setters.
 */
package com.dorlador.app.module.salesac.model;

public class SubsalesModel {
    /**
     * 品牌Id
     */
	private String SubBrandId;

    /**
     * 品牌名称
     */
	private String SubBrandName;

    public SubsalesModel(String subBrandId, String subBrandName) {
        this.SubBrandId = subBrandId;
        this.SubBrandName = subBrandName;
    }

    public String getSubBrandId() {
        return SubBrandId;
    }

 
    public void setSubBrandId(String SubBrandId) {
        this.SubBrandId = SubBrandId;
    }

 
    public String getSubBrandName() {
        return SubBrandName;
    }

 
    public void setSubBrandName(String SubBrandName) {
        this.SubBrandName = SubBrandName;
    }

}
