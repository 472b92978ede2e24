/*
 * One category or product row in the sales summary. It carries display text in ActualandTarget and
 * PercentRate alongside a numeric Rate.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 销售达成: 品类或单品
 */
public class SalesReachedBrandItemModel {
    private String CategoryId;//品类Id
    private String Name;//名称
    private String ActualandTarget;//"实际/目标"
    private String PercentRate;//达成率文字
    /**
     * A double fraction, for example 0.75 for three quarters, kept separate from the text in
     * PercentRate.
     */
    private double Rate;//达成率 (0-1)
    /**
     * The only mutable field, so a caller can flag which rows are key products after loading.
     */
    private boolean Important;//是否重要单品

    public String getCategoryId() {
        return CategoryId;
    }

    public String getName() {
        return Name;
    }

    public String getActualandTarget() {
        return ActualandTarget;
    }

    public String getPercentRate() {
        return PercentRate;
    }

    public double getRate() {
        return Rate;
    }

    public boolean isImportant() {
        return Important;
    }

    public void setImportant(boolean important) {
        Important = important;
    }
}
