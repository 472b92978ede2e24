/*
 * Combines a total point value, held as text, with an IntegralListModel that holds the detailed
 * point entries.
 */
package com.dorlador.app.module.sales.model;

public class IntegralCommModel {
    /**
     * The total is stored as given and is not summed from the entries in PointListOutput.
     */
    private String TotalPoint;
    //详细列表
    private IntegralListModel PointListOutput;

    public String getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }

    public IntegralListModel getPointListOutput() {
        return PointListOutput;
    }

    public void setPointListOutput(IntegralListModel pointListOutput) {
        PointListOutput = pointListOutput;
    }
}
