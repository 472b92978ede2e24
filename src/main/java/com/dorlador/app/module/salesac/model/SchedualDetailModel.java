/*
 * Holds one schedule entry for a month: identifiers, a display name, start and end hours kept as
 * strings, and the list of SchedualItemModel items it contains. Instances are built through the
 * seven-argument constructor and then read or changed through plain getters and setters, with no
 * checks or conversion on any value.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class SchedualDetailModel {
	
    private int SchedualMonthId;

    private String YearMonth;

    private String SchedualCode;

    private String SchedualName;

    /**
     * Start and end hours are stored as text and never parsed here, so their format and any
     * comparison between them depend on the code that fills and reads them.
     */
    private String StartTimeHH;

    private String EndTimeHH;

    /**
     * The list reference passed in is stored as is, not copied, so later changes to the caller's
     * list are visible through getSchedualItemList.
     */
    private List<SchedualItemModel> SchedualItemList;
 
    /**
     * No other constructor is declared, so every instance must supply all seven values here; null
     * strings or a null list are accepted and kept.
     */
    public SchedualDetailModel(int schedualMonthId, String yearMonth, String schedualCode, String schedualName, String startTimeHH, String endTimeHH, List<SchedualItemModel> schedualItemList) {
        this.SchedualMonthId = schedualMonthId;
        this.YearMonth = yearMonth;
        this.SchedualCode = schedualCode;
        this.SchedualName = schedualName;
        this.StartTimeHH = startTimeHH;
        this.EndTimeHH = endTimeHH;
        this.SchedualItemList = schedualItemList;
    }
    
    public String getSchedualCode() {
		return SchedualCode;
	}

	public void setSchedualCode(String schedualCode) {
		SchedualCode = schedualCode;
	}

	/**
	 * 获取
	 * @return SchedualMonthId
	 */
	public int getSchedualMonthId() {
	    return SchedualMonthId;
	}

	/**
	 * 设置
	 * @param SchedualMonthId
	 */
	public void setSchedualMonthId(int SchedualMonthId) {
	    this.SchedualMonthId = SchedualMonthId;
	}

	/**
	 * 获取
	 * @return YearMonth
	 */
	public String getYearMonth() {
	    return YearMonth;
	}

	/**
	 * 设置
	 * @param YearMonth
	 */
	public void setYearMonth(String YearMonth) {
	    this.YearMonth = YearMonth;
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
	 * 获取 开始时间:HH
	 * @return StartTimeHH
	 */
	public String getStartTimeHH() {
	    return StartTimeHH;
	}

	/**
	 * 设置
	 * @param StartTimeHH
	 */
	public void setStartTimeHH(String StartTimeHH) {
	    this.StartTimeHH = StartTimeHH;
	}

	/**
	 * 获取 排班结束时间:HH
	 * @return EndTimeHH
	 */
	public String getEndTimeHH() {
	    return EndTimeHH;
	}

	/**
	 * 设置
	 * @param EndTimeHH
	 */
	public void setEndTimeHH(String EndTimeHH) {
	    this.EndTimeHH = EndTimeHH;
	}

	/**
	 * 获取 排班详情
	 * @return SchedualItemList
	 */
	public List<SchedualItemModel> getSchedualItemList() {
	    return SchedualItemList;
	}

	/**
	 * 设置
	 * @param SchedualItemList
	 */
	public void setSchedualItemList(List<SchedualItemModel> SchedualItemList) {
	    this.SchedualItemList = SchedualItemList;
	}

	
	
}
