/*
 * Holds a total count beside a list of IntegralDataModel entries. The count is stored separately
 * and need not equal the list's size.
 */
package com.dorlador.app.module.sales.model;

import java.util.List;

public class IntegralListModel {
    private int TotalCount;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<IntegralDataModel> getList() {
        return List;
    }

    public void setList(List<IntegralDataModel> list) {
        List = list;
    }

    /**
     * The field is named List. Java keeps type names and variable names apart, so List used as an
     * expression here means this field, and List used as a type means java.util.List.
     */
    private List<IntegralDataModel> List;
}
