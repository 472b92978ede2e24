/*
 * Renders one multiple-choice survey question from a FeedListModel as a vertical view with check
 * boxes for the options A to F, creating a box only for each option that has text. The constructor
 * inflates the layout and binds the fields, then builds the boxes and pre-checks those whose label
 * appears in the stored answer. Later, getDetailModel and getFeedListModel read the checked boxes
 * back into a semicolon-joined answer string. getNecessary runs getDetailModel and reports whether
 * a required, visible question was left blank, and a view set to GONE yields an empty answer from
 * both read-back methods.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

/**
 * 描述：复选框视图
 */
public class ViewCheckBox extends LinearLayout {

    private static final String TAG = ViewCheckBox.class.getSimpleName();
    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;
    @InjectView(R.id.txt_view_question_type)
    TextView tvType;
    @InjectView(R.id.linear_checkbox)
    LinearLayout linearCheckbox;

    private FeedListModel feedListModel;
    private FeedBackDetailModel detailModel;

    /**
     * Result of the last required-answer check; reset to true at the start of each getDetailModel
     * call and cleared only when a required, visible question has no box checked.
     */
    private boolean isNecessary = true;


    /**
     * initView must run before initData, because initData writes into the views that ButterKnife
     * binds during initView.
     */
    public ViewCheckBox(Context context, FeedListModel feedListModel) {
        super(context);
        this.feedListModel = feedListModel;
        initView();
        initData();
    }

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.inject, since injection
        // looks up the ids among the children just added.
        inflate(getContext(), R.layout.view_report_checkbox, this);
        ButterKnife.inject(this);
        setOrientation(VERTICAL);
    }

    /**
     * detailModel is created here once and reused by every later getDetailModel call.
     */
    private void initData() {
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            // A question with a parent id starts hidden, and its visibility later decides whether
            // its answer is validated or kept at all.
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                //有父问题的子问题先隐藏
                setVisibility(View.GONE);
            }

            if (feedListModel.getNecessary()) {
                tvIsNecessary.setVisibility(View.VISIBLE);
            } else {
                tvIsNecessary.setVisibility(View.GONE);
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvTitle.setText(feedListModel.getContent());
            tvType.setText("多选");

            // Boxes are pre-checked by substring containment of their full label, e.g. a stored
            // answer "A.Yes;C.No" checks the boxes labelled "A.Yes" and "C.No"; contains is called
            // on answer directly, so it must be non-null whenever any option has text.
            String answer = feedListModel.getAnswer();

            CheckBox checkBox;
            // The six option blocks are alike: empty options are skipped, so linearCheckbox holds
            // only the options present, in A-to-F order.
            if (!TextUtils.isEmpty(feedListModel.getA())) {
                checkBox = new CheckBox(getContext());
                checkBox.setText("A." + feedListModel.getA());
                linearCheckbox.addView(checkBox);
                if (answer.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            if (!TextUtils.isEmpty(feedListModel.getB())) {
                checkBox = new CheckBox(getContext());
                checkBox.setText("B." + feedListModel.getB());
                linearCheckbox.addView(checkBox);
                if (answer.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            if (!TextUtils.isEmpty(feedListModel.getC())) {
                checkBox = new CheckBox(getContext());
                checkBox.setText("C." + feedListModel.getC());
                linearCheckbox.addView(checkBox);
                if (answer.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            if (!TextUtils.isEmpty(feedListModel.getD())) {
                checkBox = new CheckBox(getContext());
                checkBox.setText("D." + feedListModel.getD());
                linearCheckbox.addView(checkBox);
                if (answer.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            if (!TextUtils.isEmpty(feedListModel.getE())) {
                checkBox = new CheckBox(getContext());
                checkBox.setText("E." + feedListModel.getE());
                linearCheckbox.addView(checkBox);
                if (answer.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            if (!TextUtils.isEmpty(feedListModel.getF())) {
                checkBox = new CheckBox(getContext());
                checkBox.setText("F." + feedListModel.getF());
                linearCheckbox.addView(checkBox);
                if (answer.contains(checkBox.getText().toString().trim())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }


        }

    }

    /**
     * Copies the question fields into the shared detailModel, so each call overwrites the previous
     * call's answer.
     */
    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        String checkStr = "";
        // The cast relies on initData adding nothing but check boxes to linearCheckbox; checking
        // "A.Yes" and "C.No" builds "A.Yes;C.No;".
        for (int i = 0; i < linearCheckbox.getChildCount(); i++) {
            CheckBox cb = (CheckBox) linearCheckbox.getChildAt(i);
            if (cb.isChecked()) {
                checkStr += cb.getText().toString().trim() + ";";

            }
        }
        Log.e(TAG, "getDetailModel: checkStr~" + checkStr);

        // Drops the trailing separator, turning "A.Yes;C.No;" into "A.Yes;C.No"; an empty string
        // is left as it is.
        if (checkStr.length() > 1) {
            checkStr = checkStr.substring(0, checkStr.length() - 1);
        }
        Log.e(TAG, "getDetailModel: checkStr=" + checkStr);
        // Only a required question that is currently visible is enforced: with nothing checked it
        // shows a toast naming the question's sort number and clears isNecessary.
        if (feedListModel.getNecessary() && getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(checkStr)) {
                Util.toastMsg("第" + feedListModel.getSort() + "题必填");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(checkStr);
            }

        } else {
            if (TextUtils.isEmpty(checkStr)) {
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(checkStr);
            }
        }

        // Runs last, so a GONE view's answer is blanked whatever the branches above set.
        if (getVisibility() == View.GONE) {
            detailModel.setAnswer("");
        }


        return detailModel;
    }

    /**
     * Validation happens as a side effect of a full getDetailModel pass, which may show the toast,
     * and this returns the flag that pass set.
     */
    public boolean getNecessary() {
        getDetailModel();
        return isNecessary;
    }

    /**
     * Writes the selection into the view's own feedListModel, with no required check or toast; any
     * visibility other than VISIBLE marks it not visible and blanks the answer.
     */
    public FeedListModel getFeedListModel() {
        String checkStr = "";
        for (int i = 0; i < linearCheckbox.getChildCount(); i++) {
            CheckBox cb = (CheckBox) linearCheckbox.getChildAt(i);
            if (cb.isChecked()) {
                checkStr += cb.getText().toString().trim() + ";";

            }
        }

        if (checkStr.length() > 1) {
            checkStr = checkStr.substring(0, checkStr.length() - 1);
        }

        feedListModel.setAnswer(checkStr);
        feedListModel.setContent(feedListModel.getContent());
        if (getVisibility() == View.VISIBLE) {
            feedListModel.setVisible(true);
        } else {
            feedListModel.setVisible(false);
            feedListModel.setAnswer("");
        }
        return feedListModel;
    }

}
