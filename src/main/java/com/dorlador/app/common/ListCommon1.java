/*
 * Wrapper exposing a single List field of type T.
 */
package com.dorlador.app.common;

/**
 * 上报数据中的列表
 */
public class ListCommon1<T> {
    private T List;

    public T getList() {
        return List;
    }
}
