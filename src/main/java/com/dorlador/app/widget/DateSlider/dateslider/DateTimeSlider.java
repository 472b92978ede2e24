/*
 * A dialog with the day wheel shown and minutes stepping by TimeLabeler.MINUTEINTERVAL; it only
 * fixes those two constructor choices.
 */
package com.dorlador.app.widget.DateSlider.dateslider;

import android.content.Context;

import com.dorlador.app.widget.DateSlider.labeler.TimeLabeler;

import java.util.Calendar;

/**
 * 选日期和时间（分钟按 TimeLabeler.MINUTEINTERVAL 间隔）
 */
public class DateTimeSlider extends DateSlider {

    public DateTimeSlider(Context context, OnDateSetListener listener, Calendar initialTime) {
        super(context, listener, initialTime, true, TimeLabeler.MINUTEINTERVAL);
    }
}
