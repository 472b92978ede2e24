package com.dorlador.app.module.dudaoac.model;

// 未拜访门店: VisitorPlanService.getUnvisitTask (GET /VisitPlan/UnVisit) 的返回类型, 只交给 StoreAdapter.
public class StoreModel {
    private String StoreName;//门店名称
    private String Address;//门店地址

    public String getStoreName() {
        return StoreName;
    }

    public String getAddress() {
        return Address;
    }
}
