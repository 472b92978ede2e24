/*
 * Shows a full-width year picker at the bottom of an activity's window: a bar with the cancel text
 * on the left and the confirm text on the right, above a non-wrapping NumberPicker. The private
 * constructor reads every setting from a Builder once, so the Builder's defaults apply to whatever
 * the caller leaves unset. build() makes a new popup on each call. Either text closes the popup,
 * and only confirm first hands the picked year to the listener.
 */
package com.dorlador.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 从底部弹出的年份选择框（取消 / 确认 + 年份滚轮）
 */
public class YearPickPopWin extends PopupWindow implements View.OnClickListener {

    private final NumberPicker yearPicker;
    private final TextView cancelBtn;
    private final TextView confirmBtn;
    /**
     * Given to the Builder's constructor and called without a null check when confirm is tapped.
     */
    private final OnDatePickedListener mListener;

    private YearPickPopWin(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        mListener = builder.listener;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelBtn = new TextView(context);
        cancelBtn.setText(builder.textCancel);
        cancelBtn.setTextColor(builder.colorCancel);
        cancelBtn.setTextSize(builder.btnTextSize);
        cancelBtn.setPadding(pad, pad, pad, pad);
        cancelBtn.setOnClickListener(this);
        confirmBtn = new TextView(context);
        confirmBtn.setText(builder.textConfirm);
        confirmBtn.setTextColor(builder.colorConfirm);
        confirmBtn.setTextSize(builder.btnTextSize);
        confirmBtn.setPadding(pad, pad, pad, pad);
        confirmBtn.setOnClickListener(this);
        bar.addView(cancelBtn);
        // An empty view with width 0 and weight 1 takes up the slack, pushing the confirm text to
        // the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirmBtn);
        root.addView(bar);

        yearPicker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so a tap scrolls values instead
        // of opening the keyboard.
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        // Set before setValue so that a start year outside minYear..maxYear is clamped rather than
        // wrapped: with the default minimum of 1900, "1800" starts at 1900.
        yearPicker.setWrapSelectorWheel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // NumberPicker.setTextSize exists only from API 29 and takes pixels. viewTextSize is
            // therefore converted from sp here and has no effect on older systems.
            yearPicker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.viewTextSize, context.getResources().getDisplayMetrics()));
        }
        // An empty or null dateChose starts at the current year. Any other text must be a whole
        // number, or parseInt throws NumberFormatException while the popup is being built.
        int chose = TextUtils.isEmpty(builder.dateChose)
                ? Calendar.getInstance().get(Calendar.YEAR) : Integer.parseInt(builder.dateChose);
        yearPicker.setValue(chose);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = pad;
        root.addView(yearPicker, lp);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopWin(Activity activity) {
        // Anchored to the decor view with gravity BOTTOM and no offset, so the popup sits at the
        // bottom edge of that activity's window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Compared by reference: the cancel text skips the listener and only falls through to
        // dismiss.
        if (v == confirmBtn) {
            int year = yearPicker.getValue();
            // The year is passed both as a number and as its decimal string, for example 2018 and
            // "2018".
            mListener.onYearPickCompleted(year, String.valueOf(year));
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textCancel = "取消";
        private String textConfirm = "确认";
        private String dateChose = "";
        private int minYear = 1900;
        /**
         * Evaluated when the Builder is created: one year past the current one.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;
        /**
         * In sp; used only on API 29 and later.
         */
        private int viewTextSize = 25;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        /** 初始选中的年份，如 "2018" */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public Builder viewTextSize(int viewTextSize) {
            this.viewTextSize = viewTextSize;
            return this;
        }

        public YearPickPopWin build() {
            return new YearPickPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onYearPickCompleted(int year, String yearDesc);
    }
}
