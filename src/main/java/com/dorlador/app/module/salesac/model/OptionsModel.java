package com.dorlador.app.module.salesac.model;

// 活动选项: DetailModel.PlanActivityOptions 的元素 (ProductService.plandetail, 无人调用).
public class OptionsModel {
}
