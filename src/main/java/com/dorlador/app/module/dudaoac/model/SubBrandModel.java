package com.dorlador.app.module.dudaoac.model;

// 子品牌: StoreService.getSubBrand (GET /Brand/SubBrand) 的返回类型, 无人调用.
public class SubBrandModel {
}
