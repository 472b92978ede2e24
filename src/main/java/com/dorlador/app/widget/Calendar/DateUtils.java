/*
 * Static date helpers for the scheduling calendar.
 */
package com.dorlador.app.widget.Calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 排班日历用的日期小工具
 */
public class DateUtils {

    /** 某年某月（1-12）的天数 */
    public static int MonthDays(int year, int month) {
        // The month is shifted to Calendar's 0-based index; for example, (2024, 2) gives 29.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 补足两位，如 5 -> "05" */
    public static String getNumerical(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
