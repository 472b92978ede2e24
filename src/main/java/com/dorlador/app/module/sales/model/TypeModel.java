/*
 * One overtime type as a code and name pair, set only by reflection.
 */
package com.dorlador.app.module.sales.model;

/**
 * 加班类型 (POST /Vacation/GetOverWorkTypeEnum)
 */
public class TypeModel {
    private String Key;//编码
    private String Value;//名称

    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
