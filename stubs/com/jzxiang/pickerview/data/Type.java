// Replacement for jzxiang's TimePickerView Type (not served): which columns the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    // 列的序号：0 年, 1 月, 2 日, 3 时, 4 分
    YEAR_MONTH_DAY(0, 2),
    YEAR_MONTH(0, 1),
    HOURS_MINS(3, 4);

    public final int first;
    public final int last;

    Type(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
