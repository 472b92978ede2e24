/*
 * Holds the candidate stores as AddtaskModel items; it has no setter, so callers can only read the
 * list.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 可添加拜访计划的门店 (GET /TaskPlan/GetQueryAllStoreList)
 */
public class AddhostModel {
    private List<AddtaskModel> AllStore;

    public List<AddtaskModel> getAllStore() {
        return AllStore;
    }
}
