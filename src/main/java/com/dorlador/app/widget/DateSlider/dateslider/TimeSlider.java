/*
 * A dialog with only hour and minute wheels. The caller supplies the minute step, which must be
 * positive.
 */
package com.dorlador.app.widget.DateSlider.dateslider;

import android.content.Context;

import java.util.Calendar;

/**
 * 只选时间（小时、分钟），日期沿用 initialTime 的日期
 */
public class TimeSlider extends DateSlider {

    public TimeSlider(Context context, OnDateSetListener listener, Calendar initialTime, int minuteInterval) {
        super(context, listener, initialTime, false, minuteInterval);
    }
}
