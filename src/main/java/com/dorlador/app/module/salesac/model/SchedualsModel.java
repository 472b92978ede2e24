/*
 * Pairs two lists, SchedualDetailModel entries and SchedulModel entries, into one object; both are
 * set together by the constructor and can be replaced separately through their setters.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class SchedualsModel {
 
    private List<SchedualDetailModel> SchedualDetail;

    private List<SchedulModel> SchedualDate;

	/**
	 * Both list references are stored directly without copying, and null for either is accepted.
	 */
	public SchedualsModel(List<SchedualDetailModel> schedualDetail, List<SchedulModel> schedualDate) {
        SchedualDetail = schedualDetail;
        SchedualDate = schedualDate;
    }

	public List<SchedulModel> getSchedualDate() {
        return SchedualDate;
    }

    public void setSchedualDate(List<SchedulModel> schedualDate) {
        SchedualDate = schedualDate;
    }

    public List<SchedualDetailModel> getSchedualDetail() {
        return SchedualDetail;
    }

    public void setSchedualDetail(List<SchedualDetailModel> schedualDetail) {
        SchedualDetail = schedualDetail;
    }
 
	
}
