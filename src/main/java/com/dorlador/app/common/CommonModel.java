/*
 * Generic response envelope read through getters; field names must match the response keys for
 * deserialization, and Content carries the payload of type T.
 */
package com.dorlador.app.common;

/**
 * 接口返回的公共结构：Status 200 成功，201 业务错误（Msg），403 登录过期，500 后台错误
 */
public class CommonModel<T> {
    private int Status;
    private String Msg;
    private T Content;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }

    public T getContent() {
        return Content;
    }
}
