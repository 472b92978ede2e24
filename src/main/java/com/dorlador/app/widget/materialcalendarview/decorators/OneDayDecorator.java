/*
 * Marks exactly one day, today when built or whatever setDate gives later, by drawing its number
 * bold at 1.4 times the normal size. The calendar asks shouldDecorate for each day and applies
 * decorate's spans only to the day that matches.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * 把某一天（默认今天，点击后为点击的那天）的数字加粗放大
 */
public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date;

    public OneDayDecorator() {
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // The size is relative to the day's normal text, so 14sp text is drawn at 19.6sp.
        view.addSpan(new RelativeSizeSpan(1.4f));
    }

    /** 改了日期后需调用日历的 invalidateDecorators() */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
