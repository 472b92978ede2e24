/*
 * Copies each edit of a list row's input box, trimmed, into the row object kept as the box's tag,
 * by calling the subclass's save with the box's id.
 */
package com.dorlador.app.Util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 列表行里输入框的监听：填写的内容随输入记到该行的数据里（数据放在输入框的 tag 上），
 * 行视图复用或重新绑定时不丢
 */
public abstract class RowTextWatcher<T> implements TextWatcher {
    private final EditText edit;

    public RowTextWatcher(EditText edit) {
        this.edit = edit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterTextChanged(Editable s) {
        // The tag is read at each change rather than held, so a recycled view writes to whichever
        // row object is tagged on it at that moment.
        save((T) edit.getTag(), edit.getId(), s.toString().trim());
    }

    /** 把 id 这个输入框的内容写进该行的数据 */
    protected abstract void save(T row, int id, String text);
}
