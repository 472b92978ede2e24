package com.dorlador.app.module.sales;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorlador.app.R;
import com.dorlador.app.Util.ViewHolderUtil;

import java.util.List;

public class ShowTypeDialog extends Dialog implements View.OnClickListener, WheelPicker.OnItemSelectedListener {
    private static final String TAG = ShowTypeDialog.class.getSimpleName();
    private Context mContext;
    private View dialogView;
    private TextView tvCancel, tvTitle, tvEnsure;
    private WheelPicker wheelPicker;
    private String str;
    private int position;
    private String title = "报销类型";
    private boolean isCycle = true;
    private int itemSize = 18;
    private OnDialogClickListener mOnDialogClickListener;

    public ShowTypeDialog(Context context) {
        super(context, R.style.my_dialog);
        mContext = context;
    }


    public ShowTypeDialog(Context context, String title, boolean isCycle, int itemSize) {
        super(context, R.style.my_dialog);
        mContext = context;
        this.title = title;
        this.isCycle = isCycle;
        this.itemSize = itemSize;
    }

    public void showDialog(List<String> strs) {
        str = strs.get(0);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout, null);
        tvCancel = (TextView) ViewHolderUtil.find(dialogView, R.id.tv_cancel);
        tvTitle = (TextView) ViewHolderUtil.find(dialogView, R.id.tv_title);
        tvEnsure = (TextView) ViewHolderUtil.find(dialogView, R.id.tv_sure);
        wheelPicker = (WheelPicker) ViewHolderUtil.find(dialogView, R.id.wellType);

        tvTitle.setText(title);

        tvCancel.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);
        wheelPicker.setOnItemSelectedListener(this);
        wheelPicker.setData(strs);
        wheelPicker.setCyclic(isCycle);

        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Log.e(TAG, "showDialog: =" + dm.densityDpi);
        wheelPicker.setItemTextSize((itemSize * dm.densityDpi) / 160);
        setCanceledOnTouchOutside(true);
        setContentView(dialogView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWindow
                .setBackgroundDrawableResource(android.R.color.transparent); // 设置完全透明
        dialogWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // 获取对话框当前的参数值
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        final DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度填充屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onDialogClickListener(position, str);
                }
                dismiss();
                break;
        }
    }

    /**
     * Set a listener to receive notifications when the data of a picker was ticked and scrolled to a new one,
     * so that the picker gives feedback to the developer, such as which picker was ticked and scrolled to which item and which current position it is.
     * This is the same situation as the {@link android.widget.AdapterView#setOnItemSelectedListener(AdapterView.OnItemSelectedListener)}.
     *
     * @param picker   the picker which was scrolled to a new item
     * @param data     The data of the item which was scrolled to currently
     * @param position The current position of the data of this picker
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        this.position = position;
        this.str = String.valueOf(data);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onDialogClickListener(int position, String str);
    }
}
