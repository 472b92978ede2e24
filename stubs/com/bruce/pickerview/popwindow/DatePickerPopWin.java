// Replacement for brucetoo's DatePickerPopWin (not served): a bottom PopupWindow of year/month/day NumberPickers.
package com.bruce.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerPopWin extends PopupWindow {
    private final NumberPicker yearPicker, monthPicker, dayPicker;

    private DatePickerPopWin(final Builder builder) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, builder.textCancel, builder.colorCancel, builder.btnTextSize);
        TextView confirm = button(context, builder.textConfirm, builder.colorConfirm, builder.btnTextSize);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar);

        // 初始日期：dateChose（yyyy-MM-dd），没有给就是今天
        Calendar chose = Calendar.getInstance();
        if (builder.dateChose != null) {
            try {
                chose.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(builder.dateChose));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = picker(context, wheels, builder.minYear, builder.maxYear, chose.get(Calendar.YEAR), builder.viewTextSize);
        monthPicker = picker(context, wheels, 1, 12, chose.get(Calendar.MONTH) + 1, builder.viewTextSize);
        dayPicker = picker(context, wheels, 1, 31, chose.get(Calendar.DAY_OF_MONTH), builder.viewTextSize);
        root.addView(wheels);
        updateDays();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
                if (builder.listener != null) {
                    builder.listener.onDatePickCompleted(year, month, day,
                            String.format(Locale.US, "%d-%02d-%02d", year, month, day));
                }
                dismiss();
            }
        });

        setContentView(root);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static TextView button(Context context, String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setPadding(40, 28, 40, 28);
        return tv;
    }

    private static NumberPicker picker(Context context, LinearLayout parent, int min, int max, int value, int sizeSp) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (Build.VERSION.SDK_INT >= 29) {
            // Below API 29 the wheel text size is not applied in this stub, as
            // NumberPicker.setTextSize needs API 29; brucetoo's picker sets it on any level.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 日的范围跟着年、月变化 */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void showPopWin(Activity activity) {
        // Shown straight away at the bottom with no slide-in animation, unlike brucetoo's
        // showPopWin, which animates the picker up from the bottom.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnDatePickedListener {
        /** month 从 1 开始，dateDesc 形如 yyyy-MM-dd */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "Confirm";
        private String textCancel = "Cancel";
        private String dateChose;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder dateChose(String date) {
            dateChose = date;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder viewTextSize(int size) {
            viewTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
