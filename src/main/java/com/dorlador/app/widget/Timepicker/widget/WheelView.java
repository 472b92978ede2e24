/*
 * A NumberPicker subclass with no behavior of its own; both constructors pass straight to the
 * platform picker.
 */
package com.dorlador.app.widget.Timepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 时间滚轮（小时、分钟各一个）
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
