/*
 * A vertical LinearLayout that builds its header, weekday row and six rows of seven TextView cells
 * once, in the constructor, then refills them in render whenever the page, selection, range,
 * decorators or styling change. pageFirst anchors the visible page. The header arrows and
 * horizontal flings move it through goToPage, which checks minDate and maxDate with canGo, while
 * cell clicks set selectedDate. Each cell is rebound with a fresh DayViewFacade filled by every
 * matching decorator, and the selected day gets a solid circle in selectionColor. Range and mode
 * changes go through state().edit() and StateBuilder.commit.
 */
package com.dorlador.app.widget.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 月/周日历：标题栏可左右翻页（也可横向滑动），点击日期格子选中日期，装饰器改变格子样式
 */
public class MaterialCalendarView extends LinearLayout {

    /** 显示其他月份与可选范围外的日期 */
    public static final int SHOW_ALL = 7;
    /**
     * Bit flags that bindCell tests against showOtherDates.
     */
    private static final int SHOW_OTHER_MONTHS = 1;
    private static final int SHOW_OUT_OF_RANGE = 2;

    /**
     * Index 0 is Sunday, matching Calendar.SUNDAY minus one, so the header can be rotated with
     * firstDayOfWeek directly.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MAX_ROWS = 6;

    private TextView prevView;
    private TextView titleView;
    private TextView nextView;
    private final LinearLayout[] rows = new LinearLayout[MAX_ROWS + 2]; // 标题栏、星期栏、6 行日期
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    /**
     * A single State instance, so state() always returns the same object; each builder reads the
     * current values when it is created.
     */
    private final State state = new State();
    private GestureDetector gestureDetector;
    private final SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy年M月");

    private CalendarMode mode = CalendarMode.MONTHS;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private CalendarDay selectedDate;
    private CalendarDay pageFirst; // 当前页的第一天：月模式为 1 号，周模式为周首日
    /**
     * A Calendar constant from 1 (Sunday) to 7 (Saturday), taken from the default locale; it sets
     * both the weekday header order and the day each row starts on.
     */
    private int firstDayOfWeek;
    /**
     * The default 4 sets neither bit that bindCell tests, so days from other months and days out
     * of range start hidden.
     */
    private int showOtherDates = 4;
    private int tileWidth;
    private int tileHeight;
    private int selectionColor;
    private int dateTextAppearance;
    private OnDateSelectedListener dateSelectedListener;
    private OnDatePageChangeListener pageChangeListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        // Tiles default to 44 dp square.
        tileWidth = tileHeight = dp(44);
        selectionColor = accentColor(context);

        LinearLayout header = new LinearLayout(context);
        prevView = newText("‹");
        prevView.setTextSize(24);
        titleView = newText("");
        titleView.setTextSize(16);
        nextView = newText("›");
        nextView.setTextSize(24);
        header.addView(prevView);
        // Weight 1 gives the title all the width left between the two arrows.
        header.addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(nextView);
        prevView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPage(-1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPage(1);
            }
        });
        rows[0] = header;

        rows[1] = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            // Rotates the names so the row starts on firstDayOfWeek: with Monday (2) first, i=0
            // maps to index 1 and i=6 maps to index 0.
            TextView week = newText(WEEK_NAMES[(firstDayOfWeek - 1 + i) % 7]);
            week.setTextColor(0x8A000000);
            rows[1].addView(week);
        }

        // One listener serves every day cell; the day to select comes from the tag that bindCell
        // sets.
        OnClickListener cellClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClicked((CalendarDay) v.getTag());
            }
        };
        // Rows 2 to 7 are the six date rows; they start empty and render fills them.
        for (int r = 2; r < rows.length; r++) {
            rows[r] = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView cell = newText("");
                cell.setOnClickListener(cellClick);
                rows[r].addView(cell);
            }
        }
        for (LinearLayout row : rows) {
            addView(row);
        }

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Ignores flings shorter than one tile width, or more vertical than horizontal, so
                // taps and vertical scrolls are not taken as page turns.
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < tileWidth
                        || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A leftward swipe (negative velocity) goes forward one page; a rightward swipe
                // goes back.
                goToPage(velocityX < 0 ? 1 : -1);
                return true;
            }
        });

        // pageFirst must be set before render, which returns early while it is null.
        pageFirst = firstOfPage(CalendarDay.today());
        applyTileSize();
        render();
    }

    private TextView newText(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which becomes 23.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        // Uses the theme's colorAccent only when it resolves to a plain color int; any other
        // outcome falls back to gray.
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF777777;
    }

    // ---------- 外观 ----------

    public void setTileWidthDp(int dp) {
        setTileWidth(dp(dp));
    }

    public void setTileWidth(int px) {
        tileWidth = px;
        applyTileSize();
    }

    public void setTileHeightDp(int dp) {
        tileHeight = dp(dp);
        applyTileSize();
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    /**
     * Every row, header included, is exactly seven tiles wide and one tile high, so changing the
     * tile size resizes the whole grid. The title keeps its weighted params and fills the space
     * between the one-tile arrows.
     */
    private void applyTileSize() {
        for (LinearLayout row : rows) {
            row.setLayoutParams(new LayoutParams(tileWidth * 7, tileHeight));
        }
        prevView.setLayoutParams(new LayoutParams(tileWidth, LayoutParams.MATCH_PARENT));
        nextView.setLayoutParams(new LayoutParams(tileWidth, LayoutParams.MATCH_PARENT));
        // Starts at 1 to skip the header row, whose children are sized above.
        for (int r = 1; r < rows.length; r++) {
            for (int i = 0; i < 7; i++) {
                rows[r].getChildAt(i).setLayoutParams(new LayoutParams(tileWidth, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    /** SHOW_ALL 等标志：1 显示其他月份的日期，2 显示范围外的日期 */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    @SuppressWarnings("deprecation")
    public void setHeaderTextAppearance(int resId) {
        titleView.setTextAppearance(getContext(), resId);
    }

    @SuppressWarnings("deprecation")
    public void setDateTextAppearance(int resId) {
        dateTextAppearance = resId;
        for (int r = 2; r < rows.length; r++) {
            for (int i = 0; i < 7; i++) {
                ((TextView) rows[r].getChildAt(i)).setTextAppearance(getContext(), resId);
            }
        }
        // render runs after the style is applied, so the per-state text colors set in bindCell
        // override the style's color.
        render();
    }

    // ---------- 装饰器 ----------

    public void addDecorator(DayViewDecorator decorator) {
        // Every change re-renders at once, so decorators apply to the visible days right away.
        decorators.add(decorator);
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        // Adding several at once renders only once.
        Collections.addAll(this.decorators, decorators);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    /** 装饰器的数据变了之后调用，重新装饰所有格子 */
    public void invalidateDecorators() {
        render();
    }

    // ---------- 选择与翻页 ----------

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setDatepageChangeListener(OnDatePageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedDate(Date date) {
        // Changing the selection does not move the page, and a null date clears the selection
        // because from returns null.
        selectedDate = CalendarDay.from(date);
        render();
    }

    public void setSelectedDate(Calendar calendar) {
        selectedDate = CalendarDay.from(calendar);
        render();
    }

    /** 翻到包含该日期的一页 */
    public void setCurrentDate(Date date) {
        showPage(CalendarDay.from(date));
    }

    public State state() {
        return state;
    }

    private void onDayClicked(CalendarDay day) {
        selectedDate = day;
        // In month mode, a click on a leading or trailing day of another month turns to that
        // month. Such cells are visible only with the SHOW_OTHER_MONTHS bit, and invisible cells
        // get no clicks.
        if (mode == CalendarMode.MONTHS && day.getMonth() != pageFirst.getMonth()) {
            showPage(day);
        } else {
            render();
        }
        // The listener runs after any page change and redraw, and always receives selected as
        // true.
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /**
     * Month mode moves to the 1st. Week mode steps back 0 to 6 days to firstDayOfWeek: with Monday
     * (2) first and a Thursday (5), (5-2+7)%7 = 3 days back.
     */
    private CalendarDay firstOfPage(CalendarDay day) {
        Calendar c = day.getCalendar();
        if (mode == CalendarMode.MONTHS) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        }
        return CalendarDay.from(c);
    }

    /** 从 first 所在页移动 delta 页后的第一天（last 为 true 时返回那一页的最后一天） */
    private CalendarDay movePage(CalendarDay first, int delta, boolean last) {
        Calendar c = first.getCalendar();
        if (mode == CalendarMode.MONTHS) {
            // For the last day it moves to the month after the target and steps back one day. From
            // a page starting on the 1st with delta -1, it adds 0 months and subtracts a day,
            // which gives the previous month's last day.
            c.add(Calendar.MONTH, last ? delta + 1 : delta);
            if (last) {
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
        } else {
            // Week pages are seven days apart, and a page's last day is six days after its first.
            c.add(Calendar.DAY_OF_MONTH, 7 * delta + (last ? 6 : 0));
        }
        return CalendarDay.from(c);
    }

    private boolean canGo(int delta) {
        if (delta < 0) {
            // Going back is allowed while the previous page's last day is not before minDate, and
            // going forward while the next page's first day is not after maxDate. So a page is
            // reachable when any of its days is in range.
            return minDate == null || !movePage(pageFirst, delta, true).isBefore(minDate);
        }
        return maxDate == null || !movePage(pageFirst, delta, false).isAfter(maxDate);
    }

    private void goToPage(int delta) {
        if (canGo(delta)) {
            showPage(movePage(pageFirst, delta, false));
        }
    }

    private void showPage(CalendarDay day) {
        CalendarDay first = firstOfPage(day);
        // pageFirst is updated and redrawn even when unchanged, but the page listener fires only
        // on a real change.
        boolean changed = !first.equals(pageFirst);
        pageFirst = first;
        render();
        if (changed && pageChangeListener != null) {
            pageChangeListener.onDatePageSelected(this, first);
        }
    }

    // ---------- 绘制 ----------

    private void render() {
        // Returns early until the constructor has set the first page.
        if (pageFirst == null) {
            return;
        }
        titleView.setText(titleFormat.format(pageFirst.getDate()));
        // An arrow is disabled and dimmed when the neighboring page lies wholly outside the range.
        prevView.setEnabled(canGo(-1));
        prevView.setTextColor(prevView.isEnabled() ? 0xDE000000 : 0x33000000);
        nextView.setEnabled(canGo(1));
        nextView.setTextColor(nextView.isEnabled() ? 0xDE000000 : 0x33000000);

        Calendar c = pageFirst.getCalendar();
        // The grid starts on the firstDayOfWeek on or before pageFirst, so in month mode the 1st
        // may sit mid-row, preceded by days of the previous month. In week mode pageFirst already
        // is that day, so the shift is 0.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        // Month pages fill all six rows (42 days), enough for any month even when the 1st falls on
        // the last column; week mode shows one row and hides the others.
        int rowCount = mode == CalendarMode.MONTHS ? MAX_ROWS : 1;
        for (int r = 0; r < MAX_ROWS; r++) {
            LinearLayout row = rows[r + 2];
            row.setVisibility(r < rowCount ? VISIBLE : GONE);
            // The r < rowCount test leaves hidden rows unbound, and c only advances for cells that
            // are bound.
            for (int i = 0; r < rowCount && i < 7; i++) {
                bindCell((TextView) row.getChildAt(i), CalendarDay.from(c));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void bindCell(TextView cell, CalendarDay day) {
        // In week mode every day counts as on the page, even across a month boundary.
        boolean inPage = mode == CalendarMode.WEEKS || day.getMonth() == pageFirst.getMonth();
        boolean inRange = (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate));
        // A day shows only if each reason to hide it is overridden by its flag: a day of another
        // month needs bit 1, and a day outside min or max needs bit 2.
        boolean visible = (inPage || (showOtherDates & SHOW_OTHER_MONTHS) != 0)
                && (inRange || (showOtherDates & SHOW_OUT_OF_RANGE) != 0);
        // selectedDate may be null, in which case equals returns false.
        boolean selected = day.equals(selectedDate);

        // A fresh facade per cell keeps decorations from leaking between days or renders;
        // decorators run in the order they were added.
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        cell.setTag(day);
        // INVISIBLE rather than GONE keeps the cell's slot, so the remaining days stay under their
        // weekday columns.
        cell.setVisibility(visible ? VISIBLE : INVISIBLE);
        // Disabled cells get no clicks, so out-of-range days cannot be selected by tapping.
        cell.setEnabled(inRange);
        cell.setSelected(selected);
        cell.setText(facade.apply(String.valueOf(day.getDay())));
        // Text is white when selected, dark for in-page days in range, and faded otherwise. A
        // ForegroundColorSpan from a decorator still wins over this color.
        cell.setTextColor(selected ? Color.WHITE : (inPage && inRange ? 0xDE000000 : 0x61000000));
        // The selection circle replaces any decorator background on the selected day.
        cell.setBackground(selected ? new CircleDrawable(selectionColor, 0) : facade.getBackground());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the children, so a fling is recognized even when the
        // gesture began on a cell.
        if (gestureDetector.onTouchEvent(ev)) {
            // 横向滑动已翻页：取消格子上的点击
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            // The obtained copy is recycled right after the cancel has been dispatched.
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 接收整段手势，以便在格子之外滑动也能翻页
        return true;
    }

    /** 日历的状态：可选范围与显示方式 */
    public class State {

        /**
         * Each call starts a new builder seeded with the current min, max and mode.
         */
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** 修改状态，commit 后生效并翻到选中日期（没有选中时为今天）所在的一页 */
    public class StateBuilder {

        /**
         * These are read when the builder is created, so values not set on it keep their current
         * setting at commit.
         */
        private CalendarDay min = minDate;
        private CalendarDay max = maxDate;
        private CalendarMode newMode = mode;

        public StateBuilder setMinimumDate(Date date) {
            // A null date clears that bound.
            min = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setMaximumDate(Date date) {
            max = CalendarDay.from(date);
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode calendarMode) {
            newMode = calendarMode;
            return this;
        }

        public void commit() {
            minDate = min;
            maxDate = max;
            mode = newMode;
            // The page shown is the selection, or today, clamped into [min, max]. showPage always
            // renders, so a mode change is drawn even when the page stays the same.
            CalendarDay show = selectedDate != null ? selectedDate : CalendarDay.today();
            if (minDate != null && show.isBefore(minDate)) {
                show = minDate;
            } else if (maxDate != null && show.isAfter(maxDate)) {
                show = maxDate;
            }
            showPage(show);
        }
    }
}
