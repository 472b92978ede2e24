/*
 * Lists a sub-brand by id and name together with a boolean that marks whether it carries a
 * warning. With no constructor declared, HasWarning starts false and both strings start null.
 */
package com.dorlador.app.module.salesac.model;

public class StockSubBrandModel {
    private String SubBrandId;
    private String SubBrandName;
    private boolean HasWarning;

    public String getSubBrandId() {
        return SubBrandId;
    }

    public void setSubBrandId(String subBrandId) {
        SubBrandId = subBrandId;
    }

    public String getSubBrandName() {
        return SubBrandName;
    }

    public void setSubBrandName(String subBrandName) {
        SubBrandName = subBrandName;
    }

    public boolean isHasWarning() {
        return HasWarning;
    }

    public void setHasWarning(boolean hasWarning) {
        HasWarning = hasWarning;
    }
}
