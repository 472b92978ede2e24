/*
 * Carries one user's estimated sales, actual sales and reach rate, all as strings keyed by a user
 * id. Nothing is parsed or computed here, so the reach rate is whatever text the caller passes and
 * is never derived from the two sales values.
 */
package com.dorlador.app.module.dudaoac.model;

public class SalesdataModel {
    private String UserId;
    private String EstimateSales;
    private String ActualSales;
    private String ReachRate;

    /**
     * This is the only constructor, so every instance is built from all four arguments.
     */
    public SalesdataModel(String userId, String estimateSales, String actualSales, String reachRate) {
        UserId = userId;
        EstimateSales = estimateSales;
        ActualSales = actualSales;
        ReachRate = reachRate;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getEstimateSales() {
        return EstimateSales;
    }

    public void setEstimateSales(String estimateSales) {
        EstimateSales = estimateSales;
    }

    public String getActualSales() {
        return ActualSales;
    }

    public void setActualSales(String actualSales) {
        ActualSales = actualSales;
    }

    public String getReachRate() {
        return ReachRate;
    }

    public void setReachRate(String reachRate) {
        ReachRate = reachRate;
    }
}
