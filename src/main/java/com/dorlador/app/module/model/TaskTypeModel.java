package com.dorlador.app.module.model;

/**
 * 任务类型 (GET /System/Parameters)
 */
public class TaskTypeModel {
    private String ParameterCode;//类型编码

    public String getParameterCode() {
        return ParameterCode;
    }
}
