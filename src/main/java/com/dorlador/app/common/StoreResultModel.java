package com.dorlador.app.common;

/**
 * 接口返回类型（调用它的接口未被使用）
 */
public class StoreResultModel {
}
