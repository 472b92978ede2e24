/*
 * A store offered for selection in the questionnaire lookup. Its identity fields are read-only
 * while Check can be toggled, so a list of these entries holds the current selection itself.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 问卷查询: 可选门店
 */
public class QuestionnaireQueryStoreModel {
    private String StoreId;//门店Id
    private String StoreName;//门店名称
    private String StoreAddress;//门店地址
    private boolean Check;//是否选中

    public String getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreAddress() {
        return StoreAddress;
    }

    public boolean isCheck() {
        return Check;
    }

    public void setCheck(boolean check) {
        Check = check;
    }
}
