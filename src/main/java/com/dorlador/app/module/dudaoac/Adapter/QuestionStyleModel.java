package com.dorlador.app.module.dudaoac.Adapter;

// 问题类型: StoreService.getQA (GET /Task/QAType) 的返回类型, 无人调用.
public class QuestionStyleModel {
}
