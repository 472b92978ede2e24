/*
 * A monthly sales summary with the rate, total and target as preformatted strings. It also holds
 * two lists, one of categories and one of key single products. The same SalesReachedBrandItemModel
 * type serves both lists, so a row does not show which list it came from.
 */
package com.dorlador.app.module.dudaoac.model;

import java.util.List;

/**
 * 销售达成: 月度汇总与品类/单品列表
 */
public class SalesReachedBrandCommModel {
    private String MonSalesRate;//月销售达成率
    private String MonthTotal;//月销售额
    private String MonthTarget;//月度销售目标
    private List<SalesReachedBrandItemModel> CategoryCheckList;//品类
    private List<SalesReachedBrandItemModel> SkuCheckList;//重要单品

    public String getMonSalesRate() {
        return MonSalesRate;
    }

    public String getMonthTotal() {
        return MonthTotal;
    }

    public String getMonthTarget() {
        return MonthTarget;
    }

    public List<SalesReachedBrandItemModel> getCategoryCheckList() {
        return CategoryCheckList;
    }

    public List<SalesReachedBrandItemModel> getSkuCheckList() {
        return SkuCheckList;
    }
}
