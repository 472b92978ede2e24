/*
 * Holds two remaining-leave amounts as strings, one for annual leave and one for time off, each
 * stored as given.
 */
package com.dorlador.app.module.sales.model;

public class VacationDurationModel {
    /**
     * Both amounts are text, so callers must parse them before any arithmetic.
     */
    private String ReaminedTakeOff;

    public String getRemainedAnnual() {
        return RemainedAnnual;
    }

    public void setRemainedAnnual(String remainedAnnual) {
        RemainedAnnual = remainedAnnual;
    }

    private String RemainedAnnual;

    public String getReaminedTakeOff() {
        return ReaminedTakeOff;
    }

    public void setReaminedTakeOff(String reaminedTakeOff) {
        ReaminedTakeOff = reaminedTakeOff;
    }
}
