/*
 * Builds a dialog in code with an optional day wheel, hour and minute wheels, and a title that
 * shows the picked time. Each wheel change recomputes the time from the stored initial Calendar
 * and rewrites the title. The confirm button sends a Calendar computed the same way to the
 * listener and then closes. Subclasses only choose whether the day wheel appears and the minute
 * step.
 */
package com.dorlador.app.widget.DateSlider.dateslider;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间滑块选择框：日期（可选）、小时、分钟三列滚轮，顶部显示当前所选，
 * 点“确定”把所选时间交给 OnDateSetListener。
 */
public class DateSlider extends Dialog {

    public interface OnDateSetListener {
        void onDateSet(DateSlider view, Calendar selectedDate);
    }

    /**
     * With 365, the day wheel has 731 entries, with the initial day in the middle at index 365.
     */
    private static final int DAY_RANGE = 365; // 日期滚轮可前后选择的天数

    private final OnDateSetListener listener;
    private final Calendar initial;
    private final int minuteInterval;
    private final boolean withDay;
    private final TextView titleView;
    /**
     * Null when withDay is false, and only read under that flag.
     */
    private NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    protected DateSlider(Context context, OnDateSetListener listener, Calendar initialTime,
                         boolean withDay, int minuteInterval) {
        super(context);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.listener = listener;
        // A clone, so later changes to the caller's Calendar do not move the wheels' base.
        this.initial = (Calendar) initialTime.clone();
        this.withDay = withDay;
        this.minuteInterval = minuteInterval;

        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        root.addView(titleView);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateTitle();
            }
        };
        if (withDay) {
            SimpleDateFormat dayFormat = new SimpleDateFormat("M月d日 E");
            String[] days = new String[DAY_RANGE * 2 + 1];
            Calendar c = (Calendar) initial.clone();
            // Labels run from 365 days before the initial date to 365 days after it; index 0 is a
            // year earlier and index 730 a year later.
            c.add(Calendar.DAY_OF_MONTH, -DAY_RANGE);
            for (int i = 0; i < days.length; i++) {
                days[i] = dayFormat.format(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            dayPicker = newPicker(pickers, days, DAY_RANGE, change);
        }
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = String.format("%02d", i);
        }
        hourPicker = newPicker(pickers, hours, initial.get(Calendar.HOUR_OF_DAY), change);
        // Uses integer division, so 15 gives 4 labels (00, 15, 30, 45) and 7 gives 8 labels ending
        // at 49. A zero step throws.
        String[] minutes = new String[60 / minuteInterval];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = String.format("%02d", i * minuteInterval);
        }
        // The initial minute is rounded down to the step; for example, 10:52 with step 15 selects
        // index 3, shown as 45.
        minutePicker = newPicker(pickers, minutes, initial.get(Calendar.MINUTE) / minuteInterval, change);
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets a fresh Calendar built from the wheels, not the stored
                    // initial one.
                    listener.onDateSet(DateSlider.this, getTime());
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        // Runs only after all wheels exist, because updateTitle reads them through getTime.
        updateTitle();
    }

    private NumberPicker newPicker(LinearLayout parent, String[] values, int value,
                                   NumberPicker.OnValueChangeListener change) {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeps the picker's text field from taking focus, so the wheel cannot be typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        // The range is set from the array length first, so the labels match maxValue - minValue +
        // 1.
        picker.setDisplayedValues(values);
        picker.setValue(value);
        picker.setOnValueChangedListener(change);
        parent.addView(picker);
        return picker;
    }

    /** 当前滚轮所选的时间（秒、毫秒为 0） */
    private Calendar getTime() {
        Calendar time = (Calendar) initial.clone();
        if (withDay) {
            // The offset is relative to the initial day; for example, wheel index 366 adds one
            // day.
            time.add(Calendar.DAY_OF_MONTH, dayPicker.getValue() - DAY_RANGE);
        }
        time.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        // Turns the index back into minutes; for example, index 2 with step 15 gives 30.
        time.set(Calendar.MINUTE, minutePicker.getValue() * minuteInterval);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    private void updateTitle() {
        String pattern = withDay ? "yyyy年M月d日 HH:mm" : "HH:mm";
        // Creates a new formatter on each call, using the device's default locale.
        titleView.setText(new SimpleDateFormat(pattern).format(getTime().getTime()));
    }
}
