package com.dorlador.app.module.dudaoac.model;

// 品类周销量: ProductService.getWeeksales (GET /Task/SalesVolume) 的返回类型, 无人调用.
public class CategoryModel {
}
