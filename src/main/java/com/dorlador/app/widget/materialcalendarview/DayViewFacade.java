/*
 * Collects what decorators set for one day cell: a background, spans for the day number and a
 * small label line. apply turns the collected spans and label into the cell's styled text. The
 * calendar makes a new instance per cell, so settings from several matching decorators add up, and
 * for the background the last setter wins.
 */
package com.dorlador.app.widget.materialcalendarview;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 装饰器对一个日期格子所能做的设置：背景、日期数字上的 span、数字下方的一行小字
 */
public class DayViewFacade {

    private Drawable background;
    private final List<Object> spans = new ArrayList<>();
    private final List<Object> labelSpans = new ArrayList<>();
    private final StringBuilder label = new StringBuilder();

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    /** 加在日期数字上的 span（如 StyleSpan、ForegroundColorSpan、圆点） */
    public void addSpan(Object span) {
        spans.add(span);
    }

    /** 日期数字下方显示的小字，多个装饰器的文字以空格连接 */
    public void addLabel(CharSequence text, Object span) {
        if (label.length() > 0) {
            label.append(' ');
        }
        label.append(text);
        if (span != null) {
            labelSpans.add(span);
        }
    }

    Drawable getBackground() {
        return background;
    }

    CharSequence apply(String dayText) {
        SpannableStringBuilder text = new SpannableStringBuilder(dayText);
        for (Object span : spans) {
            // Each span covers only the day number, so it does not spread onto the label.
            text.setSpan(span, 0, dayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (label.length() > 0) {
            // The start index skips the newline so label styling covers only the label; for day
            // text "12" the label begins at index 3.
            int start = text.length() + 1;
            text.append('\n').append(label);
            // The label is drawn at 65% of the number's size. Every span from addLabel gets this
            // same whole-label range, so each one styles all the labels joined together, not just
            // its own text.
            text.setSpan(new RelativeSizeSpan(0.65f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            for (Object span : labelSpans) {
                text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
