/*
 * A decorator that matches one stored day, today at first, and makes its number bold and white so
 * it reads on the selection circle. It does not follow the calendar's selection by itself; the
 * owner must update it with setDate.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * 被点击的日期（默认今天）：数字改为白色粗体，显示在选中圆上
 */
public class DateClickedTextDecorator implements DayViewDecorator {

    private CalendarDay date;

    public DateClickedTextDecorator() {
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // After setDate(null) the field is null and no day matches.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Both spans go in the facade's number list, so they style only the day number and not a
        // label.
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    /** 改了日期后需调用日历的 invalidateDecorators() */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
