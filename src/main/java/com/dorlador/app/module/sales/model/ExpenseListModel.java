/*
 * Holds one reimbursement line as five string fields, each with a plain getter and setter and no
 * checks. Implementing Serializable lets the whole object go through Java serialization, for
 * example as an Intent extra.
 */
package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * 报销明细
 */
public class ExpenseListModel implements Serializable {
    private String TypeCode;//报销类型
    /**
     * The amount is kept as text, so nothing here checks that it is numeric.
     */
    private String Cost;//金额
    private String Detail;//明细
    private String Remark;//备注
    private String Attach;//附件

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }
}
