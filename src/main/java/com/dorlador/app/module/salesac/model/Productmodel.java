package com.dorlador.app.module.salesac.model;

// 今日缺货产品: ProductService.produ (GET /Task/OutOfStockToday) 的返回类型, 无人调用.
public class Productmodel {
}
