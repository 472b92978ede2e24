/*
 * A read-only subtype entry that pairs a code with its display name, both kept as strings, with no
 * setters.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 子类型 (GET /Common/QuerySubTypeList)
 */
public class CommTypeModel {
    private String SubTypeCode;//类型编码
    private String SubTypeName;//类型名称

    public String getSubTypeCode() {
        return SubTypeCode;
    }

    public String getSubTypeName() {
        return SubTypeName;
    }
}
