package com.dorlador.app.module.salesac.model;

public class SchedualItemModel {
	
    /**
     * 日期
     */
    private String date;

    /**
     * 排班Id
     */
    private int SchedualId;

	public SchedualItemModel() {
		super();
	}
    
	public SchedualItemModel(String date, int schedualId) {
        this.date = date;
        SchedualId = schedualId;
    }
    
    /**
     * 获取 日期
     * @return date
     */
    public String getDate() {
        return date;
    }

    /**
     * 设置
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 获取 排班Id
     * @return SchedualId
     */
    public int getSchedualId() {
        return SchedualId;
    }

    /**
     * 设置
     * @param SchedualId
     */
    public void setSchedualId(int SchedualId) {
        this.SchedualId = SchedualId;
    }
	
	
}
