/*
 * List payload that may arrive under List or Rows, together with a total count; the fields are
 * read-only after deserialization.
 */
package com.dorlador.app.common;

/**
 * 列表数据（Content 内）
 */
public class ListCommon<T> {
    private T List;
    private T Rows;
    private int TotalCount;

    public T getList() {
        return List;
    }

    public T getRows() {
        return Rows;
    }

    public int getTotalCount() {
        return TotalCount;
    }
}
