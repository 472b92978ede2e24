/*
 * Holds a visit-check summary response: overall completion figures kept as text, plus a list of
 * per-person summary rows.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class VisitCheckSummaryCommModel {
    private String HasDonePert;

    private String HasDoneAll;

    public String getHasDoneAll() {
        return HasDoneAll;
    }

    public void setHasDoneAll(String hasDoneAll) {
        HasDoneAll = hasDoneAll;
    }

    public String getHasDonePert() {
        return HasDonePert;
    }

    public void setHasDonePert(String hasDonePert) {
        HasDonePert = hasDonePert;
    }

    /**
     * The accessors use a different name than this field, so name-based JSON binding follows the
     * field name, not the getter; the list is null until set or filled.
     */
    private List<VisitCheckSummaryModel> QueryPersionTaskPlanSumOutputList;

    public List<VisitCheckSummaryModel> getVisitCheckSummaryList() {
        return QueryPersionTaskPlanSumOutputList;
    }

    public void setVisitCheckSummaryList(List<VisitCheckSummaryModel> visitCheckSummaryList) {
        QueryPersionTaskPlanSumOutputList = visitCheckSummaryList;
    }
}
