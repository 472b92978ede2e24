/*
 * Holds one leave reason as a code and text pair, with getters only and no setters.
 */
package com.dorlador.app.module.sales.model;

/**
 * 离岗原因 (GET /LeavePost/GetLeavePostReason)
 */
public class LeaveReasonModel {
    private String Key;//编码
    private String Value;//原因

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
