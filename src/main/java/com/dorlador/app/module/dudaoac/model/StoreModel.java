package com.dorlador.app.module.dudaoac.model;

// 未拜访门店: VisitorPlanService.getUnvisitTask (GET /VisitPlan/UnVisit) 的返回类型, 只交给 StoreAdapter.
public class StoreModel {
}
