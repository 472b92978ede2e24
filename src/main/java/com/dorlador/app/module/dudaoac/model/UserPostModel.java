/*
 * Holds one position entry as an id and a position name; with only the implicit constructor, both
 * stay null until set.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 描述:本人所有岗位实体
 */

public class UserPostModel {
    private String Id;
    private String PositionName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String positionName) {
        PositionName = positionName;
    }
}
