package com.dorlador.app.module.sales.model;

/**
 * 请假详情 (GET /Vacation/GetVacationDetail): 请假申请加门店
 */
public class VacationDetailModel extends VacationModel {
    private String StoreName;//门店名称

    public String getStoreName() {
        return StoreName;
    }
}
