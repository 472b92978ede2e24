/*
 * Wraps the commission detail list in a single Rows field with one getter.
 */
package com.dorlador.app.module.home.model;

import java.util.List;

/**
 * 佣金明细列表 (GET /WiseSync/GetWiseSyncDetail)
 */
public class CommissionRowsModel {
    private List<CommissionModel> Rows;

    public List<CommissionModel> getRows() {
        return Rows;
    }
}
