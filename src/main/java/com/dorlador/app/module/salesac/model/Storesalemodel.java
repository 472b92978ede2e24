package com.dorlador.app.module.salesac.model;

// 个人门店: StoreService.perstore (GET /Personal/Store) 的返回类型, 无人调用.
public class Storesalemodel {
}
