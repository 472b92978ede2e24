/*
 * Renders a single-choice survey question whose options A to F come from a FeedListModel, and
 * turns the selection back into models. Construction inflates and binds the layout, hooks the
 * RadioGroup listener, then builds one RadioButton per non-empty option and pre-checks the one
 * found in the stored answer. Selection changes and explicit setChecked calls are pushed with the
 * option text to an optional OnChangeListener. getDetailModel builds the submitted answer with a
 * required check, getNecessary reuses it for the flag, and getFeedListModel writes the selection
 * back into the source model.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

/**
 * 单选题
 */

public class ViewRadioButton extends LinearLayout {

    private static final String TAG = ViewRadioButton.class.getSimpleName();

    private FeedBackDetailModel detailModel;
    private FeedListModel feedListModel;
    private boolean isNecessary = true;
    /**
     * Optional; every notification path checks it for null, so it may be set at any time.
     */
    private OnChangeListener mOnChangeListener;
    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;
    @InjectView(R.id.txt_view_question_type)
    TextView tvType;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;

    public ViewRadioButton(Context context, FeedListModel listModel) {
        super(context);
        feedListModel = listModel;
        initView();
        initData();
    }

    public void initView() {
        inflate(getContext(), R.layout.view_report_radio_group, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
        // Fires on each selection change and reports the first checked button's trimmed label,
        // such as "B.No", together with the question model.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    final RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        if (mOnChangeListener != null) {
                            mOnChangeListener.onChanged(rb.getText().toString().trim(), feedListModel);
                        }
                        break;
                    }
                }
            }
        });
    }

    public void initData() {
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            //关联问题中一开始隐藏子问题
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                // Child questions of a linked question start hidden; a GONE question later submits
                // an empty answer.
                setVisibility(GONE);
            }
            if (feedListModel.getNecessary()) {
                tvIsNecessary.setVisibility(VISIBLE);
            } else {
                tvIsNecessary.setVisibility(GONE);
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvTitle.setText(feedListModel.getContent());
            tvType.setText("单选");
            RadioButton radioButton;
            String answer = feedListModel.getAnswer();
            Log.e(TAG, "initData: answer=" + answer);
            // Each option is added only when its text is non-empty, so the group holds zero to six
            // buttons, always in A-to-F order, each labelled with its letter prefix.
            if (!TextUtils.isEmpty(feedListModel.getA())) {
                radioButton = new RadioButton(getContext());
                radioButton.setText("A." + feedListModel.getA());
                radioGroup.addView(radioButton);
                // Matches by substring: a stored answer "A.Yes" checks the button labelled
                // "A.Yes". The button is already in the group, so the RadioGroup keeps only one
                // checked. mOnChangeListener is still null during construction, so this
                // preselection reaches no listener; setChecked can report it later.
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getB())) {
                radioButton = new RadioButton(getContext());
                radioButton.setText("B." + feedListModel.getB());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getC())) {
                radioButton = new RadioButton(getContext());
                radioButton.setText("C." + feedListModel.getC());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getD())) {
                radioButton = new RadioButton(getContext());
                radioButton.setText("D." + feedListModel.getD());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getE())) {
                radioButton = new RadioButton(getContext());
                radioButton.setText("E." + feedListModel.getE());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getF())) {
                radioButton = new RadioButton(getContext());
                radioButton.setText("F." + feedListModel.getF());
                radioGroup.addView(radioButton);
                if (answer.contains(radioButton.getText().toString().trim())) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
        }
    }

    public void setChecked () {
        // Unlike the group listener this loop has no break, so every checked button is reported; a
        // RadioGroup holds at most one.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            final RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (rb.isChecked()) {
                if (mOnChangeListener != null) {
                    mOnChangeListener.onChanged(rb.getText().toString().trim(), feedListModel);
                }
            }
        }
    }

    public interface OnChangeListener {
        void onChanged(String currentContent, FeedListModel listModel);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        // Collects checked labels each followed by ';', e.g. "C.Maybe;".
        String radioStr = "";
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (rb.isChecked()) {
                radioStr += rb.getText().toString().trim() + ";";
            }
        }
        Log.e(TAG, "getDetailModel: radioStr~" + radioStr);
        // Strips the trailing ';', so "C.Maybe;" becomes "C.Maybe"; an empty string is left as is.
        if (radioStr.length() > 1) {
            radioStr = radioStr.substring(0, radioStr.length() - 1);
        }
        Log.e(TAG, "getDetailModel: radioStr=" + radioStr);
        // Same rules as the text question: only a VISIBLE required question with no selection
        // shows the toast and clears the flag.
        if (feedListModel.getNecessary() && this.getVisibility() == VISIBLE) {
            if (TextUtils.isEmpty(radioStr)) {
                Util.toastMsg("第" + feedListModel.getSort() + "题必填");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(radioStr);
            }
        } else if (TextUtils.isEmpty(radioStr)) {
            detailModel.setAnswer("");
        } else {
            detailModel.setAnswer(radioStr);
        }
        // A hidden question submits an empty answer even if an option is checked.
        if (this.getVisibility() == GONE) {
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    public boolean getNecessary() {
        // Re-runs getDetailModel, so it refreshes detailModel and may show the toast again.
        getDetailModel();
        return isNecessary;
    }

    /**
     * Writes the current selection into the model passed to the constructor, so that same object
     * changes for everyone holding it.
     */
    public FeedListModel getFeedListModel() {
        String radioStr = "";
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
            if (rb.isChecked()) {
                radioStr += rb.getText().toString().trim() + ";";
            }
        }
        if (radioStr.length() > 1) {
            radioStr = radioStr.substring(0, radioStr.length() - 1);
        }
        feedListModel.setAnswer(radioStr);
        feedListModel.setContent(feedListModel.getContent());
        // The visibility flag travels with the model; an INVISIBLE or GONE question also loses its
        // answer here.
        if (this.getVisibility() == VISIBLE) {
            feedListModel.setVisible(true);
        } else {
            feedListModel.setVisible(false);
            feedListModel.setAnswer("");
        }
        return feedListModel;
    }
}
