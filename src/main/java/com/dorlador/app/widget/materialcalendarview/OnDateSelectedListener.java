/*
 * A callback from a cell click; the calendar always passes true for selected.
 */
package com.dorlador.app.widget.materialcalendarview;

import android.support.annotation.NonNull;

/**
 * 点击选中某一天的回调
 */
public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
