// Replacement for jzxiang's TimePickerView OnDateSetListener (not served): told the picked time on "sure".
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
