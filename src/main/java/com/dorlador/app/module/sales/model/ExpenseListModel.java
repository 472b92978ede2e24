package com.dorlador.app.module.sales.model;

import java.io.Serializable;

/**
 * 报销明细
 */
public class ExpenseListModel implements Serializable {
    private String TypeCode;//报销类型
    private String Cost;//金额
    private String Detail;//明细
    private String Remark;//备注
    private String Attach;//附件

    public String getTypeCode() {
        return TypeCode;
    }

    public String getCost() {
        return Cost;
    }

    public String getDetail() {
        return Detail;
    }

    public String getRemark() {
        return Remark;
    }

    public String getAttach() {
        return Attach;
    }
}
