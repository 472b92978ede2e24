/*
 * A callback that showPage fires only when the first day of the visible page actually changes.
 */
package com.dorlador.app.widget.materialcalendarview;

import android.support.annotation.NonNull;

/**
 * 翻页（换月或换周）的回调，date 为新一页的第一天
 */
public interface OnDatePageChangeListener {

    void onDatePageSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date);
}
