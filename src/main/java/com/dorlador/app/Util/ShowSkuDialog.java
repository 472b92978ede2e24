/*
 * Bottom-aligned picker dialog. showDialog builds a header bar with cancel, title and confirm text
 * views, places a NumberPicker under it whose labels are the given strings, and shows the window
 * pinned to the bottom at full width. Moving the wheel keeps position and str in step with the
 * selected index. Tapping confirm hands that pair to the registered dialogOnClickListener and then
 * dismisses. Cancel or a touch outside only dismisses. setDialogOnClickListener must be called
 * before the user can confirm.
 */
package com.dorlador.app.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 从底部弹出的单品（SKU）选择框：取消 / 标题 / 确定 + 滚轮
 */
public class ShowSkuDialog extends Dialog implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private Context mContext;
    private TextView tvCancel, tvTitle, tvEnsure;
    private NumberPicker skuPicker;
    private List<String> strs;
    private String str;
    private int position;
    private String title = "选择单品";
    private dialogOnClickListener mDialogOnClickListener;

    public ShowSkuDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Precondition: strs must hold at least one entry, because both strs.get(0) and a max value of
     * size()-1 need one. Position and str are reset here because onValueChange fires only when the
     * wheel moves. Confirming without scrolling must therefore report index 0 and the first
     * string.
     */
    public void showDialog(List<String> strs) {
        this.strs = strs;
        position = 0;
        str = strs.get(0);
        // Converts 16dp to pixels for the text padding and the bottom margin. For example, a
        // density of 2.0 gives 32 px.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);

        LinearLayout dialogView = new LinearLayout(mContext);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        tvCancel = new TextView(mContext);
        tvCancel.setText("取消");
        tvCancel.setTextColor(Color.GRAY);
        tvCancel.setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(mContext);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvEnsure = new TextView(mContext);
        tvEnsure.setText("确定");
        tvEnsure.setTextColor(Color.parseColor("#E94B3C"));
        tvEnsure.setPadding(pad, pad, pad, pad);
        bar.addView(tvCancel);
        // Zero width with weight 1 gives the title all the space left between the two buttons.
        // Cancel then sits at the left edge and confirm at the right.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvEnsure);
        dialogView.addView(bar);

        skuPicker = new NumberPicker(mContext);
        // Keeps the picker's inner text field from taking focus, so the wheel cannot be typed into
        // and no keyboard opens.
        skuPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        skuPicker.setMinValue(0);
        // Picker values are list indices 0..size()-1, so three SKUs give 0..2 and newVal in
        // onValueChange indexes strs directly. The range is set before the displayed values
        // because their array has to cover it.
        skuPicker.setMaxValue(strs.size() - 1);
        skuPicker.setDisplayedValues(strs.toArray(new String[0]));
        skuPicker.setWrapSelectorWheel(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = pad;
        dialogView.addView(skuPicker, lp);

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        skuPicker.setOnValueChangedListener(this);

        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Removing the decor padding and the window background lets the white content reach both
        // screen edges under the MATCH_PARENT width set below.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 宽度填满屏幕，高度自适应
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        show();
    }

    @Override
    public void onClick(View v) {
        if (v == tvEnsure) {
            // Only confirm reports a selection; cancel falls through to dismiss alone.
            mDialogOnClickListener.dialogOnClickListener(position, str);
        }
        dismiss();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.position = newVal;
        this.str = strs.get(newVal);
    }

    public void setDialogOnClickListener(dialogOnClickListener listener) {
        mDialogOnClickListener = listener;
    }

    public interface dialogOnClickListener {
        void dialogOnClickListener(int position, String string);
    }
}
