/*
 * Holds the minute step for the date-time dialog: 15 gives four choices per hour.
 */
package com.dorlador.app.widget.DateSlider.labeler;

/**
 * 分钟滑块的刻度：日期时间选择框的分钟按此间隔选择
 */
public class TimeLabeler {

    public static final int MINUTEINTERVAL = 15;
}
