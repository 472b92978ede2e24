/*
 * Single-method callback that hands a clicked view to a listener.
 */
package com.dorlador.app.module.sales;

import android.view.View;

public interface OnClickViewListener {
    public void onClickView(View v);
}
