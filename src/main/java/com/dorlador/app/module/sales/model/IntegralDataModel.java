/*
 * Holds one point entry as three strings: a creation time, a detail name and a point amount, each
 * stored and returned unchanged.
 */
package com.dorlador.app.module.sales.model;

public class IntegralDataModel {
    private String CreateTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDetailName() {
        return DetailName;
    }

    public void setDetailName(String detailName) {
        DetailName = detailName;
    }

    public String getDetailPoint() {
        return DetailPoint;
    }

    public void setDetailPoint(String detailPoint) {
        DetailPoint = detailPoint;
    }

    private String DetailName;
    /**
     * The point amount is text and is kept exactly as supplied, so it must be parsed before any
     * arithmetic.
     */
    private String DetailPoint;
}
