/*
 * Wraps a total count, an extra string and a list of VisitPlanObject rows, all set by the
 * constructor and replaceable through setters.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 描述:拜访计划实体
 */

public class VisitPlanModel {
    private int Total;
    private String Extra;
    private List<VisitPlanObject> Rows;

    /**
     * Total is stored as given and is not derived from rows.size().
     */
    public VisitPlanModel(int total, String extra, List<VisitPlanObject> rows) {
        Total = total;
        Extra = extra;
        Rows = rows;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public String getExtra() {
        return Extra;
    }

    public void setExtra(String extra) {
        Extra = extra;
    }

    public List<VisitPlanObject> getRows() {
        return Rows;
    }

    public void setRows(List<VisitPlanObject> rows) {
        Rows = rows;
    }
}
