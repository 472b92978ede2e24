/*
 * Builds a dialog entirely in code: a bold centred title, the caller's content view, a one-pixel
 * divider and a row of two equal-width text buttons, with negative on the left and positive on the
 * right. The Builder only stores the title, content view, button texts and listeners. create()
 * assembles a fresh view tree from them on each call and returns the dialog unshown, so the caller
 * still calls show(). Each button passes the dialog and its DialogInterface button constant to its
 * listener.
 */
package com.dorlador.app.widget.ImageDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用对话框：标题 + 自定义内容 + 取消/确定按钮
 * 按钮只回调监听，是否关闭由调用方决定
 */
public class CustomDialogCommon extends Dialog {

    public CustomDialogCommon(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialogCommon create() {
            final CustomDialogCommon dialog = new CustomDialogCommon(context);
            // Must run before setContentView below, since a window feature cannot be requested
            // once content has been added; it removes the platform title bar so only the title
            // view built here shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = context.getResources().getDisplayMetrics().density;
            // 16 dp in pixels, truncated: at density 2.0 this is 32 px, at 1.5 it is 24 px.
            int pad = (int) (16 * density);

            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(8 * density);
            layout.setBackground(background);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            layout.addView(titleView);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, 0, pad, pad);
            // The content view must be set before create(), because LinearLayout rejects a null
            // child. It gets side and bottom margins but no top one, since the title's padding
            // already spaces it.
            layout.addView(contentView, lp);

            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // Height 1 is in pixels, not dp.
            layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Both buttons are always added, even if no text or listener was set for one, and
            // negative goes first so it sits on the left.
            buttons.addView(createButton(dialog, negativeButtonText, Color.GRAY,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE));
            buttons.addView(createButton(dialog, positiveButtonText, Color.parseColor("#E94B3C"),
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE));
            layout.addView(buttons);

            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // A transparent window background lets the rounded white layout show its corners
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 85% of the screen width in pixels, truncated: on a 1080 px wide screen the dialog is
            // 918 px wide.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private TextView createButton(final CustomDialogCommon dialog, String text, int color,
                                      final DialogInterface.OnClickListener listener, final int which) {
            int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad, 0, pad);
            // Width 0 with weight 1 makes the two buttons split the row equally, whatever the
            // length of their text.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap does nothing, and the dialog stays open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
            return button;
        }
    }
}
