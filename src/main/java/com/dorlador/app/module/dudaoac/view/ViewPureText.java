/*
 * Shows one free-text survey question and turns the typed answer into a FeedBackDetailModel. The
 * constructor inflates the layout, binds the views through ButterKnife and fills them from the
 * FeedListModel. Later, getDetailModel reads the EditText back and checks required answers.
 * getNecessary runs that same pass only to return the check's result, and the isNecessary field
 * carries that result from one call to the other.
 */
package com.dorlador.app.module.dudaoac.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlador.app.R;
import com.dorlador.app.module.dudaoac.data.MonthreportActivity;
import com.dorlador.app.module.dudaoac.model.FeedBackDetailModel;
import com.dorlador.app.module.dudaoac.model.FeedListModel;

import zilla.libcore.util.Util;

public class ViewPureText extends LinearLayout {

    private static final String TAG = ViewPureText.class.getSimpleName();

    /**
     * Reused across calls: each getDetailModel overwrites its fields rather than building a new
     * object.
     */
    private FeedBackDetailModel detailModel;
    private FeedListModel feedListModel;
    /**
     * Result of the last required-answer check; reset to true at the start of every
     * getDetailModel.
     */
    private boolean isNecessary = true;
    @InjectView(R.id.txt_view_question_num)
    TextView tvNum;
    @InjectView(R.id.txt_view_question_is_necessary)
    TextView tvIsNecessary;
    @InjectView(R.id.txt_view_question_title)
    TextView tvTitle;
    @InjectView(R.id.edit_question_content)
    EditText editContent;

    public ViewPureText(Context context, FeedListModel listModel) {
        super(context);
        feedListModel = listModel;
        initView();
        initData();
    }

    private void initView() {
        // Inflating into this and binding must come before initData, which writes to the bound
        // views.
        inflate(getContext(), R.layout.view_report_pure_text, this);
        ButterKnife.inject(this);
        setOrientation(LinearLayout.VERTICAL);
    }


    private void initData() {
        detailModel = new FeedBackDetailModel();
        if (feedListModel != null) {
            //关联问题中一开始隐藏子问题
            if (!TextUtils.isEmpty(feedListModel.getParentId())) {
                // A non-empty parent id marks a child question that starts hidden; while it stays
                // GONE its answer is reported as empty.
                setVisibility(GONE);
            }
            if (feedListModel.getNecessary()) {
                tvIsNecessary.setVisibility(VISIBLE);
            } else {
                tvIsNecessary.setVisibility(GONE);
            }
            tvNum.setText("问题 " + feedListModel.getSort());
            tvTitle.setText(feedListModel.getContent());
            editContent.setText(feedListModel.getAnswer());
            // When the shared visit status equals this fixed code the answer is shown read-only.
            if ("5001030".equals(MonthreportActivity.visitStatus)) {
                editContent.setEnabled(false);
            }
        }
    }

    public FeedBackDetailModel getDetailModel() {
        isNecessary = true;
        detailModel.setQuestionId(feedListModel.getQuestionId());
        detailModel.setQuestionContent(feedListModel.getContent());
        detailModel.setQuestionType(feedListModel.getQuestionType());
        detailModel.setNecessary(feedListModel.getNecessary());
        // Trimmed, so an answer of only spaces counts as empty.
        String contentStr = editContent.getText().toString().trim();
        // Only a VISIBLE required question is checked; an INVISIBLE one skips both this check and
        // the clearing below. For example, sort 3 with a blank box shows the required toast for
        // question 3 and sets the flag to false.
        if (feedListModel.getNecessary() && this.getVisibility() == VISIBLE) {
            if (TextUtils.isEmpty(contentStr)) {
                Util.toastMsg("第" + feedListModel.getSort() + "题必填");
                isNecessary = false;
                detailModel.setAnswer("");
            } else {
                detailModel.setAnswer(contentStr);
            }
        } else if (TextUtils.isEmpty(contentStr)) {
            detailModel.setAnswer("");
        } else {
            detailModel.setAnswer(contentStr);
        }
        // A hidden question always submits an empty answer, whatever was typed.
        if (this.getVisibility() == GONE) {
            detailModel.setAnswer("");
        }
        return detailModel;
    }

    public boolean getNecessary () {
        // Runs the full collection only for its side effect on isNecessary, so each call refreshes
        // detailModel and may show the required toast again.
        getDetailModel();
        return isNecessary;

    }
}
