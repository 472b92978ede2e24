/*
 * Adds a person's planned and actual visit counts, and the per-store plan rows under them, to the
 * summary record; all fields are read-only.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

/**
 * 拜访核查明细: 人员及其拜访的门店
 */
public class VisitCheckDetailsUserModel extends VisitCheckSummaryModel {
    private int PlanlNum;//计划数
    private int ActualNum;//实际数
    private List<VisitCheckDetailsStoreModel> PersionTaskPlanDetail;

    public int getPlanlNum() {
        return PlanlNum;
    }

    public int getActualNum() {
        return ActualNum;
    }

    public List<VisitCheckDetailsStoreModel> getPersionTaskPlanDetail() {
        return PersionTaskPlanDetail;
    }
}
