/*
 * One checkbox option whose name is fixed; its checked state is the only thing a caller can
 * change.
 */
package com.dorlador.app.module.dudaoac.model;

/**
 * 复选项
 */
public class OptionModel {
    private String Name;//选项名称
    private boolean IsChecked;//是否选中

    public String getName() {
        return Name;
    }

    public void setIsChecked(boolean isChecked) {
        IsChecked = isChecked;
    }

    public boolean isChecked() {
        return IsChecked;
    }
}
