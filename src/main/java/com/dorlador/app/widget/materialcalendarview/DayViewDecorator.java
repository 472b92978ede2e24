package com.dorlador.app.widget.materialcalendarview;

/**
 * 日期格子的装饰器：shouldDecorate 为 true 的日期交给 decorate 设置样式
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
