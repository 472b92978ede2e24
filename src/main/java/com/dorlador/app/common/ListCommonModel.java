/*
 * Paged payload holding a total and the rows, both set only by deserialization.
 */
package com.dorlador.app.common;

/**
 * 分页列表数据（Content 内）：总数和当前页
 */
public class ListCommonModel<T> {
    private int Total;
    private T Rows;

    public int getTotal() {
        return Total;
    }

    public T getRows() {
        return Rows;
    }
}
