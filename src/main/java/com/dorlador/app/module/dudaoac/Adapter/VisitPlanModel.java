/*
 * Holds one visit plan as plain string fields with getters and setters. It is built through a
 * fifteen-argument constructor, and it implements Serializable, so it can be put into an Intent or
 * Bundle as a Serializable extra. No field is checked or converted, and each value is kept exactly
 * as given.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.io.Serializable;

public class VisitPlanModel implements Serializable{
	/**
	 * 拜访计划
	 */
	private String TaskPlanId ;//任务计划ID
	private String StoreName ;//客户名称
	private String StoreId ;//客户ID
	private String StoreNo ;//客户编号
	private String StoreAddress ;//客户地址 
	private String TaskDate ;//任务日期
	private String TaskDateStr ;//任务日期格式
	private String TaskStatus ;//计划任务状态: (5001010：拜访中,5001020:未拜访 ,5001030：已拜访 , 5001040：已过期)
	private String AuditStatus ;//审核状态
	private String TaskType ;//任务类型
	private String TaskPlanType ;//计划类型

	/**
	 * Only the constructor parameter named ShortTaskTime fills ShortTaskEndDateStr, and the
	 * start-time field is filled by the parameter ShortTaskDateStr.
	 */
	private String ShortTaskDateStr;//开始时间（短时间）
	private String ShortTaskEndDateStr;//结束时间（短时间）
	private String TaskTypeName;//任务类型名称

	private String Commont;//拜访备注；

	public String getCommont() {
		return Commont;
	}

	public void setCommont(String commont) {
		Commont = commont;
	}

	public String getShortTaskDateStr() {
		return ShortTaskDateStr;
	}

	public void setShortTaskDateStr(String shortTaskDateStr) {
		ShortTaskDateStr = shortTaskDateStr;
	}

	public String getTaskTypeName() {
		return TaskTypeName;
	}

	public void setTaskTypeName(String taskTypeName) {
		TaskTypeName = taskTypeName;
	}

	public String getShortTaskEndDateStr() {
		return ShortTaskEndDateStr;
	}

	public void setShortTaskEndDateStr(String shortTaskEndDateStr) {
		ShortTaskEndDateStr = shortTaskEndDateStr;
	}

	public String getTaskPlanId() {
		return TaskPlanId;
	}
	
	public void setTaskPlanId(String taskPlanId) {
		TaskPlanId = taskPlanId;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getStoreNo() {
		return StoreNo;
	}
	public void setStoreNo(String storeNo) {
		StoreNo = storeNo;
	}
	public String getStoreAddress() {
		return StoreAddress;
	}
	public void setStoreAddress(String storeAddress) {
		StoreAddress = storeAddress;
	}
	public String getTaskDate() {
		return TaskDate;
	}
	public void setTaskDate(String taskDate) {
		TaskDate = taskDate;
	}
	public String getTaskDateStr() {
		return TaskDateStr;
	}
	public void setTaskDateStr(String taskDateStr) {
		TaskDateStr = taskDateStr;
	}
	public String getTaskStatus() {
		return TaskStatus;
	}
	public void setTaskStatus(String taskStatus) {
		TaskStatus = taskStatus;
	}
	public String getAuditStatus() {
		return AuditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		AuditStatus = auditStatus;
	}
	public String getTaskType() {
		return TaskType;
	}
	public void setTaskType(String taskType) {
		TaskType = taskType;
	}
	public String getTaskPlanType() {
		return TaskPlanType;
	}
	public void setTaskPlanType(String taskPlanType) {
		TaskPlanType = taskPlanType;
	}
	
	/**
	 * All fifteen parameters are Strings and are assigned by position. Swapping two arguments at a
	 * call site still compiles and silently stores values in the wrong fields, so callers must
	 * follow this exact order.
	 */
	public VisitPlanModel(String taskPlanId, String storeName, String storeId, String storeNo, String storeAddress,
			String taskDate, String taskDateStr, String taskStatus, String auditStatus, String taskType,
			String taskPlanType,String ShortTaskDateStr,String ShortTaskTime,String TaskTypeName,String Commont) {
		super();
		TaskPlanId = taskPlanId;
		StoreName = storeName;
		StoreId = storeId;
		StoreNo = storeNo;
		StoreAddress = storeAddress;
		TaskDate = taskDate;
		TaskDateStr = taskDateStr;
		TaskStatus = taskStatus;
		AuditStatus = auditStatus;
		TaskType = taskType;
		TaskPlanType = taskPlanType;
		this.ShortTaskDateStr=ShortTaskDateStr;
		// The end-time field is filled from the parameter named ShortTaskTime, so callers must
		// pass the end time in that thirteenth position.
		this.ShortTaskEndDateStr=ShortTaskTime;
		this.TaskTypeName=TaskTypeName;
		this.Commont=Commont;
	}
	
	

}
