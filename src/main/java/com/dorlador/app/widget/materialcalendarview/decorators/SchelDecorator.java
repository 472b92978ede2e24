/*
 * Labels a set of calendar days, fixed when the decorator is built, with one shift or leave name
 * in a fixed color. shouldDecorate checks each day the calendar asks about against that set, and
 * decorate adds the name as a label under the number.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * 排班日期：在数字下方写上班次/假别名称
 */
public class SchelDecorator implements DayViewDecorator {

    private static final int COLOR = 0xFF1E90FF;

    private final String name;
    private final HashSet<CalendarDay> dates;

    public SchelDecorator(String name, Collection<CalendarDay> dates, Context context) {
        this.name = name;
        // Copying into a HashSet gives constant-time lookups, and later changes to the caller's
        // collection do not change which days are labelled.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addLabel(name, new ForegroundColorSpan(COLOR));
    }
}
