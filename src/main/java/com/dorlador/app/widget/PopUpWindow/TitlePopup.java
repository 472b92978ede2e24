/*
 * Shows a dark rounded menu, built in code, under an anchor view. Each addAction appends a row
 * with the action's title and an optional left icon. Tapping a row closes the popup and then
 * reports the action and its zero-based insertion index to the listener from
 * setItemOnClickListener. That listener is called without a null check, so it must be set before
 * any row is tapped.
 */
package com.dorlador.app.widget.PopUpWindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 标题栏下方弹出的菜单，列出 ActionItem，点击某项后关闭并回调
 */
public class TitlePopup extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mItemLayout;
    private int mItemCount = 0;
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;

        mItemLayout = new LinearLayout(context);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (4 * density);
        mItemLayout.setPadding(0, pad, 0, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6393A3F"));
        background.setCornerRadius(4 * density);
        mItemLayout.setBackground(background);

        setContentView(mItemLayout);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so a touch outside the popup closes it; it is transparent
        // so only the item layout's rounded background is seen.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(final ActionItem action) {
        // Post-increment: the first action added gets position 0, the second 1, and so on; the
        // count never goes down.
        final int position = mItemCount++;
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView item = new TextView(mContext);
        item.setText(action.mTitle);
        item.setTextColor(Color.WHITE);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinWidth((int) (120 * density));
        item.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        if (action.mDrawable != null) {
            item.setCompoundDrawablePadding((int) (8 * density));
            item.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                mItemOnClickListener.onItemClick(action, position);
            }
        });
        mItemLayout.addView(item, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 在 view 下方右对齐显示
     */
    public void show(View view) {
        // The layout has not been laid out before showing, so it is measured unconstrained here to
        // learn its width.
        mItemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset lines up the menu's right edge with the anchor's: an anchor 200 px wide and
        // a menu 300 px wide give -100.
        showAsDropDown(view, view.getWidth() - mItemLayout.getMeasuredWidth(), 0);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
