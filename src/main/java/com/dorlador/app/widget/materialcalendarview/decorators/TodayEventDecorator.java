/*
 * Draws a ring in a fixed color behind each day of a set that is fixed at construction. The stroke
 * width is converted from dp to pixels once, in the constructor, and reused for every day that
 * matches.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.content.Context;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.CircleDrawable;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * 今天的样式：日期外画一个红色圆环
 */
public class TodayEventDecorator implements DayViewDecorator {

    private static final int COLOR = 0xFFE53935;

    private final HashSet<CalendarDay> dates;
    private final float strokeWidth;

    public TodayEventDecorator(Collection<CalendarDay> dates, Context context) {
        this.dates = new HashSet<>(dates);
        // The 1.5 dp stroke is scaled by screen density, so a density-3 screen gets a 4.5 px ring.
        this.strokeWidth = 1.5f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Each call builds a new drawable, so no Drawable instance is shared between decorated
        // days.
        view.setBackgroundDrawable(new CircleDrawable(COLOR, strokeWidth));
    }
}
