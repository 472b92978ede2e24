package com.dorlador.app.module.salesac.model;

public class SchedulModel {
 
    /**
     * 排班编码
     */
    
    private String SchedualCode;

    /**
     * 排班名称
     */
    private String SchedualName;

    /**
     * 日期
     */
    private String Date;
    
    public SchedulModel(String schedualCode, String schedualName, String date) {
		this.SchedualCode = schedualCode;
		this.SchedualName = schedualName;
        Date = date;
    }

	/**
     * 获取 排班编码
     * @return SchedualCode
     */
    public String getSchedualCode() {
        return SchedualCode;
    }

    /**
     * 设置
     * @param SchedualCode
     */
    public void setSchedualCode(String SchedualCode) {
        this.SchedualCode = SchedualCode;
    }

    /**
     * 获取 排班名称
     * @return SchedualName
     */
    public String getSchedualName() {
        return SchedualName;
    }

    /**
     * 设置
     * @param SchedualName
     */
    public void setSchedualName(String SchedualName) {
        this.SchedualName = SchedualName;
    }

    /**
     * 获取 日期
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

	
	
}
