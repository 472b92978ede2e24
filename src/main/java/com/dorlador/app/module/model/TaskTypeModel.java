/*
 * Holds one task type parameter: a code and its display name, both read through getters.
 */
package com.dorlador.app.module.model;

/**
 * 任务类型 (GET /System/Parameters)
 */
public class TaskTypeModel {
    private String ParameterCode;//类型编码
    private String ParameterName;//类型名称

    public String getParameterCode() {
        return ParameterCode;
    }

    public String getParameterName() {
        return ParameterName;
    }
}
