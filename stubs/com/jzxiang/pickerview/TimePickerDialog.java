// Replacement for jzxiang's TimePickerDialog (not served): a support DialogFragment of Android NumberPickers.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] LOW = {0, 1, 1, 0, 0};
    private static final int[] HIGH = {0, 12, 31, 23, 59};

    private Builder config;
    // 当前选中的 年、月(1-12)、日、时、分；min/max 同样拆开，未设置时为 null
    private final int[] vals = new int[5];
    private int[] minV, maxV;
    private int yearLo, yearHi;
    private final NumberPicker[] pickers = new NumberPicker[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long current = Math.max(config.current, config.min);
        if (config.max != 0) {
            current = Math.min(current, config.max);
        }
        split(current, vals);
        minV = config.min == 0 ? null : split(config.min, new int[5]);
        maxV = config.max == 0 ? null : split(config.max, new int[5]);
        yearLo = minV != null ? minV[0] : vals[0] - 100;
        yearHi = maxV != null ? maxV[0] : vals[0] + 100;

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.themeColor);
        TextView cancel = barText(config.cancelText);
        TextView title = barText(config.titleText);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(config.sureText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        String[] units = {config.yearText, config.monthText, config.dayText, config.hourText, config.minuteText};
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (int i = 0; i < 5; i++) {
                    if (pickers[i] == picker) {
                        vals[i] = newVal;
                    }
                }
                update();
            }
        };
        for (int i = config.type.first; i <= config.type.last; i++) {
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(onChange);
            // In this stub, wheel text size and color are applied only from API 29, where
            // NumberPicker gained these setters, so older devices show the platform defaults. The
            // jzxiang picker draws its own wheels and applies these settings on any version.
            if (Build.VERSION.SDK_INT >= 29) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        config.textSize, getResources().getDisplayMetrics()));
                picker.setTextColor(config.selectorColor);
            }
            pickers[i] = picker;
            wheels.addView(picker);
            TextView unit = new TextView(getActivity());
            unit.setText(units[i]);
            // In this stub, the normal color tints only the unit labels, not the wheel items. The
            // jzxiang picker uses it for the wheel items that are not selected.
            unit.setTextColor(config.normalColor);
            unit.setPadding(4, 0, 16, 0);
            wheels.addView(unit);
        }
        root.addView(wheels);
        update();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(vals[0], vals[1] - 1, vals[2], vals[3], vals[4]);
                if (config.callBack != null) {
                    config.callBack.onDateSet(TimePickerDialog.this, c.getTimeInMillis());
                }
                dismiss();
            }
        });
        return root;
    }

    private TextView barText(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(32, 24, 32, 24);
        return tv;
    }

    private static int[] split(long millis, int[] out) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        for (int i = 0; i < 5; i++) {
            out[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return out;
    }

    /** 按 min/max 逐级收紧每一列的范围（前面各列都等于 min/max 时才受限），再刷新各个滚轮 */
    private void update() {
        boolean atMin = minV != null, atMax = maxV != null;
        for (int i = 0; i < 5; i++) {
            int lo = LOW[i], hi = HIGH[i];
            if (i == 0) {
                lo = yearLo;
                hi = yearHi;
            } else if (i == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(vals[0], vals[1] - 1, 1);
                hi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (atMin) {
                lo = Math.max(lo, minV[i]);
            }
            if (atMax) {
                hi = Math.min(hi, maxV[i]);
            }
            vals[i] = Math.max(lo, Math.min(hi, vals[i]));
            atMin = atMin && vals[i] == minV[i];
            atMax = atMax && vals[i] == maxV[i];
            NumberPicker picker = pickers[i];
            if (picker != null) {
                picker.setMinValue(lo);
                picker.setMaxValue(hi);
                picker.setWrapSelectorWheel(config.cyclic);
                picker.setValue(vals[i]);
            }
        }
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelText = "取消";
        private String sureText = "确定";
        private String titleText = "";
        private String yearText = "年";
        private String monthText = "月";
        private String dayText = "日";
        private String hourText = "时";
        private String minuteText = "分";
        private boolean cyclic = true;
        private long min;
        private long max;
        private long current = System.currentTimeMillis();
        private int themeColor = Color.parseColor("#E60012");
        private Type type = Type.YEAR_MONTH_DAY;
        private int normalColor = Color.GRAY;
        private int selectorColor = Color.BLACK;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            titleText = text;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            min = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            max = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            current = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
