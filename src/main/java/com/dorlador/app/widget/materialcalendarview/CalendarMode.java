/*
 * Chooses between a six-row month page and a single-row week page in the calendar.
 */
package com.dorlador.app.widget.materialcalendarview;

/**
 * 日历显示方式：按月或按周
 */
public enum CalendarMode {
    MONTHS,
    WEEKS
}
