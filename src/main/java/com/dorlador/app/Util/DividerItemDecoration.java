/*
 * Draws a drawable line after every visible child of a RecyclerView and reserves matching space
 * for it. getItemOffsets adds room below each item (vertical) or to its right (horizontal), and
 * onDraw paints the divider into that room. The orientation is compared against
 * LinearLayoutManager.VERTICAL to choose between the two, and any other value acts as horizontal.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线：orientation 为 LinearLayoutManager 的方向，divider 为分割线图形
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts just below the child's bottom margin, spans the parent's width
                // inside its padding, and is one intrinsic height tall.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Math.max guards drawables whose intrinsic height is -1 (no intrinsic size), so no
            // negative offset is reserved.
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 0));
        } else {
            outRect.set(0, 0, Math.max(divider.getIntrinsicWidth(), 0), 0);
        }
    }
}
