/*
 * Holds an Id and PositionName, both null until set; the setters need this. because each parameter
 * shadows its same-named field.
 */
package com.dorlador.app.module.model;

public class UserPositionModel {
    private String Id;
    private String PositionName;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getPositionName() {
        return PositionName;
    }

    public void setPositionName(String PositionName) {
        this.PositionName = PositionName;
    }
}
