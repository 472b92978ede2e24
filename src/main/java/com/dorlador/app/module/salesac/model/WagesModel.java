/*
 * Holds a single year-month value as text, given at construction and replaceable through
 * setYearMonth.
 */
package com.dorlador.app.module.salesac.model;

public class WagesModel {
 
    private String YearMonth;

    public WagesModel(String yearMonth) {
        YearMonth = yearMonth;
    }

    public String getYearMonth() {
        return YearMonth;
    }

    public void setYearMonth(String yearMonth) {
        YearMonth = yearMonth;
    }

 

}
