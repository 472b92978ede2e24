/*
 * Holds one store's name, number and the list of people in that store's leave check. Nothing here
 * sets the fields; they are only read through the getters.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 离岗核查: 一个门店的人员
 */
public class VerificationLeaveListModel {
    private String StoreName;//门店名称
    private String StoreNo;//门店编号
    private List<VerificationLeaveUserModel> LeaveCheckList;

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreNo() {
        return StoreNo;
    }

    public List<VerificationLeaveUserModel> getLeaveCheckList() {
        return LeaveCheckList;
    }
}
