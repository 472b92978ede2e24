/*
 * A decorator that marks each day in a given collection with a colored dot under its number, sized
 * from the context's display density. The dot is a line background span added to the day number,
 * so DayViewFacade applies it to the number's range only.
 */
package com.dorlador.app.widget.materialcalendarview.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.dorlador.app.widget.materialcalendarview.CalendarDay;
import com.dorlador.app.widget.materialcalendarview.DayViewDecorator;
import com.dorlador.app.widget.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * 有事件（如拜访计划）的日期：数字下方画一个彩色圆点
 */
public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;
    private final float radius;

    public EventDecorator(int color, Collection<CalendarDay> dates, Context context) {
        this.color = color;
        // Copied into a HashSet, so later changes to the passed collection are not seen. Lookups
        // rely on CalendarDay's equals and hashCode over year, month and day.
        this.dates = new HashSet<>(dates);
        // The radius is 2.5 dp, which is 7.5 px at density 3.
        this.radius = 2.5f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, color));
    }

    /** 在文字行下方居中画圆点 */
    static class DotSpan implements LineBackgroundSpan {

        private final float radius;
        private final int color;

        DotSpan(float radius, int color) {
            this.radius = radius;
            this.color = color;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                                   int bottom, CharSequence text, int start, int end, int lineNumber) {
            // The shared Paint is restored after drawing, so the text drawn with it keeps its own
            // color.
            int oldColor = paint.getColor();
            paint.setColor(color);
            // The center sits one radius below the line's bottom, so the top of the dot just
            // touches the line.
            canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
            paint.setColor(oldColor);
        }
    }
}
