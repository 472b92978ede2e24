/*
 * Draws one month as rows of day cells and keeps three lists of yyyy-MM-dd strings: dates that may
 * be picked, dates taken by any shift, and dates taken by the current shift. Every setter rebuilds
 * all views through render, so the lists and the current type are read fresh each time. A click
 * toggles a date in both the current-shift and the all-shift lists, redraws, and then reports the
 * day to the listener.
 */
package com.dorlador.app.widget.Calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 排班选日期的月历：可选日期（yyyy-MM-dd）中点击切换是否排入当前班次，
 * 已排给其他班次的日期显示为灰色且不可点。
 */
public class CalendarView extends LinearLayout {

    /** 点击日期的回调，month 为 1-12 */
    public interface OnClickListener {
        void onClickDateListener(int year, int month, int day);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * The caller's list is kept, not copied.
     */
    private List<String> optionalDates = new ArrayList<>();
    /**
     * The caller's list object is kept and edited in place by clicks, so the caller sees each
     * change.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * A copy of what the setter receives, so clicks never touch the caller's list.
     */
    private List<String> models = new ArrayList<>();
    /**
     * Shift code that picks the highlight colour in typeColor.
     */
    private int typeCurrent;
    private int year;
    private int month; // 0-11
    private OnClickListener onClickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Shows the current month until setOptionalDate moves it.
        month = now.get(Calendar.MONTH);
        render();
    }

    /** 可选日期，日历显示第一个可选日期所在的月 */
    public void setOptionalDate(List<String> dates) {
        optionalDates = dates;
        if (!dates.isEmpty()) {
            // Only the year and month of the first date are read; for example, "2024-05-17" gives
            // year 2024 and month index 4. A date not in yyyy-MM-dd form throws here.
            String[] parts = dates.get(0).split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
        }
        render();
    }

    /** 已排班的全部日期（各班次），点击时同步增删 */
    public void setSelectedDates(List<String> dates) {
        selectedDates = dates;
        render();
    }

    public List<String> getSelectedDates() {
        return selectedDates;
    }

    /** 当前班次，决定已选日期的颜色 */
    public void setType_current(int type) {
        typeCurrent = type;
        render();
    }

    /** 当前班次已排的日期 */
    public void setDatas_currentType(List<String> dates) {
        models = new ArrayList<>(dates);
        render();
    }

    /** 当前班次选好的日期 */
    public List<String> getModels() {
        return models;
    }

    public void setOnClickDate(OnClickListener listener) {
        onClickListener = listener;
    }

    /** 显示的年月，如 "2024年5月" */
    public String getDate() {
        return year + "年" + (month + 1) + "月";
    }

    private int typeColor() {
        // Codes 1, 2, 3 and 55 each have their own colour, and any other code uses the default.
        switch (typeCurrent) {
            case 1:
                return 0xFF1E90FF;
            case 2:
                return 0xFF43A047;
            case 3:
                return 0xFFFB8C00;
            case 55:
                return 0xFF8E24AA;
            default:
                return 0xFFE53935;
        }
    }

    private void onDayClicked(String date, int day) {
        // Three cases: a date of the current shift is removed from both lists, a free date is
        // added to both, and a date held by another shift returns early with no redraw and no
        // callback.
        if (models.contains(date)) {
            models.remove(date);
            selectedDates.remove(date);
        } else if (!selectedDates.contains(date)) {
            models.add(date);
            selectedDates.add(date);
        } else {
            return;
        }
        render();
        if (onClickListener != null) {
            // month is stored as 0-11, so it is raised by one for the listener.
            onClickListener.onClickDateListener(year, month + 1, day);
        }
    }

    private void render() {
        removeAllViews();
        // Each cell is a 40dp square in pixels, for example 120 px at density 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout week = newRow();
        for (String name : WEEK_NAMES) {
            TextView label = newCell(week, name, size);
            label.setTextColor(0x8A000000);
        }
        Calendar c = new GregorianCalendar(year, month, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on Wednesday (4) gets 3 blank cells
        // under Sunday, Monday and Tuesday.
        int blank = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < blank + days; i++) {
            // A new row starts every 7 cells. For example, 3 blanks plus 31 days make 34 cells in
            // 5 rows, with 6 in the last.
            if (i % 7 == 0) {
                row = newRow();
            }
            if (i < blank) {
                newCell(row, "", size);
                continue;
            }
            final int day = i - blank + 1;
            // Zero padding is needed because lookups are exact string matches against the lists.
            final String date = year + "-" + DateUtils.getNumerical(month + 1) + "-" + DateUtils.getNumerical(day);
            TextView cell = newCell(row, String.valueOf(day), size);
            cell.setTag(date);
            // Styling goes in order of priority: current-shift dates first, then other shifts'
            // dates, then dates outside the optional list, then plain optional dates.
            if (models.contains(date)) {
                cell.setBackground(circle(typeColor()));
                cell.setTextColor(Color.WHITE);
                cell.setSelected(true);
            } else if (selectedDates.contains(date)) {
                cell.setBackground(circle(0xFFDDDDDD));
                cell.setTextColor(0x61000000);
            } else if (!optionalDates.contains(date)) {
                cell.setTextColor(0x61000000);
            } else {
                cell.setTextColor(0xDE000000);
            }
            // A current-shift date stays clickable so it can be removed, even when it is outside
            // the optional list.
            boolean clickable = models.contains(date) || (optionalDates.contains(date) && !selectedDates.contains(date));
            cell.setEnabled(clickable);
            if (clickable) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(date, day);
                    }
                });
            }
        }
        // Pads the last row to 7 cells so its days line up under the week labels.
        while (row != null && row.getChildCount() < 7) {
            newCell(row, "", size);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(LinearLayout row, String text, int size) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        row.addView(cell, new LayoutParams(size, size));
        return cell;
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
