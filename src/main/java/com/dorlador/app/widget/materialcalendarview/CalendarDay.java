/*
 * An immutable year, month and day triple with a zero-based month. It is built from a Calendar or
 * a Date and can be turned back into a midnight Calendar or Date. Ordering, equality and hashing
 * all go through one packed integer key, so two days are equal exactly when all three fields
 * match.
 */
package com.dorlador.app.widget.materialcalendarview;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日历中的一天（年、月、日，月份从 0 开始，与 java.util.Calendar 一致）
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** 今天 */
    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay from(Calendar calendar) {
        // A null input yields null rather than a day, so callers must check the result.
        if (calendar == null) {
            return null;
        }
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar);
    }

    int getYear() {
        return year;
    }

    int getMonth() {
        return month;
    }

    int getDay() {
        return day;
    }

    /** 这一天零点的 Calendar（每次返回新的副本） */
    public Calendar getCalendar() {
        // The GregorianCalendar constructor uses the default time zone and locale, with the time
        // fields at zero.
        return new GregorianCalendar(year, month, day);
    }

    /** 这一天零点的 Date */
    public Date getDate() {
        return getCalendar().getTime();
    }

    private int key() {
        // Packs the fields as year*10000 + month*100 + day, so year Y, month 4, day 9 gives
        // Y*10000+409. Month and day both stay below 100, so integer order matches calendar order.
        return year * 10000 + month * 100 + day;
    }

    boolean isBefore(CalendarDay other) {
        return key() < other.key();
    }

    boolean isAfter(CalendarDay other) {
        return key() > other.key();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        // Prints the month one-based for reading, unlike the stored field.
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
