/*
 * Wraps a single year-month value, in a field named Date, that can be given at construction or set
 * later through setDate.
 */
package com.dorlador.app.module.salesac.model;

public class SchedualdataModel {
 
    /**
     * 年月
     */
    private String Date;

	public SchedualdataModel(String Date) {
        this.Date = Date;
    }

	

    /**
     * 获取 年月
     * @return Date
     */
    public String getDate() {
        return Date;
    }

    /**
     * 设置
     * @param Date
     */
    public void setDate(String Date) {
        this.Date = Date;
    }

	/**
	 * The no-argument constructor leaves Date null until setDate is called.
	 */
	public SchedualdataModel() {
		super();
	}
	
	
	
	
}
